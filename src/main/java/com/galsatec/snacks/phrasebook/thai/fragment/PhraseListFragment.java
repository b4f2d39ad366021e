/*
 * Shows a list of phrases from a PhraseStore and opens PhraseActivity for a tapped row.
 * onViewCreated picks the query from the command argument and builds the adapter. The parent
 * fragments then read and replace repository, adapter and phrases directly to refresh the rows.
 * Both repository and adapter stay null until onViewCreated, which is why callers check them
 * first.
 */
package com.galsatec.snacks.phrasebook.thai.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsatec.snacks.phrasebook.thai.PhraseActivity;
import com.galsatec.snacks.phrasebook.thai.R;
import com.galsatec.snacks.phrasebook.thai.adapter.PhraseAdapter;
import com.galsatec.snacks.phrasebook.thai.database.Phrase;
import com.galsatec.snacks.phrasebook.thai.database.PhraseStore;

import io.realm.RealmResults;

public final class PhraseListFragment extends Fragment {

    ListView listView;
    PhraseAdapter adapter;
    PhraseStore repository;

    /**
     * The result currently shown, which the click handler indexes by row position; whoever
     * replaces it must also pass it to the adapter so rows and positions match.
     */
    RealmResults<Phrase> phrases;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phrase_list, container, false);
    }

    /**
     * When the view is ready the search runs at once; otherwise it is retried a single time 300 ms
     * later, and the query is dropped if the view is still not ready then.
     */
    public final void updateListForQuery(final String query) {
        Log.d("phrasebook", "updateListOnFinding");
        if (repository != null && adapter != null) {
            phrases = repository.search(query);
            adapter.setPhrases(phrases);
            Log.d("phrasebook", "updateListOnFinding active");
        } else {
            // view not ready yet: retry once after a short delay
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public final void run() {
                    Log.d("phrasebook", "This'll run 300 milliseconds later");
                    if (repository != null && adapter != null) {
                        phrases = repository.search(query);
                        adapter.setPhrases(phrases);
                        Log.d("phrasebook", "updateListOnFinding active");
                    }
                }
            }, 300);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        repository = new PhraseStore(getActivity());
        Bundle args = getArguments();
        String command = args.getString("command");
        if (command != null) {
            Log.d("phrasebook", "command " + command);
        }
        // listing reads category_id, find reads query, history loads all phrases and loved loads
        // favourites; any other or missing command leaves phrases null, which the adapter shows as
        // an empty list.
        phrases =
            "listing".equals(command) ? repository.getByCategory(args.getInt("category_id")) :
            "find".equals(command) ? repository.search(args.getString("query")) :
            "history".equals(command) ? repository.getAllPhrases() :
            "loved".equals(command) ? repository.getFavorites() : null;

        adapter = new PhraseAdapter(phrases, getActivity());
        listView = view.findViewById(R.id.PHRASE_LISTVEW);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A null result gives no rows, so a tap always has a result to index.
                Log.d("PHRASEBOOK", "item clicked" + phrases.get(position).getSource());
                Intent intent = new Intent(getActivity(), PhraseActivity.class);
                // The id of the tapped phrase is sent under the key "phrase_id".
                intent.putExtra("phrase_id", phrases.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
