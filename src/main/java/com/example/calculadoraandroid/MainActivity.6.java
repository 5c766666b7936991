package com.example.calculadoraandroid;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.sergio.calculadoraandroid.R;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These start at zero with scale 0.
     */
    public BigDecimal accumulatorValue = new BigDecimal("0");
    public BigDecimal operandValue = new BigDecimal("0");
    public BigDecimal memoryValue = new BigDecimal("0");
    public String inputText = "";
    public boolean darkModeEnabled = false;
    public boolean decimalEntered = false;
    public boolean busy = false;

    public boolean numberAllowed = true, entryEmpty = true, operatorPending = false, resultShown = false, percentPending = false, negativeEntry = false, operatorAllowed = true, errorShown = false, equalsPressed = false, darkVariant = false, firstOperand = true, rootPending = false, powerPending = false, parenthesisOpen = false, memoryUsed = false, chainedOperation = false;
    public boolean afterOperator = true, signChanged = false, zeroAllowed = true, overflow = false;

    public Button addButton, multiplyButton, subtractButton, auxiliaryButton, divideButton, equalsButton, percentButton, signButton, squareRootButton, memoryAddButton, memorySubtractButton;
    public TextView resultDisplay, memoryDisplay, secondaryDisplay, operationDisplay, inputDisplay, previewDisplay, auxiliaryDisplay, historyDisplay;

    public int themeIndex = 1;
    public int calcMode = 2;
    public int actionCount = 0;
    public int entryCount = 0;

    /**
     * The pattern has at most 29 fraction digits and no grouping. Trailing zeros are dropped, so
     * 3.0 formats as "3" and 1.2500 as "1.25". Extra digits round half-even. The '.' checks in
     * pasting and recall depend on these symbols using '.'.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    public ClipData clipData;
    public String clipboardText = "";
    public MenuItem historyItem, copyMenuItem, pasteMenuItem, optionsMenuItem, dotMenuItem, darkVariantItem, themesMenuItem, themeItem1, themeItem2, themeItem3, themeItem4, themeItem5, themeItem6;
    public MenuItem rateMenuItem, shareMenuItem, helpMenuItem, infoItem, calcModesMenuItem, calcModeItem1, calcModeItem2, calcModeItem3;

    public Toolbar toolbar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.menucalculadora);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        historyItem = menu.findItem(R.id.i1);
        copyMenuItem = menu.findItem(R.id.i2);
        pasteMenuItem = menu.findItem(R.id.i3);
        optionsMenuItem = menu.findItem(R.id.i4);

        dotMenuItem = menu.findItem(R.id.i41);
        // A missing "d" preference counts as off. Both the field and the checkbox follow the
        // stored value.
        if (!preferences.getBoolean("d", false)) {
            darkModeEnabled = false;
            dotMenuItem.setChecked(false);
        } else {
            darkModeEnabled = true;
            dotMenuItem.setChecked(true);
        }

        darkVariantItem = menu.findItem(R.id.i42);
        if (!preferences.getBoolean("e", false)) {
            darkVariant = false;
            darkVariantItem.setChecked(false);
        } else {
            darkVariant = true;
            darkVariantItem.setChecked(true);
        }

        themesMenuItem = menu.findItem(R.id.i5);
        themeItem1 = menu.findItem(R.id.i51);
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
        rateMenuItem = menu.findItem(R.id.i6);
        shareMenuItem = menu.findItem(R.id.i7);
        helpMenuItem = menu.findItem(R.id.i8);
        infoItem = menu.findItem(R.id.i9);
        calcModesMenuItem = menu.findItem(R.id.i10);

        calcModeItem1 = menu.findItem(R.id.i101);
        calcModeItem2 = menu.findItem(R.id.i102);
        calcModeItem3 = menu.findItem(R.id.i103);

        // A theme index outside 1 to 6 falls back to 1 before it is applied.
        if (themeIndex < 1 || themeIndex > 6) {
            themeIndex = 1;
        }

        applyTheme();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        switch (item.getItemId()) {
            case R.id.i1:{maybeRequestReview();
                Intent intent = new Intent(MainActivity.this, Historial.class);
                String message1 = String.valueOf(historyDisplay.getText());
                // The history text and theme travel as String extras under the keys "1" and "2".
                // The theme number is sent as text.
                intent.putExtra("1", message1);
                String message2 = String.valueOf(themeIndex);
                intent.putExtra("2", message2);
                startActivity(intent);
                break;}

            case R.id.i2:{clipData = ClipData.newPlainText("simple text", String.valueOf(inputDisplay.getText()));
                clipboardManager.setPrimaryClip(clipData);
                break;}

            case R.id.i3:{
                try {
                    // Pasting fails silently when the clipboard is empty (getPrimaryClip() returns
                    // null) or when the clip's text is not a String. The catch below swallows the
                    // exception, and nothing is appended.
                    clipboardText = (String) clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    String clipText = clipboardText;
                    // Pasting only works into an empty entry. When digits are already typed, the
                    // clipboard is read but ignored.
                    if (entryEmpty) {
                        char[] charArray1 = clipText.toCharArray();
                        // Any '.' in the pasted text sets decimalEntered. It is never cleared
                        // here, so a value left from earlier input also counts.
                        for (int index = 0; index < charArray1.length; index++) {
                            char c = charArray1[index];
                            if (c == '.') {
                                decimalEntered = true;
                            }
                        }
                        // a pasted decimal number ending in zero is flagged
                        char[] charArray2 = clipText.toCharArray();
                        if (decimalEntered) {
                            // This reads the last character. An empty clip with decimalEntered
                            // already true throws here, and the catch drops the paste.
                            if (charArray2[charArray2.length - 1] == '0') {
                                busy = true;
                            }
                        }
                        // Flags are cleared only after the text is shown. The result is refreshed
                        // before calculate() runs on the new input.
                        inputDisplay.append(clipboardText);
                        clearEntryFlags();
                        refreshResult();
                        calculate();
                    }
                } catch (Exception ignored) {
                }

                break;}

            case R.id.i41:{
                if (!darkModeEnabled) {
                    darkModeEnabled = true;
                    dotMenuItem.setChecked(true);
                    editor.putBoolean("d", true);
                    // commit() writes synchronously, so the new value is stored before the display
                    // is refreshed.
                    editor.commit();
                } else {
                    darkModeEnabled = false;
                    dotMenuItem.setChecked(false);
                    editor.putBoolean("d", false);
                    editor.commit();
                }
                refreshResult();
                applyDisplayOption();

                break;}

            case R.id.i42:{
                if (!darkVariant) {
                    darkVariant = true;
                    darkVariantItem.setChecked(true);
                    editor.putBoolean("e", true);
                    editor.commit();
                } else {
                    darkVariant = false;
                    darkVariantItem.setChecked(false);
                    editor.putBoolean("e", false);
                    editor.commit();
                }
                applyTheme();
                break;}

            // Each theme item sets the index, applies it, then stores the same number under "t".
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


            case R.id.i6:{maybeRequestReview();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.calculadoraandroid")));
                break;}

            case R.id.i7:{maybeRequestReview();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareMessage = getResources().getString(R.string.app_name) + ":" + "\n" + "https://play.google.com/store/apps/details?id=com.example.calculadoraandroid";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser is given an empty title.
                startActivity(Intent.createChooser(shareIntent, ""));
                break;}

            case R.id.i8:{maybeRequestReview();
                Intent intent = new Intent(MainActivity.this, Ayuda.class);
                String message1 = String.valueOf(themeIndex);
                intent.putExtra("1", message1);
                startActivity(intent);
                break;}

            case R.id.i9:{maybeRequestReview();
                Intent com = new Intent(MainActivity.this, informacion.class);
                String message1 = String.valueOf(themeIndex);
                com.putExtra("1", message1);
                startActivity(com);
                break;}

            // The mode is applied first and then stored under "modos", so the screen changes even
            // if the write fails.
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
        // maybeRequestReview() above go through it a second time here.
        actionCount++;
        maybeRequestReview();
        // State is saved after every menu action, even ones that changed nothing.
        saveState();
        return true;
    }

    public void recallMemory() {
        System.out.println(decimalFormat.format(memoryValue));
        // compareTo ignores scale, so a memory of 0.00 counts as zero and nothing is inserted.
        // equals() would treat 0.00 and 0 as different.
        if (new BigDecimal("0").compareTo(memoryValue) != 0) {
            // An empty entry is replaced by the memory value without calculating. Otherwise the
            // value is appended and calculated, but only after an operator or where a number is
            // allowed.
            if (entryEmpty) {
                inputDisplay.setText(String.valueOf(decimalFormat.format(memoryValue)));
                clearEntryFlags();
                refreshResult();
            } else if (afterOperator) {
                inputDisplay.append(String.valueOf(decimalFormat.format(memoryValue)));
                clearEntryFlags();
                refreshResult();
                calculate();
            } else if (numberAllowed) {
                inputDisplay.append(String.valueOf(decimalFormat.format(memoryValue)));
                clearEntryFlags();
                refreshResult();
                calculate();
            }
        }

        // a value that is not a whole number means the entry already has a decimal point
        try {
            // This check runs even when the memory is zero or nothing was inserted. For example,
            // "2.5" fails to parse and sets decimalEntered, while "3" parses and leaves the flag
            // unchanged.
            new BigInteger(String.valueOf(decimalFormat.format(memoryValue)));
        } catch (Exception e) {
            decimalEntered = true;
        }
        System.out.println(inputDisplay.getText().toString());
    }

    public void clearMemory() {
        // The cleared memory is stored as the string "0" under "memoria", which replaces any
        // earlier value.
        memoryValue = new BigDecimal("0");
        memoryDisplay.setText("");
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String memory = String.valueOf(memoryValue);
        editor.putString("memoria", memory);
        editor.commit();
    }

    /**
     * This resets the calculation state and every display, leaving resultDisplay at "0" and the
     * rest empty. Memory, theme, mode and actionCount are kept.
     */
    public void clearAll() {
        String strcero = "0";
        accumulatorValue = new BigDecimal(strcero);
        operandValue = new BigDecimal(strcero);
        String strb ="";
        resultDisplay.setText(strcero);
        secondaryDisplay.setText(strb);
        operationDisplay.setText(strb);
        inputDisplay.setText(strb);
        previewDisplay.setText(strb);
        auxiliaryDisplay.setText(strb);
        historyDisplay.setText(strb);
        inputText = strb;
        decimalEntered = false;
        busy = false;
        numberAllowed = true;
        entryEmpty = true;
        operatorPending = false;
        resultShown = false;
        percentPending = false;
        negativeEntry = false;
        operatorAllowed = true;
        equalsPressed = false;
        errorShown = false;
        firstOperand = true;
        rootPending = false;
        memoryUsed = false;
        chainedOperation = false;
        afterOperator = true;
        powerPending = false;
        parenthesisOpen = false;
        signChanged = false;
        zeroAllowed = true;
        entryCount = 0;
        overflow = false;
    }


}
