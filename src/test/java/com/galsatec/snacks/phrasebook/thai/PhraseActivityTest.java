/*
 * Robolectric tests of PhraseActivity opened from MainActivity's lists. The open helper clicks
 * through the home list to a phrase and starts the activity from the intent the click produced.
 * The tests then check the phrase's texts and how the history and loved tabs reflect an access or
 * a heart tap. The tab, text and source helpers read what those screens show.
 */
package com.galsatec.snacks.phrasebook.thai;

import static com.galsatec.snacks.phrasebook.thai.MainActivityTest.launch;
import static com.galsatec.snacks.phrasebook.thai.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhraseActivityTest {

    /** Taps a category on the home list, then one of its phrases, and starts what the tap asks for. */
    static PhraseActivity open(MainActivity main, int category, int phrase) {
        ((BottomNavigationView) main.findViewById(R.id.BOTTOM_NAV)).setSelectedItemId(R.id.home_nav);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) main.findViewById(R.id.CAT_LISTVIEW)).performItemClick(null, category, category);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) main.findViewById(R.id.PHRASE_LISTVEW)).performItemClick(null, phrase, phrase);
        // In Robolectric the click starts nothing. getNextStartedActivity yields the intent
        // MainActivity asked to start, and building from it runs PhraseActivity.onCreate with that
        // intent's phrase_id, which also records the access.
        return Robolectric.buildActivity(PhraseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static ListView tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.BOTTOM_NAV)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.PHRASE_LISTVEW);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String source(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.SRC_TEXTVIEW)).getText().toString();
    }

    @Test
    public void aTappedPhraseOpensWithItsTextsAndHeadsTheHistoryUntilItIsErased() {
        MainActivity main = launch();
        // Category 1, position 2 is expected to be the bill phrase.
        PhraseActivity bill = open(main, 1, 2);
        assertEquals("The bill, please", text(bill, R.id.SRC_TEXTVIEW));
        assertEquals("เช็คบิล", text(bill, R.id.TAR_TEXTVIEW));
        assertEquals("chek bin", text(bill, R.id.PRON_TEXTVIEW));
        assertEquals("check bill", text(bill, R.id.TRANS_TEXTVIEW));
        // Advances the clock one second between the two opens. The history is then expected to
        // list the later one, Not spicy, first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open(main, 1, 1);

        ListView history = tab(main, R.id.history_nav);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("Not spicy, please", source(history, 0));
        assertEquals("The bill, please", source(history, 1));
        // The history list must empty at once, with no idle.
        main.findViewById(R.id.ERASE_BUTTON).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void lovingAPhrasePutsItOnTheLovedTabWithAHeartAndUnlovingTakesItAway() {
        MainActivity main = launch();
        PhraseActivity thanks = open(main, 0, 1);
        // One tap makes the phrase loved.
        thanks.findViewById(R.id.TOGGLE_LOVE_BUTTON).performClick();

        ListView loved = tab(main, R.id.loved_nav);
        assertEquals(1, loved.getAdapter().getCount());
        assertEquals("Thank you", source(loved, 0));
        ImageButton heart = row(loved, 0).findViewById(R.id.TOGGLE_LOVE_BUTTON);
        // The row on the loved tab must use the heart drawable.
        assertEquals(R.drawable.heart, shadowOf(heart.getDrawable()).getCreatedFromResId());

        thanks.findViewById(R.id.TOGGLE_LOVE_BUTTON).performClick();
        // Goes home first, so that choosing loved next is a change of tab rather than a reselect
        // of the current one.
        tab(main, R.id.home_nav);
        assertEquals(0, tab(main, R.id.loved_nav).getAdapter().getCount());
    }
}
