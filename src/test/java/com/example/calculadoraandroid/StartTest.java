/*
 * Launches MainActivity through the package's launcher intent on a fixed 360x640dp xhdpi screen
 * with native graphics, so measured sizes come from a real layout pass. It then checks the first
 * screen: the title, the toolbar height, 0 on the value display, the preview, and the standard
 * keypad with its keys showing.
 */
package com.example.calculadoraandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sergio.calculadoraandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherIntentStartsMainActivityWithKeypadAndDisplays() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();

        assertEquals(context.getString(R.string.app_name), activity.titleText.getText().toString());
        // Compares the toolbar's laid-out height with its minimum height, which needs the layout
        // pass done under native graphics.
        assertEquals(activity.toolbar.getMinimumHeight(), activity.toolbar.getHeight());
        assertEquals("0", activity.valueDisplay.getText().toString());
        assertTrue(activity.previewDisplay.isShown());
        // modeTwoLayout, the standard keypad, is expected at first start with no saved mode.
        assertEquals(View.VISIBLE, activity.modeTwoLayout.getVisibility());
        assertTrue(activity.oneButtonStandard.isShown());
        assertTrue(activity.equalsButtonStandard.isShown());
    }
}
