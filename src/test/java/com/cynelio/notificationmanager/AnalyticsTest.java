/*
 * Robolectric tests that feed notifications through NotificationListener or write rows straight
 * into the DAO, open HomeActivity and switch to the apps or days page. They then read the chart
 * data, the chart's centre text and the rows of the list below. Each test also destroys and
 * recreates the lower list's view to check its rows come back, and clicks a row to see which app's
 * launch intent is started. setUp clears EventBus sticky events first, because the tapped day is
 * kept as a sticky EventBusModel2 event and one left by an earlier test would change the days
 * list.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.notificationmanager.Activity.HomeActivity;
import com.cynelio.notificationmanager.ModelClass.EventBusModel2;
import com.cynelio.notificationmanager.RoomDB.BarChartEntity;
import com.cynelio.notificationmanager.RoomDB.DAO;
import com.cynelio.notificationmanager.RoomDB.DateEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** HomeActivity's apps page (pie chart and app list) and days page (bar chart and the day's apps). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    DAO dao;

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
        Notifications.installApp("com.chat", "Chat");
        Notifications.installApp("com.mail", "Mail");
        dao = Notifications.dao();
    }

    /**
     * Down and up at the same spot and time make a click for the view's touch handling; idling the
     * main looper then runs whatever the tap posted.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys and recreates the view of the fragment shown in the container, as the back stack does. */
    private static void recreateView(HomeActivity home, int containerId) {
        Fragment fragment = HomeActivityTest.shown(home, containerId);
        // Detach and then attach, each committed at once, tear down the fragment's view and build
        // a new one while the fragment instance stays.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    private static String openedPackage(RecyclerView list, int position) {
        // Needs the list laid out first, as rows() does, or findViewHolderForAdapterPosition has
        // no holder to click.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName();
    }

    @Test
    public void appsPageShowsSlicesPerAppAndTheAppList() {
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // Four posts from two apps, Chat three times and Mail once, giving slices Chat=3 and
        // Mail=1 and a centre of total: 4.
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "hi"));
        listener.onNotificationPosted(Notifications.of("com.chat", "Carl", "lunch?"));
        listener.onNotificationPosted(Notifications.of("com.mail", "Bob", "report"));
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "again"));
        HomeActivity home = HomeActivityTest.openHome();

        HomeActivityTest.showPage(home, R.id.navApps);

        PieChart pie = home.findViewById(R.id.piechart);
        List<PieEntry> entries = pie.getData().getDataSet().getValues();
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : entries) {
            slices.add(entry.getLabel() + "=" + (int) entry.getValue());
        }
        assertEquals(2, slices.size());
        assertTrue(slices.containsAll(List.of("Chat=3", "Mail=1")));
        assertEquals("total: 4", pie.getCenterText().toString());
        // Tapping slice i changes the centre text to that slice's label and count, e.g. Chat:3.
        for (int i = 0; i < entries.size(); i++) {
            tapSlice(pie, i);
            assertEquals(slices.get(i).replace('=', ':'), pie.getCenterText().toString());
        }

        RecyclerView apps = home.findViewById(R.id.rvv2);
        List<String> rows = DashboardTabsTest.rows(apps);
        assertEquals(2, rows.size());
        assertTrue(rows.containsAll(List.of("Chat|3 notifications", "Mail|1 notifications")));
        // Row order is not fixed, so the Mail row's position is looked up before it is clicked.
        assertEquals("com.mail", openedPackage(apps, rows.indexOf("Mail|1 notifications")));

        recreateView(home, R.id.homeBottom);
        assertEquals(2, DashboardTabsTest.rows(home.findViewById(R.id.rvv2)).size());
    }

    /** Taps the middle of slice i; the stand-in draws slices clockwise from three o'clock. */
    private static void tapSlice(PieChart pie, int index) {
        List<PieEntry> entries = pie.getData().getDataSet().getValues();
        float total = 0, before = 0;
        for (int i = 0; i < entries.size(); i++) {
            total += entries.get(i).getValue();
            before += i < index ? entries.get(i).getValue() : 0;
        }
        // Aims at the angular middle of the slice: the values before it plus half its own, as a
        // share of the total, times 360 degrees from the positive x axis. With values [3, 1] and
        // index 1 that is 360 × 3.5 / 4 = 315 degrees. Screen y grows downward, so angles turn
        // clockwise and 315 degrees lands up and right of centre, 0.3375 of the smaller side away
        // from it.
        double middle = Math.toRadians(360 * (before + entries.get(index).getValue() / 2) / total);
        float distance = Math.min(pie.getWidth(), pie.getHeight()) * 0.45f * 0.75f;
        tap(pie, pie.getWidth() / 2f + (float) Math.cos(middle) * distance,
                pie.getHeight() / 2f + (float) Math.sin(middle) * distance);
    }

    @Test
    public void daysPageShowsAtMostSevenDaysAndTheTappedDaysApps() {
        // Eight days of bar rows, Dec 01 to Dec 08, each with value day × 10. Only the seven
        // newest are expected, newest first, so Dec 01 drops out.
        for (int day = 1; day <= 8; day++) {
            dao.insertionBrchart(new BarChartEntity("Dec 0" + day + ",2026", "com.chat", day * 10));
        }
        // Per-app counts for the two newest days; the list first shows Dec 08's apps, Mail before
        // Chat as asserted below.
        dao.insertionDateEntity(new DateEntity("Dec 07,2026", "com.mail", 4, 700));
        dao.insertionDateEntity(new DateEntity("Dec 08,2026", "com.chat", 2, 800));
        dao.insertionDateEntity(new DateEntity("Dec 08,2026", "com.mail", 1, 801));
        HomeActivity home = HomeActivityTest.openHome();

        HomeActivityTest.showPage(home, R.id.navDays);

        BarChart bars = home.findViewById(R.id.bar2);
        List<String> shown = new ArrayList<>();
        for (BarEntry entry : bars.getData().getDataSet().getValues()) {
            shown.add(bars.getXAxis().getValueFormatter().getFormattedValue(entry.getX()) + "=" + (int) entry.getY());
        }
        assertEquals(List.of("Dec 08,2026=80", "Dec 07,2026=70", "Dec 06,2026=60", "Dec 05,2026=50",
                "Dec 04,2026=40", "Dec 03,2026=30", "Dec 02,2026=20"), shown);
        RecyclerView dayApps = home.findViewById(R.id.rrv2);
        assertEquals(List.of("Mail|1 notifications", "Chat|2 notifications"), DashboardTabsTest.rows(dayApps));
        recreateView(home, R.id.homeBottom);
        assertEquals(2, DashboardTabsTest.rows(home.findViewById(R.id.rrv2)).size());

        // With seven bars spread over the width, 1.5/7 of it is the middle of the second bar, Dec
        // 07.
        tap(bars, bars.getWidth() * 1.5f / 7, bars.getHeight() / 2f);

        assertEquals("Dec 07,2026", EventBus.getDefault().getStickyEvent(EventBusModel2.class).getDate());
        assertEquals(List.of("Mail|4 notifications"), DashboardTabsTest.rows(home.findViewById(R.id.rrv2)));
        assertEquals("com.mail", openedPackage(home.findViewById(R.id.rrv2), 0));

        // Leaving the days page and coming back builds new fragments, yet the list still shows Dec
        // 07, the day held in the sticky event.
        HomeActivityTest.showPage(home, R.id.navApps);
        HomeActivityTest.showPage(home, R.id.navDays);
        assertEquals(List.of("Mail|4 notifications"), DashboardTabsTest.rows(home.findViewById(R.id.rrv2)));
    }
}
