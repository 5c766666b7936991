/*
 * Tests the memory keys on the standard keypad, which shows at start, and on the scientific one,
 * reached through menu item i101. Each memory change is checked as memoryValue, the M indicator
 * and the saved "memoria" preference. Activities built afterwards are expected to read that
 * preference back at setup.
 */
package com.example.calculadoraandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.sergio.calculadoraandroid.R;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The memory keys of the standard and scientific keypads and the saved memory. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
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
     * The "none" default tells a missing key apart from the "0" that memory clear is expected to
     * save.
     */
    private String saved() {
        return a.getPreferences(Context.MODE_PRIVATE).getString("memoria", "none");
    }

    @Test
    public void msStoresTheResultAndMrInsertsItIntoAnEmptyEntryOrAfterAnOperator() {
        // MS stores the result of 2+3. compareTo is used so 5 and 5.0 count as equal, since
        // BigDecimal.equals also compares scale.
        press(a.twoButtonStandard, a.plusButtonStandard, a.threeButtonStandard, a.memoryStoreButtonStandard);
        assertEquals(0, new BigDecimal("5").compareTo(a.memoryValue));
        assertEquals("M", a.memoryIndicator.getText().toString());
        assertEquals("5", saved());

        press(a.clearButtonStandard, a.memoryRecallButtonStandard);
        assertEquals("5", a.expressionDisplay.getText().toString());
        // Equals on a lone number leaves it unchanged. + then MR appends the memory after the
        // operator, so 5+5 previews 10.
        press(a.equalsButtonStandard);
        assertEquals("5", a.expressionDisplay.getText().toString());
        press(a.plusButtonStandard, a.memoryRecallButtonStandard);
        assertEquals("5+5", a.expressionDisplay.getText().toString());
        assertEquals("10", a.previewDisplay.getText().toString());
    }

    @Test
    public void memoryPlusAndMinusChangeTheMemoryThatRecallClearAndTheIndicatorUse() {
        // M+ twice adds the current 5 each time: 0+5+5 = 10. On the scientific keypad, 4 then M-
        // gives 10-4 = 6.
        press(a.fiveButtonStandard, a.memoryAddButtonStandard, a.memoryAddButtonStandard);
        assertEquals("10", saved());
        shadowOf(a).clickMenuItem(R.id.i101);
        press(a.clearButton, a.fourButton, a.memorySubtractButton);
        assertEquals(0, new BigDecimal("6").compareTo(a.memoryValue));
        assertEquals("6", saved());
        press(a.clearButton, a.memoryRecallButton);
        assertEquals("6", a.expressionDisplay.getText().toString());

        // MC zeroes the memory, empties the indicator and saves "0"; MR on a zero memory then
        // inserts nothing.
        press(a.memoryClearButton);
        assertEquals(0, BigDecimal.ZERO.compareTo(a.memoryValue));
        assertEquals("", a.memoryIndicator.getText().toString());
        assertEquals("0", saved());
        press(a.clearButton, a.memoryRecallButton);
        assertEquals("", a.expressionDisplay.getText().toString());
    }

    @Test
    public void theMemoryIsRestoredWithItsIndicatorAtStart() {
        press(a.sevenButtonStandard, a.memoryAddButtonStandard);
        // Built while the first activity still exists, it reads the saved 7 and shows the
        // indicator at setup.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, new BigDecimal("7").compareTo(again.memoryValue));
        assertEquals("M", again.memoryIndicator.getText().toString());
    }

    @Test
    public void aResultThatIsNotANumberLeavesTheMemoryUnchanged() {
        // 2.5! gives an error text instead of a number, so M+, M- and MS all leave the memory at
        // 3.
        press(a.threeButtonStandard, a.memoryAddButtonStandard);
        shadowOf(a).clickMenuItem(R.id.i101);
        press(a.clearButton, a.twoButton, a.decimalButton, a.fiveButton, a.factorialButton);
        press(a.memoryAddButton, a.memorySubtractButton, a.memoryStoreButton);
        assertEquals(0, new BigDecimal("3").compareTo(a.memoryValue));
        assertEquals("3", saved());
    }
}
