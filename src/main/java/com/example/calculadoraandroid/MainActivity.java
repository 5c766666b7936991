/*
 * Runs a calculator screen. onClick turns each key press into characters appended to
 * expressionDisplay, and a set of boolean flags decides which key may come next. After most keys,
 * refreshResult renders a formatted copy into valueDisplay, and calculate reduces a working copy
 * in workDisplay one operation per pass, innermost parentheses first, stopping on one of four
 * error flags. Each step is logged in historyDisplay and the running value goes to previewDisplay,
 * which computeEquals commits as the answer. Memory, angle unit, theme, grouping, key shape and
 * layout mode are kept in the activity's preferences and restored in onCreate and
 * onCreateOptionsMenu.
 */
package com.example.calculadoraandroid;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.calc.ads.AdLoadCallback;
import app.calc.ads.ConstantDialogListener;
import com.sergio.calculadoraandroid.R;
import d.c.b.a.a.f_2;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * All calculator state lives in public fields and in the text views themselves. The expression
 * text is the only record of what was typed, and the input flags must stay consistent with its
 * last character. That is why deleteLast rebuilds them from the text that remains after a
 * deletion, and why every key handler in onClick sets a whole group of flags at once rather than
 * one.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds every button of the scientific, standard and basic layouts, not only the digits.
     * onCreate makes this activity the click listener of each element, and applyTheme and
     * applyLightTheme restyle all of them in one loop.
     */
    public Button[] digitButtons;
    /**
     * expressionDisplay holds the raw expression: points for decimals and one letter per function.
     * valueDisplay shows that expression as rendered by refreshResult. workDisplay and
     * groupDisplay are the scratch texts that calculate rewrites, previewDisplay shows the running
     * result, and memoryIndicator shows "M" while memory is not zero. lowerDisplay is only cleared
     * and recolored.
     */
    public TextView valueDisplay, memoryIndicator, previewDisplay, lowerDisplay, expressionDisplay, workDisplay, groupDisplay,
            titleText;
    /**
     * The 36 labels that applyTheme recolors to show whether shift is active, with an accent color
     * while it is on.
     */
    public TextView[] shiftLabels;
    /**
     * applyCalcMode shows modeOneLayout, modeTwoLayout and modeThreeLayout one at a time, and it
     * hides adLayout in mode 1. The two background layouts take the theme colors.
     */
    public LinearLayout backgroundLayout1, backgroundLayout2, modeOneLayout, modeTwoLayout, modeThreeLayout, adLayout;
    /**
     * onCreate installs it as the support action bar. onCreateOptionsMenu inflates the menu into
     * it, and applyTheme colors its background and popup.
     */
    public Toolbar toolbar;
    // Contador de acciones
    public int actionCount = 0;
    /**
     * Group of three angle-unit radio buttons. onCreate checks the one that matches the saved
     * unit, and its listener saves every change at once.
     */
    public RadioGroup angleRadioGroup;
    /**
     * onCreate maps angleRadio1, angleRadio2 and angleRadio3 to "deg", "rad" and "hun".
     * angleRadioArray lets applyTheme tint all three in one loop.
     */
    public RadioButton angleRadio1, angleRadio2, angleRadio3;
    public RadioButton[] angleRadioArray;
    /**
     * refreshResult and appendHistory set currentValue to the last number they parsed from text.
     * appendValueToDisplay and appendValueToHistory then write it in the current display format.
     */
    public BigDecimal decimalValue1 = new BigDecimal("0"),
            currentValue = new BigDecimal("0");
    /**
     * onClick tests these input-state flags before accepting a key. clearEntryFlags (after a
     * number), resetAfterOperator (after an operator), deleteLast and clearAll rewrite them as a
     * group. decimalEntered means the current number already has a point. startOfNumber means an
     * operator was just typed, so removeLastInputChar may replace it. appendBlocked forbids digits
     * after ")", "!" or "^2". "%" is accepted only while both percent flags are set.
     * parenJustOpened stops ")" from closing an empty group.
     */
    public boolean decimalEntered = false,
            groupingEnabled = false,
            startOfNumber = true,
            expressionEmpty = true, appendBlocked = false, functionAllowed = true, powerAllowed = false,
            entryFunctionAllowed = false,
            factorialAllowed = true, percentOperandReady = false, percentOperatorReady = false, randomInserted = false,
            signToggleAllowed = false,
            numberInsertAllowed = true,
            operatorAllowed = false,
            openParenAllowed = true, parenJustOpened = false;
    /**
     * German symbols give ',' as decimal separator and '.' for grouping, and they are used for
     * every number shown to the user.
     */
    public DecimalFormatSymbols germanSymbols = DecimalFormatSymbols.getInstance(Locale.GERMAN);
    /**
     * English symbols give '.' as decimal separator, the form BigDecimal parses. decimalFormat
     * uses them, so numbers written back into expression text can be read again by calculate.
     */
    public DecimalFormatSymbols englishSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
    /**
     * plainFormat shows up to 20 decimals, groupingFormat adds thousands separators, and
     * scientificFormat keeps four significant digits. For example, 1234567.5 gives "1234567,5",
     * "1.234.567,5" and "1,235E6". decimalFormat writes up to 29 decimals with a point and no
     * grouping, so 0.25 becomes "0.25", which is text calculate can parse.
     */
    public DecimalFormat plainFormat = new DecimalFormat("#.####################", germanSymbols),
            groupingFormat = new DecimalFormat("#,###.####################", germanSymbols),
            scientificFormat = new DecimalFormat("#.###E0", germanSymbols),
            decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    /**
     * Eleven significant digits with the default HALF_UP rounding. Powers, roots and function
     * results pass through it, so a double result of 0.30000000000000004 becomes 0.30000000000.
     */
    public MathContext mathContext = new MathContext(11);
    /**
     * loadAd tests it for null and requests a load only while it is unset; showInterstitialAd
     * calls it.
     */
    public d.c.b.a.a.z.a interstitialAd;
    /**
     * Hidden in onCreate, so this screen offers no back button of its own in the toolbar.
     */
    public ImageButton botonAtras;
    /**
     * The copy menu item builds clipData from expressionDisplay, and clipboardText keeps the last
     * text read by paste.
     */
    public ClipData clipData;
    public String clipboardText = "";
    /**
     * After each refreshResult, a posted runnable scrolls this view to its right end so the newest
     * input stays visible.
     */
    public HorizontalScrollView scrollView;
    /**
     * applyTheme rebuilds it for every theme. Both of its states carry the same color, so the
     * radio tint looks the same whether a button is checked or not.
     */
    public ColorStateList buttonTextColors;
    /**
     * calculate's running value. It first takes the left operand and then the result of the
     * operation, which is written back into the text. displayResult, showPreview, both history
     * writers and computeEquals all read it afterwards.
     */
    public BigDecimal accumulatorValue = new BigDecimal("0");
    /**
     * Second operand of the current operation. When it is zero after a pass, previewDisplay may be
     * cleared.
     */
    public BigDecimal secondOperand = new BigDecimal("0");
    /**
     * Divisor and factor for the percentage forms of multiplication, division, addition and
     * subtraction.
     */
    public BigDecimal oneHundred = new BigDecimal("100");
    /**
     * Each pass of calculate starts accumulatorValue from this value. computeEquals adds or
     * subtracts it again when lastOperation is "suma%" or "resta%".
     */
    public BigDecimal percentValue = new BigDecimal("0");
    /**
     * Results below zero are written back inside parentheses: a result of -6 goes back as
     * "(-6)", so the next scan takes the minus as a sign.
     */
    public BigDecimal zero = new BigDecimal("0");
    /**
     * factorialOperand is the integer read before "!", and factorialProduct is the product built
     * from it. The factorial case rebuilds both every time it runs.
     */
    public BigInteger factorialOperand = new BigInteger("0");
    /**
     * Starts at 1 because it is the running product; the factorial case resets it to 1 before
     * every use.
     */
    public BigInteger factorialProduct = new BigInteger("1");
    /**
     * Tag of the operation that calculate ran last. The possible tags are "suma", "resta", "multi"
     * and "div", each optionally followed by "%", plus "potencia", "potencia2", "raizcuadrada",
     * "!", "ln", "log", "sin", "cos", "tg", "arcsin", "arccos" and "arctg". It selects the symbol
     * appendOperationToHistory writes and the operation computeEquals repeats.
     */
    public String lastOperation = "";
    /**
     * Set after a zero is typed behind the decimal point, or pasted or restored there by
     * deleteLast. While it is set, refreshResult leaves valueDisplay as typed and calculate does
     * nothing, so "1,0" is not reformatted to "1".
     */
    public boolean busy = false;
    /**
     * factorialError, rangeError, divideByZeroFlag and domainError are raised inside one pass of
     * calculate and reported by the next pass. That pass writes the matching string resource to
     * previewDisplay and historyDisplay, clears the flag and stops.
     */
    public boolean factorialError = false;
    public boolean rangeError = false;
    /**
     * True while a parenthesised group is being evaluated. Operators then rewrite groupDisplay
     * instead of workDisplay, and the next pass splices the group back.
     */
    public boolean groupPending = false;
    /**
     * Set when an operation consumes a '%' and again by the "%" key. While set, history lines
     * carry a "%" mark and flushPendingClear wipes the calculation before the next digit.
     * calculate clears it at the start of each pass.
     */
    public boolean percentApplied = false;
    public boolean divideByZeroFlag = false;
    public boolean domainError = false;
    /**
     * Scratch double for trigonometry. convertAngleToRadians and convertAngleUnit convert it in
     * place, so it must hold the value to convert before each of those calls.
     */
    public double angleValue = 0.0;
    /**
     * Number of "(" typed and not yet closed. The ")" key is accepted only while it is positive;
     * deleteLast moves it back and clearAll resets it.
     */
    public int openParenCount = 0;
    // Scientific layout
    public Button oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, doubleZeroButton, decimalButton, plusButton, minusButton, multiplyButton,
            divideButton, equalsButton, signButton, randomButton, deleteButton, factorialButton, clearButton,
            sqrtButton, entryFunctionButton, percentButton, squareButton, lnButton, logButton, sinButton, cosButton,
            tanButton, exponentButton, powerButton, rootButton, openParenButton, closeParenButton, shiftButton,
            memoryAddButton, memorySubtractButton, memoryRecallButton, memoryClearButton, memoryStoreButton;
    // Standard layout
    public Button memoryAddButtonStandard, memorySubtractButtonStandard, memoryRecallButtonStandard,
            memoryClearButtonStandard, memoryStoreButtonStandard, signButtonStandard, closeParenButtonStandard,
            deleteButtonStandard, openParenButtonStandard, clearButtonStandard, oneButtonStandard,
            twoButtonStandard, threeButtonStandard, plusButtonStandard, sqrtButtonStandard, fourButtonStandard,
            fiveButtonStandard, sixButtonStandard, minusButtonStandard, entryFunctionButtonStandard,
            sevenButtonStandard, eightButtonStandard, nineButtonStandard, multiplyButtonStandard,
            percentButtonStandard, squareButtonStandard, zeroButtonStandard, decimalButtonStandard,
            divideButtonStandard, equalsButtonStandard;
    // Basic layout
    public Button signButtonBasic, deleteButtonBasic, clearButtonBasic, oneButtonBasic, twoButtonBasic,
            threeButtonBasic, plusButtonBasic, fourButtonBasic, fiveButtonBasic, sixButtonBasic, minusButtonBasic,
            sevenButtonBasic, eightButtonBasic, nineButtonBasic, multiplyButtonBasic, percentButtonBasic,
            zeroButtonBasic, decimalButtonBasic, divideButtonBasic, equalsButtonBasic;
    /**
     * One of "deg", "rad" or "hun", saved under "grados". Any value other than "deg" or "hun"
     * leaves angles unconverted, which is how radians are handled.
     */
    public String angleUnit = "deg";
    /**
     * themeIndex selects one of six color sets in applyTheme, and calcMode one of three layouts in
     * applyCalcMode. Values outside those ranges come from the preference defaults read in
     * onCreate.
     */
    public int themeIndex = 1, calcMode = 2;
    /**
     * Every memory key that changes it stores it as text under "memoria", and onCreate reads it
     * back on start.
     */
    public BigDecimal memoryValue = new BigDecimal("0");
    /**
     * Assigned in onCreateOptionsMenu. applyTheme sets icons on each of these items without a null
     * check.
     */
    public MenuItem historyItem, copyMenuItem, pasteMenuItem, optionsMenuItem, dotMenuItem, roundMenuItem, paletteMenuItem, themeItem1, themeItem2, themeItem3, themeItem4, themeItem5, themeItem6;
    public MenuItem starMenuItem, shareMenuItem, helpMenuItem, infoItem, calcModesMenuItem, calcModeItem1, calcModeItem2, calcModeItem3;
    /**
     * Selects the rounded ("r") drawables in applyTheme; the menu item saves it under "e".
     */
    public boolean roundKeys = false;
    /**
     * Read by applyTheme to decide whether the shift labels get the accent color and the shift
     * button gets its shift drawable.
     */
    public boolean shiftActive = false;
    /**
     * Step log of the last calculation; the history screen shows it.
     */
    public TextView historyDisplay;

    // Tras más de 50 acciones se llama a interstitialAd y se reinicia el contador
    public void showInterstitialAd() {
        // The threshold is strict, so the 51st counted action is the first that tries. actionCount
        // is reset only when e(this) returns normally. If interstitialAd is still null the call
        // throws, the catch swallows it and the count keeps growing, so every later check tries
        // again.
        if (actionCount > 50) {
            try {
                interstitialAd.e(this);
                actionCount = 0;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Light display colors shared by themes 1, 2, 4, 5 and 6: black text on white for the
     * displays, and black text on every button in digitButtons. Theme 3 sets dark values instead,
     * and calling this from another theme undoes the display and text colors theme 3 left behind.
     */
    public void applyLightTheme() {
        //Recorrer array para cambiar color a negro
        for (Button button : digitButtons) {
            button.setTextColor(Color.BLACK);
        }
        //Mismos colores para textview pantalla de datos, letra negro y fondo blanco
        valueDisplay.setTextColor(Color.BLACK);
        previewDisplay.setTextColor(Color.BLACK);
        lowerDisplay.setTextColor(Color.BLACK);
        // The background resource is set on the displays and on backgroundLayout2;
        // backgroundLayout1 is colored by each theme itself.
        valueDisplay.setBackgroundResource(R.color.blanco);
        memoryIndicator.setBackgroundResource(R.color.blanco);
        previewDisplay.setBackgroundResource(R.color.blanco);
        lowerDisplay.setBackgroundResource(R.color.blanco);
        backgroundLayout2.setBackgroundResource(R.color.blanco);
        // Puts the toolbar's popup back to the light overlay, which theme 3 replaces with the dark
        // one.
        toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
    }

    /**
     * Reduces the text of expressionDisplay to one number, one operation per pass of the outer
     * loop. Each pass first reports any error flag left by the previous pass. It then normalises
     * the parentheses in workDisplay, picks the operator class (1 before 2 before 3) and evaluates
     * the leftmost operator of that class, writing the result back into the text. Worked run for
     * "2x(3+4)": pass 1 copies "3+4" into groupDisplay and turns it into "7". Pass 2 splices that
     * back as "2x(7)", drops the parentheses to get "2x7" and multiplies to "14". Pass 3 finds a
     * plain number and returns.
     */
    public void calculate() {
        // Evaluates the expression one operator per pass, innermost parentheses first.
        accumulatorValue = new BigDecimal("0");
        // Both values start at zero. If the text turns out to be a plain number, the zero checks
        // on secondOperand further down then clear previewDisplay instead of leaving a stale
        // result.
        secondOperand = new BigDecimal("0");
        // expressionDisplay is only read here. Every rewrite works on the copy in workDisplay.
        String texto1 = expressionDisplay.getText().toString();
        // The working copy is refreshed on every call, so text spliced into workDisplay by an
        // earlier call never carries over into this one.
        workDisplay.setText(texto1);
        // historyDisplay gets the text of valueDisplay in double quotes plus a newline. An error
        // found later replaces it with the error text.
        historyDisplay.setText("\"" + valueDisplay.getText().toString() + "\"\n");

        // a lone "-" is evaluated only once
        boolean keepCalculating = !texto1.contentEquals("-");
        // Empty input or a set busy flag ends the call here, after workDisplay and
        // historyDisplay have already been set.
        if (!texto1.contentEquals("") && !busy) {
            // Counts only passes that evaluate, not the final error report. From the second pass
            // on, each pass logs the text it is about to reduce.
            int passCount = 0;
            // Index of the "(" of the innermost group in workDisplay. It is kept across passes
            // because the splice at the start of the next pass must put the group's new content
            // back at the same place.
            int groupOpenIndex = 0;
            // Index of the ")" that closes that group. It equals groupOpenIndex, both 0, when the
            // text has no parentheses.
            int groupCloseIndex = 0;
            // Becomes 1 once an operation has run in this call. From then on each simplification
            // calls showPreview(), and previewDisplay is cleared only when secondOperand is zero
            // and lastOperation is "div".
            int previewFlag = 0;
            // Each iteration either reports one pending error flag and stops, or runs one pass. A
            // pass normalises the text and then reduces exactly one operator, so longer
            // expressions take as many passes as they have operators.
            while (true) {
                // The flags are checked in a fixed order, and only the first one set is reported
                // and cleared. A second flag raised in the same pass stays set and is reported at
                // the start of the next call.
                if (factorialError) {
                    previewDisplay.setText(R.string.factorial);
                    historyDisplay.setText(R.string.factorial);
                    factorialError = false;
                    keepCalculating = false;
                } else if (rangeError) {
                    previewDisplay.setText(R.string.factorial2);
                    historyDisplay.setText(R.string.factorial2);
                    rangeError = false;
                    keepCalculating = false;
                } else if (divideByZeroFlag) {
                    previewDisplay.setText(R.string.ad1);
                    historyDisplay.setText(R.string.ad1);
                    divideByZeroFlag = false;
                    keepCalculating = false;
                } else if (domainError) {
                    previewDisplay.setText(R.string.funcion);
                    historyDisplay.setText(R.string.funcion);
                    domainError = false;
                    keepCalculating = false;
                } else {
                    // Counted before the pass runs, so the second pass is the first to call
                    // appendHistory below.
                    ++passCount;
                    // Normalisation block. break simplify leaves it early and goes straight to
                    // operator evaluation with whatever text is current at that moment.
                    simplify:
                    {
                        try {
                            // puts the result of the previous pass back between its parentheses
                            if (groupPending) {
                                // After a pass on a group, groupDisplay holds the rewritten
                                // group content and workDisplay is unchanged, so the indices
                                // from the last pass still fit. The "(" and the ")" are kept
                                // around the new content: "2x(3+4)" with indices 2 and 6 and "7"
                                // in groupDisplay becomes "2x(7)".
                                char[] temp = workDisplay.getText().toString().toCharArray();
                                // The text is rebuilt character by character: the prefix up to and
                                // including "(", then the group's new content, then the rest from
                                // ")" on.
                                workDisplay.setText("");
                                for (int prefixIndex = 0; prefixIndex < groupOpenIndex + 1; prefixIndex++) {
                                    workDisplay.append(String.valueOf(temp[prefixIndex]));
                                }
                                workDisplay.append(groupDisplay.getText().toString());
                                for (int suffixIndex = groupCloseIndex; suffixIndex < temp.length; suffixIndex++) {
                                    workDisplay.append(String.valueOf(temp[suffixIndex]));
                                }
                            }
                        } catch (Exception ex8) {
                            // A splice whose indices no longer fit the text throws here. The pass
                            // then evaluates the current text without normalising it first.
                            break simplify;
                        }
                        // Each round balances the parentheses, finds the innermost group, and
                        // either leaves because the group or the whole text still holds an
                        // operator, or removes that group's parentheses and goes round again.
                        // calculate returns from inside this loop once the whole text has become a
                        // single number.
                        while (true) {
                            char[] textChars;
                            char lastChar;
                            try {
                                // Reset on every round. When the scan below finds no group, this
                                // "0" is what the group parse check reads, and it always parses.
                                groupDisplay.setText("0");
                                System.out.println("f6original=" + workDisplay.getText().toString());
                                // Empty text makes the index -1 and the read throws, which ends
                                // the loop. The pass then finds no operator, clears the preview
                                // and stops.
                                textChars = workDisplay.getText().toString().toCharArray();
                                lastChar = textChars[textChars.length - 1];
                            } catch (Exception ex) {
                                break;
                            }
                            // a trailing "(" is dropped
                            if (lastChar == '(') {
                                // A trailing "(" has no content yet. Dropping it lets the rest,
                                // such as "5+(" shortened to "5+", go through the same steps as
                                // text typed without it.
                                try {
                                    String texto1sinparentesis = workDisplay.getText().toString();
                                    System.out.println("texto1=" + texto1);
                                    // Only one trailing "(" is removed per check. textChars is
                                    // replaced so that the count below sees the shorter text.
                                    texto1sinparentesis = texto1sinparentesis.substring(0, texto1sinparentesis.length() - 1);
                                    System.out.println("texto1=" + texto1);
                                    char[] withoutParenthesis = texto1sinparentesis.toCharArray();
                                    workDisplay.setText(texto1sinparentesis);
                                    System.out.println("parentesis=" + workDisplay.getText().toString());
                                    textChars = withoutParenthesis;
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            // countParentheses ends as the number of "(" minus the number of ")".
                            // A positive count means ")" are missing and a negative count means
                            // "(" are missing.
                            int countParentheses = 0;
                            int lastOpenParenthesis = 0;
                            for (int parenIndex = 0; parenIndex < textChars.length; parenIndex++) {
                                if (textChars[parenIndex] == '(') {
                                    countParentheses++;
                                    lastOpenParenthesis = parenIndex;
                                }
                                if (textChars[parenIndex] == ')') {
                                    countParentheses--;
                                }
                            }
                            char[] balancedChars;
                            try {
                                // balances the parentheses
                                for (int missing = countParentheses; missing > 0; missing--) {
                                    // Missing ")" go on the end: "2x(3+4" has one unmatched "("
                                    // and becomes "2x(3+4)". The added ")" lives only in
                                    // workDisplay, not in the typed expression.
                                    workDisplay.append(")");
                                }
                                System.out.println("f6modificado1=" + workDisplay.getText().toString());
                                // Each surplus ")" gets a "(" at the very front, so "3+4)x2"
                                // becomes "(3+4)x2".
                                if (countParentheses < 0) {
                                    String temp = workDisplay.getText().toString();
                                    while (countParentheses < 0) {
                                        temp = "(" + temp;
                                        countParentheses++;
                                    }
                                    workDisplay.setText(temp);
                                    System.out.println("f6modificado2=" + workDisplay.getText().toString());
                                }
                                // The group indices below are taken from this balanced text, which
                                // is also the text the splice at the next pass works on.
                                balancedChars = workDisplay.getText().toString().toCharArray();
                                // innermost pair: the last "(" before the first ")"
                                groupCloseIndex = 0;
                                // In "(1+(2x3))" the first ")" is at index 7 and the last "("
                                // before it is at index 3, so the group is "2x3". After balancing,
                                // text without any ")" has no "(" either, so both indices stay 0.
                                for (int scanIndex = 0; scanIndex < balancedChars.length; scanIndex++) {
                                    if (balancedChars[scanIndex] == '(') {
                                        lastOpenParenthesis = scanIndex;
                                    }
                                    if (balancedChars[scanIndex] == ')') {
                                        groupCloseIndex = scanIndex;
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                // If anything here throws, the indices are left as they stand and
                                // the round ends, handing the text to operator evaluation.
                                groupCloseIndex = 0;
                                groupOpenIndex = lastOpenParenthesis;
                                break;
                            }
                            // Stored in the field so the splice at the next pass can find the
                            // group again.
                            groupOpenIndex = lastOpenParenthesis;

                            // Set when any parenthesis survives this round, which sends the inner
                            // loop round once more.
                            boolean parenthesisLeft = false;
                            try {
                                System.out.println("f6=" + workDisplay.getText().toString());
                                // The indices are equal only when there is no group, both being 0.
                                // groupDisplay then keeps its "0", which parses and lets the
                                // whole-text checks run.
                                if (groupOpenIndex != groupCloseIndex) {
                                    // Cleared before the copy so that the group text replaces the
                                    // "0" placed at the top of the round.
                                    groupDisplay.setText("");
                                    // From here the operators rewrite groupDisplay, the content
                                    // of the group, instead of workDisplay.
                                    groupPending = true;
                                    // Copies the characters strictly between the pair, so "(2x3)"
                                    // yields "2x3".
                                    for (int charIndex = groupOpenIndex + 1; charIndex < groupCloseIndex; charIndex++) {
                                        groupDisplay.append(String.valueOf(balancedChars[charIndex]));
                                    }
                                    System.out.println("f7=" + groupDisplay.getText().toString());
                                }
                                System.out.println("f6==" + workDisplay.getText().toString());

                                // fails while the text inside the parentheses is not a single number yet
                                new BigDecimal(groupDisplay.getText().toString());
                                // The group content parsed as a number, so the group is finished:
                                // groupPending is cleared and the pair of parentheses is removed
                                // from the text below.
                                groupPending = false;
                                if (groupOpenIndex != groupCloseIndex) {
                                    // Unlike the splice at the start of a pass, this one leaves
                                    // out the "(" and ")". It writes everything before
                                    // groupOpenIndex, then the number, then everything after
                                    // groupCloseIndex, so "2x(7)" becomes "2x7".
                                    char[] spliceChars = workDisplay.getText().toString().toCharArray();
                                    workDisplay.setText("");
                                    for (int prefixIndex = 0; prefixIndex < groupOpenIndex; prefixIndex++) {
                                        workDisplay.append(String.valueOf(spliceChars[prefixIndex]));
                                    }
                                    workDisplay.append(groupDisplay.getText().toString());
                                    for (int suffixIndex = groupCloseIndex + 1; suffixIndex < spliceChars.length; suffixIndex++) {
                                        workDisplay.append(String.valueOf(spliceChars[suffixIndex]));
                                    }
                                }

                                System.out.println("f6sinpar=" + workDisplay.getText().toString());

                                // "--" becomes "+" unless the number after it is raised to a power
                                char[] minusChars = workDisplay.getText().toString().toCharArray();
                                // minusIndex ends at the first "--", or at 0 when there is none.
                                // Only one "--" is replaced per round; the rounds and passes that
                                // follow handle any others. For example, "5--3" becomes "5+3".
                                int minusIndex = 0;
                                boolean doubleMinus = false;
                                while (minusIndex < minusChars.length - 1) {
                                    if (minusChars[minusIndex] == '-' && minusChars[minusIndex + 1] == '-') {
                                        doubleMinus = true;
                                        break;
                                    }
                                    minusIndex++;
                                }
                                if (!doubleMinus) {
                                    minusIndex = 0;
                                }
                                // Digits and points after the pair are skipped. A "^" straight
                                // after that number cancels the change, because the power case
                                // reads the second minus as the sign of its base: "5--3^2" is left
                                // alone here, and the power turns it into "5-9".
                                for (int afterIndex = minusIndex + 2; afterIndex < minusChars.length; afterIndex++) {
                                    System.out.println(minusChars[afterIndex]);
                                    if (minusChars[afterIndex] == '^') {
                                        System.out.println("potencia");
                                        doubleMinus = false;
                                        break;
                                    }
                                    if (minusChars[afterIndex] > '/' && minusChars[afterIndex] < ':' || minusChars[afterIndex] == '.') {
                                        System.out.println("numeros");
                                        continue;
                                    }
                                    System.out.println("salida");
                                    break;
                                }
                                // Rewrites the text with the two minus signs replaced by one "+"
                                // and everything else unchanged.
                                if (doubleMinus) {
                                    workDisplay.setText("");
                                    for (int charIndex = 0; charIndex < minusIndex; charIndex++) {
                                        workDisplay.append(String.valueOf(minusChars[charIndex]));
                                    }
                                    workDisplay.append("+");
                                    for (int charIndex = minusIndex + 2; charIndex < minusChars.length; charIndex++) {
                                        workDisplay.append(String.valueOf(minusChars[charIndex]));
                                    }
                                    System.out.println("f6doble=" + workDisplay.getText().toString());
                                }

                                // drops parentheses that enclose the whole expression, as in (((70+34+21)))
                                char[] outerChars = workDisplay.getText().toString().toCharArray();
                                // The text is cleared and refilled below with only its inner part.
                                workDisplay.setText("");
                                int enclosingParentheses = 0;
                                // depth counts a "(" at the front matched by a ")" at the back,
                                // moving inward from both ends in step. The loop stops at the
                                // first position where either end fails to match.
                                for (int depth = 0; depth < outerChars.length
                                        && (outerChars[depth] == '(' && outerChars[outerChars.length - depth - 1] == ')'); depth++) {
                                    enclosingParentheses++;
                                }
                                // Copies the characters between the stripped pairs: three pairs
                                // around "70+34+21" leave exactly "70+34+21".
                                for (int keepIndex = enclosingParentheses; keepIndex < outerChars.length - enclosingParentheses; keepIndex++) {
                                    workDisplay.append(String.valueOf(outerChars[keepIndex]));
                                }
                                try {
                                    System.out.println("f6cambiado=" + workDisplay.getText().toString());
                                } catch (Exception consolex) {
                                }

                                // A remaining parenthesis means another round of simplification
                                // (parenthesisLeft). Without one, the whole text is parsed as the
                                // result. Text that still holds an operator, such as "2x7", throws
                                // and goes on to operator evaluation instead.
                                char[] remaining = workDisplay.getText().toString().toCharArray();
                                // Any "(" or ")" still present sends the inner loop round again,
                                // so the next innermost group can be reduced.
                                for (int workIndex = 0; workIndex < remaining.length; workIndex++) {
                                    if (remaining[workIndex] == '(' || remaining[workIndex] == ')') {
                                        System.out.println("vuelta");
                                        parenthesisLeft = true;
                                        break;
                                    }
                                }
                                if (!parenthesisLeft) {
                                    // Reached only when no parenthesis is left. If the text still
                                    // holds an operator, as in "2x7", this parse throws and the
                                    // catch below ends the inner loop.
                                    accumulatorValue = new BigDecimal(workDisplay.getText().toString());
                                    keepCalculating = false;
                                }

                                // showPreview() runs only once an operation has run during this
                                // call.
                                if (previewFlag != 0) {
                                    showPreview();
                                }
                                // After a division whose second operand is zero, previewDisplay is
                                // cleared even once operations have run.
                                if (secondOperand.compareTo(new BigDecimal("0")) == 0 && lastOperation.contentEquals("div")) {
                                    previewDisplay.setText("");
                                }
                                // Before any operation has run, secondOperand is still the zero set
                                // at the top, so previewDisplay is cleared.
                                if (secondOperand.compareTo(new BigDecimal("0")) == 0 && previewFlag == 0) {
                                    previewDisplay.setText("");
                                }
                            } catch (Exception ex5) {
                                // Any throw in this round, most often a group or a text that still
                                // holds an operator, leaves the inner loop and hands the text to
                                // operator evaluation.
                                break;
                            }
                            if (!parenthesisLeft) {
                                // the whole expression is already a single number
                                return;
                            }
                        }
                    }

                    // Cleared at the start of every pass, so the "%" mark written into history
                    // applies only to the operation of this pass that consumes a '%'.
                    percentApplied = false;
                    // The first pass's text is already in the quoted header written at the top of
                    // the call; later passes log the rewritten text before reducing it.
                    if (passCount > 1) {
                        appendHistory();
                    }

                    String passText;
                    // With a pending group the pass works on the group content alone. The full
                    // text waits in workDisplay for the splice at the next pass.
                    if (groupPending) {
                        passText = groupDisplay.getText().toString();
                        System.out.println("f7");
                    } else {
                        passText = workDisplay.getText().toString();
                        System.out.println("f6");
                    }
                    // Each pass starts from percentValue, which stays zero unless a percentage
                    // addition or subtraction stored its amount there. secondOperand starts equal
                    // to it.
                    accumulatorValue = percentValue;
                    // secondOperand starts equal to accumulatorValue, so a pass that reaches no
                    // operation leaves both holding percentValue.
                    secondOperand = accumulatorValue;
                    // One character array of the pass text is shared by the classification and by
                    // the operator case that rewrites it.
                    char[] charOperator = passText.toCharArray();
                    // 1: functions, powers and roots; 2: multiplication and division; 3: addition and subtraction
                    int operatorClass = 0;
                    // The letters are functions, as the lastOperation set in each case shows: l
                    // "ln", g "log", s "sin", c "cos", t "tg", i "arcsin", o "arccos", a "arctg".
                    // Each function is one character, and its argument starts right after it.
                    // Example: "2+3x4" has no class-1 character, so class 2 runs first and gives
                    // "2+12", then class 3 gives "14".
                    for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                        // The scan does not stop at the first match: a class-1 character anywhere
                        // sets the class, and the switch below then takes the leftmost one. For
                        // example, "2x3!" is class 1, so "3!" is reduced first and the text
                        // becomes "2x6".
                        if (charOperator[countForSwitch] == '!' || charOperator[countForSwitch] == '^' || charOperator[countForSwitch] == '\u221a'
                                || charOperator[countForSwitch] == 'l' || charOperator[countForSwitch] == 'g' || charOperator[countForSwitch] == 's'
                                || charOperator[countForSwitch] == 'c' || charOperator[countForSwitch] == 't' || charOperator[countForSwitch] == 'i'
                                || charOperator[countForSwitch] == 'o' || charOperator[countForSwitch] == 'a') {
                            operatorClass = 1;
                        }
                    }
                    // Multiplication and division share one class, so whichever of 'x' and '/'
                    // comes first runs first: "8/4x2" becomes "2x2", then "4".
                    if (operatorClass == 0) {
                        for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                            if (charOperator[countForSwitch] == 'x' || charOperator[countForSwitch] == '/') {
                                operatorClass = 2;
                            }
                        }
                    }
                    // Any '-' counts here, including a leading sign. The subtraction case below
                    // decides whether a given minus is an operator.
                    if (operatorClass == 0) {
                        for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                            if (charOperator[countForSwitch] == '+' || charOperator[countForSwitch] == '-') {
                                operatorClass = 3;
                            }
                        }
                    }
                    // The text has no operator at all: clearPreview() runs and the call ends
                    // after this pass.
                    if (operatorClass == 0) {
                        clearPreview();
                        keepCalculating = false;
                    }
                    // The operator class is printed before the switch runs.
                    System.out.println("swich=" + operatorClass);

                    switch (operatorClass) {
                        case 1:
                            // Walks the text left to right. Non-operator characters fall to the
                            // default branch, and the first class-1 operator found is the only one
                            // handled in this pass.
                            operatorScan:
                            for (int operatorIndex = 0; operatorIndex < charOperator.length; operatorIndex++) {
                                switch (charOperator[operatorIndex]) {
                                    case '!': {
                                        lastOperation = "!";
                                        // Reset so each factorial starts from 1. If rangeError
                                        // stops the work before any multiplication, the rewrite
                                        // below inserts this 1, and the next pass reports the
                                        // error before the text is used again.
                                        factorialProduct = new BigInteger("1");
                                        // leftLength counts the operand's characters so the
                                        // rewrite can drop them. rightLength counts the
                                        // parentheses met during the scan and is skipped after "!"
                                        // when the text is rebuilt.
                                        int rightLength = 0;
                                        int leftLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        // Reads the operand leftwards from "!". leftLength counts
                                        // the characters taken so that the rewrite can drop them. A
                                        // "(" lets a following "-" count as the sign, and a ")"
                                        // ends the scan.
                                        for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                            // The numbers tested below are character codes: 48
                                            // to 57 are the digits, 46 is '.', 40 is '(', 41 is
                                            // ')', 45 is '-' and 37 is '%'.
                                            int charCode = charOperator[leftIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46) {
                                                nuevosNumeros1 = String.valueOf(charOperator[leftIndex]) + nuevosNumeros1;
                                                ++leftLength;
                                            } else if (charCode == 40) {
                                                rightLength++;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                                ++leftLength;
                                            } else {
                                                // The operand ends at the first other character,
                                                // usually an operator. It is evaluated at once and
                                                // nuevosNumeros1 is emptied so the block after the
                                                // loop does not repeat the work.
                                                System.out.println("numerofact=" + nuevosNumeros1);
                                                try {
                                                    try {
                                                        // An operand that is not a whole number fails here.
                                                        // The text is rebuilt and parsed once more, and any
                                                        // failure there sets factorialError.
                                                        factorialOperand = new BigInteger(nuevosNumeros1);
                                                    } catch (Exception exC3) {
                                                        char[] operandChars = nuevosNumeros1.toCharArray();
                                                        nuevosNumeros1 = "";
                                                        for (int digitIndex = operandChars.length - 1; digitIndex > -1; digitIndex--) {
                                                            if (operandChars[digitIndex] != '\0') {
                                                                nuevosNumeros1 = nuevosNumeros1 + operandChars[digitIndex];
                                                            }
                                                        }
                                                        char[] reversed = nuevosNumeros1.toCharArray();
                                                        if (reversed[reversed.length - 1] == '.') {
                                                            nuevosNumeros1 = "";
                                                            for (int digitIndex = 0; digitIndex < reversed.length - 1; digitIndex++) {
                                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[digitIndex];
                                                            }
                                                        }
                                                        factorialOperand = new BigInteger(nuevosNumeros1);
                                                    }
                                                    // Operands of 20001 and above set rangeError instead,
                                                    // which bounds the loop below to about 20000
                                                    // multiplications.
                                                    if (factorialOperand.compareTo(new BigInteger("20001")) >= 0) {
                                                        rangeError = true;
                                                        break;
                                                    }
                                                    // With the operand held in accumulatorValue,
                                                    // appendOperationToHistory writes it followed by
                                                    // "!=" and no second value, for example "5!=",
                                                    // before the product line.
                                                    accumulatorValue = new BigDecimal(factorialOperand);
                                                    secondOperand = new BigDecimal("1");
                                                    previewFlag = 1;
                                                    appendOperationToHistory();
                                                    if (factorialOperand.compareTo(new BigInteger("0")) != 0) {
                                                        // The product is n times 1, 2, and so on up to n-1,
                                                        // so 5 gives 5x1x2x3x4 = 120. The loop bound is read
                                                        // through Long, which holds every operand below the
                                                        // 20001 limit.
                                                        factorialProduct = factorialProduct.multiply(factorialOperand);
                                                        for (long factor = 1L; factor < Long.valueOf(String.valueOf(factorialOperand)); factor += 1L) {
                                                            factorialProduct = factorialProduct.multiply(new BigInteger(String.valueOf(factor)));
                                                        }
                                                    } else {
                                                        factorialProduct = new BigInteger("1");
                                                    }
                                                    accumulatorValue = new BigDecimal(factorialProduct);
                                                    appendResultToHistory();
                                                    // Emptied so that the block after the scan sees no
                                                    // pending operand.
                                                    nuevosNumeros1 = "";
                                                } catch (Exception ex4) {
                                                    factorialError = true;
                                                }
                                                break;
                                            }
                                        }
                                        // Reached when the operand runs back to the start of the
                                        // text, as in "4!". The scan met no other character, so
                                        // the value is still pending here.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numerofact2=" + nuevosNumeros1);
                                                try {
                                                    factorialOperand = new BigInteger(nuevosNumeros1);
                                                } catch (Exception exC3) {
                                                    char[] operandChars = nuevosNumeros1.toCharArray();
                                                    System.out.println("paso1=");
                                                    String reversedNumber = "";
                                                    for (int digitIndex = operandChars.length - 1; digitIndex > -1; digitIndex--) {
                                                        if (operandChars[digitIndex] != '\0') {
                                                            reversedNumber = reversedNumber + operandChars[digitIndex];
                                                        }
                                                    }
                                                    System.out.println("paso2=" + reversedNumber);
                                                    char[] reversed = reversedNumber.toCharArray();
                                                    if (reversed[reversed.length - 1] == '.') {
                                                        reversedNumber = "";
                                                        for (int digitIndex = 0; digitIndex < reversed.length - 1; digitIndex++) {
                                                            reversedNumber = reversedNumber + charOperator[digitIndex];
                                                        }
                                                    }
                                                    System.out.println("paso3=" + reversedNumber);
                                                    factorialOperand = new BigInteger(reversedNumber);
                                                }
                                                // The same 20001 limit as inside the scan applies to
                                                // an operand that starts the text.
                                                if (factorialOperand.compareTo(new BigInteger("20001")) >= 0) {
                                                    rangeError = true;
                                                } else {
                                                    System.out.println("paso4=" + factorialOperand);
                                                    accumulatorValue = new BigDecimal(factorialOperand);
                                                    secondOperand = new BigDecimal("1");
                                                    previewFlag = 1;
                                                    appendOperationToHistory();
                                                    if (factorialOperand.compareTo(new BigInteger("0")) != 0) {
                                                        factorialProduct = factorialProduct.multiply(factorialOperand);
                                                        for (long factor = 1L; factor < Long.valueOf(String.valueOf(factorialOperand)); factor += 1L) {
                                                            factorialProduct = factorialProduct.multiply(new BigInteger(String.valueOf(factor)));
                                                        }
                                                        accumulatorValue = new BigDecimal(factorialProduct);
                                                        appendResultToHistory();
                                                    } else {
                                                        // For 0 the text receives the 1 held in
                                                        // factorialProduct.
                                                        factorialProduct = new BigInteger("1");
                                                        appendResultToHistory();
                                                    }
                                                    System.out.println("paso5=" + factorialProduct);
                                                }
                                            } catch (Exception ex4) {
                                                factorialError = true;
                                            }
                                        }
                                        // When factorialError is set the text is left unchanged,
                                        // and the next pass reports the error.
                                        if (!factorialError) {
                                            if (groupPending) {
                                                groupDisplay.setText("");
                                                // The rewrite keeps the text before the operand
                                                // (operatorIndex - leftLength characters), inserts
                                                // the product and resumes after "!": "3+4!" becomes
                                                // "3+24".
                                                for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                    groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                                }
                                                System.out.println("paso6=" + factorialOperand);
                                                groupDisplay.append(String.valueOf(factorialProduct));
                                                for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                    groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                                }
                                                System.out.println("f71=" + groupDisplay.getText().toString());
                                            } else {
                                                workDisplay.setText("");
                                                for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                    workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                                }
                                                workDisplay.append(String.valueOf(factorialProduct));
                                                for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                    workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                                }
                                                System.out.println("f61=" + workDisplay.getText().toString());
                                            }
                                        }
                                        // Only one class-1 operator is handled per pass; the next
                                        // pass reclassifies the rewritten text.
                                        break operatorScan;
                                    }
                                    case '^': {
                                        lastOperation = "potencia";
                                        int rightLength = 0;
                                        int leftLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        // The base reads digits and points leftwards. A '-' is
                                        // taken only when the character before it is another '-',
                                        // and it then ends the base; a lone '-' ends the base
                                        // without being taken. So "2-3^2" uses base 3 and becomes
                                        // "2-9", and "-2^2" uses base 2 and becomes "-4".
                                        for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                            int charCode = charOperator[leftIndex];
                                            int previousCode;
                                            try {
                                                // At the start of the text leftIndex - 1 is -1, the
                                                // read throws, and previousCode becomes 0, which is
                                                // not a minus.
                                                previousCode = charOperator[leftIndex - 1];
                                            } catch (Exception ex1) {
                                                previousCode = 0;
                                            }
                                            if (charCode > 47 && charCode < 58 || charCode == 46 || charCode == 45) {
                                                if (charCode == 45 && previousCode != 45) {
                                                    break;
                                                }
                                                nuevosNumeros1 = String.valueOf(charOperator[leftIndex]) + nuevosNumeros1;
                                                ++leftLength;
                                                if (charCode == 45) {
                                                    break;
                                                }
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                                ++leftLength;
                                            } else {
                                                try {
                                                    if (charOperator[0] == 45) {
                                                        nuevosNumeros1 = "-" + nuevosNumeros1;
                                                        ++leftLength;
                                                    }
                                                    System.out.println("numerotry=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                    nuevosNumeros1 = "";
                                                } catch (Exception ex2) {
                                                }
                                                break;
                                            }
                                        }
                                        // The base ran back to the start of the text or stopped at
                                        // a lone '-', so it is still pending and is parsed here.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex) {
                                            }
                                        }
                                        minusAllowed = 0;
                                        // The exponent takes digits, points, and a "-" only when it
                                        // comes straight after "^". rightLength counts the
                                        // characters taken so that the rewrite can skip them.
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46 || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    // An exponent that does not parse, such as the empty
                                                    // one in "2^+3", sets rangeError and leaves the
                                                    // scan.
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    // Exponents outside -5000..5000 set rangeError and
                                                    // nothing is computed.
                                                    if (secondOperand.compareTo(new BigDecimal(5000)) <= 0 && secondOperand.compareTo(new BigDecimal(-5000)) >= 0) {
                                                        // The power is computed in double and rounded to 11
                                                        // significant digits: 2^10 gives 1024 and 2^0.5
                                                        // gives 1.4142135624. An infinite or NaN result
                                                        // makes new BigDecimal(double) throw, which sets
                                                        // rangeError.
                                                        double power = Math.pow(accumulatorValue.doubleValue(), secondOperand.doubleValue());
                                                        accumulatorValue = new BigDecimal(power);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } else {
                                                        rangeError = true;
                                                    }
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                    break;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                }
                                                nuevosNumeros1 = "";
                                                break;
                                            }
                                        }
                                        // Most exponents run to the end of the text, as in "3^2",
                                        // and are evaluated here after the scan.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                // Same exponent limits and 11-digit rounding as
                                                // inside the scan.
                                                if (secondOperand.compareTo(new BigDecimal(5000)) <= 0 && secondOperand.compareTo(new BigDecimal(-5000)) >= 0) {
                                                    double power = Math.pow(accumulatorValue.doubleValue(), secondOperand.doubleValue());
                                                    accumulatorValue = new BigDecimal(power);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } else {
                                                    rangeError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                                rangeError = true;
                                            }
                                        }
                                        // The rewrite keeps the text before the base (operatorIndex
                                        // - leftLength characters), inserts the power and resumes
                                        // after the exponent: "2+3^2" becomes "2+9".
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            workDisplay.append(String.valueOf(accumulatorValue));
                                            for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            groupDisplay.append(String.valueOf(accumulatorValue));
                                            for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case '\u221a': {
                                        // The tag is "potencia2" for a root with an explicit
                                        // index, and it changes to "raizcuadrada" when the index
                                        // is 2.
                                        lastOperation = "potencia2";
                                        int rightLength = 0;
                                        int leftLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        boolean hasIndex = false;
                                        // The digits before the root sign are the index. With no
                                        // digits the index is 2 and lastOperation becomes
                                        // "raizcuadrada".
                                        for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                            int charCode = charOperator[leftIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46) {
                                                nuevosNumeros1 = String.valueOf(charOperator[leftIndex]) + nuevosNumeros1;
                                                ++leftLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                                ++leftLength;
                                            } else {
                                                try {
                                                    System.out.println("numerotry=" + nuevosNumeros1);
                                                    if (nuevosNumeros1.contentEquals("")) {
                                                        nuevosNumeros1 = "2";
                                                        lastOperation = "raizcuadrada";
                                                    }
                                                    accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                    hasIndex = true;
                                                    nuevosNumeros1 = "";
                                                } catch (Exception ex2) {
                                                }
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero=" + nuevosNumeros1);
                                                if (nuevosNumeros1.contentEquals("2")) {
                                                    lastOperation = "raizcuadrada";
                                                }
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                hasIndex = true;
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex) {
                                            }
                                        }
                                        // without an index it is a square root
                                        if (!hasIndex) {
                                            accumulatorValue = new BigDecimal("2");
                                            lastOperation = "raizcuadrada";
                                        }
                                        minusAllowed = 0;
                                        // A negative radicand is allowed only under an odd index.
                                        // It is rooted as its magnitude and then negated, because
                                        // Math.pow of a negative base with a fractional exponent
                                        // returns NaN.
                                        boolean negativeRoot = false;
                                        // The radicand takes digits, points, and a "-" only when
                                        // it comes straight after the root sign.
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46 || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    // A radicand that does not parse sets domainError
                                                    // and leaves the scan.
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6) {
                                                    domainError = true;
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    // The root is computed as radicand^(1/index), and an
                                                    // indexParity of 0 marks an even index. "3√27" takes
                                                    // 27^(1/3), a value close to 3, then rounds it to 11
                                                    // significant digits.
                                                    double inverseIndex = 1.0 / accumulatorValue.doubleValue();
                                                    double radicand = secondOperand.doubleValue();
                                                    double indexParity = accumulatorValue.doubleValue() % 2.0;
                                                    // The index must lie within -5000..5000, or rangeError
                                                    // is set. An even index with a negative radicand
                                                    // sets domainError.
                                                    if (accumulatorValue.compareTo(new BigDecimal(5000)) > 0 || accumulatorValue.compareTo(new BigDecimal(-5000)) < 0) {
                                                        rangeError = true;
                                                    } else if (radicand < 0.0 && indexParity == 0.0) {
                                                        // even root of a negative number
                                                        domainError = true;
                                                    } else {
                                                        // For an odd index, "3√-8" roots 8 and negates the
                                                        // result, giving about -2.
                                                        if (radicand < 0.0) {
                                                            radicand = -radicand;
                                                            negativeRoot = true;
                                                        }
                                                        double root = Math.pow(radicand, inverseIndex);
                                                        if (negativeRoot) {
                                                            root = -root;
                                                        }
                                                        accumulatorValue = new BigDecimal(root);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex6) {
                                                    domainError = true;
                                                    break;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex6) {
                                                    domainError = true;
                                                }
                                                nuevosNumeros1 = "";
                                                break;
                                            }
                                        }
                                        // Radicands that run to the end of the text, as in "√9",
                                        // are evaluated here. The index range is checked first,
                                        // then the even-index rule, in the same order as inside
                                        // the scan.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                double inverseIndex = 1.0 / accumulatorValue.doubleValue();
                                                double radicand = secondOperand.doubleValue();
                                                double indexParity = accumulatorValue.doubleValue() % 2.0;
                                                if (accumulatorValue.compareTo(new BigDecimal(5000)) <= 0 && accumulatorValue.compareTo(new BigDecimal(-5000)) >= 0) {
                                                    if (radicand < 0.0 && indexParity == 0.0) {
                                                        domainError = true;
                                                    } else {
                                                        // Starts from the sign found by the scan and also
                                                        // turns true for a negative radicand read here.
                                                        boolean testIsNegative = negativeRoot;
                                                        if (radicand < 0.0) {
                                                            radicand = -radicand;
                                                            testIsNegative = true;
                                                        }
                                                        double root = Math.pow(radicand, inverseIndex);
                                                        if (testIsNegative) {
                                                            root = -root;
                                                        }
                                                        accumulatorValue = new BigDecimal(root);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } else {
                                                    rangeError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                                domainError = true;
                                            }
                                        }
                                        // The rewrite drops the index (operatorIndex - leftLength
                                        // characters kept) and the radicand (rightLength characters
                                        // after the sign). "2+3√-8" becomes "2+(-2)".
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append("(");
                                            }
                                            workDisplay.append(String.valueOf(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append(")");
                                            }
                                            for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int copyIndex = 0; copyIndex < operatorIndex - leftLength; copyIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append("(");
                                            }
                                            groupDisplay.append(String.valueOf(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append(")");
                                            }
                                            for (int copyIndex = operatorIndex + rightLength + 1; copyIndex < charOperator.length; copyIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[copyIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // ln of the number right after the letter. Nothing before the
                                    // letter is consumed, so the rewrite keeps every character up
                                    // to it: "2+l10" becomes "2+2.302585093".
                                    case 'l': {
                                        lastOperation = "ln";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                rightLength++;
                                            } else if (charCode == 40) {
                                                rightLength++;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // A negative argument sets domainError.
                                                    if (secondOperand.compareTo(new BigDecimal("0")) < 0) {
                                                        domainError = true;
                                                    } else {
                                                        try {
                                                            double rounded = Math.round(Math.log(secondOperand.doubleValue()) * 1E09 * 100000.0);
                                                            accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            rangeError = true;
                                                        }
                                                    }
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        // The argument is still held here when the scan reached
                                        // the end of the text, and this block computes the result.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                // accumulatorValue is zeroed before the history
                                                // line. appendOperationToHistory leaves out the
                                                // first operand for "ln" and writes "ln" followed by
                                                // the argument.
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                if (secondOperand.compareTo(new BigDecimal("0")) < 0) {
                                                    domainError = true;
                                                } else {
                                                    try {
                                                        // Rounded to 14 decimals before the 11-digit
                                                        // rounding. For ln 2, 0.6931471805599453 scaled by
                                                        // 10^14 rounds to 69314718055995, which gives
                                                        // 0.69314718055995 and then 0.69314718056.
                                                        double rounded = Math.round(Math.log(secondOperand.doubleValue()) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        rangeError = true;
                                                    }
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        // The result replaces the letter and its argument, since
                                        // operatorIndex + 0 keeps everything before the letter.
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            // decimalFormat writes the value with a point and
                                            // without trailing zeros, so the next pass can parse
                                            // it.
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // log10 follows the same steps as ln: argument to the right,
                                    // nothing consumed on the left, and the same 14-decimal then
                                    // 11-digit rounding.
                                    case 'g': {
                                        lastOperation = "log";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    if (secondOperand.compareTo(new BigDecimal("0")) < 0) {
                                                        domainError = true;
                                                    } else {
                                                        try {
                                                            double rounded = Math.round(Math.log10(secondOperand.doubleValue()) * 1E09 * 100000.0);
                                                            accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            rangeError = true;
                                                        }
                                                    }
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                // Only a negative argument is refused here.
                                                if (secondOperand.compareTo(new BigDecimal("0")) < 0) {
                                                    domainError = true;
                                                } else {
                                                    try {
                                                        // log 1000 is 3.0, which scales to 300000000000000
                                                        // and divides back to exactly 3, so the text gets
                                                        // "3".
                                                        double rounded = Math.round(Math.log10(secondOperand.doubleValue()) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        rangeError = true;
                                                    }
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // Sine of the number after 's', read in the current angle unit
                                    // and converted to radians first.
                                    case 's': {
                                        lastOperation = "sin";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.sin(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        // The argument is still held here when the scan reached
                                        // the end of the text, and the sine is computed from it.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                try {
                                                    // In degrees, 30 becomes 0.5235987755982988 radians
                                                    // and Math.sin gives 0.49999999999999994. Scaled by
                                                    // 10^14 that rounds to 50000000000000, so the result
                                                    // is exactly 0.5.
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    // angleValue is reused to hold the scaled, rounded
                                                    // value before the division by 10^14.
                                                    angleValue = Math.round(Math.sin(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            // A negative sine goes back in parentheses, so "s-30"
                                            // becomes "(-0.5)" and a following operator reads it
                                            // as one signed number.
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append("(");
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append(")");
                                            }
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append("(");
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append(")");
                                            }
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // Cosine follows the same steps as sine, including the
                                    // parentheses around a negative result.
                                    case 'c': {
                                        lastOperation = "cos";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.cos(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                try {
                                                    // For 90 degrees Math.cos returns about 6.1e-17.
                                                    // Scaled by 10^14 that is about 0.006, which rounds
                                                    // to 0, so the result is exactly 0.
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.cos(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    rangeError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append("(");
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append(")");
                                            }
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append("(");
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append(")");
                                            }
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // Tangent follows the same steps as sine, except that angles
                                    // where the tangent has no value are refused first.
                                    case 't': {
                                        lastOperation = "tg";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                ++rightLength;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    double angle = angleValue;
                                                    // the tangent is undefined at odd multiples of pi/2
                                                    double halfTurns = (angle - Math.PI / 2) / Math.PI;
                                                    if (halfTurns == (int) halfTurns) {
                                                        domainError = true;
                                                    } else {
                                                        angleValue = Math.round(Math.tan(angle) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex3) {
                                                    domainError = true;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                try {
                                                    angleValue = secondOperand.doubleValue();
                                                    convertAngleToRadians();
                                                    // halfTurns is a whole number exactly when the
                                                    // double angle equals pi/2 plus a whole number of
                                                    // half turns. In that case domainError is set
                                                    // instead of calling Math.tan.
                                                    double angle = angleValue;
                                                    double halfTurns = (angle - Math.PI / 2) / Math.PI;
                                                    if (halfTurns == (int) halfTurns) {
                                                        domainError = true;
                                                    } else {
                                                        angleValue = Math.round(Math.tan(angle) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex3) {
                                                    domainError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append("(");
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                workDisplay.append(")");
                                            }
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append("(");
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            if (accumulatorValue.compareTo(zero) < 0) {
                                                groupDisplay.append(")");
                                            }
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // arcsin of the number after 'i'. The result comes out in
                                    // radians and is converted to the current unit.
                                    case 'i': {
                                        lastOperation = "arcsin";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                rightLength++;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // Arguments outside [-1, 1] set domainError. The result
                                                    // of Math.asin passes through convertAngleUnit() by
                                                    // way of angleValue.
                                                    if (secondOperand.compareTo(new BigDecimal("1")) > 0 || secondOperand.compareTo(new BigDecimal("-1")) < 0) {
                                                        domainError = true;
                                                    } else {
                                                        try {
                                                            angleValue = secondOperand.doubleValue();
                                                            angleValue = Math.asin(angleValue);
                                                            convertAngleUnit();
                                                            accumulatorValue = new BigDecimal(angleValue);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            rangeError = true;
                                                        }
                                                    }
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                // Arguments outside [-1, 1] are refused before
                                                // Math.asin is called.
                                                if (secondOperand.compareTo(new BigDecimal("1")) > 0 || secondOperand.compareTo(new BigDecimal("-1")) < 0) {
                                                    domainError = true;
                                                } else {
                                                    try {
                                                        // In degrees, arcsin 0.5 gives 0.5235987755982989
                                                        // radians and about 30.000000000000004 degrees. The
                                                        // 11-digit rounding makes that 30.000000000, which
                                                        // decimalFormat writes as "30".
                                                        angleValue = secondOperand.doubleValue();
                                                        angleValue = Math.asin(angleValue);
                                                        convertAngleUnit();
                                                        accumulatorValue = new BigDecimal(angleValue);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        rangeError = true;
                                                    }
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // arccos of the number after 'o', with the same [-1, 1] check
                                    // and unit conversion as arcsin.
                                    case 'o': {
                                        lastOperation = "arccos";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                rightLength++;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    if (secondOperand.compareTo(new BigDecimal("1")) > 0 || secondOperand.compareTo(new BigDecimal("-1")) < 0) {
                                                        domainError = true;
                                                    } else {
                                                        try {
                                                            angleValue = secondOperand.doubleValue();
                                                            angleValue = Math.acos(angleValue);
                                                            convertAngleUnit();
                                                            accumulatorValue = new BigDecimal(angleValue);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            rangeError = true;
                                                        }
                                                    }
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                if (secondOperand.compareTo(new BigDecimal("1")) > 0 || secondOperand.compareTo(new BigDecimal("-1")) < 0) {
                                                    domainError = true;
                                                } else {
                                                    try {
                                                        // arccos 0 is pi/2 radians, which comes out as 90 in
                                                        // degrees or 100 in grads after rounding.
                                                        angleValue = secondOperand.doubleValue();
                                                        angleValue = Math.acos(angleValue);
                                                        convertAngleUnit();
                                                        accumulatorValue = new BigDecimal(angleValue);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        rangeError = true;
                                                    }
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    // arctg of the number after 'a'. Every real argument is
                                    // accepted, so no range check comes before Math.atan.
                                    case 'a': {
                                        lastOperation = "arctg";
                                        int rightLength = 0;
                                        int minusAllowed = 0;
                                        String nuevosNumeros1 = "";
                                        for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                            int charCode = charOperator[rightIndex];
                                            if (charCode > 47 && charCode < 58 || charCode == 46
                                                    || rightIndex == operatorIndex + 1 && charCode == 45) {
                                                nuevosNumeros1 += charOperator[rightIndex];
                                                ++rightLength;
                                            } else if (charCode == 40) {
                                                rightLength++;
                                                minusAllowed = 1;
                                            } else if (charCode == 41) {
                                                ++rightLength;
                                                break;
                                            } else if (charCode == 45 && minusAllowed != 0) {
                                                nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                                ++rightLength;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    appendOperationToHistory();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = secondOperand.doubleValue();
                                                    angleValue = Math.atan(angleValue);
                                                    convertAngleUnit();
                                                    accumulatorValue = new BigDecimal(angleValue);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    domainError = true;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex3) {
                                                }
                                                previewFlag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                previewFlag = 1;
                                                appendOperationToHistory();
                                                try {
                                                    // arctg 1 is pi/4 radians, which converts to 45 in
                                                    // degrees.
                                                    angleValue = secondOperand.doubleValue();
                                                    angleValue = Math.atan(angleValue);
                                                    convertAngleUnit();
                                                    accumulatorValue = new BigDecimal(angleValue);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    domainError = true;
                                                }
                                                appendResultToHistory();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!groupPending) {
                                            workDisplay.setText("");
                                            for (int workIndex = 0; workIndex < operatorIndex + 0; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            workDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                                workDisplay.append(String.valueOf(charOperator[workIndex]));
                                            }
                                            System.out.println("f61=" + workDisplay.getText().toString());
                                        } else {
                                            groupDisplay.setText("");
                                            for (int groupIndex = 0; groupIndex < operatorIndex + 0; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            groupDisplay.append(decimalFormat.format(accumulatorValue));
                                            for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                                groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                            }
                                            System.out.println("f71=" + groupDisplay.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 2:
                            // Scans left to right and handles only the first 'x' or '/' found. The
                            // break after each rewrite ends the pass.
                            for (int operatorIndex = 0; operatorIndex < charOperator.length; operatorIndex++) {
                                if (charOperator[operatorIndex] == 'x') {
                                    lastOperation = "multi";
                                    int leftLength = 0;
                                    int minusAllowed = 0;
                                    String nuevosNumeros1 = "";
                                    // The left operand takes digits and points. "(" and ")" are
                                    // counted in leftLength and let a following "-" count as the
                                    // sign, and any other character ends the operand.
                                    for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                        int charCode = charOperator[leftIndex];
                                        if (charCode > 47 && charCode < 58 || charCode == 46) {
                                            nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                        } else if (charCode == 40 || charCode == 41) {
                                            ++leftLength;
                                            minusAllowed = 1;
                                            continue;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                        } else {
                                            // At the start of the text, a leading '-' becomes the
                                            // sign of the left operand, so "-3x2" multiplies -3 by
                                            // 2 and goes back as "(-6)".
                                            if (leftIndex == 0 && charOperator[0] == '-') {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++leftLength;
                                                System.out.println("numerod=" + nuevosNumeros1);
                                            }
                                            try {
                                                System.out.println("numerotry=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex3C) {
                                            }
                                            break;
                                        }
                                        // Counts digits and taken minus signs. Parentheses are
                                        // counted in their own branch, whose continue skips this
                                        // line.
                                        ++leftLength;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero=" + nuevosNumeros1);
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex3) {
                                        }
                                    }
                                    minusAllowed = 0;
                                    int rightLength = 0;
                                    for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                        int charCode = charOperator[rightIndex];
                                        // When the character right after 'x' is '-', every
                                        // following character is taken into the right operand.
                                        int firstRightCode = charOperator[operatorIndex + 1];
                                        // a second operand that starts with "-" takes every following character
                                        if (charCode > 47 && charCode < 58 || charCode == 46 || firstRightCode == 45) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                            ++rightLength;
                                            System.out.println("multi1=" + nuevosNumeros1);
                                        } else if (charCode == 40) {
                                            ++rightLength;
                                            minusAllowed = 1;
                                        } else if (charCode == 41) {
                                            ++rightLength;
                                            break;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                            ++rightLength;
                                            System.out.println("multi3=" + nuevosNumeros1);
                                        } else {
                                            // A '%' after the right operand makes it a percentage
                                            // of the left: "200x10%" gives 200 x 10 / 100 = 20.
                                            if (charCode == 37) {
                                                ++rightLength;
                                                lastOperation += "%";
                                                percentApplied = true;
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex7) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    // Dividing by 100 always terminates, so this exact
                                                    // divide needs no scale.
                                                    accumulatorValue = accumulatorValue.multiply(secondOperand).divide(oneHundred);
                                                    appendResultToHistory();
                                                } catch (Exception ex7) {
                                                    divideByZeroFlag = true;
                                                }
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    accumulatorValue = accumulatorValue.multiply(secondOperand);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex6C) {
                                                }
                                            }
                                            nuevosNumeros1 = "";
                                            break;
                                        }
                                    }
                                    // A right operand that runs to the end of the text, as in
                                    // "2x3", is multiplied here.
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            secondOperand = new BigDecimal(nuevosNumeros1);
                                            previewFlag = 1;
                                            appendOperationToHistory();
                                            accumulatorValue = accumulatorValue.multiply(secondOperand);
                                            appendResultToHistory();
                                        } catch (Exception ex5C) {
                                        }
                                    }
                                    // The rewrite drops the left operand (operatorIndex -
                                    // leftLength characters kept), inserts the product and skips
                                    // the rightLength characters taken after "x".
                                    if (!groupPending) {
                                        workDisplay.setText("");
                                        for (int workIndex = 0; workIndex < operatorIndex - leftLength; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append("(");
                                        }
                                        // String.valueOf keeps the BigDecimal scale, so "1.5x2"
                                        // goes back as "3.0".
                                        workDisplay.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append(")");
                                        }
                                        for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        System.out.println("f62=" + workDisplay.getText().toString());
                                    } else {
                                        groupDisplay.setText("");
                                        for (int groupIndex = 0; groupIndex < operatorIndex - leftLength; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append("(");
                                        }
                                        groupDisplay.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append(")");
                                        }
                                        for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                        System.out.println("f72=" + groupDisplay.getText().toString());
                                    }
                                    break;
                                }
                                // Division reads its operands the same way as multiplication and
                                // is also handled only at the first 'x' or '/' of the text.
                                if (charOperator[operatorIndex] == '/') {
                                    lastOperation = "div";
                                    int leftLength = 0;
                                    int minusAllowed = 0;
                                    String nuevosNumeros1 = "";
                                    for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                        int charCode = charOperator[leftIndex];
                                        if (charCode > 47 && charCode < 58 || charCode == 46) {
                                            nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                        } else if (charCode == 40 || charCode == 41) {
                                            ++leftLength;
                                            minusAllowed = 1;
                                            continue;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                        } else {
                                            if (leftIndex == 0 && charOperator[0] == '-') {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++leftLength;
                                            }
                                            try {
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                System.out.println("numerotry=" + nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex3D) {
                                            }
                                            break;
                                        }
                                        ++leftLength;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numero=" + nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex9) {
                                        }
                                    }
                                    minusAllowed = 0;
                                    int rightLength = 0;
                                    for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                        int charCode = charOperator[rightIndex];
                                        int firstRightCode = charOperator[operatorIndex + 1];
                                        if (charCode > 47 && charCode < 58 || charCode == 46 || firstRightCode == 45) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                            ++rightLength;
                                        } else if (charCode == 40) {
                                            ++rightLength;
                                            minusAllowed = 1;
                                        } else if (charCode == 41) {
                                            ++rightLength;
                                            break;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                            ++rightLength;
                                        } else {
                                            // With a trailing '%' the quotient is multiplied by
                                            // 100: "50/200%" gives 0.25 x 100 = 25.
                                            if (charCode == 37) {
                                                ++rightLength;
                                                lastOperation += "%";
                                                percentApplied = true;
                                                try {
                                                    System.out.println("numero2try%=" + nuevosNumeros1);
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex9) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    accumulatorValue = accumulatorValue.divide(secondOperand, 1000, RoundingMode.CEILING).multiply(oneHundred);
                                                    appendResultToHistory();
                                                } catch (Exception ex9) {
                                                    divideByZeroFlag = true;
                                                }
                                            } else {
                                                try {
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                } catch (Exception ex8D) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    // Thirteen decimals, rounded toward positive
                                                    // infinity: "1/3" gives 0.3333333333334 and "-1/3"
                                                    // gives -0.3333333333333. A zero divisor throws, and
                                                    // the flag is set.
                                                    accumulatorValue = accumulatorValue.divide(secondOperand, 13, RoundingMode.CEILING);
                                                    appendResultToHistory();
                                                } catch (Exception ex8D) {
                                                    divideByZeroFlag = true;
                                                }
                                                try {
                                                    if (secondOperand.compareTo(new BigDecimal("0")) == 0) {
                                                        divideByZeroFlag = true;
                                                    }
                                                } catch (Exception ex) {
                                                }
                                            }
                                            nuevosNumeros1 = "";
                                            break;
                                        }
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            secondOperand = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            previewFlag = 1;
                                            // When the divisor runs to the end of the text, a zero
                                            // skips the division and only sets the flag. The
                                            // rewrite then writes the unchanged left operand, and
                                            // the next pass reports the error.
                                            if (secondOperand.compareTo(new BigDecimal("0")) != 0) {
                                                appendOperationToHistory();
                                                accumulatorValue = accumulatorValue.divide(secondOperand, 13, RoundingMode.CEILING);
                                                appendResultToHistory();
                                            }
                                            if (secondOperand.compareTo(new BigDecimal("0")) == 0) {
                                                divideByZeroFlag = true;
                                            }
                                        } catch (Exception exD5) {
                                        }
                                    }
                                    if (!groupPending) {
                                        workDisplay.setText("");
                                        for (int workIndex = 0; workIndex < operatorIndex - leftLength; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append("(");
                                        }
                                        // decimalFormat drops the trailing zeros that the
                                        // 13-decimal scale leaves, so "10/2" goes back as "5", not
                                        // "5.0000000000000".
                                        workDisplay.append(decimalFormat.format(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append(")");
                                        }
                                        for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        System.out.println("f62=" + workDisplay.getText().toString());
                                    } else {
                                        groupDisplay.setText("");
                                        for (int groupIndex = 0; groupIndex < operatorIndex - leftLength; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append("(");
                                        }
                                        groupDisplay.append(decimalFormat.format(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append(")");
                                        }
                                        for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                        System.out.println("f72=" + groupDisplay.getText().toString());
                                    }
                                    break;
                                }
                            }
                            break;
                        case 3:
                            // Addition and subtraction share one left-to-right scan, so "10-3+2"
                            // becomes "7+2" and then "9".
                            for (int operatorIndex = 0; operatorIndex < charOperator.length; ++operatorIndex) {
                                if (charOperator[operatorIndex] == '+') {
                                    lastOperation = "suma";
                                    int leftLength = 0;
                                    int minusAllowed = 0;
                                    String nuevosNumeros1 = "";
                                    for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                        int charCode = charOperator[leftIndex];
                                        if (charCode > 47 && charCode < 58 || charCode == 46) {
                                            nuevosNumeros1 = String.valueOf(charOperator[leftIndex]) + nuevosNumeros1;
                                        } else if (charCode == 40 || charCode == 41) {
                                            ++leftLength;
                                            minusAllowed = 1;
                                            continue;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                        } else {
                                            try {
                                                // Whenever the text starts with '-', that minus is
                                                // added to the left operand: "-2+3" adds -2 and 3.
                                                if (charOperator[0] == 45) {
                                                    nuevosNumeros1 = "-" + nuevosNumeros1;
                                                    ++leftLength;
                                                }
                                                System.out.println("numerotry=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex) {
                                            }
                                            break;
                                        }
                                        ++leftLength;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero=" + nuevosNumeros1);
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex4) {
                                        }
                                    }
                                    minusAllowed = 0;
                                    int rightLength = 0;
                                    // The right operand takes digits and points. A '%' ends it as
                                    // a percentage, and any other character ends it as a plain
                                    // sum.
                                    for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                        int charCode = charOperator[rightIndex];
                                        if (charCode > 47 && charCode < 58 || charCode == 46) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                        } else if (charCode == 40) {
                                            ++rightLength;
                                            minusAllowed = 1;
                                            continue;
                                        } else if (charCode == 41) {
                                            ++rightLength;
                                            break;
                                        } else if (charCode == 45 && minusAllowed != 0) {
                                            nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                        } else {
                                            // "200+10%" adds 10% of 200: the 20 is stored in
                                            // percentValue and the result is 220.
                                            if (charCode == 37) {
                                                ++rightLength;
                                                lastOperation += "%";
                                                percentApplied = true;
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    // The percentage amount is computed on the left
                                                    // operand and stored in percentValue before it is
                                                    // added.
                                                    BigDecimal extra = accumulatorValue.multiply(secondOperand).divide(oneHundred);
                                                    percentValue = extra;
                                                    accumulatorValue = accumulatorValue.add(extra);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex6C) {
                                                }
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    secondOperand = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex7C) {
                                                    break;
                                                }
                                                previewFlag = 1;
                                                try {
                                                    appendOperationToHistory();
                                                    accumulatorValue = accumulatorValue.add(secondOperand);
                                                } catch (Exception ex7C) {
                                                    break;
                                                }
                                                try {
                                                    appendResultToHistory();
                                                } catch (Exception ex7C) {
                                                }
                                            }
                                            nuevosNumeros1 = "";
                                            break;
                                        }
                                        // Counts each digit, point or taken sign; "(" and ")" are
                                        // counted in their own branches, whose continue or break
                                        // skips this line.
                                        ++rightLength;
                                    }
                                    // A right operand that runs to the end of the text, as in
                                    // "2+3", is added here.
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            secondOperand = new BigDecimal(nuevosNumeros1);
                                            previewFlag = 1;
                                            appendOperationToHistory();
                                            accumulatorValue = accumulatorValue.add(secondOperand);
                                            appendResultToHistory();
                                        } catch (Exception ex5C) {
                                        }
                                    }
                                    if (!groupPending) {
                                        workDisplay.setText("");
                                        for (int workIndex = 0; workIndex < operatorIndex - leftLength; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append("(");
                                        }
                                        workDisplay.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            workDisplay.append(")");
                                        }
                                        for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                            workDisplay.append(String.valueOf(charOperator[workIndex]));
                                        }
                                        System.out.println("f63=" + workDisplay.getText().toString());
                                    } else {
                                        groupDisplay.setText("");
                                        for (int groupIndex = 0; groupIndex < operatorIndex - leftLength; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append("(");
                                        }
                                        groupDisplay.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(zero) < 0) {
                                            groupDisplay.append(")");
                                        }
                                        for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                            groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                        }
                                    }
                                    System.out.println("f73=" + groupDisplay.getText().toString());
                                    break;
                                }

                                // a "-" that is only the sign of the first number is no subtraction
                                if (!(charOperator[operatorIndex] == '-' && operatorIndex != 0 && charOperator[0] != '('
                                        || charOperator[0] == '(' && operatorIndex != 1 && charOperator[operatorIndex] == '-')) {
                                    continue;
                                }
                                // Reached only for a minus that is a subtraction: one not at index
                                // 0, or, in text that starts with "(", one not right after that
                                // "(". In "-5-3" index 0 is skipped and the minus at index 2
                                // subtracts, giving -8.
                                lastOperation = "resta";
                                int leftLength = 0;
                                int minusAllowed = 0;
                                String nuevosNumeros1 = "";
                                for (int leftIndex = operatorIndex - 1; leftIndex > -1; leftIndex--) {
                                    int charCode = charOperator[leftIndex];
                                    if (charCode > 47 && charCode < 58 || charCode == 46) {
                                        nuevosNumeros1 = String.valueOf(charOperator[leftIndex]) + nuevosNumeros1;
                                    } else if (charCode == 40 || charCode == 41) {
                                        ++leftLength;
                                        minusAllowed = 1;
                                        continue;
                                    } else if (charCode != 45 || minusAllowed == 0) {
                                        try {
                                            // As in addition, a leading '-' of the text becomes
                                            // the sign of the left operand.
                                            if (charOperator[0] == 45) {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++leftLength;
                                            }
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numerotry=" + nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex) {
                                        }
                                        break;
                                    } else {
                                        nuevosNumeros1 = charOperator[leftIndex] + nuevosNumeros1;
                                    }
                                    ++leftLength;
                                }
                                if (!nuevosNumeros1.contentEquals("")) {
                                    try {
                                        accumulatorValue = new BigDecimal(nuevosNumeros1);
                                        System.out.println("numero=" + nuevosNumeros1);
                                        nuevosNumeros1 = "";
                                    } catch (Exception ex3) {
                                    }
                                }
                                minusAllowed = 0;
                                int rightLength = 0;
                                // The subtrahend takes digits and points; "(" allows a following
                                // '-' as its sign.
                                for (int rightIndex = operatorIndex + 1; rightIndex < charOperator.length; rightIndex++) {
                                    int charCode = charOperator[rightIndex];
                                    if (charCode > 47 && charCode < 58 || charCode == 46) {
                                        nuevosNumeros1 = nuevosNumeros1 + charOperator[rightIndex];
                                        ++rightLength;
                                    } else if (charCode == 40) {
                                        ++rightLength;
                                        minusAllowed = 1;
                                    } else if (charCode == 41) {
                                        ++rightLength;
                                        break;
                                    } else if (charCode == 45 && minusAllowed != 0) {
                                        nuevosNumeros1 = charOperator[rightIndex] + nuevosNumeros1;
                                        ++rightLength;
                                    } else {
                                        if (charCode == 37) {
                                            ++rightLength;
                                            lastOperation += "%";
                                            percentApplied = true;
                                            try {
                                                System.out.println("numero2try=" + nuevosNumeros1);
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            previewFlag = 1;
                                            try {
                                                appendOperationToHistory();
                                                // "200-10%" subtracts 10% of 200: the 20 goes to
                                                // percentValue and the result is 180.
                                                BigDecimal extra = accumulatorValue.multiply(secondOperand).divide(oneHundred);
                                                percentValue = extra;
                                                accumulatorValue = accumulatorValue.subtract(extra);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            try {
                                                appendResultToHistory();
                                            } catch (Exception ex6C) {
                                            }
                                        } else {
                                            try {
                                                secondOperand = new BigDecimal(nuevosNumeros1);
                                                System.out.println("numero2try=" + nuevosNumeros1);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            previewFlag = 1;
                                            try {
                                                appendOperationToHistory();
                                                // Plain subtraction, logged with its operands and
                                                // result.
                                                accumulatorValue = accumulatorValue.subtract(secondOperand);
                                                appendResultToHistory();
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                        }
                                        nuevosNumeros1 = "";
                                        break;
                                    }
                                }
                                // A subtrahend that runs to the end of the text is subtracted
                                // here.
                                if (!nuevosNumeros1.contentEquals("")) {
                                    try {
                                        secondOperand = new BigDecimal(nuevosNumeros1);
                                        System.out.println("numero2=" + nuevosNumeros1);
                                        previewFlag = 1;
                                        appendOperationToHistory();
                                        accumulatorValue = accumulatorValue.subtract(secondOperand);
                                        appendResultToHistory();
                                    } catch (Exception ex5C) {
                                    }
                                }
                                if (!groupPending) {
                                    workDisplay.setText("");
                                    for (int workIndex = 0; workIndex < operatorIndex - leftLength; workIndex++) {
                                        workDisplay.append(String.valueOf(charOperator[workIndex]));
                                    }
                                    if (accumulatorValue.compareTo(zero) < 0) {
                                        workDisplay.append("(");
                                    }
                                    workDisplay.append(String.valueOf(accumulatorValue));
                                    if (accumulatorValue.compareTo(zero) < 0) {
                                        workDisplay.append(")");
                                    }
                                    for (int workIndex = operatorIndex + rightLength + 1; workIndex < charOperator.length; workIndex++) {
                                        workDisplay.append(String.valueOf(charOperator[workIndex]));
                                    }
                                    System.out.println("f63=" + workDisplay.getText().toString());
                                } else {
                                    groupDisplay.setText("");
                                    for (int groupIndex = 0; groupIndex < operatorIndex - leftLength; groupIndex++) {
                                        groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                    }
                                    if (accumulatorValue.compareTo(zero) < 0) {
                                        groupDisplay.append("(");
                                    }
                                    groupDisplay.append(String.valueOf(accumulatorValue));
                                    if (accumulatorValue.compareTo(zero) < 0) {
                                        groupDisplay.append(")");
                                    }
                                    for (int groupIndex = operatorIndex + rightLength + 1; groupIndex < charOperator.length; groupIndex++) {
                                        groupDisplay.append(String.valueOf(charOperator[groupIndex]));
                                    }
                                    System.out.println("f73=" + groupDisplay.getText().toString());
                                }
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    texto1 = passText;
                }
                // Reached after each pass. keepCalculating is false after an error report, after a
                // pass on text with no operator, and for the lone "-".
                if (!keepCalculating) {
                    return;
                }
            }
        }
    }

    /**
     * Drops the last character only while startOfNumber is set; empty text stays empty.
     */
    public void removeLastInputChar() {
        // startOfNumber is true right after an operator key, so a new operator key replaces the
        // old one: "5+" followed by "x" becomes "5x". After "(" or a function letter startOfNumber
        // is false, and nothing is removed.
        if (startOfNumber) {
            char[] displayChars = expressionDisplay.getText().toString().toCharArray();
            // j is the index of the last character. For empty text it is -1 and the loop copies
            // nothing.
            int j = displayChars.length - 1;
            String s = "";
            for (int i = 0; i < j; i++) {
                s += displayChars[i];
            }
            expressionDisplay.setText(s);
        }
    }

    /**
     * Appends the constant to expressionDisplay, renders valueDisplay from it and recomputes the
     * result. When none of expressionEmpty, numberInsertAllowed or startOfNumber is set, no
     * digit is added.
     */
    public void applyConstant(double constant) {
        System.out.println(expressionEmpty);
        // refreshResult runs before calculate because calculate copies valueDisplay into the
        // header of historyDisplay.
        if (expressionEmpty) {
            // decimalFormat writes the constant with a point and up to 29 decimals, so Math.PI
            // goes in as "3.141592653589793".
            expressionDisplay.append(decimalFormat.format(constant));
            refreshResult();
            clearEntryFlags();
            calculate();
        } else if (numberInsertAllowed) {
            expressionDisplay.append(decimalFormat.format(constant));
            refreshResult();
            clearEntryFlags();
            calculate();
        } else if (startOfNumber) {
            expressionDisplay.append(decimalFormat.format(constant));
            refreshResult();
            clearEntryFlags();
            calculate();
        }
        try {
            // A non-integer constant marks the number as already having a point, so the decimal
            // key cannot add a second one. Pi sets the mark, and 299792458 does not.
            new BigInteger(decimalFormat.format(constant));
        } catch (Exception e) {
            decimalEntered = true;
        }
        // Shift is switched off after one use, and applyTheme redraws the shift labels in their
        // inactive color.
        shiftActive = false;
        applyTheme();
        System.out.println(expressionDisplay.getText().toString());
    }

    /**
     * onClick and onOptionsItemSelected call this after every action, so the load request is
     * repeated while interstitialAd stays null. Once it is set, the method does nothing.
     */
    public void loadAd() {
        if (interstitialAd == null) {
            try {
                f_2.a builder = new f_2.a();
                d.c.b.a.a.z.a.b(this, "ca-app-pub-0000000000000000/0000000000", new f_2(builder), new AdLoadCallback(this));
            } catch (Exception exception) {
                // a failed ad load is ignored
            }
        }
    }

    /**
     * Starts one step line in historyDisplay; appendResultToHistory finishes it. Lines read
     * "2x3=", "3√8=", "√9=", "ln10=" or "5!=". The first operand is left out for the one-argument
     * functions and the plain square root, whose accumulatorValue holds no operand to show.
     */
    public void appendOperationToHistory() {
        if (
                !lastOperation.contentEquals("raizcuadrada") &&
                !lastOperation.contentEquals("ln") &&
                !lastOperation.contentEquals("log") &&
                !lastOperation.contentEquals("sin") &&
                !lastOperation.contentEquals("cos") &&
                !lastOperation.contentEquals("tg") &&
                !lastOperation.contentEquals("arcsin") &&
                !lastOperation.contentEquals("arccos") &&
                !lastOperation.contentEquals("arctg"))
        {
            // plain notation for magnitudes between 1e-10 and 1e12 (and zero), scientific otherwise
            if (groupingEnabled) {
                // The range test picks plain or grouped notation for values in (-1e12, -1e-10),
                // exactly zero, or (1e-10, 1e12). Everything else gets scientific notation, so
                // 1e-11 is written "1E-11" and 123456.789 is written "123456,789" without
                // grouping.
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
        // The "%" forms share the plain symbol; the percent mark itself is added after the second
        // operand.
        switch (lastOperation) {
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
        // Factorial has no second operand, so only a possible "%" and the "=" follow its symbol.
        if (!lastOperation.contentEquals("!")) {
            if (groupingEnabled) {
                if (secondOperand.compareTo(new BigDecimal("-1000000000000")) > 0 && secondOperand.compareTo(new BigDecimal("-0.0000000001")) < 0 || secondOperand.compareTo(new BigDecimal("0")) == 0 || secondOperand.compareTo(new BigDecimal("0.0000000001")) > 0 && secondOperand.compareTo(new BigDecimal("1000000000000")) < 0) {
                    // Negative second operands are bracketed, as in "3x(-2)=", and a consumed '%'
                    // follows them: "200+10%=".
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
                // Same rules without grouping: 0.5 is written "0,5", and 1e13 is written "1E13".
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

    /**
     * Finishes the line that appendOperationToHistory started, so the two are called in pairs
     * around each operation.
     */
    public void appendResultToHistory() {
        if (groupingEnabled) {
            // The bounds are exclusive: exactly ±1e12 and ±1e-10 are written in scientific
            // notation (1e12 gives "1E12"). When groupingEnabled is set, the grouping format is
            // used in place of the plain one.
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                historyDisplay.append(groupingFormat.format(accumulatorValue)+"\n");
            } else {
                historyDisplay.append(scientificFormat.format(accumulatorValue)+"\n");
            }
        } else {
            // Without grouping, 1234.5 is written "1234,5" and 1e13 "1E13".
            if (accumulatorValue.compareTo(new BigDecimal("-1000000000000")) > 0 && accumulatorValue.compareTo(new BigDecimal("-0.0000000001")) < 0 || accumulatorValue.compareTo(new BigDecimal("0")) == 0 || accumulatorValue.compareTo(new BigDecimal("0.0000000001")) > 0 && accumulatorValue.compareTo(new BigDecimal("1000000000000")) < 0) {
                historyDisplay.append(plainFormat.format(accumulatorValue)+"\n");
            } else {
                historyDisplay.append(scientificFormat.format(accumulatorValue)+"\n");
            }
        }
    }

    /**
     * computeEquals uses this after repeating the last operation. It overwrites both the raw
     * expression and the shown value.
     */
    public void displayResult() {
        // expressionDisplay receives the unformatted BigDecimal text, while valueDisplay receives
        // the display format.
        expressionDisplay.setText(String.valueOf(accumulatorValue));
        // With grouping, 1234567 is shown as "1.234.567".
        if (groupingEnabled) {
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

    /**
     * Writes accumulatorValue to previewDisplay using the same format rules. computeEquals later
     * copies this exact text into valueDisplay as the answer.
     */
    public void showPreview() {
        if (groupingEnabled) {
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

    /**
     * Text with no operator that is not a plain number gives nothing to show, so the preview is
     * emptied.
     */
    public void clearPreview() {
        previewDisplay.setText("");
    }

    /**
     * Has no scientific branch, so a parsed number is always written in full: 1e15 appears as
     * "1000000000000000" with plainFormat.
     */
    public void appendValueToDisplay() {
        if (groupingEnabled)
            valueDisplay.append(groupingFormat.format(currentValue));
        else
            valueDisplay.append(plainFormat.format(currentValue));
    }

    /**
     * Same rule as appendValueToDisplay, writing into the history instead; appendHistory uses it
     * for each number it meets.
     */
    public void appendValueToHistory() {
        if (groupingEnabled)
            historyDisplay.append(groupingFormat.format(currentValue));
        else
            historyDisplay.append(plainFormat.format(currentValue));
    }

    /**
     * Removes the last character of expressionDisplay and rebuilds the flags from the character
     * that becomes the last one. lastIndex is the index of the removed character. On empty text it
     * is -1, so the first array read throws and all flag restoring is skipped. With a single
     * character, dsp1[lastIndex-1] throws after the first checks.
     */
    public void deleteLast() {
        // These flags are recomputed from the remaining text further down. Clearing them first
        // means a failed array read leaves them off.
        decimalEntered = false;
        busy = false;
        appendBlocked = false;

        // Works on the text before the deletion; lastIndex is the removed character and
        // lastIndex-1 the new last one.
        char[] dsp1 = expressionDisplay.getText().toString().toCharArray();

        int lastIndex = dsp1.length - 1;
        String r;

        // With at most one character left, the sign key is turned off.
        if (lastIndex < 1) {
            signToggleAllowed = false;
        }

        // hasDigit looks only at the text that will remain. calculate is called at the end only if
        // that text still holds a digit.
        boolean hasDigit = false;
        for (int i=0;i<lastIndex;i++) {
            if (dsp1[i]>47 && dsp1[i]<58) {
                hasDigit = true;
                break;
            }
        }

        try {
            if (dsp1[lastIndex] == '%') {
                percentOperatorReady=true;
            }
            char firstChar = dsp1[0];
            // Exactly one character will remain. A lone '-' gets the after-operator state, and a
            // lone digit or point gets the after-number state.
            if (lastIndex == 1) {
                if (firstChar == '-') {
                    resetAfterOperator();
                } else if (firstChar > 47 && firstChar < 58 || firstChar == 46) {
                    clearEntryFlags();
                }
            }

            System.out.println("control="+dsp1[dsp1.length-1]);
            // restore the input state from the character that becomes the last one
            if (dsp1[lastIndex-1] == '^') {
                // The new last character is '^'. If the removed one was "(", it had been counted
                // in openParenCount and is taken back off.
                if (dsp1[lastIndex] == '(')
                    openParenCount = openParenCount - 1;
                appendBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                entryFunctionAllowed = false;
                operatorAllowed = false;
                percentOperatorReady = false;
                powerAllowed = false;
                openParenAllowed = true;
                System.out.println("potencia");
            } else if (dsp1[lastIndex] == '(') {
                // Removing "(" or ")" only moves the count of open parentheses; the other flags
                // are left as they were.
                openParenCount = openParenCount - 1;
                System.out.println("par1="+openParenCount);
            } else if (dsp1[lastIndex] == ')') {
                openParenCount = openParenCount + 1;
                System.out.println("par2="+openParenCount);
            } else if (dsp1[lastIndex-1] == '(') {
                // The new last character is "(", so the state after the "(" key is restored,
                // except that expressionEmpty is also set.
                expressionEmpty = true;
                appendBlocked = false;
                operatorAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = true;
                factorialAllowed = false;
                entryFunctionAllowed = false;
                percentOperatorReady = false;
                openParenAllowed = true;
                System.out.println("par11");
            } else if (dsp1[lastIndex-1] == ')') {
                // The new last character is ")". Digits stay blocked, and an operator, power,
                // factorial or "%" may follow.
                appendBlocked = true;
                operatorAllowed = true;
                powerAllowed = true;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = true;
                entryFunctionAllowed = false;
                percentOperandReady = true;
                openParenAllowed = false;
                System.out.println("par22");
            } else if (dsp1[lastIndex-1] == '!') {
                // The new last character is "!", so only an operator or a power may follow.
                startOfNumber = false;
                functionAllowed = false;
                appendBlocked = true;
                entryFunctionAllowed = false;
                powerAllowed = true;
                factorialAllowed = false;
                signToggleAllowed = false;
                openParenAllowed = false;
                System.out.println("factorial");
            } else if (dsp1[lastIndex-1] != '\u221A' && dsp1[lastIndex-1] != 'l' && dsp1[lastIndex-1] != 'g'
                    && dsp1[lastIndex-1] != 's' && dsp1[lastIndex-1] != 'c' && dsp1[lastIndex-1] != 't'
                    && dsp1[lastIndex-1] != 'i' && dsp1[lastIndex-1] != 'o' && dsp1[lastIndex-1] != 'a') {
                // With a '%' last again, percentApplied is cleared, so the next digit does not
                // start a new calculation.
                if (dsp1[lastIndex-1] == '%') {
                    percentApplied = false;
                    openParenAllowed = false;
                    System.out.println("porsentaje");
                } else if (dsp1[dsp1.length-2] != '+' && dsp1[dsp1.length-2] != '-' && dsp1[dsp1.length-2] != '/' && dsp1[dsp1.length-2] != '*') {
                    // The new last character is not '+', '-' or '/', so the state after a number
                    // is restored.
                    clearEntryFlags();
                    System.out.println("numero");
                } else {
                    // The new last character is an operator, so the next key starts a new number.
                    resetAfterOperator();
                    System.out.println("puntocoma");
                }
            } else {
                // root or the letters of a function name
                startOfNumber = false;
                // A function letter or root sign is now last. A number may follow, but operators,
                // further functions and the invert key may not.
                appendBlocked = false;
                entryFunctionAllowed = false;
                functionAllowed = false;
                operatorAllowed = false;
                openParenAllowed = true;
                System.out.println("raiz");
            }
        } catch (Exception ignored) {

        }

        r = "";
        for (int i=0;i<lastIndex;i++)
        {
            r += dsp1[i];
        }
        // expressionDisplay loses exactly one character, whatever it was.
        expressionDisplay.setText(r);
        percentOperatorReady = false;
        // percentOperatorReady is recomputed over the remaining text: any character other than a digit or '.'
        // sets it.
        for (int i=0;i<lastIndex;i++) {
            int intValue = dsp1[i];
            if ((intValue <= 47 || intValue >= 58) && intValue != 46) {
                percentOperatorReady = true;
                percentOperandReady = false;
                break;
            }
        }
        // decimalEntered is set again only if a point remains somewhere in the kept text.
        for (int i=0;i<dsp1.length-1;i++) {
            if (String.valueOf(dsp1[i]).contentEquals(".")) {
                decimalEntered=true;
            }
        }
        try {
            // busy is set when a point remains and the removed character was a '0'.
            if (decimalEntered && dsp1[dsp1.length-1]=='0') {
                busy=true;
            }
        } catch (Exception ignored) {

        }
        // With a point or a trailing zero in play, valueDisplay is trimmed by one character
        // instead of rebuilt, because refreshResult would reformat "1." as "1" and lose the comma.
        // So "1,5" becomes "1,". The loop then leaves decimalEntered set only if a ',' sits in the
        // trailing run of digits.
        if (decimalEntered || busy) {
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
        // r is the trimmed valueDisplay text in the first branch and the trimmed expression in the
        // second. Either way, empty text or "0" starts over with clearAll.
        if (r.contentEquals("") || r.contentEquals("0")) {
            clearAll();
        }
        else
        {
            // Text with no digit left, such as "(" or "s", is not evaluated.
            if (hasDigit) {
                calculate();
            }
        }
    }

    /**
     * Stores the number held in workDisplay, which after a finished calculation or computeEquals
     * is the result as plain text. Text that still holds an operator does not parse, and nothing
     * is stored; empty text stores 0.
     */
    public void saveMemory() {
        String s = String.valueOf(workDisplay.getText());
        if (s.contentEquals("")) {
            s = "0";
        }
        try {
            memoryValue = new BigDecimal(s);
            updateMemoryIndicator();
            SharedPreferences.Editor memoryEditor = getPreferences(Context.MODE_PRIVATE).edit();
            memoryEditor.putString("memoria", String.valueOf(memoryValue));
            // commit writes the preference synchronously before returning, so the value is on disk
            // before the next key.
            memoryEditor.commit();
        } catch (Exception e) { }
    }

    public void convertAngleToRadians() {
        // 180 degrees and 200 grads both become pi, and "rad" values pass unchanged.
        if (angleUnit.contentEquals("deg")) {
            angleValue = angleValue * Math.PI / 180;
        } else if (angleUnit.contentEquals("hun")) {
            angleValue = angleValue * Math.PI / 200;
        }
    }

    /**
     * "=" either commits the answer already shown in the preview, or, with an empty preview,
     * repeats the last operation on the current value.
     */
    public void computeEquals() {
        // The "%" state is cleared, so "%" needs a new operator and number before it counts again.
        // clearEntryFlags lets an operator follow the answer.
        percentApplied = false;
        percentOperandReady = false;
        percentOperatorReady = false;
        clearEntryFlags();
        // A non-empty preview means calculate already produced the answer. It becomes the shown
        // value, and both expression texts are reset to the plain accumulatorValue so typing
        // continues from it.
        if (!(previewDisplay.getText().toString().contentEquals(""))) {
            valueDisplay.setText(previewDisplay.getText().toString());
            previewDisplay.setText("");
            expressionDisplay.setText(String.valueOf(accumulatorValue));
            workDisplay.setText(String.valueOf(accumulatorValue));
        } else {
            // An empty preview, as right after a previous "=", repeats lastOperation with the
            // stored secondOperand. After "2+3" the first "=" shows 5, and a second "=" logs
            // "5+3=" and shows 8.
            appendOperationToHistory();
            switch (lastOperation) {
                case "resta%":
                    accumulatorValue = accumulatorValue.subtract(percentValue);
                    displayResult();
                    break;
                // Division repeats with 1000 decimals, rounded toward positive infinity. A zero
                // divisor shows the division-by-zero string instead.
                case "div":
                    if (secondOperand.compareTo(new BigDecimal("0")) != 0) {
                        accumulatorValue = accumulatorValue.divide(secondOperand, 1000, RoundingMode.CEILING);
                        displayResult();
                    }
                    else
                        valueDisplay.setText(R.string.ad1);
                    break;
                case "suma":
                    accumulatorValue = accumulatorValue.add(secondOperand);
                    displayResult();
                    break;
                case "multi":
                    accumulatorValue = accumulatorValue.multiply(secondOperand);
                    displayResult();
                    break;
                case "resta":
                    accumulatorValue = accumulatorValue.subtract(secondOperand);
                    displayResult();
                    break;
                case "suma%":
                    accumulatorValue = accumulatorValue.add(percentValue);
                    displayResult();
                    break;
                // Other operations, including functions, powers and the "%" forms of
                // multiplication and division, only get the history lines; the value does not
                // change.
                default:
                    break;
            }
            appendResultToHistory();
            expressionDisplay.setText(String.valueOf(accumulatorValue));
            workDisplay.setText(String.valueOf(accumulatorValue));
        }
    }

    /**
     * Toggles a reciprocal on the trailing number of expressionDisplay and clears the pending
     * operation in lastOperation. Example: "2+5" becomes "2+1/5", and "2+1/5" goes back to "2+5".
     * When the text holds a '/', the reciprocal is computed instead: "8/4" becomes "8/0.25".
     */
    public void invert() {
        // Set to 1 when the trailing number is closed by ")", so that the ")" can be written again
        // after the new operand.
        int closingParen = 0;
        // Cleared first and set to "div" below only if the text holds a '/'.
        lastOperation = "";
        int lastSymbol = 0;
        int operandLength = 0;
        String operand = "";
        int opt = 1;
        char[] dsp = expressionDisplay.getText().toString().toCharArray();
        expressionDisplay.setText("");

        // lastSymbol ends at the last character that is neither a digit nor '/'; a '.' counts as
        // such a character here.
        for (int i=0;i<dsp.length;i++) {
            int intValue = dsp[i];
            if (intValue <= 46 || intValue >= 58) {
                lastSymbol = i;
            }
        }
        // look for an existing "1/" after the last symbol
        String findfori = "";
        // Searches from lastSymbol for the pair "1/". When there is none, findfori ends empty,
        // because the last index has no following character and the read throws.
        for(int i=lastSymbol;i<dsp.length;i++) {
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
            // Without "1/", digits and points are taken from the end, and a trailing ")" is
            // counted and remembered. Any other character ends the number.
            if (dsp.length>1 && !findfori.contentEquals("1/")) {
                if (!isNumber) {
                    if (dsp[i]==41) {
                        operandLength += 1;
                        closingParen = 1;
                    } else
                        break;
                } else {
                    operand = dsp[i] + operand;
                    operandLength += 1;
                }
            } else if (dsp.length>1 && findfori.contentEquals("1/")) {
                // With "1/" present, the trailing number is taken and opt becomes 2, which removes
                // the "1/" instead of adding one.
                if (isNumber){
                    operand = dsp[i] + operand;
                    operandLength += 1;
                    opt = 2;
                } else {
                    opt = 2;
                    break;
                }
            } else if (dsp.length==1) {
                // A one-character text becomes "1/" plus that digit, so "5" gives "1/5".
                if (!isNumber)
                    break;
                operand = dsp[i] + operand;
                operandLength += 1;
            }
        }
        // Any '/' anywhere in the text makes lastOperation "div". That sends the code below to the
        // branch that computes the reciprocal instead of writing "1/".
        for (int i=0;i<dsp.length;i++){
            if (dsp[i]=='/')
                lastOperation = "div";
        }
        if (!operand.contentEquals("0")) {
                if (!lastOperation.contentEquals("div") && !lastOperation.contentEquals("raizcuadrada")) {
                    // opt 1 writes everything before the operand, then "1/" and the operand.
                    if (opt==1) {
                        for (int i=0;i<dsp.length-operandLength;i++){
                            expressionDisplay.append(String.valueOf(dsp[i]));
                        }
                        expressionDisplay.append("1/" + operand);
                    } else {
                        // remove the existing "1/"
                        for (int i=0;i<dsp.length-operandLength-2;i++){
                            expressionDisplay.append(String.valueOf(dsp[i]));
                        }
                        expressionDisplay.append(operand);
                    }
                } else {
                    if (opt==1) {
                        BigDecimal reciprocal = new BigDecimal("1");
                        // An unparsable operand (for example an empty one) leaves reciprocal at
                        // 1. A zero such as "0.0" slips past the "0" check, so divide throws, the
                        // toast is shown and the parsed zero is appended.
                        try {
                            reciprocal = new BigDecimal(operand);
                        } catch (Exception ignored) { }
                        try {
                            // The reciprocal keeps 1000 decimals, rounded toward positive
                            // infinity, before decimalFormat cuts it to at most 29.
                            reciprocal = (new BigDecimal("1")).divide(reciprocal, 1000, RoundingMode.CEILING);
                        } catch (Exception e) {
                            Toast.makeText(this, R.string.ad1, Toast.LENGTH_LONG).show();
                        }
                        for (int i=0;i<dsp.length-operandLength;i++){
                            expressionDisplay.append(String.valueOf(dsp[i]));
                        }
                        expressionDisplay.append(decimalFormat.format(reciprocal));
                    } else {
                        for (int i=0;i<dsp.length-operandLength-2;i++){
                            expressionDisplay.append(String.valueOf(dsp[i]));
                        }
                        expressionDisplay.append(operand);
                    }
                }

            // A ")" taken off the end is written back, so "(3)" becomes "(1/3)".
            if (closingParen!=0)
                expressionDisplay.append(")");
        } else {
            // zero has no reciprocal: the expression is put back exactly as it was
            expressionDisplay.setText(String.valueOf(dsp));
        }
    }

    /**
     * This also clears expressionEmpty, so the next digit is appended rather than replacing the
     * shown value.
     */
    public void updateMemoryIndicator() {

        // Only a non-zero memory shows the "M" mark.
        if (memoryValue.compareTo(new BigDecimal("0"))!=0)
            memoryIndicator.setText("M");
        else
            memoryIndicator.setText("");
        expressionEmpty = false;
    }

    /**
     * Mode 1 shows modeOneLayout and hides adLayout; modes 2 and 3 show their own layout together
     * with adLayout. A calcMode outside 1 to 3, such as the first-run default of 50, changes no
     * visibility.
     */
    public void applyCalcMode() {
        if (calcMode == 1) {
            modeOneLayout.setVisibility(View.VISIBLE);
            modeTwoLayout.setVisibility(View.GONE);
            modeThreeLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        } else if (calcMode == 2) {
            modeOneLayout.setVisibility(View.GONE);
            modeTwoLayout.setVisibility(View.VISIBLE);
            modeThreeLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
        } else if (calcMode == 3) {
            modeOneLayout.setVisibility(View.GONE);
            modeTwoLayout.setVisibility(View.GONE);
            modeThreeLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * State after a number. Operators, the "%" operand, power, factorial, sign and the invert key
     * become possible, while functions, "(" and inserted values do not until an operator resets
     * them. Digits, constants, memory recall, random values and paste all call this.
     */
    public void clearEntryFlags() {
        startOfNumber = false;
        expressionEmpty = false;
        functionAllowed = false;
        entryFunctionAllowed = true;
        powerAllowed = true;
        factorialAllowed = true;
        signToggleAllowed = true;
        numberInsertAllowed = false;
        percentOperandReady = true;
        operatorAllowed = true;
        openParenAllowed = false;
        parenJustOpened = false;

    }

    /**
     * percentApplied is true after the "%" key, so the next digit, point or random value starts a
     * fresh calculation. After "200+10%", pressing "5" clears everything and types "5".
     */
    public void flushPendingClear() {
        if (percentApplied) {
            clearAll();
        }
    }

    public void resetAfterOperator() {
        // Only a non-empty expression prepares "%", since "%" needs an operator before its number.
        if (!expressionEmpty) {
            percentOperatorReady = true;
            percentOperandReady = false;
        }
        decimalEntered = false;
        // startOfNumber lets the next operator key replace this operator through
        // removeLastInputChar. The remaining flags allow a number, a function or "(" next.
        startOfNumber = true;
        appendBlocked = false;
        functionAllowed = true;
        entryFunctionAllowed = false;
        powerAllowed = false;
        factorialAllowed = false;
        randomInserted = false;
        signToggleAllowed = false;
        numberInsertAllowed = true;
        openParenAllowed = true;
    }

    /**
     * Inverse of convertAngleToRadians: a result of pi becomes 180 in degrees or 200 in grads, and
     * radians pass unchanged.
     */
    public void convertAngleUnit() {
        if (angleUnit.contentEquals("deg")) {
            angleValue = (angleValue / Math.PI) * 180.0;
        } else if (angleUnit.contentEquals("hun")) {
            angleValue = (angleValue / Math.PI) * 200.0;
        }
    }

    /**
     * Back gives the interstitial check one chance and then closes the activity with finish
     * instead of the default back handling.
     */
    @Override
    public void onBackPressed() {

        showInterstitialAd();
        this.finish();
    }

    /**
     * One handler for every button. Key presses are matched by comparing the view with the button
     * fields of all three layouts.
     */
    @Override
    public void onClick(View v) {
        // executed when user clicks one of the buttons
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden on every click, since input comes only from these buttons.
        imm.hideSoftInputFromWindow(valueDisplay.getApplicationWindowToken(), 0);

        // Each digit key matches its three layout variants. With shift off it appends the digit;
        // with shift on it inserts a constant through applyConstant.
        if (v == oneButton || v == oneButtonStandard || v == oneButtonBasic) {
            if (!shiftActive) {
                // flushPendingClear runs before the block check, so a digit after a "%" result
                // starts over even when digits were blocked.
                flushPendingClear();
                // appendBlocked is set after ")", "!" and "^2", so a digit cannot follow them
                // directly. An operator has to come first.
                if (!appendBlocked) {
                    // Sequence shared by all digit keys: set the after-number flags, clear busy so
                    // refreshResult rebuilds valueDisplay, append the digit, then call
                    // refreshResult before calculate, because calculate copies valueDisplay into
                    // the history header.
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("1");
                    refreshResult();
                    calculate();
                }
            } else { //pi constant
                applyConstant(Math.PI);
            }
        } else if (v == twoButton || v == twoButtonStandard || v == twoButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("2");
                    refreshResult();
                    calculate();
                }
            } else { //e constant

                applyConstant(Math.E);

            }
        } else if (v == threeButton || v == threeButtonStandard || v == threeButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("3");
                    refreshResult();
                    calculate();

                }
            } else { //phi constant (golden ratio)

                applyConstant((Math.sqrt(5) + 1) / 2);

            }
        } else if (v == fourButton || v == fourButtonStandard || v == fourButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("4");
                    refreshResult();
                    calculate();

                }
            } else { //g

                applyConstant(9.80665);

            }
        } else if (v == fiveButton || v == fiveButtonStandard || v == fiveButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("5");
                    refreshResult();
                    calculate();

                }
            } else { //G
                Math.pow(10.0, -11.0);
                applyConstant(6.67 * Math.pow(10.0, -11));

            }
        } else if (v == sixButton || v == sixButtonStandard || v == sixButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("6");
                    refreshResult();
                    calculate();

                }
            } else { //c

                applyConstant(299792458);

            }
        } else if (v == sevenButton || v == sevenButtonStandard || v == sevenButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("7");
                    refreshResult();
                    calculate();

                }
            } else { //m_u

                applyConstant(1.6605388628 * Math.pow(10.0, -27));

            }
        } else if (v == eightButton || v == eightButtonStandard || v == eightButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("8");
                    refreshResult();
                    calculate();

                }
            } else { //N_A

                applyConstant(6.0221419947 * Math.pow(10.0, 23));

            }
        } else if (v == nineButton || v == nineButtonStandard || v == nineButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    busy = false;
                    expressionDisplay.append("9");
                    refreshResult();
                    calculate();

                }
            } else { //k_b

                applyConstant(1.380650524 * Math.pow(10.0, -23));

            }
        } else if (v == zeroButton || v == zeroButtonStandard || v == zeroButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    // A zero after the decimal point is also written to valueDisplay and marks
                    // busy. Any other digit clears the mark.
                    if (decimalEntered) {
                        busy = true;
                        valueDisplay.append("0");
                    }
                    // The zero also goes into expressionDisplay. With busy set, refreshResult
                    // leaves the hand-written "1,0" alone and calculate does nothing, so "1.0" is
                    // not shown as "1".
                    expressionDisplay.append("0");
                    refreshResult();
                    calculate();

                }
            } else { //faraday (N_A*e)

                applyConstant(96485.338383);

            }
        } else if (v == doubleZeroButton) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    clearEntryFlags();
                    // Same as the zero key, with two zeros written at once.
                    if (decimalEntered) {
                        busy = true;
                        valueDisplay.append("00");
                    }
                    expressionDisplay.append("00");
                    refreshResult();
                    calculate();


                }
            } else { //Vacuum magnetic permeability (mu_0)

                applyConstant(4 * Math.PI * Math.pow(10.0, -7));

            }
        } else if (v == decimalButton || v == decimalButtonStandard || v == decimalButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!appendBlocked) {
                    // Right after an operator or on empty input, the number starts as "0.": "5+"
                    // followed by "." gives "5+0." and shows "0,".
                    if (startOfNumber) {
                        decimalEntered = true;
                        expressionDisplay.append("0.");
                        if (valueDisplay.getText().toString().contentEquals("0")) {
                            valueDisplay.append(",");
                        } else {
                            valueDisplay.append("0,");
                        }
                    }
                    clearEntryFlags();
                    // A point is added only once per number. refreshResult is not called here,
                    // because it would parse "5." as 5 and drop the comma from the display.
                    if (!decimalEntered) {
                        decimalEntered = true;
                        expressionDisplay.append(".");
                        valueDisplay.append(",");
                    }
                }
            } else { //gas universal costant (R)

                applyConstant(8.31447215);

            }
        } else if (v == plusButton || v == plusButtonStandard || v == plusButtonBasic) {
            // removeLastInputChar runs before the operator is written. "+" is not written to an empty
            // expression, but the flags are still reset for a new operand.
            if (operatorAllowed) {
                removeLastInputChar();
                // The operator is written only when the expression already has content, which
                // keeps a leading "+" out of the text.
                if (!expressionEmpty) {
                    expressionDisplay.append("+");
                }
                refreshResult();
                resetAfterOperator();
            }
        } else if (v == minusButton || v == minusButtonStandard || v == minusButtonBasic) {
            // A minus is accepted on empty input as a sign, wherever an operator may go, and
            // wherever no power may go, which covers the places right after an operator, "(", "^"
            // or a function letter. removeLastInputChar still replaces a preceding operator, so
            // "5x" followed by "-" gives "5-".
            if (expressionEmpty || operatorAllowed || !powerAllowed) {
                removeLastInputChar();
                System.out.println("2:" + expressionDisplay.getText().toString());
                expressionDisplay.append("-");
                refreshResult();
                if (!powerAllowed) {
                    resetAfterOperator();
                    powerAllowed = false;
                } else {
                    resetAfterOperator();
                }
            }
        } else if (v == multiplyButton || v == multiplyButtonStandard || v == multiplyButtonBasic) {
            // Multiplication and division behave like "+" with shift off; with shift on they
            // insert constants.
            if (!shiftActive) {
                if (operatorAllowed) {
                    removeLastInputChar();
                    if (!expressionEmpty) {
                        expressionDisplay.append("x");
                    }
                    refreshResult();
                    resetAfterOperator();
                }
            } else { //h

                applyConstant(Math.pow(10.0, -34.0) * 6.626069311);
            }
        } else if (v == divideButton || v == divideButtonStandard || v == divideButtonBasic) {
            if (!shiftActive) {
                if (operatorAllowed) {
                    removeLastInputChar();
                    if (!expressionEmpty) {
                        expressionDisplay.append("/");
                    }
                    refreshResult();
                    resetAfterOperator();
                }
            } else { //h bar

                applyConstant(Math.pow(10.0, -34.0) * 1.05457162818);
            }
        } else if (v == equalsButton || v == equalsButtonStandard || v == equalsButtonBasic) {
            if (!shiftActive) {
                // Equals does no recalculation of its own; computeEquals works from the preview
                // and the fields calculate left behind.
                computeEquals();
            } else { //Stefan-Boltzmann constant

                applyConstant(Math.pow(10.0, -8.0) * 5.6704004);
            }
        }

        // A separate if-chain from the digit and operator chain above. The keys it tests never
        // match those, so at most one branch across both chains runs.
        if (v == deleteButton || v == deleteButtonStandard || v == deleteButtonBasic) {
            deleteLast();
        } else if (v == factorialButton) {
            // On empty input the factorial is written as "0!", which evaluates to 1.
            if (factorialAllowed) {
                if (expressionEmpty) {
                    expressionDisplay.append("0!");
                }
                if (!expressionEmpty) {
                    expressionDisplay.append("!");
                }
                // After "!" digits are blocked, and an operator or a power may follow.
                functionAllowed = false;
                appendBlocked = true;
                entryFunctionAllowed = false;
                powerAllowed = true;
                factorialAllowed = false;
                expressionEmpty = false;
                signToggleAllowed = false;
                operatorAllowed = true;

                refreshResult();
                calculate();

            }
        } else if (v == clearButton || v == clearButtonStandard || v == clearButtonBasic) {
            // Clear resets the calculation and then calls showInterstitialAd, as leaving with back
            // does.
            clearAll();
            showInterstitialAd();
        } else if (v == signButton || v == signButtonStandard || v == signButtonBasic) {
            // Toggle the sign of the last number in the expression
            if (signToggleAllowed) {
                // The whole expression is rebuilt from a copy; expressionDisplay is emptied and
                // refilled by the branches below.
                String expression = expressionDisplay.getText().toString();
                String number = "";
                expressionDisplay.setText("");
                char[] chars = expression.toCharArray();
                int firstChar = chars[0];
                // When the text does not start with '-', the trailing number is negated in place
                // by wrapping it, or unwrapped if the text already ends in ")".
                if (chars[0] != '-') {
                    int index = chars.length - 1;
                    int digitCount = 0;
                    // 1: wrap the number as "(-n)", 2: unwrap a number already written as "(-n)"
                    int wrapMode = 1;
                    while (true) {
                        if (index > -1) {
                            // Without a trailing ")", digits and points are read from the end, so
                            // "5+3" gives number "3" and becomes "5+(-3)".
                            if (chars[chars.length - 1] != ')') {
                                int code = chars[index];
                                if (code > 47 && code < 58 || code == 46) {
                                    number = String.valueOf(chars[index]) + number;
                                    digitCount++;
                                    index--;
                                    continue;
                                }
                            } else {
                                // With a trailing ")", the digits before it are read. "5+(-3)"
                                // gives "3", and the four characters "(-3)" are replaced by "3",
                                // giving "5+3".
                                wrapMode = 2;
                                int previous = index - 1;
                                int code = chars[previous];
                                if (code > 47 && code < 58 || code == 46) {
                                    number = String.valueOf(chars[previous]) + number;
                                    digitCount++;
                                    index--;
                                    continue;
                                }
                            }
                        }
                        // A trailing "0" has no sign to change, and the text is put back
                        // unchanged.
                        if (!number.contentEquals("0")) {
                            if (wrapMode == 1) {
                                String negated = "(-" + number + ")";
                                for (int j = 0; j < chars.length - digitCount; j++) {
                                    expressionDisplay.append(String.valueOf(chars[j]));
                                }
                                expressionDisplay.append(negated);
                                // like ")", the wrapped number takes no more digits
                                appendBlocked = true;
                                break;
                            }
                            for (int j = 0; j < chars.length - digitCount - 3; j++) {
                                expressionDisplay.append(String.valueOf(chars[j]));
                            }
                            expressionDisplay.append(number);
                            appendBlocked = false;
                        } else {
                            expressionDisplay.setText(expression);
                        }
                        break;
                    }
                } else {
                    // Text starting with '-' loses that leading minus, whatever the last number
                    // is: "-5+3" becomes "5+3".
                    int strip = 0;
                    for (int j = 0; j < chars.length; j++) {
                        if ((firstChar <= 47 || firstChar >= 58) && firstChar != 46) {
                            strip = 1;
                        }
                    }
                    if (strip != 0) {
                        for (int j = 1; j < chars.length; j++) {
                            expressionDisplay.append(String.valueOf(chars[j]));
                        }
                    }
                }
                // Afterwards no value may be inserted, and the result is rendered and
                // recalculated.
                numberInsertAllowed = false;
                refreshResult();
                calculate();
            }
        } else if (v == squareButton || v == squareButtonStandard) {
            if (powerAllowed) {
                // "^2" reuses the power case, so "3^2" reduces to "9". Digits are then blocked,
                // while an operator or factorial may follow.
                expressionDisplay.append("^2");
                appendBlocked = true;
                entryFunctionAllowed = false;
                signToggleAllowed = false;
                numberInsertAllowed = false;
                factorialAllowed = true;
                operatorAllowed = true;
                decimalEntered = false;

                refreshResult();
                calculate();

            }
        } else if (v == sqrtButton || v == sqrtButtonStandard) {
            // The root sign is appended without a calculation, because its radicand has not been
            // typed yet.
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                appendBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                startOfNumber = false;
                expressionDisplay.append("√");

                refreshResult();

            }
        } else if (v == lnButton) {
            if (shiftActive) {
                // With shift on, the ln key opens a list built from R.array.constantes, and
                // ConstantDialogListener receives the selected item.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(R.string.constantes);
                DialogInterface.OnClickListener dialogClickListener = new ConstantDialogListener(this);
                builder.setItems(getResources().getTextArray(R.array.constantes), dialogClickListener);
                AlertDialog dialog = builder.create(); //Creates the AlertDialog defined above, but doesn't show it
                dialog.show(); // Shows the AlertDialog
            } else {
                if (functionAllowed) {
                    expressionEmpty = false;
                    operatorAllowed = false;
                    appendBlocked = false;
                    entryFunctionAllowed = false;
                    powerAllowed = false;
                    signToggleAllowed = false;
                    functionAllowed = false;
                    factorialAllowed = false;
                    numberInsertAllowed = true;
                    openParenAllowed = true;
                    startOfNumber = false;
                    // Each function is stored as one letter, which calculate recognises and
                    // refreshResult shows by name: 'l' is shown as "ln".
                    expressionDisplay.append("l");

                    refreshResult();
                }
            }
        } else if (v == logButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                appendBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;
                // 'g' is the letter calculate evaluates as log10 and refreshResult shows as "log".
                expressionDisplay.append("g");

                refreshResult();
            }
        } else if (v == sinButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                appendBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;
                // Shift selects the inverse letter, 'i' for arcsin, and is switched off
                // afterwards.
                if (!shiftActive) {
                    expressionDisplay.append("s");
                } else {
                    expressionDisplay.append("i");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == cosButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                appendBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;
                if (!shiftActive) {
                    expressionDisplay.append("c");
                } else {
                    expressionDisplay.append("o");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == tanButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                appendBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;
                if (!shiftActive) {
                    expressionDisplay.append("t");
                } else {
                    expressionDisplay.append("a");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == entryFunctionButton || v == entryFunctionButtonStandard) {
            if (!shiftActive) {
                if (entryFunctionAllowed) {
                    // invert rewrites the trailing number; the flags afterwards forbid inserted
                    // values and a factorial right after it.
                    invert();
                    randomInserted = false;
                    numberInsertAllowed = false;
                    factorialAllowed = false;

                    refreshResult();
                    calculate();
                }
            } else { //epsilon_0

                applyConstant( Math.pow(10.0, -12) * 8.854187817);
            }
        } else if (v == percentButton || v == percentButtonStandard || v == percentButtonBasic) {
            // Both percent flags are needed: an operator earlier in the text and a number typed
            // after it. "200+10" accepts "%", while "10" alone does not.
            if (percentOperandReady && percentOperatorReady) {
                expressionDisplay.append("%");
                appendBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                powerAllowed = false;
                entryFunctionAllowed = false;

                operatorAllowed = false;

                refreshResult();
                calculate();
                // percentApplied is set after calculate, because each pass of calculate clears it.
                // It makes the next digit clear everything through flushPendingClear.
                percentOperatorReady = false;
                percentApplied = true;
            }
        } else if (v == powerButton) {
            // "^" needs a number before it; the exponent, with an optional sign, is typed next.
            if (powerAllowed) {
                expressionDisplay.append("^");
                randomInserted = false;
                appendBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                powerAllowed = false;
                entryFunctionAllowed = false;

                operatorAllowed = false;
                percentOperatorReady = false;
                decimalEntered = false;
                openParenAllowed = true;

                refreshResult();
            }
        } else if (v == exponentButton) {
            // "x10^" writes a power of ten: "3x10^2" reduces the power first, giving "3x100", then
            // 300.
            if (powerAllowed) {
                expressionDisplay.append("x10^");
                randomInserted = false;
                appendBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                powerAllowed = false;
                entryFunctionAllowed = false;
                operatorAllowed = false;
                percentOperatorReady = false;
                decimalEntered = false;
                openParenAllowed = true;

                refreshResult();
            }
        } else if (v == rootButton) {
            // After a number, the root sign turns that number into the index: "3" followed by this
            // key and "8" gives "3√8", whose value is 2.
            if (powerAllowed) {
                expressionDisplay.append("√");
                randomInserted = false;
                appendBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                powerAllowed = false;
                entryFunctionAllowed = false;

                operatorAllowed = false;
                percentOperatorReady = false;
                decimalEntered = false;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;

                refreshResult();
            }
        } else if (v == openParenButton || v == openParenButtonStandard) {
            // Each "(" is counted in openParenCount so that ")" can be checked against it.
            if (openParenAllowed) {
                expressionDisplay.append("(");
                openParenCount++;
                try {
                    expressionEmpty = true;
                } catch (Exception e) {
                }
                appendBlocked = false;
                operatorAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = true;
                factorialAllowed = false;
                entryFunctionAllowed = false;
                percentOperatorReady = false;
                expressionEmpty = false;
                startOfNumber = false;
                // parenJustOpened stops ")" from closing an empty group.
                parenJustOpened = true;

                refreshResult();
            }
        } else if (v == closeParenButton || v == closeParenButtonStandard) {
            // Accepted only while a "(" is open, the group is not empty and the last key was not
            // an operator.
            if (openParenCount > 0 && !parenJustOpened && !startOfNumber) {
                expressionDisplay.append(")");
                openParenCount--;
                appendBlocked = true;
                operatorAllowed = true;
                powerAllowed = true;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = true;
                entryFunctionAllowed = false;
                percentOperandReady = true;

                refreshResult();
                calculate();

            }
        } else if (v == randomButton) {
            // Like a digit, a random value after a "%" result first starts a fresh calculation.
            flushPendingClear();
            // Random value in [0, 1] with at most 12 decimals. Example: 0.1234567891234 * 1e12
            // rounds to 123456789123, which divides back to 0.123456789123. The double is a whole
            // number here, so new BigDecimal(scaledRandom) holds it exactly.
            double scaledRandom = Math.random() * 1000000000 * 1000;
            scaledRandom = Math.round(scaledRandom);
            BigDecimal randomValue = new BigDecimal(scaledRandom);
            randomValue = randomValue.divide(new BigDecimal("1000000000000"), 1000, RoundingMode.CEILING);

            // On an empty expression, or right after a previous random value, the whole expression
            // is replaced. Repeated presses therefore draw a new number instead of appending
            // digits. Only this branch sets randomInserted; resetAfterOperator and the power,
            // exponent and root keys clear it.
            if (expressionEmpty || randomInserted) {
                expressionDisplay.setText(decimalFormat.format(randomValue));
                clearEntryFlags();
                refreshResult();
                randomInserted = true;
            } else {
                if (numberInsertAllowed) {
                    expressionDisplay.append(decimalFormat.format(randomValue));
                    clearEntryFlags();
                    refreshResult();
                    calculate();
                } else {
                    if (startOfNumber) {
                        expressionDisplay.append(decimalFormat.format(randomValue));
                        clearEntryFlags();
                        refreshResult();
                        calculate();
                    }
                }
            }
        } else if (v == memoryAddButton || v == memoryAddButtonStandard) {
            try {
                // The value added is the number in workDisplay. Text that does not parse,
                // including empty text, leaves memory unchanged because the exception is
                // swallowed; secondOperand is overwritten on the way.
                secondOperand = new BigDecimal(String.valueOf(workDisplay.getText()));
                memoryValue = memoryValue.add(secondOperand);
                updateMemoryIndicator();
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putString("memoria", String.valueOf(memoryValue));
                editor.commit();
            } catch (Exception e) {
            }
        } else if (v == memorySubtractButton || v == memorySubtractButtonStandard) {
            try {
                // Same as memory add, subtracting the number in workDisplay instead.
                secondOperand = new BigDecimal(String.valueOf(workDisplay.getText()));
                memoryValue = memoryValue.subtract(secondOperand);
                updateMemoryIndicator();
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putString("memoria", String.valueOf(memoryValue));
                editor.commit();
            } catch (Exception e) {
            }
        } else if (v == memoryRecallButton || v == memoryRecallButtonStandard) {
            // recallMemory inserts the stored value only where a number may go.
            recallMemory();
        } else if (v == memoryClearButton || v == memoryClearButtonStandard) {
            clearMemory();
        } else if (v == memoryStoreButton || v == memoryStoreButtonStandard) {

            // saveMemory replaces the memory with the number in workDisplay.
            saveMemory();

        } else if (v == shiftButton) {
            // Toggle shift mode (constants and inverse functions)
            if (!shiftActive) {
                // applyTheme redraws the shift labels and shift button to match the new state.
                shiftActive = true;
                applyTheme();
            } else {
                shiftActive = false;
                applyTheme();
            }
        }
        // Counted on every click, including keys the current state ignored. The interstitial ad
        // is loaded after each one if none is loaded yet.
        actionCount++;
        loadAd();
    }

    /**
     * Builds the screen. Views and buttons are looked up, every button gets this activity as its
     * click listener, the toolbar becomes the action bar, and the saved memory, mode and angle
     * unit are restored. The theme waits for onCreateOptionsMenu, because applyTheme needs the
     * menu items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sergio.calculadoraandroid.R.layout.activity_main);

        //Colocar el título
        titleText = findViewById(com.sergio.calculadoraandroid.R.id.titulo);
        titleText.setText(com.sergio.calculadoraandroid.R.string.app_name);
        titleText.setPadding(0, 0, 500, 0);

        //botón atrás invisible
        botonAtras = findViewById(com.sergio.calculadoraandroid.R.id.atras);
        // The back button from the shared layout is hidden on this screen.
        botonAtras.setVisibility(View.GONE);

        //fila de botones de memoria
        LinearLayout buttonRowLayout = findViewById(com.sergio.calculadoraandroid.R.id.botonesmemoria);

        //Declaración de los botones
        digitButtons = new Button[]{oneButton = findViewById(com.sergio.calculadoraandroid.R.id.b1), twoButton = findViewById(com.sergio.calculadoraandroid.R.id.b2), threeButton = findViewById(com.sergio.calculadoraandroid.R.id.b3), fourButton = findViewById(com.sergio.calculadoraandroid.R.id.b4), fiveButton = findViewById(com.sergio.calculadoraandroid.R.id.b5), sixButton = findViewById(com.sergio.calculadoraandroid.R.id.b6), sevenButton = findViewById(com.sergio.calculadoraandroid.R.id.b7), eightButton = findViewById(com.sergio.calculadoraandroid.R.id.b8), nineButton = findViewById(com.sergio.calculadoraandroid.R.id.b9), zeroButton = findViewById(com.sergio.calculadoraandroid.R.id.b10), doubleZeroButton = findViewById(com.sergio.calculadoraandroid.R.id.b11), decimalButton = findViewById(com.sergio.calculadoraandroid.R.id.b12), plusButton = findViewById(com.sergio.calculadoraandroid.R.id.b13), minusButton = findViewById(com.sergio.calculadoraandroid.R.id.b14), multiplyButton = findViewById(com.sergio.calculadoraandroid.R.id.b15), divideButton = findViewById(com.sergio.calculadoraandroid.R.id.b16), equalsButton = findViewById(com.sergio.calculadoraandroid.R.id.b17), signButton = findViewById(com.sergio.calculadoraandroid.R.id.b18), randomButton = findViewById(com.sergio.calculadoraandroid.R.id.b19), deleteButton = findViewById(com.sergio.calculadoraandroid.R.id.b20), factorialButton = findViewById(com.sergio.calculadoraandroid.R.id.b21), clearButton = findViewById(com.sergio.calculadoraandroid.R.id.b22), sqrtButton = findViewById(com.sergio.calculadoraandroid.R.id.b23), entryFunctionButton = findViewById(com.sergio.calculadoraandroid.R.id.b24), percentButton = findViewById(com.sergio.calculadoraandroid.R.id.b25), squareButton = findViewById(com.sergio.calculadoraandroid.R.id.b26), lnButton = findViewById(com.sergio.calculadoraandroid.R.id.b27), logButton = findViewById(com.sergio.calculadoraandroid.R.id.b28), sinButton = findViewById(com.sergio.calculadoraandroid.R.id.b29), cosButton = findViewById(com.sergio.calculadoraandroid.R.id.b30), cosButton = findViewById(com.sergio.calculadoraandroid.R.id.b30), cosButton = findViewById(com.sergio.calculadoraandroid.R.id.b30), cosButton = findViewById(com.sergio.calculadoraandroid.R.id.b30), tanButton = findViewById(com.sergio.calculadoraandroid.R.id.bc1), exponentButton = findViewById(com.sergio.calculadoraandroid.R.id.bc2), powerButton = findViewById(com.sergio.calculadoraandroid.R.id.bc3), rootButton = findViewById(com.sergio.calculadoraandroid.R.id.bc4), openParenButton = findViewById(com.sergio.calculadoraandroid.R.id.bc5), closeParenButton = findViewById(com.sergio.calculadoraandroid.R.id.bc6), shiftButton = findViewById(com.sergio.calculadoraandroid.R.id.bc7), memoryAddButton = findViewById(com.sergio.calculadoraandroid.R.id.bc8), memorySubtractButton = findViewById(com.sergio.calculadoraandroid.R.id.bc9), memoryRecallButton = findViewById(com.sergio.calculadoraandroid.R.id.bc10), memoryClearButton = findViewById(com.sergio.calculadoraandroid.R.id.bc11), memoryStoreButton = findViewById(com.sergio.calculadoraandroid.R.id.bc12), memoryAddButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn1), memorySubtractButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn2), memoryRecallButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn3), memoryClearButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn4), memoryStoreButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn5), signButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn6), closeParenButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn7), deleteButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn8), openParenButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn9), clearButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn10), oneButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn11), twoButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn12), threeButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn13), plusButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn14), sqrtButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn15), fourButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn16), fiveButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn17), sixButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn18), minusButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn19), entryFunctionButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn20), sevenButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn21), eightButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn22), nineButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn23), multiplyButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn24), percentButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn25), squareButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn26), zeroButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn27), decimalButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn28), divideButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn29), equalsButtonStandard = findViewById(com.sergio.calculadoraandroid.R.id.bn30), signButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs6), deleteButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs8), clearButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs10), oneButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs11), twoButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs12), threeButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs13), plusButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs14), fourButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs16), fiveButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs17), sixButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs18), minusButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs19), sevenButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs21), eightButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs22), nineButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs23), multiplyButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs24), percentButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs25), zeroButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs27), decimalButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs28), divideButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs29), equalsButtonBasic = findViewById(com.sergio.calculadoraandroid.R.id.bs30)};
        // Order matters only for coloring, since applyTheme treats all 36 labels alike.
        shiftLabels = new TextView[]{findViewById(com.sergio.calculadoraandroid.R.id.sh1), findViewById(com.sergio.calculadoraandroid.R.id.sh2), findViewById(com.sergio.calculadoraandroid.R.id.sh3), findViewById(com.sergio.calculadoraandroid.R.id.sh4), findViewById(com.sergio.calculadoraandroid.R.id.sh5), findViewById(com.sergio.calculadoraandroid.R.id.sh6), findViewById(com.sergio.calculadoraandroid.R.id.sh7), findViewById(com.sergio.calculadoraandroid.R.id.sh8), findViewById(com.sergio.calculadoraandroid.R.id.sh9), findViewById(com.sergio.calculadoraandroid.R.id.sh10), findViewById(com.sergio.calculadoraandroid.R.id.sh11), findViewById(com.sergio.calculadoraandroid.R.id.sh12), findViewById(com.sergio.calculadoraandroid.R.id.sh13), findViewById(com.sergio.calculadoraandroid.R.id.sh14), findViewById(com.sergio.calculadoraandroid.R.id.sh15), findViewById(com.sergio.calculadoraandroid.R.id.sh16), findViewById(com.sergio.calculadoraandroid.R.id.sh17), findViewById(com.sergio.calculadoraandroid.R.id.sh18), findViewById(com.sergio.calculadoraandroid.R.id.sh19), findViewById(com.sergio.calculadoraandroid.R.id.sh20), findViewById(com.sergio.calculadoraandroid.R.id.sh21), findViewById(com.sergio.calculadoraandroid.R.id.sh22), findViewById(com.sergio.calculadoraandroid.R.id.sh23), findViewById(com.sergio.calculadoraandroid.R.id.sh24), findViewById(com.sergio.calculadoraandroid.R.id.sh25), findViewById(com.sergio.calculadoraandroid.R.id.sh26), findViewById(com.sergio.calculadoraandroid.R.id.sh27), findViewById(com.sergio.calculadoraandroid.R.id.sh28), findViewById(com.sergio.calculadoraandroid.R.id.sh29), findViewById(com.sergio.calculadoraandroid.R.id.sh30), findViewById(com.sergio.calculadoraandroid.R.id.sh31), findViewById(com.sergio.calculadoraandroid.R.id.sh32), findViewById(com.sergio.calculadoraandroid.R.id.sh33), findViewById(com.sergio.calculadoraandroid.R.id.sh34), findViewById(com.sergio.calculadoraandroid.R.id.sh35), findViewById(com.sergio.calculadoraandroid.R.id.sh36)};

        //linear layout que contiene el AdView
        adLayout = findViewById(com.sergio.calculadoraandroid.R.id.adView);

        /*-----------
        //Para quitar el teclado
        -----------*/
        valueDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv1);
        // Hides the soft keyboard whenever valueDisplay gains focus, so input comes only from the
        // calculator buttons.
        valueDisplay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(valueDisplay.getWindowToken(), 0);
                    Toast.makeText(getApplicationContext(), "Hola", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The remaining display views are looked up here; valueDisplay was assigned above so its
        // focus listener could be set.
        memoryIndicator = findViewById(com.sergio.calculadoraandroid.R.id.tv2);
        previewDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv3);
        lowerDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv4);
        expressionDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv5);
        workDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv6);
        groupDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv7);
        historyDisplay = findViewById(com.sergio.calculadoraandroid.R.id.tv8);
        backgroundLayout1 = findViewById(com.sergio.calculadoraandroid.R.id.fondo1);
        backgroundLayout2 = findViewById(com.sergio.calculadoraandroid.R.id.fondo2);
        toolbar = findViewById(com.sergio.calculadoraandroid.R.id.tb);
        scrollView = findViewById(com.sergio.calculadoraandroid.R.id.scrl);
        // applyCalcMode below toggles these three layouts and adLayout.
        modeOneLayout = findViewById(com.sergio.calculadoraandroid.R.id.cientifico);
        modeTwoLayout = findViewById(com.sergio.calculadoraandroid.R.id.estandar);
        modeThreeLayout = findViewById(com.sergio.calculadoraandroid.R.id.simple);

        angleRadioGroup = findViewById(com.sergio.calculadoraandroid.R.id.drh);
        // The array order matches the mapping used by the restore code below: deg, rad, hun.
        angleRadioArray = new RadioButton[]{angleRadio1 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton), angleRadio2 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton2), angleRadio3 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton3)};


        /*---------- Listener para los botones ----------*/
        for (Button bt : digitButtons) {
            // Every button in every layout shares this listener, and onClick compares the view
            // against the button fields.
            bt.setOnClickListener(this);
        }

        // Makes the toolbar the action bar so the options menu callbacks below are used.
        setSupportActionBar(toolbar);

        /*-------------------------------------------------------
        //Para cargar los ajustes guardados si los hubiera
        -------------------------------------------------------*/
        SharedPreferences ajustes = getPreferences(Context.MODE_PRIVATE);
        // This editor is also captured by the radio listener below, which commits through it on
        // every change.
        SharedPreferences.Editor editor = ajustes.edit();

        // Both values must be read before applyCalcMode, which is called right after to apply
        // them.
        themeIndex = ajustes.getInt("t", 49);
        // On first run both keys are missing. themeIndex becomes 49, which onCreateOptionsMenu
        // replaces with 1, and calcMode becomes 50, which applyCalcMode ignores.
        calcMode = ajustes.getInt("modos", 50);
        applyCalcMode();

        //Estas líneas son para que no casque al iniciar la app si hay algún fallo con BigDecimal
        try {
            // A saved memory that does not parse is skipped, and memoryValue stays 0.
            memoryValue = new BigDecimal(ajustes.getString("memoria", "0"));
            updateMemoryIndicator();
            // updateMemoryIndicator clears expressionEmpty, so it is set back here for the empty
            // starting expression.
            expressionEmpty = true;
            editor.putString("memoria", "" + memoryValue);
        } catch (Exception e) {
        }

        //radio buttons para el modo de medida grados, radianes o centesimales
        angleUnit = ajustes.getString("grados", "deg");
        // An unknown saved unit leaves every radio button unchecked.
        if (angleUnit.contentEquals("deg")) {
            angleRadio1.setChecked(true);
        } else if (angleUnit.contentEquals("rad")) {
            angleRadio2.setChecked(true);
        } else if (angleUnit.contentEquals("hun")) {
            angleRadio3.setChecked(true);
        }

        //radiobuttons de grados
        angleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //Este método sirve para detectar el radiobutton que ha sido seleccionado
                switch (checkedId) {
                    case com.sergio.calculadoraandroid.R.id.radioButton:
                        angleUnit = "deg";
                        break;
                    case com.sergio.calculadoraandroid.R.id.radioButton2:
                        angleUnit = "rad";
                        break;
                    case com.sergio.calculadoraandroid.R.id.radioButton3:
                        angleUnit = "hun";
                        break;

                    default:
                        break;
                }

                // Each change is saved at once, so the unit survives a restart.
                editor.putString("grados", angleUnit);
                editor.commit();
            }
        });

        //Guardar todo:
        editor.commit();
    }

    /**
     * Creates the menu, restores the grouping and round-key settings, and applies the theme for
     * the first time, now that every menu item field is assigned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.menucalculadora);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        historyItem = menu.findItem(R.id.i1);
        copyMenuItem = menu.findItem(R.id.i2);
        pasteMenuItem = menu.findItem(R.id.i3);
        optionsMenuItem = menu.findItem(R.id.i4);

        dotMenuItem = menu.findItem(R.id.i41);
        // Grouping is off when "d" was never saved.
        if (!preferences.getBoolean("d", false)) {
            groupingEnabled = false;
            dotMenuItem.setChecked(false);
        } else {
            groupingEnabled = true;
            dotMenuItem.setChecked(true);
        }

        roundMenuItem = menu.findItem(R.id.i42);
        // Rounded keys are off when "e" was never saved.
        if (!preferences.getBoolean("e", false)) {
            roundKeys = false;
            roundMenuItem.setChecked(false);
        } else {
            roundKeys = true;
            roundMenuItem.setChecked(true);
        }

        paletteMenuItem = menu.findItem(R.id.i5);
        themeItem1 = menu.findItem(R.id.i51);
        // The theme items get fixed icons that applyTheme never changes.
        themeItem1.setIcon(R.mipmap.redondo1_foreground);
        themeItem2 = menu.findItem(R.id.i52);
        themeItem2.setIcon(R.mipmap.redondo2_foreground);
        themeItem3 = menu.findItem(R.id.i53);
        themeItem3.setIcon(R.mipmap.redondo3_foreground);
        themeItem4 = menu.findItem(R.id.i54);
        themeItem4.setIcon(R.mipmap.redondo4_foreground);
        themeItem5 = menu.findItem(R.id.i55);
        themeItem5.setIcon(R.mipmap.redondo5_foreground);
        themeItem6 = menu.findItem(R.id.i56);
        themeItem6.setIcon(R.mipmap.redondo6_foreground);
        starMenuItem = menu.findItem(R.id.i6);
        shareMenuItem = menu.findItem(R.id.i7);
        helpMenuItem = menu.findItem(R.id.i8);
        infoItem = menu.findItem(R.id.i9);
        calcModesMenuItem = menu.findItem(R.id.i10);

        calcModeItem1 = menu.findItem(R.id.i101);
        calcModeItem2 = menu.findItem(R.id.i102);
        calcModeItem3 = menu.findItem(R.id.i103);

        // Any stored or default value outside 1 to 6, such as 49 on first run, falls back to theme
        // 1.
        if (themeIndex < 1 || themeIndex > 6) {
            themeIndex = 1;
        }

        // First call of applyTheme, safe only after all menu item fields above are set.
        applyTheme();

        return true;
    }

    /**
     * Handles every menu action, then counts it, checks the interstitial threshold and requests an
     * ad load.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        switch (item.getItemId()) {
            // The history screen receives the step log under "1" and the theme number under "2".
            case R.id.i1:{showInterstitialAd();
                Intent intent = new Intent(MainActivity.this, Historial.class);
                intent.putExtra("1", String.valueOf(historyDisplay.getText()));
                intent.putExtra("2", String.valueOf(themeIndex));
                startActivity(intent);
                break;}

            // Copies the raw expression text, with points and function letters, not the formatted
            // display.
            case R.id.i2:{clipData = ClipData.newPlainText("simple text", String.valueOf(expressionDisplay.getText()));
                clipboardManager.setPrimaryClip(clipData);
                break;}

            case R.id.i3:{
                try {
                    // Paste works only on empty input. Any failure, such as an empty clipboard or
                    // a clip without plain text, is swallowed and nothing changes.
                    clipboardText = (String) clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (expressionEmpty) {
                        char[] clipChars = clipboardText.toCharArray();
                        for (int index = 0; index < clipChars.length; index++) {
                            char c = clipChars[index];
                            if (c == '.') {
                                decimalEntered = true;
                            }
                        }
                        // a pasted decimal number ending in zero is flagged
                        if (decimalEntered) {
                            if (clipChars[clipChars.length - 1] == '0') {
                                busy = true;
                            }
                        }
                        // The text goes into the expression unchecked, and calculate decides
                        // whether it evaluates.
                        expressionDisplay.append(clipboardText);
                        clearEntryFlags();
                        refreshResult();
                        calculate();
                    }
                } catch (Exception ignored) {
                }

                break;}

            case R.id.i41:{
                // Toggles grouping and saves it under "d".
                if (!groupingEnabled) {
                    groupingEnabled = true;
                    dotMenuItem.setChecked(true);
                    editor.putBoolean("d", true);
                    editor.commit();
                } else {
                    groupingEnabled = false;
                    dotMenuItem.setChecked(false);
                    editor.putBoolean("d", false);
                    editor.commit();
                }
                // Both displays are re-rendered in the new format at once.
                refreshResult();
                showPreview();

                break;}

            case R.id.i42:{
                // Toggles rounded keys, saves the choice under "e", and redraws through
                // applyTheme.
                if (!roundKeys) {
                    roundKeys = true;
                    roundMenuItem.setChecked(true);
                    editor.putBoolean("e", true);
                    editor.commit();
                } else {
                    roundKeys = false;
                    roundMenuItem.setChecked(false);
                    editor.putBoolean("e", false);
                    editor.commit();
                }
                applyTheme();
                break;}

            // Each theme item sets themeIndex, redraws, and saves the number under "t".
            case R.id.i51:{themeIndex = 1;
                applyTheme();
                editor.putInt("t", 1);
                editor.commit();
                break;}

            case R.id.i52:{themeIndex = 2;
                applyTheme();
                editor.putInt("t", 2);
                editor.commit();
                break;}

            case R.id.i53:{themeIndex = 3;
                applyTheme();
                editor.putInt("t", 3);
                editor.commit();
                break;}

            case R.id.i54:{themeIndex = 4;
                applyTheme();
                editor.putInt("t", 4);
                editor.commit();
                break;}

            case R.id.i55:{themeIndex = 5;
                applyTheme();
                editor.putInt("t", 5);
                editor.commit();
                break;}

            case R.id.i56:{themeIndex = 6;
                applyTheme();
                editor.putInt("t", 6);
                editor.commit();
                break;}


            // Opens a fixed web address through a view intent.
            case R.id.i6:{showInterstitialAd();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculadoraandroid")));
                break;}

            case R.id.i7:{showInterstitialAd();
                // Shares the app name and the same address as plain text through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareMessage = getResources().getString(R.string.app_name) + ":" + "\n" + "https://play.google.com/store/apps/details?id=com.example.calculadoraandroid";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, ""));
                break;}

            case R.id.i8:{showInterstitialAd();
                // The help and information screens receive the theme number under "1".
                Intent intent = new Intent(MainActivity.this, Ayuda.class);
                intent.putExtra("1", String.valueOf(themeIndex));
                startActivity(intent);
                break;}

            case R.id.i9:{showInterstitialAd();
                Intent intent = new Intent(MainActivity.this, informacion.class);
                intent.putExtra("1", String.valueOf(themeIndex));
                startActivity(intent);
                break;}

            // Each mode item switches the layout at once and saves the choice under "modos".
            case R.id.i101:{calcMode = 1;
                applyCalcMode();
                editor.putInt("modos", 1);
                editor.commit();
                break;}

            case R.id.i102:{calcMode = 2;
                applyCalcMode();
                editor.putInt("modos", 2);
                editor.commit();
                break;}

            case R.id.i103:{calcMode = 3;
                applyCalcMode();
                editor.putInt("modos", 3);
                editor.commit();
                break;}

            default:
                break;
        }
        // Every menu selection is counted, including unknown ids. Items that already called
        // showInterstitialAd() above go through it a second time here.
        actionCount++;
        showInterstitialAd();
        // The interstitial ad is loaded after every menu action if none is loaded yet.
        loadAd();
        return true;
    }

    public void recallMemory() {
        System.out.println(decimalFormat.format(memoryValue));
        // A zero memory inserts nothing.
        if (new BigDecimal("0").compareTo(memoryValue) != 0) {
            // An empty entry is replaced by the memory value. Otherwise the value is appended, but
            // only after an operator or where a number is allowed. Either way it is calculated.
            if (expressionEmpty) {
                // decimalFormat writes the memory with a point, so calculate can parse it.
                expressionDisplay.setText(decimalFormat.format(memoryValue));
                clearEntryFlags();
                refreshResult();
                calculate();
            } else if (numberInsertAllowed) {
                expressionDisplay.append(decimalFormat.format(memoryValue));
                clearEntryFlags();
                refreshResult();
                calculate();
            } else if (startOfNumber) {
                expressionDisplay.append(decimalFormat.format(memoryValue));
                clearEntryFlags();
                refreshResult();
                calculate();
            }
        }

        // a value that is not a whole number means the entry already has a decimal point
        try {
            new BigInteger(decimalFormat.format(memoryValue));
        } catch (Exception e) {
            decimalEntered = true;
        }
        System.out.println(expressionDisplay.getText().toString());
    }

    /**
     * Clears the indicator directly rather than through updateMemoryIndicator, which would also
     * clear expressionEmpty.
     */
    public void clearMemory() {
        memoryValue = new BigDecimal("0");
        memoryIndicator.setText("");
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("memoria", String.valueOf(memoryValue));
        editor.commit();
    }

    /**
     * This resets the calculation state and every display, leaving valueDisplay at "0" and the
     * rest empty. Memory, theme, mode and actionCount are kept.
     */
    public void clearAll() {
        // Results, all display texts and every flag go back to the starting state, so the next key
        // begins a new expression.
        accumulatorValue = new BigDecimal("0");
        secondOperand = new BigDecimal("0");
        valueDisplay.setText("0");
        lowerDisplay.setText("");
        workDisplay.setText("");
        expressionDisplay.setText("");
        previewDisplay.setText("");
        groupDisplay.setText("");
        historyDisplay.setText("");
        lastOperation = "";
        decimalEntered = false;
        busy = false;
        startOfNumber = true;
        expressionEmpty = true;
        factorialError = false;
        rangeError = false;
        groupPending = false;
        appendBlocked = false;
        functionAllowed = true;
        entryFunctionAllowed = false;
        powerAllowed = false;
        factorialAllowed = true;
        percentApplied = false;
        randomInserted = false;
        signToggleAllowed = false;
        numberInsertAllowed = true;
        percentOperandReady = false;
        percentOperatorReady = false;
        domainError = false;
        openParenAllowed = true;
        // Back to 0, so ")" stays blocked until a new "(" is typed.
        openParenCount = 0;
        parenJustOpened = false;
    }



    /**
     * Restyles the digit and shift buttons, shift labels, angle radio buttons, toolbar, system
     * bars and all menu icons for the theme in themeIndex. Only values 1 to 6 are handled; any
     * other value matches no case and changes nothing. Every view and menu-item field is used
     * without a null check, so all of them, including the menu items, must be assigned before this
     * runs.
     */
    public void applyTheme() {
        // Each case sets the same list of views, so switching from any theme to any other leaves
        // no colors from the previous one behind.
        switch (themeIndex) {
            case 1:
                // Theme 1 uses R.color.marino for backgrounds and bars, R.color.beige for the
                // radio tint, and R.color.amarillo as the shift accent.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotonesr);
                }
                // The shift button is restyled only while shiftActive is true. When it is false,
                // only the shift labels change, and the shift button keeps its current
                // background and text color.
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshiftr);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                // The first state matches unchecked buttons and the second checked ones; with
                // equal colors both look the same.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                int[] colors = new int[]{
                        getResources().getColor(R.color.beige),
                        getResources().getColor(R.color.beige)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    // Button tints and bar colors need API level 21 (LOLLIPOP); older devices keep
                    // their default look.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.marino);
                toolbar.setBackgroundResource(R.color.marino);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.marino));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.marino));
                // applyLightTheme resets the display and digit colors that theme 3 may have set.
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial1_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar1_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda1_foreground);
                dotMenuItem.setIcon(R.mipmap.punto1_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo1_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta1_foreground);
                starMenuItem.setIcon(R.mipmap.estrella1_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir1_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda1_foreground);
                infoItem.setIcon(R.mipmap.informacion1_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos1_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico1_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar1_foreground);
                calcModeItem3.setIcon(R.mipmap.simple1_foreground);
                break;

            case 2:
                // Theme 2 is the light one: R.color.blanco backgrounds, R.color.negro for the
                // radio tint and title, and a R.color.negrob status bar.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones2);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones2r);
                }
                // In this theme the shift accent on the shift labels is naranja rather than
                // amarillo, and inactive labels are negro rather than blanco.
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.naranja));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift2);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift2r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.negro));
                    }
                }

                states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                colors = new int[]{
                        getResources().getColor(R.color.negro),
                        getResources().getColor(R.color.negro)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.negro));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.blanco);
                toolbar.setBackgroundResource(R.color.blanco);
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.blanco));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.negrob));
                applyLightTheme();
                // Themes 2, 3 and 4 share this icon set; theme 4 differs only in its round-keys
                // icon.
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo3_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 3:
                // Theme 3 is the only dark one. It uses white digit text, R.color.negro displays
                // and backgrounds, and the dark popup overlay, and it does not call
                // applyLightTheme.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones3);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones3r);
                    digitButton.setTextColor(Color.WHITE);
                }
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift3);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift3r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                colors = new int[]{
                        getResources().getColor(R.color.blanco),
                        getResources().getColor(R.color.blanco)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                valueDisplay.setTextColor(Color.WHITE);
                previewDisplay.setTextColor(Color.WHITE);
                lowerDisplay.setTextColor(Color.WHITE);
                valueDisplay.setBackgroundResource(R.color.negro);
                memoryIndicator.setBackgroundResource(R.color.negro);
                previewDisplay.setBackgroundResource(R.color.negro);
                lowerDisplay.setBackgroundResource(R.color.negro);
                backgroundLayout1.setBackgroundResource(R.color.negro);
                backgroundLayout2.setBackgroundResource(R.color.negro);
                toolbar.setBackgroundResource(R.color.negrob);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                // The dark overlay keeps the overflow menu in this theme's colors.
                toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.negro));
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo3_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 4:
                // Theme 4 uses R.color.gris2 for backgrounds and bars, with white radio text and
                // tint.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones4);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones4r);
                }
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift4);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift4r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                colors = new int[]{
                        getResources().getColor(R.color.blanco),
                        getResources().getColor(R.color.blanco)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.gris2);
                toolbar.setBackgroundResource(R.color.gris2);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.gris2));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.gris2));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo4_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 5:
                // Theme 5 uses R.color.azul3 for backgrounds and bars, R.color.cian for the radio
                // tint, and a black title.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones5);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones5r);
                }
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift5);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift5r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                colors = new int[]{
                        getResources().getColor(R.color.cian),
                        getResources().getColor(R.color.cian)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.azul3);
                toolbar.setBackgroundResource(R.color.azul3);
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.azul3));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.azul3));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial3_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar2_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar2_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda2_foreground);
                dotMenuItem.setIcon(R.mipmap.punto3_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo5_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta2_foreground);
                starMenuItem.setIcon(R.mipmap.estrella3_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir3_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda3_foreground);
                infoItem.setIcon(R.mipmap.informacion3_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos3_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico3_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar3_foreground);
                calcModeItem3.setIcon(R.mipmap.simple3_foreground);
                break;

            case 6:
                // Theme 6 uses R.color.verde3 for the background and navigation bar,
                // R.color.verde2 for the toolbar and status bar, and R.color.naranja2 for the
                // radio tint.
                for (Button digitButton : digitButtons) {
                    if (!roundKeys)
                        digitButton.setBackgroundResource(R.drawable.efectobotones6);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones6r);
                }
                if (shiftActive) {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!roundKeys) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift6);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift6r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView shiftLabel : shiftLabels) {
                        shiftLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                colors = new int[]{
                        getResources().getColor(R.color.naranja2),
                        getResources().getColor(R.color.naranja2)
                };
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.verde3);
                toolbar.setBackgroundResource(R.color.verde2);
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.verde3));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.verde2));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial4_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar4_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar4_foreground);
                optionsMenuItem.setIcon(R.mipmap.rueda4_foreground);
                dotMenuItem.setIcon(R.mipmap.punto4_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo6_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta4_foreground);
                starMenuItem.setIcon(R.mipmap.estrella4_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir4_foreground);
                helpMenuItem.setIcon(R.mipmap.ayuda4_foreground);
                infoItem.setIcon(R.mipmap.informacion4_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos4_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico4_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar4_foreground);
                calcModeItem3.setIcon(R.mipmap.simple4_foreground);
                break;
        }
    }

    /**
     * Rebuilds valueDisplay from expressionDisplay: numbers in the current display format,
     * function letters as names, everything else copied.
     */
    public void refreshResult(){
        // While busy is set the display is left as typed, and only currentValue is updated.
        if(!busy)
            valueDisplay.setText("");
        String text = expressionDisplay.getText().toString();
        // An empty expression shows "0".
        if (text.contentEquals(""))
            valueDisplay.setText("0");
        String builder="";
        char[] chars = text.toCharArray();
        // On empty text, chars[0] throws and is ignored, so builder stays empty. Otherwise a
        // leading '-' starts builder with "-".
        try{
            if(chars[0] == '-'){
                builder = "-";
            }
        }catch (Exception e){}
        int index = 0;
        // Walks the expression. Function letters are expanded to their names, digits and points
        // collect in builder, and any other character first flushes builder as a formatted number
        // and is then copied. For example, "l10+2.5" becomes "ln10+2,5".
        while(index<text.length()){
            int i = chars[index];
            // The codes 108, 103, 115, 99, 116, 105, 111 and 97 are the characters l, g, s, c, t,
            // i, o and a.
            if(i == 108) {
                if(!busy)valueDisplay.append("ln");
            }else if(i == 103) {
                if(!busy)valueDisplay.append("log");
            }else if(i == 115) {
                if(!busy)valueDisplay.append("sin");
            }else if(i == 99) {
                if(!busy)valueDisplay.append("cos");
            }else if(i == 116) {
                if(!busy)valueDisplay.append("tg");
            }else if(i == 105) {
                if(!busy)valueDisplay.append("arcsin");
            }else if(i == 111) {
                if(!busy)valueDisplay.append("arccos");
            }else if(i == 97) {
                if(!busy)valueDisplay.append("arctg");
            }else if(i>47 && i<58 || i==46){
                builder += chars[index];
            }
            else{
                // An empty builder, as before "(", fails to parse, and nothing is written for it.
                try{
                    currentValue = new BigDecimal(builder);
                    if(!busy)
                        appendValueToDisplay();
                }catch (Exception e){}
                if(!busy)valueDisplay.append(String.valueOf(chars[index]));
                builder = "";
            }
            index = index+1;
        }
        // Trailing digits are flushed after the loop. A trailing point disappears here, since "5."
        // parses as 5 and is shown as "5".
        if (!builder.contentEquals("")){
            try{
                currentValue = new BigDecimal(builder);
            }catch (Exception e){}
            if(!busy)
                appendValueToDisplay();
        }

        // Posted so that the scroll runs after the new text has been laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    public void appendHistory(){
        //make an indication that there are a new calculus
        historyDisplay.append("'");
        // Renders workDisplay, the text about to be reduced, with the same rules as refreshResult
        // but into historyDisplay, between single quotes on its own line. For example, "2x7" is
        // logged as "'2x7'".
        String text = workDisplay.getText().toString();
        String builder="";
        char[] chars = text.toCharArray();
        try{
            if(chars[0] == '-'){
                builder = "-";
            }
        }catch (Exception e){}
        int index = 0;
        while(index<text.length()) {
            int i = chars[index];
            if(i == 108) {
                historyDisplay.append("ln");
            }else if(i == 103) {
                historyDisplay.append("log");
            }else if(i == 115) {
                historyDisplay.append("sin");
            }else if(i == 99) {
                historyDisplay.append("cos");
            }else if(i == 116) {
                historyDisplay.append("tg");
            }else if(i == 105) {
                historyDisplay.append("arcsin");
            }else if(i == 111) {
                historyDisplay.append("arccos");
            }else if(i == 97) {
                historyDisplay.append("arctg");
            }else if(i>47 && i<58 || i==46){
                builder += chars[index];
            }
            else{
                try{
                    currentValue = new BigDecimal(builder);
                    // calculate, which calls this, runs only while busy is false, so these checks
                    // pass there.
                    if(!busy)
                        appendValueToHistory();
                }catch (Exception e){}
                if(!busy)try{
                    historyDisplay.append(String.valueOf(chars[index]));
                }catch (Exception e){}
                builder = "";
            }
            index = index+1;
        }
        if (!builder.contentEquals("")){
            try{
                currentValue = new BigDecimal(builder);
            }catch (Exception e){}
            if(!busy)
                appendValueToHistory();
        }
        // The closing quote and newline end the entry, so the step lines for this pass start on
        // the next line.
        historyDisplay.append("'\n");
    }

}
