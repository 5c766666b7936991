package com.example.calculadoraandroid;

import android.content.ClipData;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.sergio.calculadoraandroid.R;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public Button button1, button2, button3, button4, button5, button6, button7, button8, button9, button10,
            button11, button12, button13, button14, button15, button16, button17, button18, button19, button20,
            button21, button22, button23, button24, button25, button26, button27, button28, button29, button30;
    public Button[] digitButtons;
    public Button button31, button32, button33, button34, button35, button36, button37, button38, button39,
            button40, button41, button42, addButton, button43, button44, button45, button46, button47, button48,
            button49, button50, button51, button52, button53, button54, button55, button56, button57, button58,
            button59, button60, button61, button62, button63, button64, button65, button66, button67, button68,
            button69, button70, button71, button72, button73, button74, button75, button76, button77, button78,
            button79, button80, button81, button82, button83, button84, button85, button86, button87, button88,
            button89, button90, button91;
    public TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
            textView9;
    public TextView[] historyLabels;
    public LinearLayout backgroundLayout1, backgroundLayout2, layout1, layout2, layout3, adLayout;
    public Toolbar toolbar;
    public int primarySetting = 1;
    public int secondarySetting = 2;
    // Contador de acciones
    public int actionCount = 0;
    public MenuItem menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6, menuItem7, menuItem8,
            menuItem9, menuItem10, menuItem11, menuItem12, menuItem13, menuItem14, menuItem15, menuItem16,
            menuItem17, menuItem18, menuItem19, menuItem20, menuItem21;
    public RadioGroup angleRadioGroup;
    public RadioButton angleRadio1, angleRadio2, angleRadio3;
    public RadioButton[] angleRadioArray;
    public BigDecimal decimalValue1 = new BigDecimal("0"),
            decimalValue2 = new BigDecimal("0"), memoryValue = new BigDecimal("0"),
            currentValue = new BigDecimal("0"),
            accumulatorValue = new BigDecimal("0"),
            oneHundred = new BigDecimal("100"), decimalValue3 = new BigDecimal("0"), decimalValue4 = new BigDecimal("0");
    public BigInteger bigIntegerValue1 = new BigInteger("0"), bigIntegerValue2 = new BigInteger("1");
    public String inputText = "";
    public String angleUnit = "deg";
    public boolean decimalEntered = false,
            busy = false,
            darkModeEnabled = false,
            flag1 = true,
            flag2 = true, flag3 = false, flag4 = false, flag5 = false, flag6 = false, flag7 = true, flag8 = false,
            flag9 = false,
            darkVariant = false,
            flag10 = true, flag11 = false, flag12 = false, flag13 = false, divideByZeroFlag = false, flag14 = false,
            flag15 = false,
            flag16 = true,
            flag17 = false, flag18 = false,
            flag19 = false,
            flag20 = true, flag21 = false;
    public int intState = 0;
    public DecimalFormatSymbols germanSymbols = DecimalFormatSymbols.getInstance(Locale.GERMAN);
    public DecimalFormatSymbols englishSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
    /**
     * The German symbols give a comma decimal point and dot grouping, so groupingFormat shows
     * 1234.5 as "1.234,5". plainFormat has no grouping and at most 20 fraction digits.
     * scientificFormat keeps three fraction digits, so 123456 shows as "1,235E5".
     */
    public DecimalFormat plainFormat = new DecimalFormat("#.####################", germanSymbols),
            groupingFormat = new DecimalFormat("#,###.####################", germanSymbols),
            scientificFormat = new DecimalFormat("#.###E0", germanSymbols),
            decimalFormat = new DecimalFormat("#.#############################", englishSymbols);
    /**
     * Eleven significant digits with HALF_UP rounding, e.g. 1 divided by 3 gives 0.33333333333.
     */
    public MathContext mathContext = new MathContext(11);
    public double angleValue = 0.0;
    public d.c.b.a.a.z.a reviewManager;
    public ImageButton imageButton;
    public ClipData clipData;
    public String clipboardText = "";
    public HorizontalScrollView scrollView;
    public ColorStateList buttonTextColors;

    // Tras más de 50 acciones se llama a reviewManager y se reinicia el contador
    public void maybeRequestReview() {
        // Fires on the 51st action, not the 50th. If e() throws, the counter is not reset, so
        // every later call retries until one succeeds.
        if (actionCount > 50) {
            try {
                reviewManager.e(this);
                actionCount = 0;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * All the views used here and digitButtons must already be assigned, or this throws
     * NullPointerException.
     */
    public void applyLightTheme() {
        //Recorrer array para cambiar color a negro
        for (Button button : digitButtons) {
            button.setTextColor(Color.BLACK);
        }
        //Mismos colores para textview pantalla de datos, letra negro y fondo blanco
        textView1.setTextColor(Color.BLACK);
        textView3.setTextColor(Color.BLACK);
        textView4.setTextColor(Color.BLACK);
        textView1.setBackgroundResource(R.color.blanco);
        textView2.setBackgroundResource(R.color.blanco);
        textView3.setBackgroundResource(R.color.blanco);
        textView4.setBackgroundResource(R.color.blanco);
        backgroundLayout2.setBackgroundResource(R.color.blanco);
        // Only changes the toolbar's popup menus. The toolbar background itself is left unchanged.
        toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
    }
}
