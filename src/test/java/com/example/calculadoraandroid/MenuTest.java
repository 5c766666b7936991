/*
 * Drives MainActivity's options menu with Robolectric's clickMenuItem and checks what each item
 * does. Started screens are read as intents through getNextStartedActivity. The tests also cover
 * clipboard copy and paste, the checkable grouping and round-key options, themes, keypad modes and
 * the back key. Options, themes and modes are checked again on a second activity built afterwards,
 * since they are expected to come back from saved preferences.
 */
package com.example.calculadoraandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.sergio.calculadoraandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu, the screens it opens and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }

    /**
     * Returns the intent the item started, or null when it started none; getNextStartedActivity
     * also removes it from the queue.
     */
    private Intent pick(int id) {
        shadowOf(a).clickMenuItem(id);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Compares the resource id the background drawable was inflated from, which identifies the
     * theme's and shape's key drawable.
     */
    private static boolean hasBackground(Button key, int drawable) {
        return shadowOf(key.getBackground()).getCreatedFromResId() == drawable;
    }

    private int color(int id) {
        return a.getResources().getColor(id);
    }

    @Test
    public void historyOpensTheStepLogInItsThemeAndBackClosesIt() {
        // i53 picks a theme before history is opened. The intent carries it as extra "2" with
        // value "3", and Historial is expected to show the same step log with white text and the
        // negro status bar.
        shadowOf(a).clickMenuItem(R.id.i53);
        press(a.twoButtonStandard, a.plusButtonStandard, a.threeButtonStandard);
        Intent intent = pick(R.id.i1);
        assertEquals(Historial.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("2"));

        Historial history = Robolectric.buildActivity(Historial.class, intent).setup().get();
        assertEquals(a.historyDisplay.getText().toString(), history.hist.getText().toString());
        assertTrue(history.hist.getText().toString().contains("2+3=5"));
        assertEquals(Color.WHITE, history.hist.getCurrentTextColor());
        assertEquals(color(R.color.negro), history.getWindow().getStatusBarColor());
        // atras is the back control; clicking it finishes the screen.
        history.atras.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void copyPutsTheExpressionOnTheClipboardAndPasteCalculatesIt() {
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Paste with an empty clipboard leaves the expression empty.
        pick(R.id.i3);
        assertEquals("", a.expressionDisplay.getText().toString());

        press(a.sixButtonStandard, a.multiplyButtonStandard, a.sevenButtonStandard);
        // Copy (i2) puts the raw expression 6x7 on the clipboard. Paste (i3) puts it back after
        // clear and calculates it, previewing 42.
        pick(R.id.i2);
        assertEquals("6x7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        press(a.clearButtonStandard);
        pick(R.id.i3);
        assertEquals("6x7", a.expressionDisplay.getText().toString());
        assertEquals("42", a.previewDisplay.getText().toString());

        // A plain-text clip holding 1 is expected to be ignored by paste, so 6x7 stays.
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", "1"));
        pick(R.id.i3);
        assertEquals("6x7", a.expressionDisplay.getText().toString());
    }

    @Test
    public void groupingDotAndRoundKeysToggleAndAreRestored() {
        // i41 toggles digit grouping, and both displays re-render at once. With it on, 1234+1
        // shows as 1.234+1 with a dot between thousands; off shows plain digits.
        pick(R.id.i41);
        assertTrue(a.dotMenuItem.isChecked());
        press(a.oneButtonStandard, a.twoButtonStandard, a.threeButtonStandard, a.fourButtonStandard,
                a.plusButtonStandard, a.oneButtonStandard);
        assertEquals("1.234+1", a.valueDisplay.getText().toString());
        assertEquals("1.235", a.previewDisplay.getText().toString());
        pick(R.id.i41);
        assertFalse(a.dotMenuItem.isChecked());
        assertEquals("1234+1", a.valueDisplay.getText().toString());
        assertEquals("1235", a.previewDisplay.getText().toString());

        // i42 switches the keys to the efectobotonesr background. i41 is then pressed once more to
        // turn grouping back on, so the new activity should restore both options as checked.
        pick(R.id.i42);
        assertTrue(a.roundMenuItem.isChecked());
        assertTrue(hasBackground(a.oneButtonStandard, R.drawable.efectobotonesr));
        pick(R.id.i41);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(again.dotMenuItem.isChecked() && again.groupingEnabled);
        assertTrue(again.roundMenuItem.isChecked());
        assertTrue(hasBackground(again.fiveButtonStandard, R.drawable.efectobotonesr));
    }

    @Test
    public void aThemeColoursTheScreenAndIsRestoredAtStart() {
        // Theme i56 is saved as 6 under "t". It colours the keys, toolbar, title, status bar and
        // radio tint. The shift key and the shift labels take the theme's colours once shift is
        // pressed on the scientific keypad.
        pick(R.id.i56);
        assertTrue(hasBackground(a.oneButtonStandard, R.drawable.efectobotones6));
        assertEquals(color(R.color.verde2), ((ColorDrawable) a.toolbar.getBackground()).getColor());
        assertEquals(color(R.color.negro), a.titleText.getCurrentTextColor());
        assertEquals(color(R.color.verde2), a.getWindow().getStatusBarColor());
        assertEquals(color(R.color.naranja2), a.angleRadio1.getButtonTintList().getDefaultColor());
        assertEquals(6, a.getPreferences(Context.MODE_PRIVATE).getInt("t", 0));

        shadowOf(a).clickMenuItem(R.id.i101);
        press(a.shiftButton);
        assertTrue(hasBackground(a.shiftButton, R.drawable.efectoshift6));
        assertEquals(color(R.color.amarillo), a.shiftLabels[0].getCurrentTextColor());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals(6, again.themeIndex);
        assertTrue(hasBackground(again.oneButtonStandard, R.drawable.efectobotones6));
    }

    @Test
    public void modesShowTheirKeypadAndAreRestoredAtStart() {
        // i101 shows the scientific keypad and hides adLayout; i103 shows modeThreeLayout with
        // adLayout visible. A new activity restores the last mode.
        pick(R.id.i101);
        assertEquals(View.VISIBLE, a.modeOneLayout.getVisibility());
        assertEquals(View.GONE, a.modeTwoLayout.getVisibility());
        assertEquals(View.GONE, a.adLayout.getVisibility());
        pick(R.id.i103);
        assertEquals(View.VISIBLE, a.modeThreeLayout.getVisibility());
        assertEquals(View.GONE, a.modeOneLayout.getVisibility());
        assertEquals(View.VISIBLE, a.adLayout.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals(View.VISIBLE, again.modeThreeLayout.getVisibility());
        assertEquals(View.GONE, again.modeTwoLayout.getVisibility());
    }

    @Test
    public void rateAndShareStartTheirIntents() {
        // Rate opens a VIEW intent whose data ends with the app's id. Share wraps an ACTION_SEND
        // intent in a chooser, with text starting with the app name, a colon and a newline.
        Intent rate = pick(R.id.i6);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=com.example.calculadoraandroid"));

        Intent chooser = pick(R.id.i7);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.app_name) + ":\n"));
    }

    @Test
    public void helpAndInfoOpenInTheThemeAndBackClosesThem() {
        // i52 picks a theme that help receives as extra "1" with value "2", shown as black text
        // and a negrob status bar.
        pick(R.id.i52);
        Intent help = pick(R.id.i8);
        assertEquals(Ayuda.class.getName(), help.getComponent().getClassName());
        assertEquals("2", help.getStringExtra("1"));
        Ayuda ayuda = Robolectric.buildActivity(Ayuda.class, help).setup().get();
        assertEquals(Color.BLACK, ayuda.tv[0].getCurrentTextColor());
        assertEquals(color(R.color.negrob), ayuda.getWindow().getStatusBarColor());
        ayuda.atras.performClick();
        assertTrue(ayuda.isFinishing());

        Intent info = pick(R.id.i9);
        assertEquals(informacion.class.getName(), info.getComponent().getClassName());
        informacion screen = Robolectric.buildActivity(informacion.class, info).setup().get();
        assertEquals(color(R.color.negro), screen.titulo.getCurrentTextColor());
        screen.atras.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBackKeyLeavesTheApp() {
        // Back on the main screen finishes the activity and starts no other screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
