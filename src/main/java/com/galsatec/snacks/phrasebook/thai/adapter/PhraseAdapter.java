/*
 * Binds a Realm query result to list rows that show each phrase's source text and a heart marking
 * loved phrases. The owner swaps in new results through setPhrases, which also tells the list to
 * redraw. A null result shows as an empty list.
 */
package com.galsatec.snacks.phrasebook.thai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galsatec.snacks.phrasebook.thai.R;
import com.galsatec.snacks.phrasebook.thai.database.Phrase;

import io.realm.RealmResults;

public final class PhraseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private RealmResults<Phrase> phrases;

    public PhraseAdapter(RealmResults<Phrase> phrases, Context context) {
        this.phrases = phrases;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setPhrases(RealmResults<Phrase> phrases) {
        this.phrases = phrases;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null result counts as empty, which covers the null that PhraseListFragment passes for
        // an unrecognised command.
        return (phrases == null) ? 0 : phrases.size();
    }

    @Override
    public final Object getItem(int i) {
        return phrases.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        PhraseViewHolder holder = null;
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.phrase_item, null);
            holder = new PhraseViewHolder();
            holder.loveButton = v.findViewById(R.id.TOGGLE_LOVE_BUTTON);
            holder.textView = v.findViewById(R.id.SRC_TEXTVIEW);
            v.setTag(holder);
        } else {
            holder = (PhraseViewHolder) v.getTag();
        }

        Phrase phrase = phrases.get(i);

        holder.textView.setText(phrase.getSource());
        // A focusable button inside a row would take the row's clicks, so keeping it unfocusable
        // lets the list's item click listener fire.
        holder.loveButton.setFocusable(false);

        // Both branches set the image because a recycled row may still show the heart from an
        // earlier phrase.
        if (phrase.isLoved()) {
            holder.loveButton.setImageResource(R.drawable.heart);
            holder.loveButton.setColorFilter(Color.parseColor("#c0392b"));
        } else {
            holder.loveButton.setImageResource(android.R.color.transparent);
        }

        return v;
    }

    static final class PhraseViewHolder {
        ImageButton loveButton;
        TextView textView;
    }
}
