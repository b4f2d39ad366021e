/*
 * Hosts the app's screens in one container and keeps the bottom navigation bar in step with
 * whichever fragment is showing. Tab taps go through showFragment, which swaps the container and
 * records a back-stack entry. Back pops that stack, and onBackPressed then reads the container to
 * re-check the matching tab. The four tab fragments are created once per activity instance and
 * reused on every switch. onCreate also runs an ads setup guarded by a shared lock and configures
 * the rating prompt.
 */
package com.galsatec.snacks.phrasebook.thai;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatec.snacks.phrasebook.thai.fragment.CategoryFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.HistoryFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.HomeFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.LovedFragment;
import com.galsatec.snacks.phrasebook.thai.fragment.SearchFragment;
import com.google.android.gms.internal.ads.aai;
import com.google.android.gms.internal.ads.bqp;
import com.google.android.gms.internal.ads.bqv;
import com.google.android.gms.internal.ads.bqy;
import com.google.android.gms.internal.ads.bsi;
import com.google.android.gms.internal.ads.bth;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kl;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and read by onBackPressed to re-check the tab that matches the shown
     * fragment.
     */
    BottomNavigationView navigationView;

    /**
     * One instance per tab, reused by every showFragment call, so a tab shows the same fragment
     * object each time it is chosen within this activity instance.
     */
    Fragment homeFragment = new HomeFragment();
    Fragment searchFragment = new SearchFragment();
    Fragment historyFragment = new HistoryFragment();
    Fragment lovedFragment = new LovedFragment();

    /**
     * Replaces whatever is in the container and pushes a back-stack entry, so every switch, even
     * to the tab already showing, adds one step to Back. For example, home, then search, then
     * history leaves two entries, and two Back presses return to home.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.FRAGMENT_CONTAINER, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The superclass pops the top back-stack entry first, or finishes the activity when there
        // is none, so the checks below see the fragment that Back returned to.
        super.onBackPressed();

        MenuItem itemToMark;

        FragmentManager fm = this.getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Fragment currentFragment = fm.findFragmentById(R.id.FRAGMENT_CONTAINER);
            // A category page is opened from the home list, so it keeps the home tab highlighted.
            if (currentFragment instanceof HomeFragment || currentFragment instanceof CategoryFragment) {
                itemToMark = navigationView.getMenu().findItem(R.id.home_nav);
            } else if (currentFragment instanceof SearchFragment) {
                itemToMark = navigationView.getMenu().findItem(R.id.search_nav);
            } else if (currentFragment instanceof HistoryFragment) {
                itemToMark = navigationView.getMenu().findItem(R.id.history_nav);
            } else if (currentFragment instanceof LovedFragment) {
                itemToMark = navigationView.getMenu().findItem(R.id.loved_nav);
            } else {
                // Any fragment not matched above falls back to the home tab.
                itemToMark = navigationView.getMenu().findItem(R.id.home_nav);
            }
        } else {
            // With no entries left, the container holds the first home fragment added in onCreate.
            itemToMark = navigationView.getMenu().findItem(R.id.home_nav);
        }

        itemToMark.setChecked(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final FragmentManager manager = getFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // The first home fragment is added without a back-stack entry, so Back from here leaves
        // the activity. A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            transaction.add(R.id.FRAGMENT_CONTAINER, homeFragment).commit();
        }

        navigationView = findViewById(R.id.BOTTOM_NAV);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Returning true lets the bar show the item as selected; an unknown id returns
                // false and leaves the selection as it was.
                switch(menuItem.getItemId()) {
                    case R.id.home_nav:
                        showFragment(homeFragment);
                        return true;
                    case R.id.search_nav:
                        showFragment(searchFragment);
                        return true;
                    case R.id.history_nav:
                        showFragment(historyFragment);
                        return true;
                    case R.id.loved_nav:
                        showFragment(lovedFragment);
                        return true;
                }
                return false;
            }
        });

        // ads setup, done once per process
        String appId = getResources().getString(R.string.admob_app_id);
        bth adsManager = bth.a();
        // The setup runs under the shared lock and only while b is null, so once b has been
        // assigned, later onCreate calls, including recreation, skip the whole block.
        synchronized (bth.a) {
            if (adsManager.b == null) {
                try {
                    Bundle options = new Bundle();
                    // Measurement is turned off through the options bundle passed to the setup
                    // call.
                    options.putBoolean("measurementEnabled", false);
                    jr.a(this, appId, options);
                    bqp clientFactory = bqy.b();
                    adsManager.b = (bsi) new bqv(clientFactory, this).a(this, false);
                    adsManager.b.a();
                    adsManager.b.a(new kl());
                    if (appId != null) {
                        adsManager.b.a(appId, com.google.android.gms.a.b.a((Runnable) () -> adsManager.a(this)));
                    }
                } catch (RemoteException ex) {
                    // A RemoteException is logged here instead of ending onCreate, so the screen
                    // still comes up when the setup fails.
                    aai.c("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        // rating prompt: record the install date once and count launches
        AppRate rater = AppRate.with(this);
        // Thresholds read by showRateDialogIfMeetsConditions below: no minimum install age, at
        // least five launches, and two days before asking again after the later button.
        rater.setInstallDays(0);
        rater.setLaunchTimes(5);
        rater.setRemindInterval(2);
        rater.setShowLaterButton(true);
        rater.setDebug(false);
        // Only logs the index of the pressed button; it changes no state.
        OnClickButtonListener listener = new OnClickButtonListener() {
            @Override
            public final void onClickButton(int which) {
                Log.d(MainActivity.class.getName(), Integer.toString(which));
            }
        };
        rater.setOnClickButtonListener(listener);
        // A stored 0 means no install date yet; the date is written only on the first launch.
        // Each onCreate adds one, including recreation after rotation, so one session can count
        // more than once.
        rater.monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }
}
