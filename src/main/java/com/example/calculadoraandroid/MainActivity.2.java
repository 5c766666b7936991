package com.example.calculadoraandroid;

import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sergio.calculadoraandroid.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Calculator screen. The expression lives as text in the displayLower views, and calculate()
 * evaluates it by rewriting that text. The BigDecimal, BigInteger and flag fields carry the state
 * between its passes.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public Button buttonU;
    public Button buttonY;
    public Button buttonZ;
    public Button buttonLowerB0;
    public Button buttonLowerC1;
    public MenuItem calcModeItem3;
    public Button buttonLowerD1;
    public RadioGroup modeRadioGroup;
    public Button buttonLowerE1;
    public RadioButton angleRadioE2;
    public ImageButton backButton;
    public Button buttonLowerG0;
    public Button buttonLowerI1;
    public ColorStateList textColors;
    public Button buttonLowerL1;
    public Button buttonLowerO0;
    public TextView displayLowerO1;
    public Button addButton;
    public TextView displayLowerQ1;
    public TextView displayLowerS1;
    public TextView displayLowerT1;
    public Button buttonLowerU0;
    public TextView displayLowerU1;
    public TextView displayLowerV1;
    public LinearLayout backgroundLayout2;
    /**
     * Result of the operation being evaluated. Each branch loads the first operand into it,
     * replaces it with the result, and the rewrite writes it back into the text.
     */
    public BigDecimal accumulatorValue = new BigDecimal("0");
    /**
     * Second operand of the current operation. When it is zero after a pass, displayLowerQ1 may be
     * cleared.
     */
    public BigDecimal decimalJ2 = new BigDecimal("0");
    public BigDecimal storedDecimal = new BigDecimal("0");
    /**
     * Divisor for percentages: 5% of 200 is 200 x 5 / 100 = 10.
     */
    public BigDecimal decimalN2 = new BigDecimal("100");
    /**
     * Amount of the last percentage addition or subtraction. Each pass of calculate() loads it
     * into accumulatorValue, so it stays in effect across passes.
     */
    public BigDecimal decimalO2 = new BigDecimal("0");
    /**
     * Results below this value are written back inside parentheses. With its initial zero, a
     * result of -6 goes back as "(-6)", so the next scan takes the minus as a sign.
     */
    public BigDecimal decimalP2 = new BigDecimal("0");
    /**
     * Operand of the factorial being computed.
     */
    public BigInteger bigIntegerQ2 = new BigInteger("0");
    /**
     * Running factorial product. It is reset to 1 before each factorial and is also the value
     * written back into the text.
     */
    public BigInteger bigIntegerR2 = new BigInteger("1");
    /**
     * Name of the last operation, such as "multi", "div", "suma", "resta", "potencia" or "ln". The
     * percentage forms have "%" appended, and calculate() compares it with "div".
     */
    public String inputText = "";
    /**
     * While true, calculate() returns at once; calculate() only reads it.
     */
    public boolean busy = false;
    /**
     * Set when a factorial operand cannot be parsed or the product fails. The next pass shows the
     * factorial text and ends the call.
     */
    public boolean flagZ2 = false;
    /**
     * Set for out-of-range operands, as for factorials of 20001 and above, exponents or root
     * indices outside -5000..5000, and for failed power or logarithm results.
     */
    public boolean flagA2 = false;
    /**
     * True while a parenthesised group is being evaluated. Operators then rewrite displayLowerU1
     * instead of displayLowerT1, and the next pass splices the group back.
     */
    public boolean flagB2 = false;
    /**
     * Set when a percentage was applied in the current pass.
     */
    public boolean flagI2 = false;
    /**
     * Set by a zero divisor or a failed percentage computation. The next pass reports it and ends
     * the call.
     */
    public boolean divideByZeroFlag = false;
    /**
     * Set for arguments outside a function's domain, such as an even root of a negative number,
     * the log of a negative number, arcsin or arccos outside [-1, 1], or a tangent pole.
     */
    public boolean flagR2 = false;
    /**
     * No grouping and up to 29 fraction digits, so trailing zeros vanish: 4.0000000000000 is
     * written "4".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    /**
     * 11 significant digits, rounding half up: 2^0.5 comes out as 1.4142135624.
     */
    public MathContext mathContext = new MathContext(11);
    /**
     * Carries the trig argument into convertAngleToRadians() and the inverse-function result into
     * convertAngleUnit(). The branches read it back afterwards.
     */
    public double angleValue = 0.0;

    /**
     * Reduces the text of displayLowerS1 to one number, one operation per pass of the outer loop.
     * Each pass first reports any error flag left by the previous pass. It then normalises the
     * parentheses in displayLowerT1, picks the operator class (1 before 2 before 3) and evaluates
     * the leftmost operator of that class, writing the result back into the text. Worked run for
     * "2x(3+4)": pass 1 copies "3+4" into displayLowerU1 and turns it into "7". Pass 2 splices
     * that back as "2x(7)", drops the parentheses to get "2x7" and multiplies to "14". Pass 3
     * finds a plain number and returns.
     */
    public void calculate() {
        // Evaluates the expression one operator per pass, innermost parentheses first.
        accumulatorValue = new BigDecimal("0");
        decimalJ2 = new BigDecimal("0");
        // displayLowerS1 is only read here. Every rewrite works on the copy in displayLowerT1.
        String texto1 = displayLowerS1.getText().toString();
        displayLowerT1.setText(texto1);
        // displayLowerV1 gets the text of displayLowerO1 in double quotes plus a newline. An error
        // found later replaces it with the error text.
        displayLowerV1.setText("\"" + displayLowerO1.getText().toString() + "\"\n");

        // a lone "-" is evaluated only once
        boolean keepCalculating = !texto1.contentEquals("-");
        // Empty input or a set busy flag ends the call here, after displayLowerT1 and
        // displayLowerV1 have already been set.
        if (!texto1.contentEquals("") && !busy) {
            // Counts the passes of the outer loop.
            int numberOfWhiles = 0;
            // Index of the "(" of the innermost group found by the last simplification. It is kept
            // across passes because the splice at the start of the next pass relies on it.
            int positionbigoparentheses1 = 0;
            // Index of the ")" closing that group. Both indices are 0 when the text has no
            // parentheses, so equal indices mean there is no group.
            int positionsmallcparentheses = 0;
            // Becomes 1 once an operation has run in this call. From then on each simplification
            // calls recalibrate(), and displayLowerQ1 is cleared only when decimalJ2 is zero and
            // inputText is "div".
            int recalibrateflag = 0;
            // The loop is left only through a return: at the bottom once keepCalculating is false,
            // or from the inner loop when the text is a single number.
            while (true) {
                // Error flags are set during one pass and reported at the start of the next,
                // before any further rewriting. Only the first set flag in this order is shown and
                // cleared, and the call then ends. Any other flag that was also set stays set and
                // is reported first by the next call.
                if (flagZ2) {
                    displayLowerQ1.setText(R.string.factorial);
                    displayLowerV1.setText(R.string.factorial);
                    flagZ2 = false;
                    keepCalculating = false;
                } else if (flagA2) {
                    displayLowerQ1.setText(R.string.factorial2);
                    displayLowerV1.setText(R.string.factorial2);
                    flagA2 = false;
                    keepCalculating = false;
                } else if (divideByZeroFlag) {
                    displayLowerQ1.setText(R.string.ad1);
                    displayLowerV1.setText(R.string.ad1);
                    divideByZeroFlag = false;
                    keepCalculating = false;
                } else if (flagR2) {
                    displayLowerQ1.setText(R.string.funcion);
                    displayLowerV1.setText(R.string.funcion);
                    flagR2 = false;
                    keepCalculating = false;
                } else {
                    ++numberOfWhiles;
                    // A failed splice jumps out of this block, straight to operator evaluation on
                    // the text as it stands.
                    simplify:
                    {
                        try {
                            // puts the result of the previous pass back between its parentheses
                            if (flagB2) {
                                // After a pass on a group, displayLowerU1 holds the rewritten
                                // group content and displayLowerT1 is unchanged, so the indices
                                // from the last pass still fit. The "(" and the ")" are kept
                                // around the new content: "2x(3+4)" with indices 2 and 6 and "7"
                                // in displayLowerU1 becomes "2x(7)".
                                char[] temp = displayLowerT1.getText().toString().toCharArray();
                                displayLowerT1.setText("");
                                for (int countGDLower11 = 0; countGDLower11 < positionbigoparentheses1 + 1; countGDLower11++) {
                                    displayLowerT1.append(String.valueOf(temp[countGDLower11]));
                                }
                                displayLowerT1.append(displayLowerU1.getText().toString());
                                for (int countGDLower12 = positionsmallcparentheses; countGDLower12 < temp.length; countGDLower12++) {
                                    displayLowerT1.append(String.valueOf(temp[countGDLower12]));
                                }
                            }
                        } catch (Exception ex8) {
                            // An index outside the current text throws here, and simplification is
                            // then skipped for this pass.
                            break simplify;
                        }
                        // Repeats until the text is one number (return) or something fails, which
                        // breaks out to operator evaluation. When parentheses are left after a
                        // rewrite, it runs again on the new text.
                        while (true) {
                            char[] tempf6;
                            char lastChar;
                            try {
                                // The "0" makes the parse check below succeed when there is no
                                // group, so the code goes on to the whole-text checks.
                                displayLowerU1.setText("0");
                                System.out.println("f6original=" + displayLowerT1.getText().toString());
                                tempf6 = displayLowerT1.getText().toString().toCharArray();
                                // Empty text has no last character. The index -1 throws and ends
                                // simplification.
                                lastChar = tempf6[tempf6.length - 1];
                            } catch (Exception ex) {
                                break;
                            }
                            // a trailing "(" is dropped
                            if (lastChar == '(') {
                                try {
                                    String texto1sinparentesis = displayLowerT1.getText().toString();
                                    System.out.println("texto1=" + texto1);
                                    // Only one trailing "(" is removed per check. tempf6 is
                                    // replaced so that the count below sees the shorter text.
                                    texto1sinparentesis = texto1sinparentesis.substring(0, texto1sinparentesis.length() - 1);
                                    System.out.println("texto1=" + texto1);
                                    char[] withoutParenthesis = texto1sinparentesis.toCharArray();
                                    displayLowerT1.setText(texto1sinparentesis);
                                    System.out.println("parentesis=" + displayLowerT1.getText().toString());
                                    tempf6 = withoutParenthesis;
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            // Net depth is +1 per "(" and -1 per ")". A positive result is the
                            // number of unclosed "(", and a negative one the number of surplus
                            // ")".
                            int countParentheses = 0;
                            int lastOpenParenthesis = 0;
                            for (int countParentheses2 = 0; countParentheses2 < tempf6.length; countParentheses2++) {
                                if (tempf6[countParentheses2] == '(') {
                                    countParentheses++;
                                    lastOpenParenthesis = countParentheses2;
                                }
                                if (tempf6[countParentheses2] == ')') {
                                    countParentheses--;
                                }
                            }
                            char[] temp2;
                            try {
                                // balances the parentheses
                                for (int countParentheses3 = countParentheses; countParentheses3 > 0; countParentheses3--) {
                                    // Example: "2x(3+4" becomes "2x(3+4)".
                                    displayLowerT1.append(")");
                                }
                                System.out.println("f6modificado1=" + displayLowerT1.getText().toString());
                                // Each surplus ")" gets a "(" at the front: "3+4)x2" becomes
                                // "(3+4)x2".
                                if (countParentheses < 0) {
                                    String temp = displayLowerT1.getText().toString();
                                    while (countParentheses < 0) {
                                        temp = "(" + temp;
                                        countParentheses++;
                                    }
                                    displayLowerT1.setText(temp);
                                    System.out.println("f6modificado2=" + displayLowerT1.getText().toString());
                                }
                                temp2 = displayLowerT1.getText().toString().toCharArray();
                                // innermost pair: the last "(" before the first ")"
                                positionsmallcparentheses = 0;
                                // Example: in "(1+(2x3))" the first ")" is at 7 and the last "("
                                // before it is at 3, so the group is "2x3".
                                for (int countrep = 0; countrep < temp2.length; countrep++) {
                                    if (temp2[countrep] == '(') {
                                        lastOpenParenthesis = countrep;
                                    }
                                    if (temp2[countrep] == ')') {
                                        positionsmallcparentheses = countrep;
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                positionsmallcparentheses = 0;
                                positionbigoparentheses1 = lastOpenParenthesis;
                                break;
                            }
                            positionbigoparentheses1 = lastOpenParenthesis;

                            boolean flag2 = false;
                            try {
                                System.out.println("f6=" + displayLowerT1.getText().toString());
                                // The indices are equal only when there is no group, both being 0.
                                // displayLowerU1 then keeps its "0", which parses and lets the
                                // whole-text checks run.
                                if (positionbigoparentheses1 != positionsmallcparentheses) {
                                    displayLowerU1.setText("");
                                    // From here the operators rewrite displayLowerU1, the content
                                    // of the group, instead of displayLowerT1.
                                    flagB2 = true;
                                    for (int countDisplayLowerU1 = positionbigoparentheses1 + 1; countDisplayLowerU1 < positionsmallcparentheses; countDisplayLowerU1++) {
                                        displayLowerU1.append(String.valueOf(temp2[countDisplayLowerU1]));
                                    }
                                    System.out.println("f7=" + displayLowerU1.getText().toString());
                                }
                                System.out.println("f6==" + displayLowerT1.getText().toString());

                                // fails while the text inside the parentheses is not a single number yet
                                new BigDecimal(displayLowerU1.getText().toString());
                                // The group content parsed as a number, so the group is finished:
                                // flagB2 is cleared and the pair of parentheses is removed from
                                // the text below.
                                flagB2 = false;
                                if (positionbigoparentheses1 != positionsmallcparentheses) {
                                    // Example: "2x(7)" with indices 2 and 4 becomes "2x7". A
                                    // negative group such as "(-5)" becomes "-5" in place.
                                    char[] temp33 = displayLowerT1.getText().toString().toCharArray();
                                    displayLowerT1.setText("");
                                    for (int countGDLower11 = 0; countGDLower11 < positionbigoparentheses1; countGDLower11++) {
                                        displayLowerT1.append(String.valueOf(temp33[countGDLower11]));
                                    }
                                    displayLowerT1.append(displayLowerU1.getText().toString());
                                    for (int countGDLower12 = positionsmallcparentheses + 1; countGDLower12 < temp33.length; countGDLower12++) {
                                        displayLowerT1.append(String.valueOf(temp33[countGDLower12]));
                                    }
                                }

                                System.out.println("f6sinpar=" + displayLowerT1.getText().toString());

                                // "--" becomes "+" unless the number after it is raised to a power
                                char[] test = displayLowerT1.getText().toString().toCharArray();
                                // Finds the first "--". The loop stops one short of the end
                                // because it reads two characters at a time.
                                int countminuss = 0;
                                boolean doubleMinus = false;
                                while (countminuss < test.length - 1) {
                                    if (test[countminuss] == '-' && test[countminuss + 1] == '-') {
                                        doubleMinus = true;
                                        break;
                                    }
                                    countminuss++;
                                }
                                // With no pair found the index goes back to 0. The scan below can
                                // then only clear doubleMinus, never set it.
                                if (!doubleMinus) {
                                    countminuss = 0;
                                }
                                // Skips the digits and points of the number after "--". If the
                                // first other character is "^", the pair is kept for the power
                                // branch, which reads a "-" after a "-" as the sign of the base.
                                // Example: "5--3" becomes "5+3", while "5--2^2" stays as it is and
                                // later evaluates as 5-4.
                                for (int countminuss2 = countminuss + 2; countminuss2 < test.length; countminuss2++) {
                                    System.out.println(test[countminuss2]);
                                    if (test[countminuss2] == '^') {
                                        System.out.println("potencia");
                                        doubleMinus = false;
                                        break;
                                    }
                                    // The range between '/' and ':' accepts exactly the digits '0'
                                    // to '9'.
                                    if (test[countminuss2] > '/' && test[countminuss2] < ':' || test[countminuss2] == '.') {
                                        System.out.println("numeros");
                                        continue;
                                    }
                                    System.out.println("salida");
                                    break;
                                }
                                if (doubleMinus) {
                                    displayLowerT1.setText("");
                                    for (int countDisplayLowerU1 = 0; countDisplayLowerU1 < countminuss; countDisplayLowerU1++) {
                                        displayLowerT1.append(String.valueOf(test[countDisplayLowerU1]));
                                    }
                                    displayLowerT1.append("+");
                                    for (int countDisplayLowerU1 = countminuss + 2; countDisplayLowerU1 < test.length; countDisplayLowerU1++) {
                                        displayLowerT1.append(String.valueOf(test[countDisplayLowerU1]));
                                    }
                                    System.out.println("f6doble=" + displayLowerT1.getText().toString());
                                }

                                // drops parentheses that enclose the whole expression, as in (((70+34+21)))
                                char[] tempf7 = displayLowerT1.getText().toString().toCharArray();
                                displayLowerT1.setText("");
                                int enclosingParentheses = 0;
                                // Counts pairs that open at the front and close at the same
                                // distance from the end. "(((70+34+21)))" gives 3 and leaves
                                // "70+34+21".
                                for (int countf7 = 0; countf7 < tempf7.length
                                        && (tempf7[countf7] == '(' && tempf7[tempf7.length - countf7 - 1] == ')'); countf7++) {
                                    enclosingParentheses++;
                                }
                                for (int countf72 = enclosingParentheses; countf72 < tempf7.length - enclosingParentheses; countf72++) {
                                    displayLowerT1.append(String.valueOf(tempf7[countf72]));
                                }
                                try {
                                    System.out.println("f6cambiado=" + displayLowerT1.getText().toString());
                                } catch (Exception consolex) {
                                }

                                // A remaining parenthesis means another round of simplification
                                // (flag2). Without one, the whole text is parsed as the result.
                                // Text that still holds an operator, such as "2x7", throws and
                                // goes on to operator evaluation instead.
                                char[] remaining = displayLowerT1.getText().toString().toCharArray();
                                for (int countDLT1 = 0; countDLT1 < remaining.length; countDLT1++) {
                                    if (remaining[countDLT1] == '(' || remaining[countDLT1] == ')') {
                                        System.out.println("vuelta");
                                        flag2 = true;
                                        break;
                                    }
                                }
                                if (!flag2) {
                                    accumulatorValue = new BigDecimal(displayLowerT1.getText().toString());
                                    keepCalculating = false;
                                }

                                // recalibrate() runs only once an operation has run during this
                                // call.
                                if (recalibrateflag != 0) {
                                    recalibrate();
                                }
                                // After a division whose second operand is zero, displayLowerQ1 is
                                // cleared even once operations have run.
                                if (decimalJ2.compareTo(new BigDecimal("0")) == 0 && inputText.contentEquals("div")) {
                                    displayLowerQ1.setText("");
                                }
                                // Before any operation has run, decimalJ2 is still the zero set at
                                // the top, so displayLowerQ1 is cleared.
                                if (decimalJ2.compareTo(new BigDecimal("0")) == 0 && recalibrateflag == 0) {
                                    displayLowerQ1.setText("");
                                }
                            } catch (Exception ex5) {
                                // Any failure in the checks above ends simplification for this
                                // pass. This includes the expected failure for text that still
                                // holds an operator.
                                break;
                            }
                            if (!flag2) {
                                // the whole expression is already a single number
                                return;
                            }
                        }
                    }

                    // Cleared on every pass; only the percentage branches set it.
                    flagI2 = false;
                    // appendHistory() runs from the second pass on, so it always follows a rewrite
                    // made by the previous pass.
                    if (numberOfWhiles > 1) {
                        appendHistory();
                    }

                    String f6;
                    // With a pending group the pass works on the group content alone. The full
                    // text waits in displayLowerT1 for the splice at the next pass.
                    if (flagB2) {
                        f6 = displayLowerU1.getText().toString();
                        System.out.println("f7");
                    } else {
                        f6 = displayLowerT1.getText().toString();
                        System.out.println("f6");
                    }
                    // Each pass starts from decimalO2, which stays zero unless a percentage
                    // addition or subtraction stored its amount there. decimalJ2 starts equal to
                    // it.
                    accumulatorValue = decimalO2;
                    decimalJ2 = accumulatorValue;
                    char[] charOperator = f6.toCharArray();
                    // 1: functions, powers and roots; 2: multiplication and division; 3: addition and subtraction
                    int swich1 = 0;
                    // The letters are functions, as the inputText set in each case shows: l "ln",
                    // g "log", s "sin", c "cos", t "tg", i "arcsin", o "arccos", a "arctg". Each
                    // function is one character, and its argument starts right after it. Example:
                    // "2+3x4" has no class-1 character, so class 2 runs first and gives "2+12",
                    // then class 3 gives "14".
                    for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                        if (charOperator[countForSwitch] == '!' || charOperator[countForSwitch] == '^' || charOperator[countForSwitch] == '\u221a'
                                || charOperator[countForSwitch] == 'l' || charOperator[countForSwitch] == 'g' || charOperator[countForSwitch] == 's'
                                || charOperator[countForSwitch] == 'c' || charOperator[countForSwitch] == 't' || charOperator[countForSwitch] == 'i'
                                || charOperator[countForSwitch] == 'o' || charOperator[countForSwitch] == 'a') {
                            swich1 = 1;
                        }
                    }
                    if (swich1 == 0) {
                        for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                            if (charOperator[countForSwitch] == 'x' || charOperator[countForSwitch] == '/') {
                                swich1 = 2;
                            }
                        }
                    }
                    if (swich1 == 0) {
                        for (int countForSwitch = 0; countForSwitch < charOperator.length; countForSwitch++) {
                            if (charOperator[countForSwitch] == '+' || charOperator[countForSwitch] == '-') {
                                swich1 = 3;
                            }
                        }
                    }
                    // The text has no operator at all: clearTextView() runs and the call ends
                    // after this pass.
                    if (swich1 == 0) {
                        clearTextView();
                        keepCalculating = false;
                    }
                    System.out.println("swich=" + swich1);

                    switch (swich1) {
                        case 1:
                            operatorScan:
                            for (int count2 = 0; count2 < charOperator.length; count2++) {
                                switch (charOperator[count2]) {
                                    case '!': {
                                        inputText = "!";
                                        bigIntegerR2 = new BigInteger("1");
                                        int openP = 0;
                                        int tempSD = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        // Reads the operand leftwards from "!". tempSD counts the
                                        // characters taken so that the rewrite can drop them. A
                                        // "(" lets a following "-" count as the sign, and a ")"
                                        // ends the scan.
                                        for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                            // Integer.valueOf on a char boxes its character code,
                                            // so the numbers tested below are character codes. 48
                                            // to 57 are the digits, 46 is '.', 40 is '(', 41 is
                                            // ')', 45 is '-' and 37 is '%'.
                                            int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                                nuevosNumeros1 = String.valueOf(charOperator[countCS1]) + nuevosNumeros1;
                                                ++tempSD;
                                            } else if (count3obligatory == 40) {
                                                openP++;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                                ++tempSD;
                                            } else {
                                                // Any other character ends the operand, and the
                                                // factorial is computed here. If the scan reaches
                                                // the start of the text instead, the block after the
                                                // loop computes it.
                                                System.out.println("numerofact=" + nuevosNumeros1);
                                                try {
                                                    try {
                                                        // An operand that is not a whole number fails here.
                                                        // The text is rebuilt and parsed once more, and any
                                                        // failure there sets flagZ2.
                                                        bigIntegerQ2 = new BigInteger(nuevosNumeros1);
                                                    } catch (Exception exC3) {
                                                        char[] temp222 = nuevosNumeros1.toCharArray();
                                                        nuevosNumeros1 = "";
                                                        for (int count3C = temp222.length - 1; count3C > -1; count3C--) {
                                                            if (temp222[count3C] != '\0') {
                                                                nuevosNumeros1 = nuevosNumeros1 + temp222[count3C];
                                                            }
                                                        }
                                                        char[] reversed = nuevosNumeros1.toCharArray();
                                                        if (reversed[reversed.length - 1] == '.') {
                                                            nuevosNumeros1 = "";
                                                            for (int count3C = 0; count3C < reversed.length - 1; count3C++) {
                                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[count3C];
                                                            }
                                                        }
                                                        bigIntegerQ2 = new BigInteger(nuevosNumeros1);
                                                    }
                                                    // Operands of 20001 and above set flagA2 instead,
                                                    // which bounds the loop below to about 20000
                                                    // multiplications.
                                                    if (bigIntegerQ2.compareTo(new BigInteger("20001")) >= 0) {
                                                        flagA2 = true;
                                                        break;
                                                    }
                                                    accumulatorValue = new BigDecimal(bigIntegerQ2);
                                                    decimalJ2 = new BigDecimal("1");
                                                    recalibrateflag = 1;
                                                    prepareOperand();
                                                    if (bigIntegerQ2.compareTo(new BigInteger("0")) != 0) {
                                                        // The product is Q x 1 x 2 x ... x (Q-1), so for 5
                                                        // it is 5x1x2x3x4 = 120. Q is below 20001, so it
                                                        // fits in a long for the loop bound.
                                                        bigIntegerR2 = bigIntegerR2.multiply(bigIntegerQ2);
                                                        for (long counterType2 = 1L; counterType2 < Long.valueOf(String.valueOf(bigIntegerQ2)); counterType2 += 1L) {
                                                            bigIntegerR2 = bigIntegerR2.multiply(new BigInteger(String.valueOf(counterType2)));
                                                        }
                                                    } else {
                                                        // 0! is 1.
                                                        bigIntegerR2 = new BigInteger("1");
                                                    }
                                                    accumulatorValue = new BigDecimal(bigIntegerR2);
                                                    showResult();
                                                    nuevosNumeros1 = "";
                                                } catch (Exception ex4) {
                                                    flagZ2 = true;
                                                }
                                                break;
                                            }
                                        }
                                        // The operand ran to the start of the text, as in "4!", so
                                        // the factorial is computed here with the same 20001
                                        // limit.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numerofact2=" + nuevosNumeros1);
                                                try {
                                                    bigIntegerQ2 = new BigInteger(nuevosNumeros1);
                                                } catch (Exception exC3) {
                                                    char[] temp222 = nuevosNumeros1.toCharArray();
                                                    System.out.println("paso1=");
                                                    String reversedNumber = "";
                                                    for (int count3C = temp222.length - 1; count3C > -1; count3C--) {
                                                        if (temp222[count3C] != '\0') {
                                                            reversedNumber = reversedNumber + temp222[count3C];
                                                        }
                                                    }
                                                    System.out.println("paso2=" + reversedNumber);
                                                    char[] reversed = reversedNumber.toCharArray();
                                                    if (reversed[reversed.length - 1] == '.') {
                                                        reversedNumber = "";
                                                        for (int count3C = 0; count3C < reversed.length - 1; count3C++) {
                                                            reversedNumber = reversedNumber + charOperator[count3C];
                                                        }
                                                    }
                                                    System.out.println("paso3=" + reversedNumber);
                                                    bigIntegerQ2 = new BigInteger(reversedNumber);
                                                }
                                                if (bigIntegerQ2.compareTo(new BigInteger("20001")) >= 0) {
                                                    flagA2 = true;
                                                } else {
                                                    System.out.println("paso4=" + bigIntegerQ2);
                                                    accumulatorValue = new BigDecimal(bigIntegerQ2);
                                                    decimalJ2 = new BigDecimal("1");
                                                    recalibrateflag = 1;
                                                    prepareOperand();
                                                    if (bigIntegerQ2.compareTo(new BigInteger("0")) != 0) {
                                                        bigIntegerR2 = bigIntegerR2.multiply(bigIntegerQ2);
                                                        for (long counterType2 = 1L; counterType2 < Long.valueOf(String.valueOf(bigIntegerQ2)); counterType2 += 1L) {
                                                            bigIntegerR2 = bigIntegerR2.multiply(new BigInteger(String.valueOf(counterType2)));
                                                        }
                                                        accumulatorValue = new BigDecimal(bigIntegerR2);
                                                        showResult();
                                                    } else {
                                                        // For 0 the text receives the 1 held in
                                                        // bigIntegerR2.
                                                        bigIntegerR2 = new BigInteger("1");
                                                        showResult();
                                                    }
                                                    System.out.println("paso5=" + bigIntegerR2);
                                                }
                                            } catch (Exception ex4) {
                                                flagZ2 = true;
                                            }
                                        }
                                        if (!flagZ2) {
                                            if (flagB2) {
                                                displayLowerU1.setText("");
                                                // The rewrite keeps the text before the operand
                                                // (count2 - tempSD characters), inserts the product
                                                // and resumes after "!": "3+4!" becomes "3+24".
                                                for (int count3 = 0; count3 < count2 - tempSD; count3++) {
                                                    displayLowerU1.append(String.valueOf(charOperator[count3]));
                                                }
                                                System.out.println("paso6=" + bigIntegerQ2);
                                                displayLowerU1.append(String.valueOf(bigIntegerR2));
                                                for (int count3 = count2 + openP + 1; count3 < charOperator.length; count3++) {
                                                    displayLowerU1.append(String.valueOf(charOperator[count3]));
                                                }
                                                System.out.println("f71=" + displayLowerU1.getText().toString());
                                            } else {
                                                displayLowerT1.setText("");
                                                for (int count3 = 0; count3 < count2 - tempSD; count3++) {
                                                    displayLowerT1.append(String.valueOf(charOperator[count3]));
                                                }
                                                displayLowerT1.append(String.valueOf(bigIntegerR2));
                                                for (int count3 = count2 + openP + 1; count3 < charOperator.length; count3++) {
                                                    displayLowerT1.append(String.valueOf(charOperator[count3]));
                                                }
                                                System.out.println("f61=" + displayLowerT1.getText().toString());
                                            }
                                        }
                                        // Leaving the scan here means only one operator is
                                        // evaluated per pass. The text rewritten above is scanned
                                        // again from the start in the next pass.
                                        break operatorScan;
                                    }
                                    case '^': {
                                        inputText = "potencia";
                                        int openP = 0;
                                        int tempSD = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        // The base takes digits and points. A "-" is taken only
                                        // when another "-" precedes it, and it then ends the scan.
                                        // That is the "--" kept for powers: in "5--2^2" the base
                                        // is -2 and the text becomes "5-4". A single "-" is left
                                        // as subtraction, so "5-2^2" also becomes "5-4".
                                        for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                            int tempSD2;
                                            try {
                                                // At the first character there is no predecessor.
                                                // The index -1 throws, and the predecessor then
                                                // counts as 0.
                                                tempSD2 = Integer.valueOf(charOperator[countCS1 - 1]);
                                            } catch (Exception ex1) {
                                                tempSD2 = 0;
                                            }
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46 || count3obligatory == 45) {
                                                if (count3obligatory == 45 && tempSD2 != 45) {
                                                    break;
                                                }
                                                nuevosNumeros1 = String.valueOf(charOperator[countCS1]) + nuevosNumeros1;
                                                ++tempSD;
                                                if (count3obligatory == 45) {
                                                    break;
                                                }
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                                ++tempSD;
                                            } else {
                                                try {
                                                    if (Integer.valueOf(charOperator[0]) == 45) {
                                                        nuevosNumeros1 = "-" + nuevosNumeros1;
                                                        ++tempSD;
                                                    }
                                                    System.out.println("numerotry=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                    nuevosNumeros1 = "";
                                                } catch (Exception ex2) {
                                                }
                                                break;
                                            }
                                        }
                                        // The base ran up to the start of the text without meeting
                                        // another operator, as in "2^3", so it is parsed here.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex) {
                                            }
                                        }
                                        minus = 0;
                                        // The exponent takes digits, points, and a "-" only when
                                        // it comes straight after "^". openP counts the characters
                                        // taken so that the rewrite can skip them.
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46 || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    // Exponents outside -5000..5000 set flagA2 and
                                                    // nothing is computed.
                                                    if (decimalJ2.compareTo(new BigDecimal(5000)) <= 0 && decimalJ2.compareTo(new BigDecimal(-5000)) >= 0) {
                                                        // The power is computed in double and rounded to 11
                                                        // significant digits: 2^10 gives 1024 and 2^0.5
                                                        // gives 1.4142135624. An infinite or NaN result
                                                        // makes new BigDecimal(double) throw, which sets
                                                        // flagA2.
                                                        double testIfIsInt = Math.pow(accumulatorValue.doubleValue(), decimalJ2.doubleValue());
                                                        accumulatorValue = new BigDecimal(testIfIsInt);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } else {
                                                        flagA2 = true;
                                                    }
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                    break;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                }
                                                nuevosNumeros1 = "";
                                                break;
                                            }
                                        }
                                        // The exponent ran to the end of the text, so the power is
                                        // computed here under the same -5000..5000 limit.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                if (decimalJ2.compareTo(new BigDecimal(5000)) <= 0 && decimalJ2.compareTo(new BigDecimal(-5000)) >= 0) {
                                                    double testIfIsInt = Math.pow(accumulatorValue.doubleValue(), decimalJ2.doubleValue());
                                                    accumulatorValue = new BigDecimal(testIfIsInt);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } else {
                                                    flagA2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                                flagA2 = true;
                                            }
                                        }
                                        // The rewrite keeps the text before the base (count2 -
                                        // tempSD characters), inserts the power and resumes after
                                        // the exponent: "2+3^2" becomes "2+9".
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countSupport = 0; countSupport < count2 - tempSD; countSupport++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countSupport]));
                                            }
                                            displayLowerT1.append(String.valueOf(accumulatorValue));
                                            for (int countSupport = count2 + openP + 1; countSupport < charOperator.length; countSupport++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countSupport]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countSupport = 0; countSupport < count2 - tempSD; countSupport++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countSupport]));
                                            }
                                            displayLowerU1.append(String.valueOf(accumulatorValue));
                                            for (int countSupport = count2 + openP + 1; countSupport < charOperator.length; countSupport++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countSupport]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case '\u221a': {
                                        inputText = "potencia2";
                                        int openP = 0;
                                        int tempSD = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        boolean hasIndex = false;
                                        // The digits before the root sign are the index. With no
                                        // digits the index is 2 and inputText becomes
                                        // "raizcuadrada".
                                        for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                                nuevosNumeros1 = String.valueOf(charOperator[countCS1]) + nuevosNumeros1;
                                                ++tempSD;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                                ++tempSD;
                                            } else {
                                                try {
                                                    System.out.println("numerotry=" + nuevosNumeros1);
                                                    if (nuevosNumeros1.contentEquals("")) {
                                                        nuevosNumeros1 = "2";
                                                        inputText = "raizcuadrada";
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
                                                    inputText = "raizcuadrada";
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
                                            inputText = "raizcuadrada";
                                        }
                                        minus = 0;
                                        boolean negativeRoot = false;
                                        // The radicand takes digits, points and any "-".
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46 || count3obligatory == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6) {
                                                    flagR2 = true;
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    double testIfIsInt = 1.0 / accumulatorValue.doubleValue();
                                                    double testIfIsInt2 = decimalJ2.doubleValue();
                                                    double testIfIsInt3 = accumulatorValue.doubleValue() % 2.0;
                                                    // The index must lie within -5000..5000, or flagA2
                                                    // is set. An even index with a negative radicand
                                                    // sets flagR2.
                                                    if (accumulatorValue.compareTo(new BigDecimal(5000)) > 0 || accumulatorValue.compareTo(new BigDecimal(-5000)) < 0) {
                                                        flagA2 = true;
                                                    } else if (testIfIsInt2 < 0.0 && testIfIsInt3 == 0.0) {
                                                        // even root of a negative number
                                                        flagR2 = true;
                                                    } else {
                                                        // An odd root of a negative number is taken on the
                                                        // absolute value and the sign is then put back.
                                                        // Index 3 with -8 gives -(8^(1/3)), about -2 after
                                                        // rounding to 11 significant digits.
                                                        if (testIfIsInt2 < 0.0) {
                                                            testIfIsInt2 = -testIfIsInt2;
                                                            negativeRoot = true;
                                                        }
                                                        double testIfIsInt1 = Math.pow(testIfIsInt2, testIfIsInt);
                                                        if (negativeRoot) {
                                                            testIfIsInt1 = -testIfIsInt1;
                                                        }
                                                        accumulatorValue = new BigDecimal(testIfIsInt1);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex6) {
                                                    flagR2 = true;
                                                    break;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex6) {
                                                    flagR2 = true;
                                                }
                                                nuevosNumeros1 = "";
                                                break;
                                            }
                                        }
                                        // The radicand ran to the end of the text, so the root is
                                        // computed here. The sign handling and limits match the
                                        // branch inside the loop.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                double testIfIsInt = 1.0 / accumulatorValue.doubleValue();
                                                double testIfIsInt2 = decimalJ2.doubleValue();
                                                double testIfIsInt3 = accumulatorValue.doubleValue() % 2.0;
                                                if (accumulatorValue.compareTo(new BigDecimal(5000)) <= 0 && accumulatorValue.compareTo(new BigDecimal(-5000)) >= 0) {
                                                    if (testIfIsInt2 < 0.0 && testIfIsInt3 == 0.0) {
                                                        flagR2 = true;
                                                    } else {
                                                        boolean testIsNegative = negativeRoot;
                                                        if (testIfIsInt2 < 0.0) {
                                                            testIfIsInt2 = -testIfIsInt2;
                                                            testIsNegative = true;
                                                        }
                                                        double testIfIsInt1 = Math.pow(testIfIsInt2, testIfIsInt);
                                                        if (testIsNegative) {
                                                            testIfIsInt1 = -testIfIsInt1;
                                                        }
                                                        accumulatorValue = new BigDecimal(testIfIsInt1);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } else {
                                                    flagA2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                                flagR2 = true;
                                            }
                                        }
                                        // The rewrite drops the index (count2 - tempSD characters
                                        // kept) and the radicand (openP characters after the
                                        // sign). "2+3√-8" becomes "2+(-2)".
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countLowercolor = 0; countLowercolor < count2 - tempSD; countLowercolor++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countLowercolor]));
                                            }
                                            // Negative results go back inside parentheses, as in
                                            // "(-2)", so the next scans read the "-" as the sign
                                            // of the number and not as a subtraction. The root,
                                            // sin, cos, tg, x, /, + and - branches do this. ln,
                                            // log and the inverse functions write their results
                                            // without parentheses.
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append("(");
                                            }
                                            displayLowerT1.append(String.valueOf(accumulatorValue));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append(")");
                                            }
                                            for (int countLowercolor = count2 + openP + 1; countLowercolor < charOperator.length; countLowercolor++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countLowercolor]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countLowercolor = 0; countLowercolor < count2 - tempSD; countLowercolor++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countLowercolor]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append("(");
                                            }
                                            displayLowerU1.append(String.valueOf(accumulatorValue));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append(")");
                                            }
                                            for (int countLowercolor = count2 + openP + 1; countLowercolor < charOperator.length; countLowercolor++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countLowercolor]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'l': {
                                        inputText = "ln";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        // The argument follows the function character. A "-"
                                        // straight after it is taken as the sign.
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                openP++;
                                            } else if (count3obligatory == 40) {
                                                openP++;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // A negative argument sets flagR2.
                                                    if (decimalJ2.compareTo(new BigDecimal("0")) < 0) {
                                                        flagR2 = true;
                                                    } else {
                                                        try {
                                                            double rounded = Math.round(Math.log(decimalJ2.doubleValue()) * 1E09 * 100000.0);
                                                            accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            flagA2 = true;
                                                        }
                                                    }
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        // The argument ran to the end of the text, so the
                                        // logarithm is computed here.
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                if (decimalJ2.compareTo(new BigDecimal("0")) < 0) {
                                                    flagR2 = true;
                                                } else {
                                                    try {
                                                        // 1E09 * 100000.0 is 1e14, so the logarithm is
                                                        // rounded to 14 decimal places, divided back and cut
                                                        // to 11 significant digits. ln 2 =
                                                        // 0.693147180559945... gives 69314718055995, then
                                                        // 0.69314718055995, then 0.69314718056.
                                                        double rounded = Math.round(Math.log(decimalJ2.doubleValue()) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        flagA2 = true;
                                                    }
                                                }
                                                showResult();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            // The prefix is everything before the function
                                            // character. The result goes in through decimalFormat,
                                            // which drops trailing zeros, so 0.50000000000 is
                                            // written "0.5".
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'g': {
                                        inputText = "log";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    if (decimalJ2.compareTo(new BigDecimal("0")) < 0) {
                                                        flagR2 = true;
                                                    } else {
                                                        try {
                                                            double rounded = Math.round(Math.log10(decimalJ2.doubleValue()) * 1E09 * 100000.0);
                                                            accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            flagA2 = true;
                                                        }
                                                    }
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                if (decimalJ2.compareTo(new BigDecimal("0")) < 0) {
                                                    flagR2 = true;
                                                } else {
                                                    try {
                                                        // Same rounding as ln, with base 10: an argument of
                                                        // 1000 gives 3.
                                                        double rounded = Math.round(Math.log10(decimalJ2.doubleValue()) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(rounded).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        flagA2 = true;
                                                    }
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 's': {
                                        inputText = "sin";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // The argument passes through
                                                    // convertAngleToRadians() by way of angleValue
                                                    // before Math.sin. The result is rounded to 14
                                                    // decimal places and then to 11 significant digits,
                                                    // as for ln.
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.sin(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.sin(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append("(");
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append(")");
                                            }
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append("(");
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append(")");
                                            }
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'c': {
                                        inputText = "cos";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // Same steps as sin, with Math.cos.
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.cos(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    angleValue = Math.round(Math.cos(angleValue) * 1E09 * 100000.0);
                                                    accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagA2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append("(");
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append(")");
                                            }
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append("(");
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append(")");
                                            }
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 't': {
                                        inputText = "tg";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                ++openP;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    double angle = angleValue;
                                                    // the tangent is undefined at odd multiples of pi/2
                                                    double halfTurns = (angle - Math.PI / 2) / Math.PI;
                                                    if (halfTurns == (int) halfTurns) {
                                                        flagR2 = true;
                                                    } else {
                                                        angleValue = Math.round(Math.tan(angle) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex3) {
                                                    flagR2 = true;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    convertAngleToRadians();
                                                    double angle = angleValue;
                                                    double halfTurns = (angle - Math.PI / 2) / Math.PI;
                                                    // Same pole test as in the branch inside the loop.
                                                    if (halfTurns == (int) halfTurns) {
                                                        flagR2 = true;
                                                    } else {
                                                        angleValue = Math.round(Math.tan(angle) * 1E09 * 100000.0);
                                                        accumulatorValue = new BigDecimal(angleValue).divide(new BigDecimal("100000000000000"), 1000, RoundingMode.CEILING);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    }
                                                } catch (Exception ex3) {
                                                    flagR2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append("(");
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerT1.append(")");
                                            }
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append("(");
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            if (accumulatorValue.compareTo(decimalP2) < 0) {
                                                displayLowerU1.append(")");
                                            }
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'i': {
                                        inputText = "arcsin";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                openP++;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // Arguments outside [-1, 1] set flagR2. The result
                                                    // of Math.asin passes through convertAngleUnit() by
                                                    // way of angleValue.
                                                    if (decimalJ2.compareTo(new BigDecimal("1")) > 0 || decimalJ2.compareTo(new BigDecimal("-1")) < 0) {
                                                        flagR2 = true;
                                                    } else {
                                                        try {
                                                            angleValue = decimalJ2.doubleValue();
                                                            angleValue = Math.asin(angleValue);
                                                            convertAngleUnit();
                                                            accumulatorValue = new BigDecimal(angleValue);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            flagA2 = true;
                                                        }
                                                    }
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                if (decimalJ2.compareTo(new BigDecimal("1")) > 0 || decimalJ2.compareTo(new BigDecimal("-1")) < 0) {
                                                    flagR2 = true;
                                                } else {
                                                    try {
                                                        angleValue = decimalJ2.doubleValue();
                                                        angleValue = Math.asin(angleValue);
                                                        convertAngleUnit();
                                                        accumulatorValue = new BigDecimal(angleValue);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        flagA2 = true;
                                                    }
                                                }
                                                showResult();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'o': {
                                        inputText = "arccos";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                openP++;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    // The same [-1, 1] limit applies to Math.acos.
                                                    if (decimalJ2.compareTo(new BigDecimal("1")) > 0 || decimalJ2.compareTo(new BigDecimal("-1")) < 0) {
                                                        flagR2 = true;
                                                    } else {
                                                        try {
                                                            angleValue = decimalJ2.doubleValue();
                                                            angleValue = Math.acos(angleValue);
                                                            convertAngleUnit();
                                                            accumulatorValue = new BigDecimal(angleValue);
                                                            accumulatorValue = accumulatorValue.round(mathContext);
                                                        } catch (Exception ex3) {
                                                            flagA2 = true;
                                                        }
                                                    }
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                if (decimalJ2.compareTo(new BigDecimal("1")) > 0 || decimalJ2.compareTo(new BigDecimal("-1")) < 0) {
                                                    flagR2 = true;
                                                } else {
                                                    try {
                                                        angleValue = decimalJ2.doubleValue();
                                                        angleValue = Math.acos(angleValue);
                                                        convertAngleUnit();
                                                        accumulatorValue = new BigDecimal(angleValue);
                                                        accumulatorValue = accumulatorValue.round(mathContext);
                                                    } catch (Exception ex3) {
                                                        flagA2 = true;
                                                    }
                                                }
                                                showResult();
                                            } catch (Exception ex4) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    case 'a': {
                                        inputText = "arctg";
                                        int openP = 0;
                                        int minus = 0;
                                        String nuevosNumeros1 = "";
                                        for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                            int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                            if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46
                                                    || countCS == count2 + 1 && count3obligatory == 45) {
                                                nuevosNumeros1 += charOperator[countCS];
                                                ++openP;
                                            } else if (count3obligatory == 40) {
                                                openP++;
                                                minus = 1;
                                            } else if (count3obligatory == 41) {
                                                ++openP;
                                                break;
                                            } else if (count3obligatory == 45 && minus != 0) {
                                                nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                                ++openP;
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    accumulatorValue = new BigDecimal("");
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    prepareOperand();
                                                } catch (Exception ex6) {
                                                    break;
                                                }
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    // arctg accepts any argument. Its result passes
                                                    // through convertAngleUnit() like the other inverse
                                                    // functions.
                                                    angleValue = Math.atan(angleValue);
                                                    convertAngleUnit();
                                                    accumulatorValue = new BigDecimal(angleValue);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagR2 = true;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex3) {
                                                }
                                                recalibrateflag = 1;
                                                break;
                                            }
                                        }
                                        if (!nuevosNumeros1.contentEquals("")) {
                                            try {
                                                System.out.println("numero2=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal("0");
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                recalibrateflag = 1;
                                                prepareOperand();
                                                try {
                                                    angleValue = decimalJ2.doubleValue();
                                                    angleValue = Math.atan(angleValue);
                                                    convertAngleUnit();
                                                    accumulatorValue = new BigDecimal(angleValue);
                                                    accumulatorValue = accumulatorValue.round(mathContext);
                                                } catch (Exception ex3) {
                                                    flagR2 = true;
                                                }
                                                showResult();
                                            } catch (Exception ex5) {
                                            }
                                        }
                                        if (!flagB2) {
                                            displayLowerT1.setText("");
                                            for (int countDLT1 = 0; countDLT1 < count2 + 0; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                                displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                            }
                                            System.out.println("f61=" + displayLowerT1.getText().toString());
                                        } else {
                                            displayLowerU1.setText("");
                                            for (int countDLU1 = 0; countDLU1 < count2 + 0; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                            for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                                displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                            }
                                            System.out.println("f71=" + displayLowerU1.getText().toString());
                                        }
                                        break operatorScan;
                                    }
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 2:
                            // 'x' and '/' are found in one left-to-right scan, so the leftmost one
                            // runs first: "8/2x3" gives "4x3", then "12".
                            for (int count2 = 0; count2 < charOperator.length; count2++) {
                                if (charOperator[count2] == 'x') {
                                    inputText = "multi";
                                    int tempSD = 0;
                                    int minus = 0;
                                    String nuevosNumeros1 = "";
                                    // The left operand takes digits and points. "(" and ")" are
                                    // counted in tempSD and let a following "-" count as the sign,
                                    // and any other character ends the operand.
                                    for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                            nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                        } else if (count3obligatory == 40 || count3obligatory == 41) {
                                            ++tempSD;
                                            minus = 1;
                                            continue;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                        } else {
                                            // A "-" at index 0 is the sign of the first number.
                                            // "-2x3" gives -2, and since nothing comes before it
                                            // the rewrite gives "(-6)".
                                            if (countCS1 == 0 && charOperator[0] == '-') {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++tempSD;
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
                                        ++tempSD;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero=" + nuevosNumeros1);
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex3) {
                                        }
                                    }
                                    minus = 0;
                                    int openP = 0;
                                    for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                        // When "x" is the last character the loop body never runs,
                                        // so this read cannot go past the end of the array.
                                        int tempSD2 = Integer.valueOf(charOperator[count2 + 1]);
                                        // a second operand that starts with "-" takes every following character
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46 || tempSD2 == 45) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                            ++openP;
                                            System.out.println("multi1=" + nuevosNumeros1);
                                        } else if (count3obligatory == 40) {
                                            ++openP;
                                            minus = 1;
                                        } else if (count3obligatory == 41) {
                                            ++openP;
                                            break;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                            ++openP;
                                            System.out.println("multi3=" + nuevosNumeros1);
                                        } else {
                                            // A '%' makes the second operand a percentage:
                                            // "200x5%" gives 200x5/100 = 10. Dividing by 100
                                            // always gives a finite decimal, so the exact divide
                                            // has a result.
                                            if (count3obligatory == 37) {
                                                ++openP;
                                                inputText += "%";
                                                flagI2 = true;
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex7) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    accumulatorValue = accumulatorValue.multiply(decimalJ2).divide(decimalN2);
                                                    showResult();
                                                } catch (Exception ex7) {
                                                    divideByZeroFlag = true;
                                                }
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    accumulatorValue = accumulatorValue.multiply(decimalJ2);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex6C) {
                                                }
                                            }
                                            nuevosNumeros1 = "";
                                            break;
                                        }
                                    }
                                    // The second operand ran to the end of the text, so the
                                    // product is computed here.
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            decimalJ2 = new BigDecimal(nuevosNumeros1);
                                            recalibrateflag = 1;
                                            prepareOperand();
                                            accumulatorValue = accumulatorValue.multiply(decimalJ2);
                                            showResult();
                                        } catch (Exception ex5C) {
                                        }
                                    }
                                    // The rewrite drops the left operand (count2 - tempSD
                                    // characters kept), inserts the product and skips the openP
                                    // characters taken after "x".
                                    if (!flagB2) {
                                        displayLowerT1.setText("");
                                        for (int countDLT1 = 0; countDLT1 < count2 - tempSD; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append("(");
                                        }
                                        displayLowerT1.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append(")");
                                        }
                                        for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        System.out.println("f62=" + displayLowerT1.getText().toString());
                                    } else {
                                        displayLowerU1.setText("");
                                        for (int countDLU1 = 0; countDLU1 < count2 - tempSD; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append("(");
                                        }
                                        displayLowerU1.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append(")");
                                        }
                                        for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                        System.out.println("f72=" + displayLowerU1.getText().toString());
                                    }
                                    break;
                                }
                                if (charOperator[count2] == '/') {
                                    inputText = "div";
                                    int tempSD = 0;
                                    int minus = 0;
                                    String nuevosNumeros1 = "";
                                    for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                            nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                        } else if (count3obligatory == 40 || count3obligatory == 41) {
                                            ++tempSD;
                                            minus = 1;
                                            continue;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                        } else {
                                            if (countCS1 == 0 && charOperator[0] == '-') {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++tempSD;
                                            }
                                            try {
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                System.out.println("numerotry=" + nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex3D) {
                                            }
                                            break;
                                        }
                                        ++tempSD;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numero=" + nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex9) {
                                        }
                                    }
                                    minus = 0;
                                    int openP = 0;
                                    for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                        int tempSD2 = Integer.valueOf(charOperator[count2 + 1]);
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46 || tempSD2 == 45) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                            ++openP;
                                        } else if (count3obligatory == 40) {
                                            ++openP;
                                            minus = 1;
                                        } else if (count3obligatory == 41) {
                                            ++openP;
                                            break;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                            ++openP;
                                        } else {
                                            if (count3obligatory == 37) {
                                                ++openP;
                                                inputText += "%";
                                                flagI2 = true;
                                                try {
                                                    System.out.println("numero2try%=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex9) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    // Percentage division is a / b x 100, so "50/200%"
                                                    // gives 25. The quotient is kept to 1000 places
                                                    // before scaling.
                                                    accumulatorValue = accumulatorValue.divide(decimalJ2, 1000, RoundingMode.CEILING).multiply(decimalN2);
                                                    showResult();
                                                } catch (Exception ex9) {
                                                    divideByZeroFlag = true;
                                                }
                                            } else {
                                                try {
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                } catch (Exception ex8D) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    // Plain division keeps 13 decimal places and rounds
                                                    // toward positive infinity: 1/3 gives
                                                    // 0.3333333333334 and -1/3 gives -0.3333333333333. A
                                                    // zero divisor throws and sets divideByZeroFlag.
                                                    accumulatorValue = accumulatorValue.divide(decimalJ2, 13, RoundingMode.CEILING);
                                                    showResult();
                                                } catch (Exception ex8D) {
                                                    divideByZeroFlag = true;
                                                }
                                                try {
                                                    // The divisor is checked again here, so a zero
                                                    // divisor sets divideByZeroFlag whether or not the
                                                    // divide threw.
                                                    if (decimalJ2.compareTo(new BigDecimal("0")) == 0) {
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
                                            decimalJ2 = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            recalibrateflag = 1;
                                            // Here the divisor is checked before dividing, so zero
                                            // sets divideByZeroFlag without an exception.
                                            if (decimalJ2.compareTo(new BigDecimal("0")) != 0) {
                                                prepareOperand();
                                                accumulatorValue = accumulatorValue.divide(decimalJ2, 13, RoundingMode.CEILING);
                                                showResult();
                                            }
                                            if (decimalJ2.compareTo(new BigDecimal("0")) == 0) {
                                                divideByZeroFlag = true;
                                            }
                                        } catch (Exception exD5) {
                                        }
                                    }
                                    if (!flagB2) {
                                        displayLowerT1.setText("");
                                        for (int countDLT1 = 0; countDLT1 < count2 - tempSD; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append("(");
                                        }
                                        // The quotient goes through decimalFormat, so 6/3,
                                        // computed as 2.0000000000000, is written "2".
                                        displayLowerT1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append(")");
                                        }
                                        for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        System.out.println("f62=" + displayLowerT1.getText().toString());
                                    } else {
                                        displayLowerU1.setText("");
                                        for (int countDLU1 = 0; countDLU1 < count2 - tempSD; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append("(");
                                        }
                                        displayLowerU1.append(String.valueOf(decimalFormat.format(accumulatorValue)));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append(")");
                                        }
                                        for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                        System.out.println("f72=" + displayLowerU1.getText().toString());
                                    }
                                    break;
                                }
                            }
                            break;
                        case 3:
                            // '+' and '-' are found in one left-to-right scan, so the leftmost
                            // operation runs first: "9-3+2" gives "6+2", then "8".
                            for (int count2 = 0; count2 < charOperator.length; ++count2) {
                                if (charOperator[count2] == '+') {
                                    inputText = "suma";
                                    int tempSD = 0;
                                    int minus = 0;
                                    String nuevosNumeros1 = "";
                                    for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                            nuevosNumeros1 = String.valueOf(charOperator[countCS1]) + nuevosNumeros1;
                                        } else if (count3obligatory == 40 || count3obligatory == 41) {
                                            ++tempSD;
                                            minus = 1;
                                            continue;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                        } else {
                                            // When the scan meets a character outside the number,
                                            // a "-" at index 0 is taken as the sign. "-2+3" gives
                                            // -2 as the left operand and "1" as the new text.
                                            try {
                                                if (Integer.valueOf(charOperator[0]) == 45) {
                                                    nuevosNumeros1 = "-" + nuevosNumeros1;
                                                    ++tempSD;
                                                }
                                                System.out.println("numerotry=" + nuevosNumeros1);
                                                accumulatorValue = new BigDecimal(nuevosNumeros1);
                                                nuevosNumeros1 = "";
                                            } catch (Exception ex) {
                                            }
                                            break;
                                        }
                                        ++tempSD;
                                    }
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero=" + nuevosNumeros1);
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex4) {
                                        }
                                    }
                                    minus = 0;
                                    int openP = 0;
                                    for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                        int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                        if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                            nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                        } else if (count3obligatory == 40) {
                                            ++openP;
                                            minus = 1;
                                            continue;
                                        } else if (count3obligatory == 41) {
                                            ++openP;
                                            break;
                                        } else if (count3obligatory == 45 && minus != 0) {
                                            nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                        } else {
                                            // "200+10%" adds 10% of 200: the 20 is stored in
                                            // decimalO2 and the result is 220.
                                            if (count3obligatory == 37) {
                                                ++openP;
                                                inputText += "%";
                                                flagI2 = true;
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    BigDecimal extra = accumulatorValue.multiply(decimalJ2).divide(decimalN2);
                                                    decimalO2 = extra;
                                                    accumulatorValue = accumulatorValue.add(extra);
                                                } catch (Exception ex6C) {
                                                    break;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex6C) {
                                                }
                                            } else {
                                                try {
                                                    System.out.println("numero2try=" + nuevosNumeros1);
                                                    decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                } catch (Exception ex7C) {
                                                    break;
                                                }
                                                recalibrateflag = 1;
                                                try {
                                                    prepareOperand();
                                                    accumulatorValue = accumulatorValue.add(decimalJ2);
                                                } catch (Exception ex7C) {
                                                    break;
                                                }
                                                try {
                                                    showResult();
                                                } catch (Exception ex7C) {
                                                }
                                            }
                                            nuevosNumeros1 = "";
                                            break;
                                        }
                                        ++openP;
                                    }
                                    // The second operand ran to the end of the text, so the sum is
                                    // computed here.
                                    if (!nuevosNumeros1.contentEquals("")) {
                                        try {
                                            System.out.println("numero2=" + nuevosNumeros1);
                                            decimalJ2 = new BigDecimal(nuevosNumeros1);
                                            recalibrateflag = 1;
                                            prepareOperand();
                                            accumulatorValue = accumulatorValue.add(decimalJ2);
                                            showResult();
                                        } catch (Exception ex5C) {
                                        }
                                    }
                                    if (!flagB2) {
                                        displayLowerT1.setText("");
                                        for (int countDLT1 = 0; countDLT1 < count2 - tempSD; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append("(");
                                        }
                                        displayLowerT1.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerT1.append(")");
                                        }
                                        for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                            displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                        }
                                        System.out.println("f63=" + displayLowerT1.getText().toString());
                                    } else {
                                        displayLowerU1.setText("");
                                        for (int countDLU1 = 0; countDLU1 < count2 - tempSD; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append("(");
                                        }
                                        displayLowerU1.append(String.valueOf(accumulatorValue));
                                        if (accumulatorValue.compareTo(decimalP2) < 0) {
                                            displayLowerU1.append(")");
                                        }
                                        for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                            displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                        }
                                    }
                                    System.out.println("f73=" + displayLowerU1.getText().toString());
                                    break;
                                }

                                // a "-" that is only the sign of the first number is no subtraction
                                if (!(charOperator[count2] == '-' && count2 != 0 && charOperator[0] != '('
                                        || charOperator[0] == '(' && count2 != 1 && charOperator[count2] == '-')) {
                                    continue;
                                }
                                inputText = "resta";
                                int tempSD = 0;
                                int minus = 0;
                                String nuevosNumeros1 = "";
                                for (int countCS1 = count2 - 1; countCS1 > -1; countCS1--) {
                                    int count3obligatory = Integer.valueOf(charOperator[countCS1]);
                                    if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                        nuevosNumeros1 = String.valueOf(charOperator[countCS1]) + nuevosNumeros1;
                                    } else if (count3obligatory == 40 || count3obligatory == 41) {
                                        ++tempSD;
                                        minus = 1;
                                        continue;
                                    } else if (count3obligatory != 45 || minus == 0) {
                                        try {
                                            if (Integer.valueOf(charOperator[0]) == 45) {
                                                nuevosNumeros1 = "-" + nuevosNumeros1;
                                                ++tempSD;
                                            }
                                            accumulatorValue = new BigDecimal(nuevosNumeros1);
                                            System.out.println("numerotry=" + nuevosNumeros1);
                                            nuevosNumeros1 = "";
                                        } catch (Exception ex) {
                                        }
                                        break;
                                    } else {
                                        nuevosNumeros1 = charOperator[countCS1] + nuevosNumeros1;
                                    }
                                    ++tempSD;
                                }
                                if (!nuevosNumeros1.contentEquals("")) {
                                    try {
                                        accumulatorValue = new BigDecimal(nuevosNumeros1);
                                        System.out.println("numero=" + nuevosNumeros1);
                                        nuevosNumeros1 = "";
                                    } catch (Exception ex3) {
                                    }
                                }
                                minus = 0;
                                int openP = 0;
                                for (int countCS = count2 + 1; countCS < charOperator.length; countCS++) {
                                    int count3obligatory = Integer.valueOf(charOperator[countCS]);
                                    if (count3obligatory > 47 && count3obligatory < 58 || count3obligatory == 46) {
                                        nuevosNumeros1 = nuevosNumeros1 + charOperator[countCS];
                                        ++openP;
                                    } else if (count3obligatory == 40) {
                                        ++openP;
                                        minus = 1;
                                    } else if (count3obligatory == 41) {
                                        ++openP;
                                        break;
                                    } else if (count3obligatory == 45 && minus != 0) {
                                        nuevosNumeros1 = charOperator[countCS] + nuevosNumeros1;
                                        ++openP;
                                    } else {
                                        if (count3obligatory == 37) {
                                            ++openP;
                                            inputText += "%";
                                            flagI2 = true;
                                            try {
                                                System.out.println("numero2try=" + nuevosNumeros1);
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            recalibrateflag = 1;
                                            try {
                                                prepareOperand();
                                                // "200-10%" subtracts 10% of 200: the 20 goes to
                                                // decimalO2 and the result is 180.
                                                BigDecimal extra = accumulatorValue.multiply(decimalJ2).divide(decimalN2);
                                                decimalO2 = extra;
                                                accumulatorValue = accumulatorValue.subtract(extra);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            try {
                                                showResult();
                                            } catch (Exception ex6C) {
                                            }
                                        } else {
                                            try {
                                                decimalJ2 = new BigDecimal(nuevosNumeros1);
                                                System.out.println("numero2try=" + nuevosNumeros1);
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                            recalibrateflag = 1;
                                            try {
                                                prepareOperand();
                                                accumulatorValue = accumulatorValue.subtract(decimalJ2);
                                                showResult();
                                            } catch (Exception ex6C) {
                                                break;
                                            }
                                        }
                                        nuevosNumeros1 = "";
                                        break;
                                    }
                                }
                                // The second operand ran to the end of the text, so the difference
                                // is computed here.
                                if (!nuevosNumeros1.contentEquals("")) {
                                    try {
                                        decimalJ2 = new BigDecimal(nuevosNumeros1);
                                        System.out.println("numero2=" + nuevosNumeros1);
                                        recalibrateflag = 1;
                                        prepareOperand();
                                        accumulatorValue = accumulatorValue.subtract(decimalJ2);
                                        showResult();
                                    } catch (Exception ex5C) {
                                    }
                                }
                                // The rewrite drops both operands and the "-", inserting the
                                // difference in their place: "9-3+2" becomes "6+2".
                                if (!flagB2) {
                                    displayLowerT1.setText("");
                                    for (int countDLT1 = 0; countDLT1 < count2 - tempSD; countDLT1++) {
                                        displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                    }
                                    if (accumulatorValue.compareTo(decimalP2) < 0) {
                                        displayLowerT1.append("(");
                                    }
                                    displayLowerT1.append(String.valueOf(accumulatorValue));
                                    if (accumulatorValue.compareTo(decimalP2) < 0) {
                                        displayLowerT1.append(")");
                                    }
                                    for (int countDLT1 = count2 + openP + 1; countDLT1 < charOperator.length; countDLT1++) {
                                        displayLowerT1.append(String.valueOf(charOperator[countDLT1]));
                                    }
                                    System.out.println("f63=" + displayLowerT1.getText().toString());
                                } else {
                                    displayLowerU1.setText("");
                                    for (int countDLU1 = 0; countDLU1 < count2 - tempSD; countDLU1++) {
                                        displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                    }
                                    if (accumulatorValue.compareTo(decimalP2) < 0) {
                                        displayLowerU1.append("(");
                                    }
                                    displayLowerU1.append(String.valueOf(accumulatorValue));
                                    if (accumulatorValue.compareTo(decimalP2) < 0) {
                                        displayLowerU1.append(")");
                                    }
                                    for (int countDLU1 = count2 + openP + 1; countDLU1 < charOperator.length; countDLU1++) {
                                        displayLowerU1.append(String.valueOf(charOperator[countDLU1]));
                                    }
                                    System.out.println("f73=" + displayLowerU1.getText().toString());
                                }
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    // Only the log lines read texto1 after this point.
                    texto1 = f6;
                }
                // keepCalculating is false after a reported error, a lone "-", or a pass with no
                // operator. Otherwise the next pass starts from the rewritten text.
                if (!keepCalculating) {
                    return;
                }
            }
        }
    }
}
