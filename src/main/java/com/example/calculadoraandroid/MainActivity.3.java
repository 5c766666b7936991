package com.example.calculadoraandroid;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import c.b.c.o;

import app.calc.ads.AdLoadCallback;
import com.sergio.calculadoraandroid.R;
import d.c.b.a.a.f_2;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MainActivity extends o implements View.OnClickListener {

    public LinearLayout modeOneLayout;
    public LinearLayout modeTwoLayout;
    public LinearLayout modeThreeLayout;
    public LinearLayout adLayout;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public Button fifthButton;
    public Button sixthButton;
    public Button seventhButton;
    public Button eighthButton;
    public Button ninthButton;
    public Button tenthButton;
    public Button eleventhButton;
    public Button[] digitButtons;
    public d.c.b.a.a.z.a ad;
    public Button twelfthButton;
    public Button thirteenthButton;
    public Button fourteenthButton;
    public Button fifteenthButton;
    public Button sixteenthButton;
    public Button seventeenthButton;
    public ColorStateList buttonTextColors;
    public Button eighteenthButton;
    public Button nineteenthButton;
    public Button twentiethButton;
    public Button twentyFirstButton;
    public TextView valueDisplay;
    public TextView memoryIndicator;
    public Button twentySecondButton;
    public TextView previewDisplay;
    public Button twentyThirdButton;
    public TextView inputDisplay;
    public Button twentyFourthButton;
    public TextView resultDisplay;
    public TextView historyDisplay;
    public int calcMode = 2;   // which keypad layout is shown (1, 2 or 3)
    public BigDecimal accumulatorValue = new BigDecimal("0");
    public BigDecimal secondOperand = new BigDecimal("0");
    public BigDecimal memoryValue = new BigDecimal("0");
    public BigDecimal currentValue = new BigDecimal("0");
    public BigDecimal percentValue = new BigDecimal("0");
    public String inputText = "";   // pending operation
    public String angleUnit = "deg";   // 'deg', 'hun' (grads) or 'rad'
    public boolean darkModeEnabled = false;
    public boolean decimalEntered = false;
    public boolean busy = false;
    public boolean inputEditable = true;
    public boolean startNewNumber = true;
    public boolean closedTerm = false;
    public boolean afterOpening = true;
    public boolean operatorAllowed = false;
    public boolean functionPending = false;
    public boolean afterClosing = true;
    public boolean percentApplied = false;
    public boolean hasParenthesis = false;
    public boolean hasSymbol = false;
    public boolean signPending = false;
    public boolean appendMode = true;
    public boolean afterParenthesis = false;
    public boolean errorState = false;
    public boolean expectingNumber = true;
    /**
     * Raised and lowered by parenthesis entry; deleteLast undoes one step per deleted parenthesis.
     */
    public int parenthesisBalance = 0;
    /**
     * Display formats use German symbols (',' as the decimal separator, as deleteLast expects in
     * valueDisplay), with up to 20 fraction digits.
     */
    public DecimalFormat plainFormat = new DecimalFormat("#.####################", germanSymbols);
    public DecimalFormat groupingFormat = new DecimalFormat("#,###.####################", germanSymbols);
    public DecimalFormat scientificFormat = new DecimalFormat("#.###E0", germanSymbols);   // for very big or very small numbers
    /**
     * The expression text in inputDisplay uses English symbols ('.' as the decimal separator) and
     * up to 29 fraction digits.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    /**
     * Overwritten in place by toRadians.
     */
    public double angleValue = 0.0;

    /**
     * Drops the last character only while inputEditable is set; empty text stays empty.
     */
    public void removeLastInputChar() {
        if (inputEditable) {
            char[] displayChars = inputDisplay.getText().toString().toCharArray();
            int j = displayChars.length - 1;
            String s = "";
            for (int i = 0; i < j; i++) {
                s += displayChars[i];
            }
            inputDisplay.setText(s);
        }
    }

    /**
     * With startNewNumber set, valueDisplay is replaced; otherwise the digit is appended and the
     * result is recomputed. When none of startNewNumber, appendMode or inputEditable is set, no
     * digit is added.
     */
    public void appendNumber(double i) {
        System.out.println(startNewNumber);
        if (startNewNumber) {
            inputDisplay.append(String.valueOf(decimalFormat.format(i)));
            valueDisplay.setText(String.valueOf(i));
            clearSigns();
        } else if (appendMode) {
            inputDisplay.append(String.valueOf(decimalFormat.format(i)));
            valueDisplay.append(String.valueOf(i));
            clearSigns();
            calculate();
        } else if (inputEditable) {
            inputDisplay.append(String.valueOf(decimalFormat.format(i)));
            valueDisplay.append(String.valueOf(i));
            clearSigns();
            calculate();
        }
        // A formatted value that does not parse as a whole number contains a decimal point, so
        // decimalEntered is set. Example: 7 parses, while 0.5 sets the flag.
        try {
            new BigInteger(String.valueOf(decimalFormat.format(i)));
        } catch (Exception e) {
            decimalEntered = true;
        }
        errorState = false;
        applyTheme();
        System.out.println(inputDisplay.getText().toString());
    }

    /**
     * Requests an ad only while none is held; any exception from the request is dropped.
     */
    public void loadAd() {
        if (ad == null) {
            try {
                f_2.a builder = new f_2.a();
                d.c.b.a.a.z.a.b(this, "ca-app-pub-0000000000000000/0000000000", new f_2(builder), new AdLoadCallback(this));
            } catch (Exception exception) {
                // a failed ad load is ignored
            }
        }
    }

    public void appendOperationToHistory() {
        // For the one-argument functions the first operand is not written, since the function name
        // comes before the operand.
        if (
                !inputText.contentEquals("raizcuadrada") &&
                !inputText.contentEquals("ln") &&
                !inputText.contentEquals("log") &&
                !inputText.contentEquals("sin") &&
                !inputText.contentEquals("cos") &&
                !inputText.contentEquals("tg") &&
                !inputText.contentEquals("arcsin") &&
                !inputText.contentEquals("arccos") &&
                !inputText.contentEquals("arctg"))
        {
            // plain notation for magnitudes between 1e-10 and 1e12 (and zero), scientific otherwise
            if (darkModeEnabled) {
                if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0)
                    historyDisplay.append(groupingFormat.format(accumulatorValue));
                else
                    historyDisplay.append(scientificFormat.format(accumulatorValue));
            } else {
                if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0)
                    historyDisplay.append(plainFormat.format(accumulatorValue));
                else
                    historyDisplay.append(scientificFormat.format(accumulatorValue));
            }
        }
        switch (inputText) {
            case "suma%":
            case "suma":
                historyDisplay.append("+");
                break;
            case "multi":
            case "multi%":
                historyDisplay.append("x");
                break;
            case "resta":
            case "resta%":
                historyDisplay.append("-");
                break;
            case "div%":
            case "div":
                historyDisplay.append("/");
                break;
            // "potencia2" shares the root sign with "raizcuadrada"; the percent variants share the
            // symbol of their plain operation.
            case "potencia2":
            case "raizcuadrada":
                historyDisplay.append("\u221a");
                break;
            case "potencia":
                historyDisplay.append("^");
                break;
            case "ln":
                historyDisplay.append("ln");
                break;
            case "log":
                historyDisplay.append("log");
                break;
            case "!":
                historyDisplay.append("!"); // factorial
                break;
            case "sin":
                historyDisplay.append("sin");
                break;
            case "cos":
                historyDisplay.append("cos");
                break;
            case "tg":
                historyDisplay.append("tg");
                break;
            case "arcsin":
                historyDisplay.append("arcsin");
                break;
            case "arccos":
                historyDisplay.append("arccos");
                break;
            case "arctg":
                historyDisplay.append("arctg");
                break;
            default:
                break;
        }
        // Factorial has no second operand, so only the optional '%' and '=' follow.
        if (!inputText.contentEquals("!")) {
            if (darkModeEnabled) {
                if (secondOperand.compareTo(new BigDecimal("-1000000000000")) > 0 && secondOperand.compareTo(new BigDecimal("-0.0000000001")) < 0 || secondOperand.compareTo(new BigDecimal("0")) == 0 || secondOperand.compareTo(new BigDecimal("0.0000000001")) > 0 && secondOperand.compareTo(new BigDecimal("1000000000000")) < 0) {
                    // A negative second operand is wrapped in parentheses. Example: 5 "resta" -3
                    // is written as "5-(-3)=".
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append("(");
                    historyDisplay.append(groupingFormat.format(secondOperand));
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append(")");
                    if (percentApplied)
                        historyDisplay.append("%");
                    historyDisplay.append("=");
                } else {
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append("(");
                    historyDisplay.append(scientificFormat.format(secondOperand));
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append(")");
                    if (percentApplied)
                        historyDisplay.append("%");
                    historyDisplay.append("=");
                }
            } else {
                if (secondOperand.compareTo(new BigDecimal("-1000000000000")) > 0 && secondOperand.compareTo(new BigDecimal("-0.0000000001")) < 0 || secondOperand.compareTo(new BigDecimal("0")) == 0 || secondOperand.compareTo(new BigDecimal("0.0000000001")) > 0 && secondOperand.compareTo(new BigDecimal("1000000000000")) < 0) {
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append("(");
                    historyDisplay.append(plainFormat.format(secondOperand));
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append(")");
                    if (percentApplied)
                        historyDisplay.append("%");
                    historyDisplay.append("=");
                } else {
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append("(");
                    historyDisplay.append(scientificFormat.format(secondOperand));
                    if (secondOperand.compareTo(new BigDecimal("0")) < 0)
                        historyDisplay.append(")");
                    if (percentApplied)
                        historyDisplay.append("%");
                    historyDisplay.append("=");
                }
            }
        } else {
            if (percentApplied)
                historyDisplay.append("%");
            historyDisplay.append("=");
        }
    }

    public void appendResultToHistory() {
        if (darkModeEnabled) {
            // The bounds are exclusive: exactly ±1e12 and ±1e-10 are written in scientific
            // notation (1e12 gives "1E12"). When darkModeEnabled is set, the grouping format is
            // used in place of the plain one.
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                historyDisplay.append(groupingFormat.format(accumulatorValue)+"\n");
            } else {
                historyDisplay.append(scientificFormat.format(accumulatorValue)+"\n");
            }
        } else {
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                historyDisplay.append(plainFormat.format(accumulatorValue)+"\n");
            } else {
                historyDisplay.append(scientificFormat.format(accumulatorValue)+"\n");
            }
        }
    }

    public void showResult() {
        // inputDisplay receives the unformatted BigDecimal text, while valueDisplay receives the
        // display format.
        inputDisplay.setText(String.valueOf(accumulatorValue));
        if (darkModeEnabled) {
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                valueDisplay.setText(groupingFormat.format(accumulatorValue));
            } else {
                valueDisplay.setText(scientificFormat.format(accumulatorValue));
            }
        } else {
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                valueDisplay.setText(plainFormat.format(accumulatorValue));
            } else {
                valueDisplay.setText(scientificFormat.format(accumulatorValue));
            }
        }
    }

    public void showPreview() {
        if (darkModeEnabled) {
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                previewDisplay.setText(groupingFormat.format(accumulatorValue));
            } else {
                previewDisplay.setText(scientificFormat.format(accumulatorValue));
            }
        } else {
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                previewDisplay.setText(plainFormat.format(accumulatorValue));
            } else {
                previewDisplay.setText(scientificFormat.format(accumulatorValue));
            }
        }
    }

    public void appendValueToDisplay() {
        if (darkModeEnabled)
            valueDisplay.append(groupingFormat.format(currentValue));
        else
            valueDisplay.append(plainFormat.format(currentValue));
    }

    public void appendValueToHistory() {
        if (darkModeEnabled)
            historyDisplay.append(groupingFormat.format(currentValue));
        else
            historyDisplay.append(plainFormat.format(currentValue));
    }

    /**
     * Removes the last character of inputDisplay and rebuilds the flags from the character that
     * becomes the last one. dsp1lnplus is the index of the removed character. On empty text it is
     * -1, so the first array read throws and all flag restoring is skipped. With a single
     * character, dsp1[dsp1lnplus-1] throws after the first checks.
     */
    public void deleteLast() {
        decimalEntered = false;
        busy = false;
        closedTerm = false;

        char[] dsp1 = inputDisplay.getText().toString().toCharArray();

        int dsp1lnplus = dsp1.length - 1;
        String r;

        if (dsp1lnplus < 1) {
            signPending = false;
        }

        // Only characters that remain are scanned; calculate() runs at the end only when a digit
        // survives the deletion.
        boolean hasDigit = false;
        for (int i=0;i<dsp1lnplus;i++) {
            if (dsp1[i]>47 && dsp1[i]<58) {
                hasDigit = true;
                break;
            }
        }

        try {
            if (dsp1[dsp1lnplus] == '%') {
                hasSymbol=true;
            }
            char lastchar = dsp1[0];
            if (dsp1lnplus == 1) {
                if (lastchar == '-') {
                    ClearAfterOperator();
                } else if (lastchar > 47 && lastchar < 58 || lastchar == 46) {
                    clearSigns();
                }
            }

            System.out.println("control="+dsp1[dsp1.length-1]);
            // restore the input state from the character that becomes the last one
            if (dsp1[dsp1lnplus-1] == '^') {
                closedTerm = false;
                signPending = false;
                afterClosing = false;
                functionPending = false;
                afterParenthesis = false;
                hasSymbol = false;
                operatorAllowed = false;
                expectingNumber = true;
                System.out.println("potencia");
            } else if (dsp1[dsp1lnplus] == '(') {
                parenthesisBalance = parenthesisBalance - 1;
                System.out.println("par1="+parenthesisBalance);
            } else if (dsp1[dsp1lnplus] == ')') {
                parenthesisBalance = parenthesisBalance + 1;
                System.out.println("par2="+parenthesisBalance);
            } else if (dsp1[dsp1lnplus-1] == '(') {
                startNewNumber = true;
                closedTerm = false;
                afterParenthesis = false;
                operatorAllowed = false;
                signPending = false;
                afterOpening = true;
                afterClosing = false;
                functionPending = false;
                hasSymbol = false;
                expectingNumber = true;
                System.out.println("par11");
            } else if (dsp1[dsp1lnplus-1] == ')') {
                closedTerm = true;
                afterParenthesis = true;
                operatorAllowed = true;
                signPending = false;
                afterOpening = false;
                afterClosing = true;
                functionPending = false;
                hasParenthesis = true;
                expectingNumber = false;
                System.out.println("par22");
            } else if (dsp1[dsp1lnplus-1] == '!') {
                inputEditable = false;
                afterOpening = false;
                closedTerm = true;
                functionPending = false;
                operatorAllowed = true;
                afterClosing = false;
                signPending = false;
                expectingNumber = false;
                System.out.println("factorial");
            } else if (dsp1[dsp1lnplus-1] != '\u221A' && dsp1[dsp1lnplus-1] != 'n' && dsp1[dsp1lnplus-1] != 'g'
                    && dsp1[dsp1lnplus-1] != 's' && dsp1[dsp1lnplus-1] != 'c' && dsp1[dsp1lnplus-1] != 't'
                    && dsp1[dsp1lnplus-1] != 'i' && dsp1[dsp1lnplus-1] != 'o' && dsp1[dsp1lnplus-1] != 'a') {
                if (dsp1[dsp1lnplus-1] == '%') {
                    percentApplied = false;
                    expectingNumber = false;
                    System.out.println("porsentaje");
                } else if (dsp1[dsp1.length-2] != '+' && dsp1[dsp1.length-2] != '-' && dsp1[dsp1.length-2] != '/' && dsp1[dsp1.length-2] != '*') {
                    clearSigns();
                    System.out.println("numero");
                } else {
                    ClearAfterOperator();
                    System.out.println("puntocoma");
                }
            } else {
                // root or the letters of a function name
                inputEditable = false;
                closedTerm = false;
                functionPending = false;
                afterOpening = false;
                afterParenthesis = false;
                expectingNumber = true;
                System.out.println("raiz");
            }
        } catch (Exception ignored) {

        }

        r = "";
        for (int i=0;i<dsp1lnplus;i++)
        {
            r += dsp1[i];
        }
        inputDisplay.setText(r);
        hasSymbol = false;
        // hasSymbol is recomputed over the remaining text: any character other than a digit or '.'
        // sets it.
        for (int i=0;i<dsp1lnplus;i++) {
            int intValue = dsp1[i];
            if ((intValue <= 47 || intValue >= 58) && intValue != 46) {
                hasSymbol = true;
                hasParenthesis = false;
                break;
            }
        }
        for (int i=0;i<dsp1.length-1;i++) {
            if (String.valueOf(dsp1[i]).contentEquals(".")) {
                decimalEntered=true;
            }
        }
        // busy marks a trailing '0' removed from a decimal number, so valueDisplay is trimmed
        // directly instead of being re-rendered.
        try {
            if (decimalEntered && dsp1[dsp1.length-1]=='0') {
                busy=true;
            }
        } catch (Exception ignored) {

        }
        if (decimalEntered || busy) {
            // valueDisplay uses ',' as its decimal separator. decimalEntered ends true only if a
            // ',' follows the last non-numeric character kept.
            char[] dsp = valueDisplay.getText().toString().toCharArray();
            decimalEntered = false;
            busy = false;
            r = "";
            for (int i=0;i<dsp.length-1;i++){
                r += dsp[i];
                if (String.valueOf(dsp[i]).contentEquals(",")) {
                    decimalEntered=true;
                }
                int intValue = dsp[i];
                if ((intValue <= 47 || intValue >= 58) && intValue != 44) {
                    decimalEntered = false;
                }
            }
            System.out.println("f1:"+r);
            valueDisplay.setText(r);
        } else {
            System.out.println("f5:"+r);
            refreshResult();
        }
        System.out.println("texto="+r);
        // An empty or "0" remainder resets the whole calculator instead of recalculating.
        if (r.contentEquals("") || r.contentEquals("0")) {
            clearAll();
        }
        else
        {
            if (hasDigit) {
                calculate();
            }
        }
    }

    /**
     * An empty result is saved as 0. If the text does not parse, the exception is swallowed before
     * memoryValue changes, so nothing is updated or stored. commit() writes synchronously under
     * the key "memoria".
     */
    public void saveMemory() {
        String s = String.valueOf(resultDisplay.getText());
        if (s.contentEquals("")) {
            s = "0";
        }
        try {
            memoryValue = new BigDecimal(s);
            updateMemoryIndicator();
            SharedPreferences.Editor memoryEditor = getPreferences(Context.MODE_PRIVATE).edit();
            memoryEditor.putString("memoria", String.valueOf(memoryValue));
            memoryEditor.commit();
        } catch (Exception e) { }
    }

    /**
     * Converts angleValue in place. Degrees use π/180 and grads ("hun") use π/200, so 90 deg or
     * 100 grads both become π/2 ≈ 1.5708. "rad" and any other unit leave the value as it is.
     */
    public void toRadians() {
        if (angleUnit.contentEquals("deg")) {
            angleValue = angleValue * Math.PI / 180;
        } else if (angleUnit.contentEquals("hun")) {
            angleValue = angleValue * Math.PI / 200;
        }
    }

    /**
     * With a preview pending, the preview becomes the shown value and no history is written.
     * Otherwise the operation line is written first, while accumulatorValue still holds the left
     * operand, and then the result line.
     */
    public void computeEquals() {
        percentApplied = false;
        hasParenthesis = false;
        hasSymbol = false;
        clearSigns();
        if (!(previewDisplay.getText().toString().contentEquals(""))) {
            valueDisplay.setText(previewDisplay.getText().toString());
            previewDisplay.setText("");
            inputDisplay.setText(String.valueOf(accumulatorValue));
            resultDisplay.setText(String.valueOf(accumulatorValue));
        } else {
            appendOperationToHistory();
            switch (inputText) {
                // The percent forms use percentValue in place of secondOperand.
                case "resta%":
                    accumulatorValue = accumulatorValue.subtract(percentValue);
                    showResult();
                    break;
                case "div":
                    // A zero divisor leaves accumulatorValue unchanged.
                    if (secondOperand.compareTo(new BigDecimal("0")) != 0) {
                        // 1000 fraction digits rounded with CEILING, so 2/3 ends in …667.
                        accumulatorValue = accumulatorValue.divide(secondOperand, 1000, RoundingMode.CEILING);
                    }
                    else
                        valueDisplay.setText(R.string.ad1);
                    showResult();
                    break;
                case "suma":
                    accumulatorValue = accumulatorValue.add(secondOperand);
                    showResult();
                    break;
                case "multi":
                    accumulatorValue = accumulatorValue.multiply(secondOperand);
                    showResult();
                    break;
                case "resta":
                    accumulatorValue = accumulatorValue.subtract(secondOperand);
                    showResult();
                    break;
                case "suma%":
                    accumulatorValue = accumulatorValue.add(percentValue);
                    showResult();
                    break;
                default:
                    break;
            }
            appendResultToHistory();
            inputDisplay.setText(String.valueOf(accumulatorValue));
            resultDisplay.setText(String.valueOf(accumulatorValue));
        }
    }

    /**
     * Toggles a reciprocal on the trailing number of inputDisplay and clears the pending operation
     * in inputText. Example: "2+5" becomes "2+1/5", and "2+1/5" goes back to "2+5". When the text
     * holds a '/', the reciprocal is computed instead: "8/4" becomes "8/0.25".
     */
    public void invert() {
        int r = 0;
        inputText = "";
        int l = 0;
        int s = 0;
        String z = "";
        int opt = 1;
        char[] dsp = inputDisplay.getText().toString().toCharArray();
        inputDisplay.setText("");

        // l ends at the last character that is neither a digit nor '/'; a '.' counts as such a
        // character here.
        for (int i=0;i<dsp.length;i++) {
            int intValue = dsp[i];
            if (intValue <= 46 || intValue >= 58) {
                l = i;
            }
        }
        // look for an existing "1/" after the last symbol
        String findfori = "";
        // findfori keeps "1/" only if the pair is found; otherwise it ends empty, because reading
        // past the last character throws and the pair is discarded.
        for(int i=l;i<dsp.length;i++) {
            findfori = "";
            try {
                findfori = String.valueOf(dsp[i]) + String.valueOf(dsp[i + 1]);
            } catch (Exception e) {

            }
            if (findfori.contentEquals("1/")) {
                break;
            }
        }
        // collect the trailing number, counting the characters it takes
        for (int i=dsp.length-1;i>-1;i--) {
            boolean isNumber = dsp[i]>47 && dsp[i]<58 || dsp[i]==46;
            if (dsp.length>1 && !findfori.contentEquals("1/")) {
                if (!isNumber) {
                    if (dsp[i]==40 || dsp[i]==41) {
                        s += 1;
                        r = 1;
                    } else
                        break;
                } else {
                    z = dsp[i] + z;
                    s += 1;
                }
            } else if (dsp.length>1 && findfori.contentEquals("1/")) {
                if (isNumber){
                    z = dsp[i] + z;
                    s += 1;
                    opt = 2;
                } else {
                    opt = 2;
                    break;
                }
            } else if (dsp.length==1) {
                if (!isNumber)
                    break;
                z = dsp[i] + z;
                s += 1;
            }
        }
        // Any '/' in the text switches to the numeric branch, so "1/" is never nested inside a
        // division.
        for (int i=0;i<dsp.length;i++){
            if (dsp[i]=='/')
                inputText = "div";
        }
        if (!z.contentEquals("0")) {
                if (!inputText.contentEquals("div") && !inputText.contentEquals("raizcuadrada")) {
                    if (opt==1) {
                        String a = "1/" + z;
                        for (int i=0;i<dsp.length-s;i++){
                            inputDisplay.append(String.valueOf(dsp[i]));
                        }
                        inputDisplay.append(a);
                    } else {
                        // remove the existing "1/"
                        for (int i=0;i<dsp.length-s-2;i++){
                            inputDisplay.append(String.valueOf(dsp[i]));
                        }
                        inputDisplay.append(z);
                    }
                } else {
                    if (opt==1) {
                        BigDecimal zderby = new BigDecimal("1");
                        // An unparsable z (for example an empty one) leaves zderby at 1. A zero
                        // such as "0.0" slips past the "0" check, so divide throws, the toast is
                        // shown and the parsed zero is appended.
                        try {
                            zderby = new BigDecimal(z);
                        } catch (Exception ignored) { }
                        try {
                            // 1000 fraction digits rounded with CEILING: 1/3 gives 0.333…334.
                            zderby = (new BigDecimal("1")).divide(zderby, 1000, RoundingMode.CEILING);
                        } catch (Exception e) {
                            Toast.makeText(this, R.string.ad1, Toast.LENGTH_LONG).show();
                        }
                        for (int i=0;i<dsp.length-s;i++){
                            inputDisplay.append(String.valueOf(dsp[i]));
                        }
                        inputDisplay.append(String.valueOf(decimalFormat.format(zderby)));
                    } else {
                        for (int i=0;i<dsp.length-s-2;i++){
                            inputDisplay.append(String.valueOf(dsp[i]));
                        }
                        inputDisplay.append(z);
                    }
                }

            if (r!=0)
                inputDisplay.append(")");
        }
    }

    /**
     * This also clears startNewNumber, so the next digit is appended rather than replacing the
     * shown value.
     */
    public void updateMemoryIndicator() {

        if (memoryValue.compareTo(new BigDecimal("0"))!=0)
            memoryIndicator.setText("M");
        else
            memoryIndicator.setText("");
        startNewNumber = false;
    }

    /**
     * The ad layout is hidden only in mode 1. A calcMode outside 1–3 leaves every visibility as it
     * was.
     */
    public void updateLayoutMode() {
        int mode = calcMode;
        if (mode == 1) {
            modeOneLayout.setVisibility(View.VISIBLE);
            modeTwoLayout.setVisibility(View.GONE);
            modeThreeLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            modeOneLayout.setVisibility(View.GONE);
            modeTwoLayout.setVisibility(View.VISIBLE);
            modeThreeLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            modeOneLayout.setVisibility(View.GONE);
            modeTwoLayout.setVisibility(View.GONE);
            modeThreeLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
        }
    }
}
