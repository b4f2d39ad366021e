/*
 * Shows the history list in a child PhraseListFragment and offers an erase button. The child is
 * created with the history command. On resume and after erasing, this fragment reloads it by
 * writing a fresh getAllPhrases result into the child's fields and passing it to the child's
 * adapter.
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

import com.galsatec.snacks.phrasebook.thai.R;

public final class HistoryFragment extends Fragment {

    PhraseListFragment listFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("phrasebook", "onResume");
        // Skipped until the child has built its view; until then the child's own first query is
        // what is shown.
        if (listFragment.repository != null && listFragment.adapter != null) {
            listFragment.phrases = listFragment.repository.getAllPhrases();
            listFragment.adapter.setPhrases(listFragment.phrases);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("phrasebook", "onViewCreated");

        listFragment = new PhraseListFragment();
        Bundle args = new Bundle();
        args.putString("command", "history");
        listFragment.setArguments(args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.replace(R.id.LIST_FRAGMENT_CONTAINER, listFragment);
        tran.commit();

        ImageButton eraseButton = view.findViewById(R.id.ERASE_BUTTON);
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Taps before the child is ready do nothing, not even the erase.
                if (listFragment.repository == null 
                 || listFragment.adapter == null) {
                    return;
                }
                // The list is read again after removeHistory so the rows reflect what the store
                // now holds.
                listFragment.repository.removeHistory();
                listFragment.phrases = listFragment.repository.getAllPhrases();
                listFragment.adapter.setPhrases(listFragment.phrases);
            }
        });
        eraseButton.setColorFilter(Color.parseColor("#2c3e50"));
    }
}
