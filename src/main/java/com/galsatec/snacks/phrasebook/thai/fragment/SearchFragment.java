package com.galsatec.snacks.phrasebook.thai.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galsatec.snacks.phrasebook.thai.R;

/**
 * Used to show the results of a search query
 */
public final class SearchFragment extends Fragment {
    /**
     * Created in onViewCreated; onResume and the text watcher both dereference it, so they rely on
     * the view having been created first.
     */
    PhraseListFragment results;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("phrasebook", "SeachFragment onResume");

        // getView() is non-null here because onCreateView always returns the inflated layout.
        EditText search = getView().findViewById(R.id.SEARCH_EDT);

        // trigger the fragment to update itself when the activity is resumed
        if (search.getText().toString().trim().length() > 0) {
            Log.d("phrasebook", "getText " + search.getText().toString().trim());
            // The trimmed text only decides whether a query exists; the untrimmed text is what
            // gets passed on.
            results.updateListForQuery(search.getText().toString());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("phrasebook", "Searchfragment onViewCreated()");
        EditText search = getView().findViewById(R.id.SEARCH_EDT);
        // Each view creation builds a fresh list fragment in place of the one in the container.
        results = new PhraseListFragment();

        results.setArguments(new Bundle());

        // begin transaction
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.LIST_FRAGMENT_CONTAINER, results);
        transaction.commit();

        // when the query changes, update the PhraseListFragment
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including deletions down to an empty string.
                results.updateListForQuery(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
