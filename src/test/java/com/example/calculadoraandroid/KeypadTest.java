/*
 * Drives the scientific keypad of MainActivity key by key and reads several displays. valueDisplay
 * holds the formatted entry, with comma decimals and x for multiply. expressionDisplay holds the
 * raw expression with dots, previewDisplay the live result, and historyDisplay the step log. setUp
 * opens that keypad through the menu before each test, so every key field used here must be
 * showing. Display state carries across presses, which is why clearButton starts each scenario
 * inside a test.
 */
package com.example.calculadoraandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sergio.calculadoraandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Drives the scientific keypad as a person would and reads the displays. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    private MainActivity a;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // i101 is the menu item that shows modeOneLayout; the assertion makes sure the keypad is
        // really showing before any key is pressed.
        shadowOf(a).clickMenuItem(R.id.i101);
        assertEquals(View.VISIBLE, a.modeOneLayout.getVisibility());
    }

    /**
     * performClick runs each key's click listener synchronously and in order, so the displays can
     * be read as soon as this returns.
     */
    private void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }

    private String shown() {
        return a.valueDisplay.getText().toString();
    }

    private String preview() {
        return a.previewDisplay.getText().toString();
    }

    private String text(int id) {
        return a.getString(id);
    }

    @Test
    public void numberEntryShowsCommaDecimalsAndRefusesDigitsAfterClosedTerms() {
        // The double-zero key appends two zeros: 1, 00, the decimal key and 5 give 100.5 in the
        // expression, shown as 100,5.
        press(a.oneButton, a.doubleZeroButton, a.decimalButton, a.fiveButton);
        assertEquals("100,5", shown());
        assertEquals("100.5", a.expressionDisplay.getText().toString());

        // After a term is closed by ")", "!" or the square key (shown as ^2), a following digit is
        // ignored instead of starting an implied product.
        press(a.clearButton, a.openParenButton, a.twoButton, a.closeParenButton, a.threeButton);
        assertEquals("(2)", shown());
        press(a.clearButton, a.threeButton, a.factorialButton, a.fourButton);
        assertEquals("3!", shown());
        press(a.clearButton, a.threeButton, a.squareButton, a.fourButton);
        assertEquals("3^2", shown());
    }

    @Test
    public void arithmeticKeepsPrecedenceAndBracketsAndEqualsShowsTheResult() {
        // The preview updates on every key and keeps precedence: 2+3x4 is 2+12=14, not 20. Equals
        // moves the result to valueDisplay and empties the preview.
        press(a.twoButton, a.plusButton, a.threeButton, a.multiplyButton, a.fourButton);
        assertEquals("14", preview());
        press(a.equalsButton);
        assertEquals("14", shown());
        assertEquals("", preview());

        // An unclosed bracket is still evaluated as if closed: 2x(3+4 previews 14.
        press(a.clearButton, a.twoButton, a.multiplyButton, a.openParenButton, a.threeButton, a.plusButton, a.fourButton);
        assertEquals("14", preview());

        // 8-2/4 is 8-0.5 = 7.5, shown with a comma as 7,5.
        press(a.clearButton, a.eightButton, a.minusButton, a.twoButton, a.divideButton, a.fourButton);
        assertEquals("7,5", preview());
        // a second operator right after one replaces it
        press(a.clearButton, a.fiveButton, a.plusButton, a.multiplyButton, a.twoButton);
        assertEquals("5x2", shown());
        assertEquals("10", preview());
    }

    @Test
    public void percentSignInverseAndRandom() {
        // Percent after an operator takes that percent of the left operand: 200+10% is 200+20,
        // previewing 220.
        press(a.twoButton, a.zeroButton, a.zeroButton, a.plusButton, a.oneButton, a.zeroButton, a.percentButton);
        assertEquals("220", preview());
        // The sign key wraps the last number as (-5). A digit after that closing bracket is
        // refused, and a second sign press unwraps it back to 5.
        press(a.clearButton, a.fiveButton, a.signButton);
        assertEquals("(-5)", shown());
        press(a.sixButton);
        assertEquals("(-5)", shown());
        press(a.signButton);
        assertEquals("5", shown());
        // entryFunctionButton turns the last number n into 1/n: 4 gives 1/4, previewing 0,25. On 0
        // it changes nothing, and inside an open bracket it gives (1/5 without closing it.
        press(a.clearButton, a.fourButton, a.entryFunctionButton);
        assertEquals("1/4", shown());
        assertEquals("0,25", preview());
        press(a.clearButton, a.twoButton, a.plusButton, a.zeroButton, a.entryFunctionButton);
        assertEquals("2+0", shown());
        press(a.clearButton, a.twoButton, a.plusButton, a.openParenButton, a.fiveButton, a.entryFunctionButton);
        assertEquals("2+(1/5", shown());

        // Random writes a number from 0 to 1 with a dot into the expression. A second press right
        // after replaces it instead of appending, since no + appears. After an operator it
        // appends, and the pattern also allows exactly 1 written without a decimal part.
        press(a.clearButton, a.randomButton);
        String first = a.expressionDisplay.getText().toString();
        double value = Double.parseDouble(first);
        assertTrue(value >= 0 && value <= 1);
        press(a.randomButton);
        assertTrue(!a.expressionDisplay.getText().toString().contains("+"));
        press(a.plusButton, a.randomButton);
        assertTrue(a.expressionDisplay.getText().toString().matches("0\\.\\d+\\+0\\.\\d+|1\\+0\\.\\d+|0\\.\\d+\\+1|1\\+1"));
        // after a power, random leaves the expression in place
        press(a.clearButton, a.randomButton, a.powerButton);
        String power = a.expressionDisplay.getText().toString();
        press(a.randomButton);
        assertTrue(a.expressionDisplay.getText().toString().startsWith(power));
    }

    @Test
    public void functionsUseTheChosenAngleUnit() {
        // The square root takes only the next number, so √9-1 previews 3-1 = 2.
        press(a.sqrtButton, a.nineButton);
        assertEquals("3", preview());
        press(a.minusButton, a.oneButton);
        assertEquals("2", preview());
        // Expected results: 2^10 = 1024. With 3 before the root key, 27 gives its cube root, 3.
        // The exponent key multiplies by a power of ten, so 2E3 = 2000. 5! = 120 and 0! = 1.
        press(a.clearButton, a.twoButton, a.powerButton, a.oneButton, a.zeroButton);
        assertEquals("1024", preview());
        press(a.clearButton, a.threeButton, a.rootButton, a.twoButton, a.sevenButton);
        assertEquals("3", preview());
        press(a.clearButton, a.twoButton, a.exponentButton, a.threeButton);
        assertEquals("2000", preview());
        press(a.clearButton, a.fiveButton, a.factorialButton);
        assertEquals("120", preview());
        press(a.clearButton, a.zeroButton, a.factorialButton);
        assertEquals("1", preview());
        // log is base 10 and ln is natural: log100 = 2 and ln1 = 0.
        press(a.clearButton, a.logButton, a.oneButton, a.zeroButton, a.zeroButton);
        assertEquals("2", preview());
        press(a.clearButton, a.lnButton, a.oneButton);
        assertEquals("0", preview());

        // The default angle unit is degrees: sin90 = 1. Shift turns cos into arccos, and arccos0 =
        // 90.
        press(a.clearButton, a.sinButton, a.nineButton, a.zeroButton);
        assertEquals("sin90", shown());
        assertEquals("1", preview());
        press(a.clearButton, a.shiftButton, a.cosButton, a.zeroButton);
        assertEquals("arccos0", shown());
        assertEquals("90", preview());

        // sin100 = 1 only where 100 units make a right angle, so angleRadio3 is expected to select
        // gradians. angleRadio2 selects radians, where cos0 = 1, and is saved as "rad" under the
        // "grados" preference.
        press(a.angleRadio3);
        press(a.clearButton, a.sinButton, a.oneButton, a.zeroButton, a.zeroButton);
        assertEquals("1", preview());
        press(a.angleRadio2);
        press(a.clearButton, a.cosButton, a.zeroButton);
        assertEquals("1", preview());
        assertEquals("rad", a.getPreferences(Context.MODE_PRIVATE).getString("grados", ""));

        // A second activity is built without visible(); it still reads the saved unit at creation
        // and checks the matching radio button.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("rad", again.angleUnit);
        assertTrue(again.angleRadio2.isChecked());
    }

    @Test
    public void shiftedKeysAndTheConstantsDialogAppendConstants() {
        // With shift, digit keys append constants: shift+1 appends pi with full double digits. pi
        // x 2 is checked only by prefix, since the trailing digits depend on rounding.
        press(a.shiftButton, a.oneButton);
        assertEquals("3.141592653589793", a.expressionDisplay.getText().toString());
        press(a.multiplyButton, a.twoButton);
        assertTrue(preview().startsWith("6,28318530"));

        press(a.clearButton, a.shiftButton, a.fourButton);
        assertEquals("9.80665", a.expressionDisplay.getText().toString());
        assertEquals("9,80665", shown());
        // Equals, then +, continues from the result: 9.80665+2 previews 11,80665.
        press(a.equalsButton, a.plusButton, a.twoButton);
        assertEquals("11,80665", preview());

        // shift+ln opens a dialog listing 100 constants; clicking position 9 appends 299792458 to
        // the expression as a plain integer.
        press(a.clearButton, a.shiftButton, a.lnButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) dialog).getListView();
        assertEquals(100, list.getAdapter().getCount());
        shadowOf(list).performItemClick(9);
        assertEquals("299792458", a.expressionDisplay.getText().toString());
        // a constant with a decimal part is appended in the expression's own format
        press(a.clearButton, a.shiftButton, a.twoButton, a.plusButton, a.shiftButton, a.lnButton);
        // The list is fetched again because each shift+ln opens a new dialog.
        list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(8);
        assertEquals("2+0,002897756", shown());
        assertEquals("2,002897756", preview());
    }

    @Test
    public void deleteRestoresTheStateOfTheNewLastCharacterAndClearResets() {
        // Delete removes one character and restores the acceptance state of the new last
        // character: after deleting +, the entry is back to 1.
        press(a.oneButton, a.twoButton, a.deleteButton);
        assertEquals("1", shown());
        press(a.plusButton, a.deleteButton);
        assertEquals("1", shown());
        // after deleting the argument of ln, an operator is still refused
        press(a.clearButton, a.lnButton, a.fiveButton, a.deleteButton, a.plusButton);
        assertEquals("l", a.expressionDisplay.getText().toString());
        // deleting a "(" after "^" takes it out of the bracket count
        press(a.clearButton, a.twoButton, a.powerButton, a.openParenButton, a.deleteButton, a.threeButton, a.closeParenButton);
        assertEquals("2^3", shown());
        // Clear resets valueDisplay to 0 and empties both the expression and the preview.
        press(a.twoButton, a.plusButton, a.threeButton, a.clearButton);
        assertEquals("0", shown());
        assertEquals("", a.expressionDisplay.getText().toString());
        assertEquals("", preview());
    }

    @Test
    public void errorsShowTheirTextInThePreviewAndTheStepLog() {
        // Errors appear as string resources: 1/0 puts the ad1 text in both the preview and the
        // step log.
        press(a.oneButton, a.divideButton, a.zeroButton);
        assertEquals(text(R.string.ad1), preview());
        assertEquals(text(R.string.ad1), a.historyDisplay.getText().toString());
        // a second "=" repeats the division by zero
        press(a.equalsButton, a.equalsButton);
        assertEquals(text(R.string.ad1), shown());
        // 20001! gives the factorial2 text, the non-integer 2.5! gives the factorial text, and ln
        // of a negative gives the funcion text.
        press(a.clearButton, a.twoButton, a.zeroButton, a.zeroButton, a.zeroButton, a.oneButton, a.factorialButton);
        assertEquals(text(R.string.factorial2), preview());
        press(a.clearButton, a.twoButton, a.decimalButton, a.fiveButton, a.factorialButton);
        assertEquals(text(R.string.factorial), preview());
        press(a.clearButton, a.lnButton, a.minusButton, a.oneButton);
        assertEquals(text(R.string.funcion), preview());
        assertEquals(text(R.string.funcion), a.historyDisplay.getText().toString());
    }

    @Test
    public void theStepLogKeepsEachStepOfTheLastCalculation() {
        // The log for 2+3x4 is the whole expression in double quotes, each operation with its
        // result, and each reduced expression in single quotes, with a newline after every entry.
        press(a.twoButton, a.plusButton, a.threeButton, a.multiplyButton, a.fourButton);
        assertEquals("\"2+3x4\"\n3x4=12\n'2+12'\n2+12=14\n", a.historyDisplay.getText().toString());
        // tan45 is reduced to 1 before the addition is logged, and tan is written tg, giving
        // '1+tg45'.
        press(a.clearButton, a.tanButton, a.fourButton, a.fiveButton, a.plusButton, a.tanButton, a.fourButton, a.fiveButton);
        assertTrue(a.historyDisplay.getText().toString().contains("'1+tg45'"));
    }
}
