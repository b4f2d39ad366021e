/*
 * Shows one category's phrases under its title, with a back button that pops the activity's back
 * stack. It embeds a PhraseListFragment with the listing command and the category id. On each
 * resume it re-queries that category through the child's shared fields so the list stays current.
 */
package com.galsatec.snacks.phrasebook.thai.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galsatec.snacks.phrasebook.thai.R;

public final class CategoryFragment extends Fragment {
    PhraseListFragment listFragment;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cat, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("phrasebook", "onResume");
        // The child's repository and adapter are set only in its own onViewCreated, so on the
        // first resume they may still be null and the child's initial query stands.
        if (listFragment.repository != null && listFragment.adapter != null) {
            listFragment.phrases = listFragment.repository.getByCategory(listFragment.getArguments().getInt("category_id"));
            listFragment.adapter.setPhrases(listFragment.phrases);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        listFragment = new PhraseListFragment();
        Bundle args = new Bundle();
        args.putString("command", "listing");
        // A missing category_id falls back to 1, the id that HomeFragment gives its first row.
        args.putInt("category_id", getArguments().getInt("category_id", 1));
        listFragment.setArguments(args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.replace(R.id.LIST_FRAGMENT_CONTAINER, listFragment);
        tran.commit();

        TextView title = view.findViewById(R.id.TITLE_TEXTVIEW);
        title.setText(getArguments().getString("category_title"));

        ImageButton backButton = view.findViewById(R.id.BACK_BUTTON);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Pops this fragment's entry from the activity's stack directly, so onBackPressed
                // and its tab re-check do not run.
                getFragmentManager().popBackStack();
            }
        });
        backButton.setColorFilter(Color.parseColor("#2c3e50"));
    }
}
