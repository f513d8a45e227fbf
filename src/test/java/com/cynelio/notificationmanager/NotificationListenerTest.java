/*
 * Robolectric tests of the notification listener service. Each test creates the service and feeds
 * it StatusBarNotifications from the Notifications helper through the posted, removed and
 * connected callbacks. It then reads the Room tables back through a separate DAO on the same
 * database file. A post must reach the raw table, the latest-per-title and showing tables, the
 * per-app and per-day counts, and a sticky EventBusModel. A removal moves a title from showing to
 * dismissed.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.text.SpannableString;

import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.RoomDB.DAO;
import com.cynelio.notificationmanager.RoomDB.DateEntity;
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.LastTitleEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.PiChartEntity;
import com.cynelio.notificationmanager.RoomDB.ShowingEntity;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    NotificationListener listener;
    DAO dao;

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
        listener = Robolectric.setupService(NotificationListener.class);
        dao = Notifications.dao();
    }

    @Test
    public void postedNotificationsAreRecordedInEveryTable() {
        // Kept so the test can check that posting reuses the service's database instead of
        // building a new one.
        MyRoom database = listener.myRoom;
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "hi"));
        // A SpannableString title is stored with putCharSequence. This post is therefore only
        // recorded if the listener reads the title as any CharSequence, not just a String, and its
        // lower-case 'anna' must then merge with 'Anna'.
        listener.onNotificationPosted(Notifications.of("com.chat", new SpannableString("anna"), "again", 0));
        listener.onNotificationPosted(Notifications.of("com.mail", "Bob", "report"));

        assertSame(database, listener.myRoom);
        assertEquals(3, dao.getWhatsapp().size());
        List<String> latest = new ArrayList<>();
        for (LastTitleEntity entity : dao.getTitel()) {
            latest.add(entity.getTitel().toLowerCase() + ":" + entity.getMsg());
        }
        // Two rows, not three: 'Anna' and 'anna' count as one title, whose row now holds the later
        // text 'again', and 'Bob' has his own row.
        assertEquals(2, latest.size());
        assertTrue(latest.contains("anna:again"));
        List<String> showing = new ArrayList<>();
        for (ShowingEntity entity : dao.getShowingByTitle()) {
            showing.add(entity.getTitel().toLowerCase() + ":" + entity.getMsg());
        }
        assertEquals(2, showing.size());
        assertTrue(showing.contains("anna:again"));

        Map<String, Float> perApp = new HashMap<>();
        for (PiChartEntity entity : dao.getPiChart()) {
            perApp.put(entity.getPkgname(), entity.getNum());
        }
        assertEquals(Float.valueOf(2), perApp.get("com.chat"));
        assertEquals(Float.valueOf(1), perApp.get("com.mail"));

        // The bar chart keys days by this format. 'yyy' prints the full year, as any count of y
        // other than two does.
        String today = new SimpleDateFormat("MMM dd,yyy").format(new Date());
        assertEquals(1, dao.getBarChart().size());
        assertEquals(today, dao.getBarChart().get(0).getDate());
        // All three posts fall on today, so the single day row holds 3. The day-and-package rows
        // below split that 3 into 2 and 1.
        assertEquals(3f, dao.getBarChart().get(0).getNumOfNotification(), 0);
        Map<String, Integer> perDayAndApp = new HashMap<>();
        for (DateEntity entity : dao.getDateTable()) {
            perDayAndApp.put(entity.getDate() + "/" + entity.getPkag(), entity.getNum());
        }
        assertEquals(2, perDayAndApp.size());
        assertEquals(Integer.valueOf(2), perDayAndApp.get(today + "/com.chat"));
        assertEquals(Integer.valueOf(1), perDayAndApp.get(today + "/com.mail"));

        EventBusModel posted = EventBus.getDefault().getStickyEvent(EventBusModel.class);
        assertEquals(2, posted.getListShowingEntity().size());
    }

    @Test
    public void postsWithoutTextOrTitleAndSummariesAndSettingsAreSkipped() {
        // Four posts that must leave every table empty: one without text, one without a title, a
        // group summary, and one from the system settings package.
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", null));
        listener.onNotificationPosted(Notifications.of("com.chat", null, "hi", 0));
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "3 new", Notification.FLAG_GROUP_SUMMARY));
        listener.onNotificationPosted(Notifications.of("com.android.settings", "Wi-Fi", "connected"));

        assertTrue(dao.getWhatsapp().isEmpty());
        assertTrue(dao.getShowingByTitle().isEmpty());
        assertTrue(dao.getPiChart().isEmpty());
    }

    @Test
    public void notificationsShowingAtConnectAreRecorded() {
        shadowOf(listener).addActiveNotification(Notifications.of("com.chat", "Anna", "hi"));
        // Unlike a post, an active notification without a title is recorded at connect, with a
        // null title. An active notification without text is not recorded.
        shadowOf(listener).addActiveNotification(Notifications.of("com.mail", null, "untitled"));
        shadowOf(listener).addActiveNotification(Notifications.of("com.chat", "Anna", "2 new", Notification.FLAG_GROUP_SUMMARY));
        shadowOf(listener).addActiveNotification(Notifications.of("com.android.settings", "Wi-Fi", "connected"));
        shadowOf(listener).addActiveNotification(Notifications.of("com.chat", "Carl", null));

        listener.onListenerConnected();

        List<String> recorded = new ArrayList<>();
        for (WhatsApp whatsApp : dao.getWhatsapp()) {
            recorded.add(whatsApp.getPackageName() + "/" + whatsApp.getTitle() + "/" + whatsApp.getMessage());
        }
        assertEquals(2, recorded.size());
        assertTrue(recorded.contains("com.chat/Anna/hi"));
        assertTrue(recorded.contains("com.mail/null/untitled"));
        assertEquals(2, dao.getShowingByTitle().size());
    }

    @Test
    public void removedNotificationMovesFromShowingToDismissed() {
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "hi"));
        listener.onNotificationPosted(Notifications.of("com.mail", "Bob", "report"));

        // A removal without a title must leave Bob in the showing table.
        listener.onNotificationRemoved(Notifications.of("com.mail", null, "synced", 0));
        listener.onNotificationRemoved(Notifications.of("com.chat", "Anna", "hi"));
        listener.onNotificationPosted(Notifications.of("com.chat", "Anna", "back"));
        // The SpannableString title must still match the String 'Anna' posted before, so Anna
        // leaves the showing table a second time.
        listener.onNotificationRemoved(Notifications.of("com.chat", new SpannableString("Anna"), "back", 0));

        List<ShowingEntity> showing = dao.getShowingByTitle();
        assertEquals(1, showing.size());
        assertEquals("Bob", showing.get(0).getTitel());
        List<DismissEntity> dismissed = dao.getDimissByTitle();
        // Anna was removed twice, yet only one dismissed row remains, and it holds the later text
        // 'back'.
        assertEquals(1, dismissed.size());
        assertEquals("Anna", dismissed.get(0).getTitel());
        assertEquals("back", dismissed.get(0).getMsg());
        assertEquals(1, EventBus.getDefault().getStickyEvent(EventBusModel.class).getListDismissEntity().size());

        // A removal without text must change neither table: Bob stays showing and nothing more is
        // dismissed.
        listener.onNotificationRemoved(Notifications.of("com.mail", "Bob", null));
        assertEquals(1, dao.getShowingByTitle().size());
        assertEquals(1, dao.getDimissByTitle().size());
    }
}
