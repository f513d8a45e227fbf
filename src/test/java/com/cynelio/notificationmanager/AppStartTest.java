/*
 * Resolves the app's launch intent through the package manager, starts whatever activity it names
 * with Robolectric and collects the texts of every visible TextView on its window. It prints them
 * and expects MainActivity with its start and privacy policy labels.
 */
package com.cynelio.notificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does, from the manifest's launcher activity, and prints what its
 * first screen shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheWelcomeScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The class is looked up by the name in the intent, so the test follows whatever the
        // manifest declares as launcher.
        Activity first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> shown = new ArrayList<>();
        collectTexts(first.getWindow().getDecorView(), shown);
        System.out.println("First screen (" + first.getClass().getSimpleName() + ") shows: " + shown);
        assertEquals(MainActivity.class, first.getClass());
        assertTrue(shown.contains("Let's begin"));
        assertTrue(shown.contains("Privacy policy"));
    }

    /**
     * Depth-first, in child order. A view that is not VISIBLE hides its whole subtree, and empty
     * texts are skipped. DashboardTabsTest reuses it to read row texts.
     */
    static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
