package com.cynelio.notificationmanager;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.room.Room;

import com.cynelio.notificationmanager.RoomDB.DAO;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import org.robolectric.RuntimeEnvironment;

/** Test helper: other apps' notifications as the system hands them over, and the app's own DAO. */
final class Notifications {
    private Notifications() {
    }

    /** A notification of package pkg; a null title or text is left out of its extras. */
    static StatusBarNotification of(String pkg, CharSequence title, CharSequence text, int flags) {
        Notification notification = new Notification();
        if (title instanceof String) {
            notification.extras.putString(Notification.EXTRA_TITLE, (String) title);
        } else if (title != null) {
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        }
        if (text != null) {
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        }
        notification.flags |= flags;
        return new StatusBarNotification(pkg, pkg, 1, title == null ? null : title.toString(), 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    static StatusBarNotification of(String pkg, String title, String text) {
        return of(pkg, title, text, 0);
    }

    static DAO dao() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyRoom.class, "Notification")
                .allowMainThreadQueries().build().dao();
    }
}
