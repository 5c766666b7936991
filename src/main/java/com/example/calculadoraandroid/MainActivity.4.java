package com.example.calculadoraandroid;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.calc.ads.ConstantDialogListener;

import com.sergio.calculadoraandroid.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A single click handler serves three keypad layouts (scientific, standard, basic). The boolean
 * flags decide which keys are accepted at each point, so every key handler must leave them
 * consistent with what it appended.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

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
    public TextView inputDisplay, expressionText, resultText;
    public ColorStateList buttonTextColors;
    public MenuItem calcModeItem1;

    public int actionCount = 0;
    public BigDecimal
            currentValue = new BigDecimal("0"), memVal = new BigDecimal("0"), storedValue = new BigDecimal("0")
            ;
    /**
     * angleUnit starts as "deg". convertAngleUnit also knows "hun"; any other value is treated as
     * radians.
     */
    public String
            inputText = "", angleUnit = "deg"
            ;
    public boolean
            decimalEntered = false, trailingZeros = false, startOfNumber = true, expressionEmpty = true,
            digitsBlocked = false, functionAllowed = true, powerAllowed = false, entryFunctionAllowed = false,
            factorialAllowed = true, percentApplied = false, percentOperandReady = false,
            percentOperatorReady = false, randomInserted = false, signToggleAllowed = false,
            numberInsertAllowed = true, operatorAllowed = false, shiftActive = false, openParenAllowed = true,
            parenJustOpened = false
            ;

    /**
     * Number of "(" still open in the expression. It never goes below zero because ")" checks it
     * first.
     */
    public int openParenCount = 0;

    /**
     * Up to 29 fraction digits, and trailing zeros are not printed. No grouping pattern is set, so
     * large numbers get no thousands separators.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    public double angleValue = 0.0;

    /**
     * Called whenever a digit, constant or random value becomes part of the current operand.
     * Operators, powers, factorial and sign toggle become available; functions, "(" and number
     * insertion do not.
     */
    public void clearEntryFlags() {
        startOfNumber = false;
        try {
            expressionEmpty = false;
        } catch (Exception e) {
        }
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
     * Once a percent has been applied, the next number entry wipes the whole calculation instead
     * of extending it.
     */
    public void flushPendingClear() {
        if (percentApplied) {
            clearAll();
        }
    }

    /**
     * Called after an operator, so the next key starts a new operand. percentOperatorReady is only
     * set when something precedes the operator, so a percent always has a left operand.
     */
    public void resetAfterOperator() {
        if (!expressionEmpty) {
            percentOperatorReady = true;
            percentOperandReady = false;
        }
        decimalEntered = false;
        startOfNumber = true;
        digitsBlocked = false;
        functionAllowed = true;
        entryFunctionAllowed = false;
        powerAllowed = false;
        factorialAllowed = false;
        randomInserted = false;
        entryFunctionAllowed = false;
        signToggleAllowed = false;
        numberInsertAllowed = true;
        openParenAllowed = true;
    }

    /**
     * angleValue is taken as radians and converted into the current unit. For "deg", π/2 becomes
     * 90; for "hun", a half turn is 200, so π/2 becomes 100. Any other unit leaves the value
     * unchanged.
     */
    public void convertAngleUnit() {
        if (angleUnit.contentEquals("deg")) {
            angleValue = (angleValue / Math.PI) * 180.0;
        } else if (angleUnit.contentEquals("hun")) {
            angleValue = (angleValue / Math.PI) * 200.0;
        }
    }

    @Override
    public void onBackPressed() {

        maybeRequestReview();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // executed when user clicks one of the buttons
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every click first hides any soft keyboard attached to the display's window.
        imm.hideSoftInputFromWindow(inputDisplay.getApplicationWindowToken(), 0);

        if (v == oneButton || v == oneButtonStandard || v == oneButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                // digitsBlocked is set after ")", "!" and "^2", so a digit cannot follow them
                // directly. An operator has to come first.
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("1");
                    refreshResult();
                    calculate();
                }
            } else { //pi constant
                applyConstant(Math.PI);
            }
        } else if (v == twoButton || v == twoButtonStandard || v == twoButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("2");
                    refreshResult();
                    calculate();
                }
            } else { //e constant

                applyConstant(Math.E);

            }
        } else if (v == threeButton || v == threeButtonStandard || v == threeButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("3");
                    refreshResult();
                    calculate();

                }
            } else { //phi constant (golden ratio)

                applyConstant((Math.sqrt(5) + 1) / 2);

            }
        } else if (v == fourButton || v == fourButtonStandard || v == fourButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("4");
                    refreshResult();
                    calculate();

                }
            } else { //g

                applyConstant(9.80665);

            }
        } else if (v == fiveButton || v == fiveButtonStandard || v == fiveButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("5");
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
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("6");
                    refreshResult();
                    calculate();

                }
            } else { //c

                applyConstant(299792458);

            }
        } else if (v == sevenButton || v == sevenButtonStandard || v == sevenButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("7");
                    refreshResult();
                    calculate();

                }
            } else { //m_u

                applyConstant(1.6605388628 * Math.pow(10.0, -27));

            }
        } else if (v == eightButton || v == eightButtonStandard || v == eightButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("8");
                    refreshResult();
                    calculate();

                }
            } else { //N_A

                applyConstant(6.0221419947 * Math.pow(10.0, 23));

            }
        } else if (v == nineButton || v == nineButtonStandard || v == nineButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    trailingZeros = false;
                    expressionText.append("9");
                    refreshResult();
                    calculate();

                }
            } else { //k_b

                applyConstant(1.380650524 * Math.pow(10.0, -23));

            }
        } else if (v == zeroButton || v == zeroButtonStandard || v == zeroButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    // A zero after the decimal point is also written to inputDisplay and marks
                    // trailingZeros. Any other digit clears the mark.
                    if (decimalEntered) {
                        trailingZeros = true;
                        inputDisplay.append("0");
                    }
                    expressionText.append("0");
                    refreshResult();
                    calculate();

                }
            } else { //faraday (N_A*e)

                applyConstant(96485.338383);

            }
        } else if (v == doubleZeroButton) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    clearEntryFlags();
                    if (decimalEntered) {
                        trailingZeros = true;
                        inputDisplay.append("00");
                    }
                    expressionText.append("00");
                    refreshResult();
                    calculate();


                }
            } else { //Vacuum magnetic permeability (mu_0)

                applyConstant(4 * Math.PI * Math.pow(10.0, -7));

            }
        } else if (v == decimalButton || v == decimalButtonStandard || v == decimalButtonBasic) {
            if (!shiftActive) {
                flushPendingClear();
                if (!digitsBlocked) {
                    // At the start of a number the expression gets "0." and the display gets a
                    // comma: just "," if it already reads "0", so it never shows "00,".
                    // decimalEntered is set first so the block below does not add a second point.
                    if (startOfNumber) {
                        decimalEntered = true;
                        expressionText.append("0.");
                        if (inputDisplay.getText().toString().contentEquals("0")) {
                            inputDisplay.append(",");
                        } else {
                            inputDisplay.append("0,");
                        }
                    }
                    clearEntryFlags();
                    // A decimal point is added at most once per number. The flag is cleared only
                    // by resetAfterOperator and by the power, exponent and root keys.
                    if (!decimalEntered) {
                        decimalEntered = true;
                        expressionText.append(".");
                        inputDisplay.append(",");
                    }
                }
            } else { //gas universal costant (R)

                applyConstant(8.31447215);

            }
        } else if (v == plusButton || v == plusButtonStandard || v == plusButtonBasic) {
            // commitEntry runs before the operator is written. "+" is not written to an empty
            // expression, but the flags are still reset for a new operand.
            if (operatorAllowed) {
                commitEntry();
                if (!expressionEmpty) {
                    expressionText.append("+");
                }
                refreshResult();
                resetAfterOperator();
            }
        } else if (v == minusButton || v == minusButtonStandard || v == minusButtonBasic) {
            // Minus is accepted on an empty expression for a leading negative, after an operand,
            // and wherever a power is not allowed, such as right after an operator or "^". This
            // lets "2^-3" or "5x-2" be typed.
            if (expressionEmpty || operatorAllowed || !powerAllowed) {
                commitEntry();
                System.out.println("2:" + expressionText.getText().toString());
                expressionText.append("-");
                refreshResult();
                if (!powerAllowed) {
                    resetAfterOperator();
                    powerAllowed = false;
                } else {
                    resetAfterOperator();
                }
            }
        } else if (v == multiplyButton || v == multiplyButtonStandard || v == multiplyButtonBasic) {
            // With shift active, multiply and divide insert constants instead of operators.
            if (!shiftActive) {
                if (operatorAllowed) {
                    commitEntry();
                    if (!expressionEmpty) {
                        expressionText.append("x");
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
                    commitEntry();
                    if (!expressionEmpty) {
                        expressionText.append("/");
                    }
                    refreshResult();
                    resetAfterOperator();
                }
            } else { //h bar

                applyConstant(Math.pow(10.0, -34.0) * 1.05457162818);
            }
        } else if (v == equalsButton || v == equalsButtonStandard || v == equalsButtonBasic) {
            // With shift active, equals inserts a constant instead of showing the result.
            if (!shiftActive) {
                showResult();
            } else { //Stefan-Boltzmann constant

                applyConstant(Math.pow(10.0, -8.0) * 5.6704004);
            }
        }

        // This chain is independent of the digit and operator chain above. Each view matches at
        // most one branch in total.
        if (v == deleteButton || v == deleteButtonStandard || v == deleteButtonBasic) {
            deleteLast();
        } else if (v == factorialButton) {
            // On an empty expression the factorial applies to an implicit 0, producing "0!".
            if (factorialAllowed) {
                if (expressionEmpty) {
                    expressionText.append("0!");
                }
                if (!expressionEmpty) {
                    expressionText.append("!");
                }
                functionAllowed = false;
                // Nothing may be typed straight after "!" except an operator or a power.
                digitsBlocked = true;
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
            // Clear resets the calculation and then calls maybeRequestReview, as leaving with back
            // does.
            clearAll();
            maybeRequestReview();
        } else if (v == signButton || v == signButtonStandard || v == signButtonBasic) {
            // Toggle the sign of the last number in the expression
            if (signToggleAllowed) {
                String expression = expressionText.getText().toString();
                String number = "";
                // The expression is cleared and then rebuilt from the character array, so every
                // branch below must append everything it keeps.
                expressionText.setText("");
                char[] chars = expression.toCharArray();
                // Toggles the sign of the last number in the expression. Example: "5+12" becomes
                // "5+(-12)", and pressing again turns "5+(-12)" back into "5+12". An expression
                // that starts with '-' only loses that leading minus, whatever its last number is:
                // "-3+5" becomes "3+5".
                int firstChar = chars[0];
                if (chars[0] != '-') {
                    int index = chars.length - 1;
                    int digitCount = 0;
                    // 1: wrap the number as "(-n)", 2: unwrap a number already written as "(-n)"
                    int wrapMode = 1;
                    while (true) {
                        if (index > -1) {
                            if (chars[chars.length - 1] != ')') {
                                int code = chars[index];
                                // Only digits (codes 48 to 57) and '.' (code 46) count as part of
                                // the number. The scan stops at the first other character, such as
                                // an operator, '(' or '-'.
                                if (code > 47 && code < 58 || code == 46) {
                                    number = String.valueOf(chars[index]) + number;
                                    digitCount++;
                                    index--;
                                    continue;
                                }
                            } else {
                                // The expression ends with ')', so the number sits just before it
                                // and is read one position to the left. When the scan reaches '-',
                                // digitCount covers only the digits.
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
                        // A lone "0" is never negated. The expression is put back exactly as it
                        // was.
                        if (!number.contentEquals("0")) {
                            if (wrapMode == 1) {
                                String negated = "(-" + number + ")";
                                for (int j = 0; j < chars.length - digitCount; j++) {
                                    expressionText.append(String.valueOf(chars[j]));
                                }
                                expressionText.append(negated);
                                break;
                            }
                            // This drops the digits plus the three wrapper characters "(", "-" and
                            // ")". For "5+(-12)": 7 - 2 - 3 = 2, so "5+" is kept and "12" is
                            // appended.
                            for (int j = 0; j < chars.length - digitCount - 3; j++) {
                                expressionText.append(String.valueOf(chars[j]));
                            }
                            expressionText.append(number);
                        } else {
                            expressionText.setText(expression);
                        }
                        break;
                    }
                } else {
                    int strip = 0;
                    for (int j = 0; j < chars.length; j++) {
                        // firstChar is '-' on this path, so the test always passes and the leading
                        // minus is removed.
                        if ((firstChar <= 47 || firstChar >= 58) && firstChar != 46) {
                            strip = 1;
                        }
                    }
                    if (strip != 0) {
                        for (int j = 1; j < chars.length; j++) {
                            expressionText.append(String.valueOf(chars[j]));
                        }
                    }
                }
                numberInsertAllowed = false;
                refreshResult();
                calculate();
            }
        } else if (v == squareButton || v == squareButtonStandard) {
            // "^2" closes the operand: digits are blocked, and factorial or an operator may
            // follow.
            if (powerAllowed) {
                expressionText.append("^2");
                digitsBlocked = true;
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
            // The function keys append a single-letter token before their argument. They are only
            // accepted where a new operand may begin, and an operator is refused until an argument
            // is typed.
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                digitsBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                startOfNumber = false;
                expressionText.append("√");

                refreshResult();

            }
        } else if (v == lnButton) {
            // With shift, this key opens the list of constants from R.array.constantes instead of
            // appending a function. ConstantDialogListener handles the choice.
            if (shiftActive) {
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
                    digitsBlocked = false;
                    entryFunctionAllowed = false;
                    powerAllowed = false;
                    signToggleAllowed = false;
                    functionAllowed = false;
                    factorialAllowed = false;
                    numberInsertAllowed = true;
                    openParenAllowed = true;
                    numberInsertAllowed = true;
                    startOfNumber = false;
                    expressionText.append("l");

                    refreshResult();
                }
            }
        } else if (v == logButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                digitsBlocked = false;
                entryFunctionAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = false;
                factorialAllowed = false;
                numberInsertAllowed = true;
                openParenAllowed = true;
                expressionEmpty = false;
                startOfNumber = false;
                expressionText.append("g");

                refreshResult();
            }
        } else if (v == sinButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                digitsBlocked = false;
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
                // The shifted form appends a different letter. Shift is released after one use and
                // the theme is redrawn to match.
                if (!shiftActive) {
                    expressionText.append("s");
                } else {
                    expressionText.append("i");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == cosButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                digitsBlocked = false;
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
                    expressionText.append("c");
                } else {
                    expressionText.append("o");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == tanButton) {
            if (functionAllowed) {
                expressionEmpty = false;
                operatorAllowed = false;
                digitsBlocked = false;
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
                    expressionText.append("t");
                } else {
                    expressionText.append("a");
                }
                refreshResult();
                shiftActive = false;
                applyTheme();
            }
        } else if (v == entryFunctionButton || v == entryFunctionButtonStandard) {
            if (!shiftActive) {
                if (entryFunctionAllowed) {
                    applyEntryFunction();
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
            // Percent needs both an operand and a preceding operator, e.g. "200+10%". After it,
            // percentApplied makes the next digit, decimal point or random value start over
            // through flushPendingClear.
            if (percentOperandReady && percentOperatorReady) {
                expressionText.append("%");
                digitsBlocked = false;
                signToggleAllowed = false;
                factorialAllowed = false;
                powerAllowed = false;
                entryFunctionAllowed = false;

                operatorAllowed = false;

                refreshResult();
                calculate();
                percentOperatorReady = false;
                percentApplied = true;
            }
        } else if (v == powerButton) {
            if (powerAllowed) {
                expressionText.append("^");
                digitsBlocked = false;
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
            if (powerAllowed) {
                // Scientific notation is written as multiplication by a power of ten, e.g.
                // "3x10^2".
                expressionText.append("x10^");
                digitsBlocked = false;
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
            // Same root symbol as the prefix square root key, but here it follows an operand, so
            // it is only allowed where a power is.
            if (powerAllowed) {
                expressionText.append("√");
                digitsBlocked = false;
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
            // Every "(" raises openParenCount, and ")" is only accepted while that count is
            // positive. parenJustOpened blocks an empty pair "()".
            if (openParenAllowed) {
                expressionText.append("(");
                openParenCount++;
                try {
                    expressionEmpty = true;
                } catch (Exception e) {
                }
                digitsBlocked = false;
                operatorAllowed = false;
                powerAllowed = false;
                signToggleAllowed = false;
                functionAllowed = true;
                factorialAllowed = false;
                entryFunctionAllowed = false;
                percentOperatorReady = false;
                expressionEmpty = false;
                startOfNumber = false;
                parenJustOpened = true;

                refreshResult();
            }
        } else if (v == closeParenButton || v == closeParenButtonStandard) {
            // The closing parenthesis ends an operand. Digits are blocked after it, while
            // operators, powers, factorial and percent become possible.
            if (openParenCount > 0 && !parenJustOpened) {
                expressionText.append(")");
                openParenCount--;
                digitsBlocked = true;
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
            flushPendingClear();
            // Random value in [0, 1] with at most 12 decimals. Example: 0.1234567891234 * 1e12
            // rounds to 123456789123, which divides back to 0.123456789123. The double is a whole
            // number here, so new BigDecimal(deg) holds it exactly.
            double deg = Math.random() * 1000000000 * 1000;
            deg = Math.round(deg);
            BigDecimal decResult = new BigDecimal(deg);
            decResult = decResult.divide(new BigDecimal("1000000000000"), 1000, RoundingMode.CEILING);

            // On an empty expression, or right after a previous random value, the whole expression
            // is replaced. Repeated presses therefore draw a new number instead of appending
            // digits. Only this branch sets randomInserted, and resetAfterOperator clears it.
            if (expressionEmpty || randomInserted) {
                expressionText.setText(String.valueOf(decimalFormat.format(decResult)));
                clearEntryFlags();
                refreshResult();
                randomInserted = true;
            } else {
                // Otherwise a random value is only appended where a number may start, so it never
                // joins onto a digit already typed.
                if (numberInsertAllowed) {
                    expressionText.append(String.valueOf(decimalFormat.format(decResult)));
                    clearEntryFlags();
                    refreshResult();
                    calculate();
                } else {
                    if (startOfNumber) {
                        expressionText.append(String.valueOf(decimalFormat.format(decResult)));
                        clearEntryFlags();
                        refreshResult();
                        calculate();
                    }
                }
            }
        } else if (v == memoryAddButton || v == memoryAddButtonStandard) {
            // Memory add parses the result text. If that text is not a plain number, the exception
            // is swallowed and memory stays unchanged. The total is saved under "memoria" with
            // commit, which writes synchronously.
            try {
                memVal = new BigDecimal(String.valueOf(resultText.getText()));
                storedValue = storedValue.add(memVal);
                updateMemoryDisplay();
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putString("memoria", String.valueOf(storedValue));
                editor.commit();
            } catch (Exception e) {
            }
        } else if (v == memorySubtractButton || v == memorySubtractButtonStandard) {
            // Same as memory add, but subtracts the current result from the stored value.
            try {
                memVal = new BigDecimal(String.valueOf(resultText.getText()));
                storedValue = storedValue.subtract(memVal);
                updateMemoryDisplay();
                SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                editor.putString("memoria", String.valueOf(storedValue));
                editor.commit();
            } catch (Exception e) {
            }
        } else if (v == memoryRecallButton || v == memoryRecallButtonStandard) {
            recallMemory();
        } else if (v == memoryClearButton || v == memoryClearButtonStandard) {
            clearMemory();
        } else if (v == memoryStoreButton || v == memoryStoreButtonStandard) {

            storeMemory();

        } else if (v == shiftButton) {
            // Toggle shift mode (constants and inverse functions)
            if (!shiftActive) {
                shiftActive = true;
                applyTheme();
            } else {
                shiftActive = false;
                applyTheme();
            }
        }
        // Counted on every click, including keys the current state ignored. The display is
        // refreshed after each one.
        actionCount++;
        updateDisplay();
    }
}
