/*
 * Robolectric tests of the start screen. Each test builds a fresh MainActivity, sets listener
 * access through the secure setting, taps a view and checks the dialog shown or the activity
 * started next. Access is read at the moment Start and Allow are tapped, so changing it between
 * the two taps changes the outcome.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.cynelio.notificationmanager.Activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void policyLinkOpensThePolicyText() {
        main.findViewById(R.id.tvpolicy).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.textView2)).getText().toString().contains("PRIVACY POLICY"));
    }

    @Test
    public void withoutAccessStartAsksAndAllowOpensListenerSettings() {
        Notifications.grantListenerAccess(false);
        main.findViewById(R.id.let_Begin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_allow).performClick();

        // Allow without access must send the user to the system's notification listener settings
        // and keep this screen open, not finishing it.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withAccessStartOpensHomeAndFinishes() {
        Notifications.grantListenerAccess(true);
        main.findViewById(R.id.let_Begin).performClick();

        assertOpenedHome(main);
    }

    @Test
    public void allowOpensHomeOnceAccessWasGranted() {
        Notifications.grantListenerAccess(false);
        main.findViewById(R.id.let_Begin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Access is granted while the dialog is open, so Allow must check access again when tapped
        // rather than reuse what Start saw.
        Notifications.grantListenerAccess(true);

        dialog.findViewById(R.id.btn_allow).performClick();

        assertOpenedHome(main);
        assertFalse(dialog.isShowing());
    }

    private static void assertOpenedHome(MainActivity main) {
        // getNextStartedActivity takes the oldest started intent not yet read, so this checks the
        // first start that follows the tap.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
