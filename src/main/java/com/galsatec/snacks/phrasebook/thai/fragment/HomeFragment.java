/*
 * Builds the home list of categories from a bundled JSON asset and opens a CategoryFragment for
 * the tapped row. The asset is an array of objects with image and name fields, and each object
 * becomes a CategoryItem. A row's position plus one becomes the category id, passed on through
 * MainActivity.showFragment.
 */
package com.galsatec.snacks.phrasebook.thai.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsatec.snacks.phrasebook.thai.MainActivity;
import com.galsatec.snacks.phrasebook.thai.R;
import com.galsatec.snacks.phrasebook.thai.adapter.CategoryAdapter;
import com.galsatec.snacks.phrasebook.thai.adapter.CategoryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFragment extends Fragment {

    private String readAsset(String filename) {
        String json = "";
        try {
            // Reads the whole asset in one call, sized by available(), and decodes it with the
            // platform default charset.
            InputStream is = getActivity().getAssets().open(filename);
            int bufferSize = is.available();
            byte[] buffer = new byte[bufferSize];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException e) {
            // an unreadable asset yields an empty string
        }
        return json;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ListView categoryList = view.findViewById(R.id.CAT_LISTVIEW);

        final List<CategoryItem> items = new ArrayList<>();

        // An unreadable asset gives an empty string, which makes the JSONArray constructor throw,
        // so the list stays empty.
        String json = readAsset("en_cats.json");
        try {
            JSONArray cats = new JSONArray(json);
            // A missing image or name field throws and ends the loop, so rows already added are
            // kept and later ones are dropped.
            for (int i = 0; i < cats.length(); i++) {
                JSONObject cat = cats.getJSONObject(i);
                String imageName = cat.getString("image");
                String title = cat.getString("name");

                items.add(new CategoryItem(imageName, title));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CategoryAdapter adapter = new CategoryAdapter(items, getActivity());
        categoryList.setAdapter(adapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CategoryFragment fragment = new CategoryFragment();
                Bundle args = new Bundle();
                // Ids start at 1: the first row opens category 1 and the third opens category 3.
                args.putInt("category_id", position + 1);
                args.putString("category_title", items.get(position).title);
                fragment.setArguments(args);
                ((MainActivity) getActivity()).showFragment(fragment);
            }
        });
    }
}
