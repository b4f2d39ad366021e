package com.galsatec.snacks.phrasebook.thai;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatec.snacks.phrasebook.thai.database.Phrase;
import com.galsatec.snacks.phrasebook.thai.database.PhraseStore;

import java.util.Date;

/**
 * Shows the phrase named by the "phrase_id" extra. Opening it records the access, which puts it at
 * the head of the history; the heart toggles its loved state.
 */
public class PhraseActivity extends AppCompatActivity {
    Phrase phrase;
    ImageButton loveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);

        final PhraseStore repository = new PhraseStore(this);
        // Without the extra, the id asked for is 0.
        phrase = repository.getById(getIntent().getLongExtra("phrase_id", 0));
        ((TextView) findViewById(R.id.SRC_TEXTVIEW)).setText(phrase.getSource());
        ((TextView) findViewById(R.id.TAR_TEXTVIEW)).setText(phrase.getTarget());
        ((TextView) findViewById(R.id.PRON_TEXTVIEW)).setText(phrase.getPronunciation());
        ((TextView) findViewById(R.id.TRANS_TEXTVIEW)).setText(phrase.getTranslation());
        // Realm accepts changes to a stored object only inside a write transaction.
        repository.realm.executeTransaction(realm -> phrase.setAccessed(new Date()));

        loveButton = findViewById(R.id.TOGGLE_LOVE_BUTTON);
        showLoved();
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads and flips the flag inside the transaction, then recolours the heart from
                // the value just stored.
                repository.realm.executeTransaction(realm -> phrase.setLoved(!phrase.isLoved()));
                showLoved();
            }
        });
    }

    /**
     * A red heart for a loved phrase, as on its list row; a grey one otherwise.
     */
    private void showLoved() {
        loveButton.setColorFilter(Color.parseColor(phrase.isLoved() ? "#c0392b" : "#bdc3c7"));
    }
}
