/*
 * Lists loved phrases through a child PhraseListFragment created with the loved command, and
 * rereads the favourites each time it resumes.
 */
package com.galsatec.snacks.phrasebook.thai.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsatec.snacks.phrasebook.thai.R;

public final class LovedFragment extends Fragment {
    PhraseListFragment listFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loved, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on resume makes the list follow the store's current favourites rather than
        // the result taken when the child was created; the guard skips the first resume, before
        // the child has built its view.
        if (listFragment.repository != null && listFragment.adapter != null) {
            listFragment.phrases = listFragment.repository.getFavorites();
            listFragment.adapter.setPhrases(listFragment.phrases);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("phrasebook", "onViewCreated");
        // A fresh child replaces any earlier one each time this fragment's view is rebuilt.
        listFragment = new PhraseListFragment();
        Bundle args = new Bundle();
        args.putString("command", "loved");
        listFragment.setArguments(args);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.replace(R.id.LIST_FRAGMENT_CONTAINER, listFragment);
        tran.commit();
    }
}
