/*
 * Shows one of three pages in two stacked containers, homeTop and homeBottom, picked from the
 * bottom navigation. Each selection goes through showPage, which builds new fragments every time,
 * so a page's fragment state does not carry over from one selection to the next. The dashboard has
 * no lower part, so its homeBottom container is emptied and hidden.
 */
package com.cynelio.notificationmanager.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cynelio.notificationmanager.Fragments.BarChartFragment2;
import com.cynelio.notificationmanager.Fragments.BarGraphFragment;
import com.cynelio.notificationmanager.Fragments.DashBoardFragment;
import com.cynelio.notificationmanager.Fragments.PiChart;
import com.cynelio.notificationmanager.Fragments.PichartFragmen2;
import com.cynelio.notificationmanager.R;

/**
 * Home screen. The bottom navigation switches between the dashboard, the apps page (pie chart
 * above the app list) and the days page (bar chart above the tapped day's apps).
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BottomNavigationView navigation = findViewById(R.id.homeNavigation);
        navigation.setOnNavigationItemSelectedListener(item -> showPage(item.getItemId()));
        // After recreation the fragment manager puts back the fragments it saved, so the first
        // page is added only on a fresh start.
        if (savedInstanceState == null) {
            showPage(R.id.navDashboard);
        }
    }

    /**
     * Any id other than navApps or navDays falls through to the dashboard. Returns true so the
     * tapped item shows as selected.
     */
    private boolean showPage(int itemId) {
        Fragment top = new DashBoardFragment();
        Fragment bottom = null;
        if (itemId == R.id.navApps) {
            top = new PiChart();
            bottom = new PichartFragmen2();
        } else if (itemId == R.id.navDays) {
            top = new BarGraphFragment();
            bottom = new BarChartFragment2();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.homeTop, top);
        // Read before the commit: when the new page has no lower fragment, the one left from the
        // previous page is removed rather than left attached.
        Fragment shownBelow = fragmentManager.findFragmentById(R.id.homeBottom);
        if (bottom != null) {
            transaction.replace(R.id.homeBottom, bottom);
        } else if (shownBelow != null) {
            transaction.remove(shownBelow);
        }
        transaction.commit();
        // The transaction runs later, but the container's visibility changes at once.
        findViewById(R.id.homeBottom).setVisibility(bottom == null ? View.GONE : View.VISIBLE);
        return true;
    }
}
