/*
 * Prints the main screen's state after a launch instead of asserting it. It resolves the package's
 * launcher intent, builds that activity with it and writes out the title, the four displays and
 * the toolbar menu titles. It also prints the digit keys that are showing and which keypad layout
 * is visible. Only the launcher intent's presence is asserted; the rest is a readable snapshot on
 * standard output.
 */
package com.example.calculadoraandroid;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sergio.calculadoraandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: resolves the launcher intent, builds that activity and prints the
 * main screen's state. Run with: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        // asSubclass throws ClassCastException unless the launcher activity is MainActivity or a
        // subclass, which the field reads below need.
        Class<? extends MainActivity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        System.out.println("Started " + cls.getName());
        System.out.println("Title: " + activity.titleText.getText());
        // The displays are looked up by id so getResourceEntryName can label each printed line
        // with the layout's own name.
        int[] displays = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        for (int id : displays) {
            TextView tv = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": \"" + tv.getText() + "\"");
        }
        for (int i = 0; i < activity.toolbar.getMenu().size(); i++) {
            System.out.println("Menu: " + activity.toolbar.getMenu().getItem(i).getTitle());
        }
        StringBuilder keys = new StringBuilder("Visible keys:");
        // isShown is false for keys inside a hidden keypad, so only the keys of the keypad in use
        // are listed.
        for (Button key : activity.digitButtons) {
            if (key.isShown()) {
                keys.append(' ').append(key.getText());
            }
        }
        System.out.println(keys);
        // Checks modeOneLayout, then modeTwoLayout; when neither is visible it prints basic
        // without checking modeThreeLayout.
        System.out.println("Keypad shown: " + (activity.modeOneLayout.getVisibility() == View.VISIBLE ? "scientific"
                : activity.modeTwoLayout.getVisibility() == View.VISIBLE ? "standard" : "basic"));
    }
}
