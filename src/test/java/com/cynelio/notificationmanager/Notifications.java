/*
 * Builds the fixtures the tests share, all acting on the Robolectric application. These are fake
 * StatusBarNotifications, a DAO on the Room database file named Notification, packages registered
 * with the shadow package manager, and the secure setting that grants or withdraws listener
 * access.
 */
package com.cynelio.notificationmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.room.Room;

import com.cynelio.notificationmanager.RoomDB.DAO;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helper: other apps, installed with a label, an icon and a launcher activity; their
 * notifications as the system hands them over; listener access; and the app's own DAO.
 */
final class Notifications {
    private Notifications() {
    }

    /** A notification of package pkg; a null title or text is left out of its extras. */
    static StatusBarNotification of(String pkg, CharSequence title, CharSequence text, int flags) {
        Notification notification = new Notification();
        // A String title goes in with putString and any other CharSequence with putCharSequence.
        // Since Bundle.getString gives null for a non-String value, tests can check that the
        // listener reads both kinds.
        if (title instanceof String) {
            notification.extras.putString(Notification.EXTRA_TITLE, (String) title);
        } else if (title != null) {
            notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        }
        if (text != null) {
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        }
        notification.flags |= flags;
        // Each notification gets id 1 and the title text as its tag, so two notifications with the
        // same package and title share a key.
        return new StatusBarNotification(pkg, pkg, 1, title == null ? null : title.toString(), 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    static StatusBarNotification of(String pkg, String title, String text) {
        return of(pkg, title, text, 0);
    }

    static DAO dao() {
        // Builds a new RoomDatabase on each call. allowMainThreadQueries lets tests query on the
        // thread they run on, where Room would otherwise throw.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyRoom.class, "Notification")
                .allowMainThreadQueries().build().dao();
    }

    static void installApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        packageManager.setApplicationIcon(pkg, new ColorDrawable(Color.RED));
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        // The launcher activity is named pkg + '.Main' and answers a MAIN/LAUNCHER intent aimed at
        // pkg, so launcher queries for the package resolve to it.
        packageManager.addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    static void grantListenerAccess(boolean granted) {
        // Android lists enabled listeners in this secure setting as flattened component names, and
        // the empty string enables none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", granted ? new ComponentName(RuntimeEnvironment.getApplication(),
                        NotificationListener.class).flattenToString() : "");
    }
}
