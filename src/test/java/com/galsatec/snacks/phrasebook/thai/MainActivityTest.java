/*
 * Robolectric tests that drive MainActivity the way a user does and check what each screen shows.
 * The launch helper builds and resumes the activity, then runs the work posted to the main looper,
 * and each test asserts on the fragment in the container and the lists it holds. The tests cover
 * the home list, opening a category and going back, and switching bottom tabs with Back. They also
 * cover recreating the activity, the one-time set-up of the ads client, and the rate dialog on the
 * fifth launch.
 */
package com.galsatec.snacks.phrasebook.thai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsatec.snacks.phrasebook.thai.database.Phrase;
import com.galsatec.snacks.phrasebook.thai.fragment.CategoryFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.HomeFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.SearchFragment;
import com.google.android.gms.internal.ads.bsi;
import com.google.android.gms.internal.ads.bth;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible. The idle then runs
     * what those steps posted to the main looper, so the fragment they committed is in place
     * before any assertion looks for it.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Asks the platform FragmentManager, not the support one, so the screens found here are
     * android.app fragments.
     */
    static Object screen(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.FRAGMENT_CONTAINER);
    }

    /**
     * Builds the row straight from the adapter with no view to reuse, so its texts can be read
     * even though the ListView never lays out rows in this test.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void startsOnTheHomeListWithTheBottomBar() {
        MainActivity activity = launch();

        assertTrue(screen(activity) instanceof HomeFragment);
        BottomNavigationView bar = activity.findViewById(R.id.BOTTOM_NAV);
        assertEquals(R.id.home_nav, bar.getSelectedItemId());
        // Four tabs and five categories are expected, with Greetings first and showing an image.
        assertEquals(4, bar.getMenu().size());
        ListView categories = activity.findViewById(R.id.CAT_LISTVIEW);
        assertEquals(5, categories.getAdapter().getCount());
        View first = row(categories, 0);
        assertEquals("Greetings", ((TextView) first.findViewById(R.id.TITLE)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.IMAGE)).getDrawable());
    }

    @Test
    public void aCategoryListsItsPhrasesAndItsBackButtonReturnsHome() {
        MainActivity activity = launch();
        ListView categories = activity.findViewById(R.id.CAT_LISTVIEW);
        // Clicks position 3 with id 3. The screen must then show Directions, and every phrase on
        // it must have category id 4, one more than the position.
        categories.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen(activity) instanceof CategoryFragment);
        assertEquals("Directions", ((TextView) activity.findViewById(R.id.TITLE_TEXTVIEW)).getText().toString());
        ListView phrases = activity.findViewById(R.id.PHRASE_LISTVEW);
        assertEquals(5, phrases.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(4, ((Phrase) phrases.getAdapter().getItem(i)).getCategoryId());
        }
        assertEquals("Where is the toilet?", ((TextView) row(phrases, 0).findViewById(R.id.SRC_TEXTVIEW)).getText().toString());

        // The category screen's own back button, not the system Back, must bring the home list
        // back.
        activity.findViewById(R.id.BACK_BUTTON).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof HomeFragment);
    }

    /**
     * Robolectric's Activity shadow only finishes on Back; this one runs the framework's own Back,
     * which pops the fragment back stack first, as a device does.
     */
    @Implements(Activity.class)
    public static class FrameworkBack extends ShadowActivity {
        /**
         * Robolectric injects the real Activity behind this shadow here.
         */
        @RealObject
        Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            // Goes through the reflector with Direct so that Activity's own onBackPressed runs. A
            // plain call would land on this shadow again and recurse.
            reflector(Direct.class, activity).onBackPressed();
        }

        /**
         * ForType binds the interface to Activity, and the Direct mark sends the call to the real
         * method rather than to any shadow.
         */
        @ForType(Activity.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void onBackPressed();
        }
    }

    /**
     * The shadow applies to this test only. Without it, Back would just finish the activity and
     * the back stack would never be popped.
     */
    @Test
    @Config(shadows = FrameworkBack.class)
    public void theBottomBarSwitchesTabsAndBackMarksThePreviousTab() {
        MainActivity activity = launch();
        BottomNavigationView bar = activity.findViewById(R.id.BOTTOM_NAV);
        bar.setSelectedItemId(R.id.search_nav);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof SearchFragment);
        bar.setSelectedItemId(R.id.loved_nav);
        shadowOf(Looper.getMainLooper()).idle();
        // The loved tab must show the activity's own lovedFragment field, the same instance, not a
        // new one.
        assertSame(activity.lovedFragment, screen(activity));

        // No idle is needed after Back, because the framework's Back pops the stack at once. Each
        // pop must also move the bar's selection: first to search, then to home.
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof SearchFragment);
        assertEquals(R.id.search_nav, bar.getSelectedItemId());
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof HomeFragment);
        assertEquals(R.id.home_nav, bar.getSelectedItemId());
    }

    /**
     * Idles first so pending transactions are committed, then recreates, which destroys the
     * activity and creates a new one from its saved state. Exactly one child in each container
     * shows that restored fragments were not added a second time.
     */
    static void assertOneScreenWithOneListWhenRecreated(ActivityController<MainActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.FRAGMENT_CONTAINER)).getChildCount());
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.LIST_FRAGMENT_CONTAINER)).getChildCount());
    }

    @Test
    public void aRecreatedActivityShowsOneScreenWithOneList() {
        // Left without an idle; the helper idles before it recreates.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ListView) controller.get().findViewById(R.id.CAT_LISTVIEW)).performItemClick(null, 0, 0);
        assertOneScreenWithOneListWhenRecreated(controller);
        // Each tab is selected in turn on the recreated activity that controller.get() now
        // returns, and each is then recreated again.
        for (int tab : new int[] {R.id.history_nav, R.id.loved_nav, R.id.search_nav}) {
            ((BottomNavigationView) controller.get().findViewById(R.id.BOTTOM_NAV)).setSelectedItemId(tab);
            assertOneScreenWithOneListWhenRecreated(controller);
        }
    }

    @Test
    public void theAdsClientIsSetUpOnceWithTheAppId() {
        launch();
        // In the stubs, bth.a() lazily makes one manager per process, and the bsi client in its b
        // field keeps the app id handed to it.
        bsi client = bth.a().b;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.admob_app_id), client.appId);
        // A second launch must leave the same client in place, so the client is set up once, not
        // on every launch.
        launch();
        assertSame(client, bth.a().b);
    }

    @Test
    public void theRateDialogShowsOnTheFifthLaunchAndItsButtonReachesTheListener() throws Exception {
        // AppRate is one per process: start it anew with this test's application.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Launches one to four must show no dialog. The fifth must show one.
        for (int i = 0; i < 4; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(MainActivity.class.getName()).stream()
                .anyMatch(log -> log.msg.equals(Integer.toString(DialogInterface.BUTTON_NEUTRAL))));
    }
}
