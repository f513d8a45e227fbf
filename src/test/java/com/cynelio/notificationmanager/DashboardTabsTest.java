/*
 * Robolectric tests that post and remove notifications through NotificationListener, sometimes add
 * DAO rows directly, and open HomeActivity. They read each dashboard tab's RecyclerView row by
 * row, as its texts joined with "|". They swipe the pager to a tab, type into the search views,
 * recreate the activity, and open a row's bottom sheet to check its details and the intents its
 * actions start. The test also subscribes itself to EventBus, so an exception any subscriber
 * throws during a test is collected and fails it in noHandlerFailed.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelio.notificationmanager.Activity.HomeActivity;
import com.cynelio.notificationmanager.Activity.ItemActivity;
import com.cynelio.notificationmanager.Fragments.DimissedFragment;
import com.cynelio.notificationmanager.Fragments.HistoryFragment;
import com.cynelio.notificationmanager.Fragments.ShowingFragment;
import com.cynelio.notificationmanager.RoomDB.DAO;
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The dashboard's Showing, Dismissed and History tabs, their search and bottom sheets. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
    NotificationListener listener;
    DAO dao;
    /**
     * Filled by onHandlerFailure with the exception of each SubscriberExceptionEvent, which
     * EventBus posts when a subscriber throws.
     */
    List<Throwable> handlerFailures = new ArrayList<>();

    @Before
    public void setUp() {
        // Sticky events from earlier tests would otherwise reach newly created tabs.
        EventBus.getDefault().removeAllStickyEvents();
        Notifications.installApp("com.chat", "Chat");
        Notifications.installApp("com.mail", "Mail");
        listener = Robolectric.setupService(NotificationListener.class);
        dao = Notifications.dao();
        // Registered once the listener and DAO are set up; unregistered again in noHandlerFailed
        // before the check.
        EventBus.getDefault().register(this);
    }

    /** No tab's event handler may fail, e.g. on a sticky event that comes before its views. */
    @After
    public void noHandlerFailed() {
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(), handlerFailures);
    }

    @Subscribe
    public void onHandlerFailure(SubscriberExceptionEvent event) {
        handlerFailures.add(event.throwable);
    }

    /** Anna and Carl of Chat, Bob of Mail; Anna and Bob dismissed, Carl still showing. */
    private HomeActivity openWithThreeTitles() {
        postThreeTitles();
        return HomeActivityTest.openHome();
    }

    private void postThreeTitles() {
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "hi"));
        listener.onNotificationPosted(Notifications.of("com.mail", "Bob", "report"));
        listener.onNotificationPosted(Notifications.of("com.chat", "Carl", "lunch?"));
        listener.onNotificationRemoved(Notifications.of("com.chat", "Anna", "hi"));
        listener.onNotificationRemoved(Notifications.of("com.mail", "Bob", "report"));
    }

    /** Swipes to the tab, as the user does, and gives its list. */
    private static RecyclerView tab(HomeActivity home, Class<? extends Fragment> tabClass) {
        ((ViewPager) home.findViewById(R.id.dashboardViewPager)).setCurrentItem(
                List.of(ShowingFragment.class, DimissedFragment.class, HistoryFragment.class).indexOf(tabClass), false);
        // Position comes from the fixed tab order Showing, Dismissed, History; idling lets the
        // pager create the page's fragment before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // The tabs are child fragments of the dashboard in homeTop, and each tab's root view is
        // its RecyclerView.
        for (Fragment fragment : HomeActivityTest.shown(home, R.id.homeTop).getChildFragmentManager().getFragments()) {
            if (tabClass.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError(tabClass.getSimpleName() + " is not there");
    }

    /** Each row's texts, joined with "|". */
    static List<String> rows(RecyclerView list) {
        // Idle first so pending adapter updates land, then measure and lay out a 1080 × 4000 pixel
        // list so RecyclerView creates a child for each row.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            AppStartTest.collectTexts(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        // Fails when some rows did not fit in the 4000 pixels, so a test cannot quietly read only
        // part of a list.
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    private static void search(HomeActivity home, String text) {
        ((SearchView) home.findViewById(R.id.searchViewId)).setQuery(text, false);
        // setQuery with submit false only changes the text, so the tabs must filter on text
        // changes; idling runs what that posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog openSheet(RecyclerView list, int position) {
        // Lays the list out first, or findViewHolderForAdapterPosition would find no holder for
        // the row.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is taken as the latest dialog any code showed.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static Intent tapAction(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each action is expected to start one activity; the next started intent is returned and
        // consumed.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String day(String pattern, long seconds) {
        // Seconds to milliseconds, formatted in the default locale and time zone, as the rows
        // format their dates.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    @Test
    public void showingTabListsShowingTitlesAndAddsNewPosts() {
        HomeActivity home = openWithThreeTitles();
        String today = day("MMMdd", System.currentTimeMillis() / 1000);

        assertEquals(List.of("Chat|Carl|lunch?|" + today), rows(tab(home, ShowingFragment.class)));

        // A post made while the activity is open must reach the Showing tab without reopening it.
        listener.onNotificationPosted(Notifications.of("com.mail", "Dora", "invoice"));

        assertEquals(2, rows(tab(home, ShowingFragment.class)).size());
        assertTrue(rows(tab(home, ShowingFragment.class)).contains("Mail|Dora|invoice|" + today));
    }

    @Test
    public void searchFiltersAllThreeTabsByAppNameAndEmptyTextRestoresThem() {
        postThreeTitles();
        // Built through a controller so the same activity can be recreated later in this test.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        // Mixed case matches the label Chat: Showing holds Carl, Dismissed holds Anna, and History
        // holds both Chat titles.
        search(home, "cHA");
        assertEquals(1, rows(tab(home, ShowingFragment.class)).size());
        assertEquals(1, rows(tab(home, DimissedFragment.class)).size());
        assertTrue(rows(tab(home, DimissedFragment.class)).get(0).startsWith("Chat|Anna"));
        assertEquals(2, rows(tab(home, HistoryFragment.class)).size());

        // Removing Carl moves him to Dismissed, which then holds three titles: Anna, Bob and Carl.
        listener.onNotificationRemoved(Notifications.of("com.chat", "Carl", "lunch?"));
        search(home, "mail");
        assertEquals(1, rows(tab(home, DimissedFragment.class)).size());
        search(home, "");
        assertEquals(0, rows(tab(home, ShowingFragment.class)).size());
        assertEquals(3, rows(tab(home, DimissedFragment.class)).size());
        assertEquals(3, rows(tab(home, HistoryFragment.class)).size());

        search(home, "mAiL");
        // Recreation must keep the query text and apply it again to every tab: Mail has no showing
        // title, one dismissed and one in history.
        controller.recreate();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mAiL", ((SearchView) home.findViewById(R.id.searchViewId)).getQuery().toString());
        assertEquals(0, rows(tab(home, ShowingFragment.class)).size());
        assertEquals(1, rows(tab(home, DimissedFragment.class)).size());
        assertEquals(1, rows(tab(home, HistoryFragment.class)).size());

        // Leaving the dashboard and returning builds a new dashboard fragment, so the query starts
        // empty and all rows come back.
        HomeActivityTest.showPage(home, R.id.navApps);
        HomeActivityTest.showPage(home, R.id.navDashboard);
        assertEquals("", ((SearchView) home.findViewById(R.id.searchViewId)).getQuery().toString());
        assertEquals(3, rows(tab(home, DimissedFragment.class)).size());
        assertEquals(3, rows(tab(home, HistoryFragment.class)).size());
    }

    @Test
    public void historyMenuSearchFiltersTheHistoryTab() throws InterruptedException {
        HomeActivity home = openWithThreeTitles();
        ((ViewPager) home.findViewById(R.id.dashboardViewPager)).setCurrentItem(2);
        // Rebuilds the options menu after switching to the History page, so the menu read below is
        // the one for that page.
        home.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();

        SearchView menuSearch = (SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.chatMenuItem).getActionView();
        menuSearch.setQuery("MAIL", false);

        RecyclerView history = tab(home, HistoryFragment.class);
        // Polls up to 100 times, 20 ms apart and idling the main looper each time, until History
        // holds one row; the assertions below fail if it never does.
        for (int i = 0; i < 100 && history.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows(history).size());
        assertTrue(rows(history).get(0).startsWith("Mail|Bob"));
    }

    @Test
    public void dismissedRowOpensSheetWithDetailsAndActions() {
        // Seven days back in seconds: 7 × 24 × 60 × 60 = 604800.
        long lastWeek = System.currentTimeMillis() / 1000 - 7 * 24 * 60 * 60;
        // Eve goes straight into the DAO as a dismissed title, with no post behind it.
        dao.insertionDimissOnTitle(new DismissEntity("Eve", lastWeek, "com.chat", "old news"));
        HomeActivity home = openWithThreeTitles();
        RecyclerView dismissed = tab(home, DimissedFragment.class);
        search(home, "chat");
        // After the "chat" search the Dismissed tab holds Anna and Eve, with Eve second.
        assertTrue(rows(dismissed).get(1).startsWith("Chat|Eve|old news"));

        Dialog sheet = openSheet(dismissed, 1);

        assertTrue(sheet.isShowing());
        assertEquals("Chat", text(sheet, R.id.tvbottomAppName));
        assertEquals("com.chat", text(sheet, R.id.tvBottomPkgName));
        assertEquals("Eve", text(sheet, R.id.tvShowingTitel));
        assertEquals("old news", text(sheet, R.id.tvShowingMsg));
        // The sheet shows the date in two patterns, "MMM dd" in its header row and "MMM dd,yyy"
        // for first and latest post; Eve has one record, so both dates are last week.
        assertEquals(day("MMM dd", lastWeek), text(sheet, R.id.tvShowingDate));
        assertEquals(day("MMM dd,yyy", lastWeek), text(sheet, R.id.tvpostdate));
        assertEquals(day("MMM dd,yyy", lastWeek), text(sheet, R.id.tvRecentdate));
        assertEquals("1 times", text(sheet, R.id.numOfNotification));

        assertEquals("com.chat", tapAction(sheet, R.id.constraintLayout2).getComponent().getPackageName());
        Intent settings = tapAction(sheet, R.id.constraintLayout_Settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.chat", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        Intent perTitle = tapAction(sheet, R.id.constraintLayout5);
        assertEquals(ItemActivity.class.getName(), perTitle.getComponent().getClassName());
        assertEquals("Eve", perTitle.getStringExtra("title"));

        // Dismissing removes Eve from the DAO, leaving Anna and Bob, and closes the sheet.
        tapAction(sheet, R.id.constraintLayoutdismiss);
        assertFalse(sheet.isShowing());
        assertEquals(2, dao.getDimissByTitle().size());
        assertFalse(String.join(" ", rows(tab(home, DimissedFragment.class))).contains("Eve"));
        // The tab then shows two rows, one per remaining DAO entry.
        assertEquals(2, rows(tab(home, DimissedFragment.class)).size());
    }

    @Test
    public void historyRowOpensSheetCountingEveryPostOfItsTitle() {
        long lastWeek = System.currentTimeMillis() / 1000 - 7 * 24 * 60 * 60;
        // A week-old Anna record plus today's post gives Anna two records. The sheet counts both,
        // with the week-old one as first post and today as latest.
        dao.whatsAppInsertion(new WhatsApp(lastWeek, "com.chat", "earlier", "Anna"));
        HomeActivity home = openWithThreeTitles();
        RecyclerView history = tab(home, HistoryFragment.class);
        List<String> rows = rows(history);
        int anna = 0;
        // Rows are not in a fixed order here, so Anna's row is found by its text.
        while (!rows.get(anna).contains("Anna")) {
            anna++;
        }

        Dialog sheet = openSheet(history, anna);

        assertEquals("Chat", text(sheet, R.id.tvbottomAppName));
        assertEquals("2 times", text(sheet, R.id.numOfNotification));
        assertEquals(day("MMM dd,yyy", lastWeek), text(sheet, R.id.tvpostdate));
        assertEquals(day("MMM dd,yyy", System.currentTimeMillis() / 1000), text(sheet, R.id.tvRecentdate));
        assertEquals("Anna", tapAction(sheet, R.id.constraintLayout5).getStringExtra("title"));
        assertEquals("com.chat", tapAction(sheet, R.id.constraintLayout2).getComponent().getPackageName());
        assertEquals("com.chat", tapAction(sheet, R.id.constraintLayout_Settings).getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Dismissing from History removes the Anna row, and Bob and Carl remain.
        tapAction(sheet, R.id.constraintLayoutdismiss);
        assertFalse(sheet.isShowing());
        List<String> left = rows(tab(home, HistoryFragment.class));
        assertEquals(2, left.size());
        assertFalse(String.join(" ", left).contains("Anna"));
    }

    @Test
    public void perTitleListShowsEveryNotificationContainingTheTitleNewestFirst() {
        long now = System.currentTimeMillis() / 1000;
        // Four records with distinct times: the title Anna matches both "Anna" records and, by
        // containment, "Annabel"; Bob's Mail record does not match.
        dao.whatsAppInsertion(new WhatsApp(now - 30, "com.chat", "first", "Anna"));
        dao.whatsAppInsertion(new WhatsApp(now - 20, "com.mail", "other", "Bob"));
        dao.whatsAppInsertion(new WhatsApp(now - 10, "com.chat", "second", "Annabel"));
        dao.whatsAppInsertion(new WhatsApp(now, "com.chat", "third", "Anna"));

        ItemActivity item = Robolectric.buildActivity(ItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class).putExtra("title", "Anna")).setup().get();

        String today = day("MMMdd", now);
        // Newest first by time: third (now), second (now − 10), first (now − 30).
        assertEquals(List.of("Chat|Anna|third|" + today, "Chat|Annabel|second|" + today, "Chat|Anna|first|" + today),
                rows(item.findViewById(R.id.rvItem)));
    }
}
