/*
 * Robolectric tests of the home screen. Each test starts HomeActivity and lets the main looper
 * run, then reads which fragments sit in the top and bottom containers and what the dashboard
 * views show. Pages are changed through the bottom navigation, as a tap would change them. The
 * second test seeds the Room database through the test DAO before the activity starts, so the
 * dashboard has rows to count.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cynelio.notificationmanager.Activity.HomeActivity;
import com.cynelio.notificationmanager.Fragments.BarChartFragment2;
import com.cynelio.notificationmanager.Fragments.BarGraphFragment;
import com.cynelio.notificationmanager.Fragments.DashBoardFragment;
import com.cynelio.notificationmanager.Fragments.PiChart;
import com.cynelio.notificationmanager.Fragments.PichartFragmen2;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        // The default EventBus is one instance for the whole process and hands sticky events to
        // each new subscriber. Without this, a leftover EventBusModel from another test would
        // reach this activity.
        EventBus.getDefault().removeAllStickyEvents();
    }

    static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric holds tasks posted to the main looper until it is idled. Running them lets
        // queued fragment transactions and other posted work finish before the test reads any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Selects a page the way a tap would, which fires the navigation's selection listener. It then
     * idles so the fragment commit that follows has run.
     */
    static void showPage(HomeActivity home, int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.homeNavigation)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(HomeActivity home, int containerId) {
        // Gives whichever fragment now fills the container, or null when the page put none there,
        // as the dashboard page does with homeBottom.
        return home.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void homeShowsTheDashboardFirstAndSwitchesPages() {
        HomeActivity home = openHome();
        assertTrue(shown(home, R.id.homeTop) instanceof DashBoardFragment);
        assertEquals(View.GONE, home.findViewById(R.id.homeBottom).getVisibility());

        showPage(home, R.id.navApps);
        assertTrue(shown(home, R.id.homeTop) instanceof PiChart);
        assertTrue(shown(home, R.id.homeBottom) instanceof PichartFragmen2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeBottom).getVisibility());

        showPage(home, R.id.navDays);
        assertTrue(shown(home, R.id.homeTop) instanceof BarGraphFragment);
        assertTrue(shown(home, R.id.homeBottom) instanceof BarChartFragment2);

        showPage(home, R.id.navDashboard);
        assertTrue(shown(home, R.id.homeTop) instanceof DashBoardFragment);
        assertNull(shown(home, R.id.homeBottom));
        assertEquals(View.GONE, home.findViewById(R.id.homeBottom).getVisibility());
    }

    @Test
    public void dashboardCountsTheNewestDayAndColoursTheSelectedTab() {
        // Times are in seconds, as the multiplication by 1000 below shows. One row is a day older,
        // and the other two fall on the newest second and the one before it.
        long newest = System.currentTimeMillis() / 1000;
        long dayBefore = newest - 24 * 60 * 60;
        Notifications.dao().whatsAppInsertion(new WhatsApp(dayBefore, "com.chat", "old", "Anna"));
        Notifications.dao().whatsAppInsertion(new WhatsApp(newest - 1, "com.chat", "hi", "Anna"));
        Notifications.dao().whatsAppInsertion(new WhatsApp(newest, "com.mail", "report", "Bob"));

        HomeActivity home = openHome();

        // The expected 2 is the two rows of the newest day, whatever their package; the day-older
        // row is left out.
        assertEquals("2", ((TextView) home.findViewById(R.id.tvnotifiaciotn)).getText().toString());
        assertEquals(new SimpleDateFormat("MMM dd").format(new Date(newest * 1000)),
                ((TextView) home.findViewById(R.id.date)).getText().toString());
        TabLayout tabs = home.findViewById(R.id.tableLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Showing", tabs.getTabAt(0).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertTrue(tabs.getTabAt(i).getIcon() != null);
        }
        // Selecting the second tab should tint its icon white and the other icons gray, each with
        // a SRC_IN filter so only the icon's shape takes the colour.
        tabs.getTabAt(1).select();
        int white = ContextCompat.getColor(home, R.color.white);
        int gray = ContextCompat.getColor(home, R.color.gry);
        assertEquals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_IN), tabs.getTabAt(1).getIcon().getColorFilter());
        assertEquals(new PorterDuffColorFilter(gray, PorterDuff.Mode.SRC_IN), tabs.getTabAt(0).getIcon().getColorFilter());
    }
}
