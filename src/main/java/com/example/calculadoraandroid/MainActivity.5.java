package com.example.calculadoraandroid;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Activity that hosts the calculator. It is the click listener for every button in buttonArray,
 * and in onCreate it restores theme, mode, memory and angle unit from its own preferences.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * These starting values are overwritten in onCreate by the stored "t" and "modos" ints, or by
     * the defaults passed there when nothing is stored.
     */
    public int themeIndex = 1, calcMode = 2;
    /**
     * Replaced in onCreate by the stored "memoria" value when it parses; otherwise it stays at
     * zero.
     */
    public BigDecimal memoryValue = new BigDecimal("0");
    public String angleUnit = "deg";
    public boolean memoryFlag = true;
    /**
     * Eleven significant digits with HALF_UP rounding, which is what MathContext(int) uses. For
     * example, 2 divided by 3 under this context gives 0.66666666667.
     */
    public MathContext mathContext = new MathContext(11); //para establecer cuántos números extraigo en automático
    public Button[] buttonArray;
    public TextView[] numberTapeArray;
    public Button buttonB1, buttonB2, buttonB3, buttonB4, buttonB5, buttonB6, buttonB7, buttonB8, buttonB9, buttonB10;
    public Button buttonB11, buttonB12, buttonB13, buttonB14, buttonB15, buttonB16, buttonB17, buttonB18, buttonB19, buttonB20;
    public Button buttonB21, buttonB22, buttonB23, buttonB24, buttonB25, buttonB26, buttonB27, buttonB28, buttonB29, buttonB30;
    public Button buttonBc1, buttonBc2, buttonBc3, buttonBc4, buttonBc5, buttonBc6, buttonBc7, buttonBc8, buttonBc9, buttonBc10, buttonBc11, buttonBc12;
    public Button buttonBn1, buttonBn2, buttonBn3, buttonBn4, buttonBn5, buttonBn6, buttonBn7, buttonBn8, buttonBn9, buttonBn10;
    public Button buttonBn11, buttonBn12, buttonBn13, buttonBn14, buttonBn15, buttonBn16, buttonBn17, buttonBn18, buttonBn19, buttonBn20;
    public Button buttonBn21, buttonBn22, buttonBn23, buttonBn24, buttonBn25, buttonBn26, buttonBn27, buttonBn28, buttonBn29, buttonBn30;
    public Button buttonBs6, buttonBs8, buttonBs10, buttonBs11, buttonBs12, buttonBs13, buttonBs14, buttonBs16, buttonBs17, buttonBs18;
    public Button buttonBs19, buttonBs21, buttonBs22, buttonBs23, buttonBs24, buttonBs25, buttonBs27, buttonBs28, buttonBs29, buttonBs30;
    public ImageButton botonAtras;
    public HorizontalScrollView scrollTV;
    public Toolbar tb;
    public LinearLayout linCientifico, linEstandar, linSimple, adLayout;
    public RadioButton rbutton1, rbutton2, rbutton3;
    public RadioButton[] rbuttonArray;
    public RadioGroup rgroup;
    public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, titulo;
    public LinearLayout fondo1, fondo2;
    public MenuItem modoCalculo2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, or each lookup returns null.
        setContentView(com.sergio.calculadoraandroid.R.layout.activity_main);

        //Colocar el título
        titulo = findViewById(com.sergio.calculadoraandroid.R.id.titulo);
        titulo.setText(com.sergio.calculadoraandroid.R.string.app_name);
        // Padding is given in raw pixels, so the visible gap changes with screen density.
        titulo.setPadding(0, 0, 500, 0);

        //botón atrás invisible
        botonAtras = findViewById(com.sergio.calculadoraandroid.R.id.atras);
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        botonAtras.setVisibility(View.GONE);

        //fila de botones de memoria
        LinearLayout buttonRowLayout = findViewById(com.sergio.calculadoraandroid.R.id.botonesmemoria);

        //Declaración de los botones
        buttonArray = new Button[]{buttonB1 = findViewById(com.sergio.calculadoraandroid.R.id.b1), buttonB2 = findViewById(com.sergio.calculadoraandroid.R.id.b2), buttonB3 = findViewById(com.sergio.calculadoraandroid.R.id.b3), buttonB4 = findViewById(com.sergio.calculadoraandroid.R.id.b4), buttonB5 = findViewById(com.sergio.calculadoraandroid.R.id.b5), buttonB6 = findViewById(com.sergio.calculadoraandroid.R.id.b6), buttonB7 = findViewById(com.sergio.calculadoraandroid.R.id.b7), buttonB8 = findViewById(com.sergio.calculadoraandroid.R.id.b8), buttonB9 = findViewById(com.sergio.calculadoraandroid.R.id.b9), buttonB10 = findViewById(com.sergio.calculadoraandroid.R.id.b10), buttonB11 = findViewById(com.sergio.calculadoraandroid.R.id.b11), buttonB12 = findViewById(com.sergio.calculadoraandroid.R.id.b12), buttonB13 = findViewById(com.sergio.calculadoraandroid.R.id.b13), buttonB14 = findViewById(com.sergio.calculadoraandroid.R.id.b14), buttonB15 = findViewById(com.sergio.calculadoraandroid.R.id.b15), buttonB16 = findViewById(com.sergio.calculadoraandroid.R.id.b16), buttonB17 = findViewById(com.sergio.calculadoraandroid.R.id.b17), buttonB18 = findViewById(com.sergio.calculadoraandroid.R.id.b18), buttonB19 = findViewById(com.sergio.calculadoraandroid.R.id.b19), buttonB20 = findViewById(com.sergio.calculadoraandroid.R.id.b20), buttonB21 = findViewById(com.sergio.calculadoraandroid.R.id.b21), buttonB22 = findViewById(com.sergio.calculadoraandroid.R.id.b22), buttonB23 = findViewById(com.sergio.calculadoraandroid.R.id.b23), buttonB24 = findViewById(com.sergio.calculadoraandroid.R.id.b24), buttonB25 = findViewById(com.sergio.calculadoraandroid.R.id.b25), buttonB26 = findViewById(com.sergio.calculadoraandroid.R.id.b26), buttonB27 = findViewById(com.sergio.calculadoraandroid.R.id.b27), buttonB28 = findViewById(com.sergio.calculadoraandroid.R.id.b28), buttonB29 = findViewById(com.sergio.calculadoraandroid.R.id.b29), buttonB30 = findViewById(com.sergio.calculadoraandroid.R.id.b30), buttonB30 = findViewById(com.sergio.calculadoraandroid.R.id.b30), buttonB30 = findViewById(com.sergio.calculadoraandroid.R.id.b30), buttonB30 = findViewById(com.sergio.calculadoraandroid.R.id.b30), buttonBc1 = findViewById(com.sergio.calculadoraandroid.R.id.bc1), buttonBc2 = findViewById(com.sergio.calculadoraandroid.R.id.bc2), buttonBc3 = findViewById(com.sergio.calculadoraandroid.R.id.bc3), buttonBc4 = findViewById(com.sergio.calculadoraandroid.R.id.bc4), buttonBc5 = findViewById(com.sergio.calculadoraandroid.R.id.bc5), buttonBc6 = findViewById(com.sergio.calculadoraandroid.R.id.bc6), buttonBc7 = findViewById(com.sergio.calculadoraandroid.R.id.bc7), buttonBc8 = findViewById(com.sergio.calculadoraandroid.R.id.bc8), buttonBc9 = findViewById(com.sergio.calculadoraandroid.R.id.bc9), buttonBc10 = findViewById(com.sergio.calculadoraandroid.R.id.bc10), buttonBc11 = findViewById(com.sergio.calculadoraandroid.R.id.bc11), buttonBc12 = findViewById(com.sergio.calculadoraandroid.R.id.bc12), buttonBn1 = findViewById(com.sergio.calculadoraandroid.R.id.bn1), buttonBn2 = findViewById(com.sergio.calculadoraandroid.R.id.bn2), buttonBn3 = findViewById(com.sergio.calculadoraandroid.R.id.bn3), buttonBn4 = findViewById(com.sergio.calculadoraandroid.R.id.bn4), buttonBn5 = findViewById(com.sergio.calculadoraandroid.R.id.bn5), buttonBn6 = findViewById(com.sergio.calculadoraandroid.R.id.bn6), buttonBn7 = findViewById(com.sergio.calculadoraandroid.R.id.bn7), buttonBn8 = findViewById(com.sergio.calculadoraandroid.R.id.bn8), buttonBn9 = findViewById(com.sergio.calculadoraandroid.R.id.bn9), buttonBn10 = findViewById(com.sergio.calculadoraandroid.R.id.bn10), buttonBn11 = findViewById(com.sergio.calculadoraandroid.R.id.bn11), buttonBn12 = findViewById(com.sergio.calculadoraandroid.R.id.bn12), buttonBn13 = findViewById(com.sergio.calculadoraandroid.R.id.bn13), buttonBn14 = findViewById(com.sergio.calculadoraandroid.R.id.bn14), buttonBn15 = findViewById(com.sergio.calculadoraandroid.R.id.bn15), buttonBn16 = findViewById(com.sergio.calculadoraandroid.R.id.bn16), buttonBn17 = findViewById(com.sergio.calculadoraandroid.R.id.bn17), buttonBn18 = findViewById(com.sergio.calculadoraandroid.R.id.bn18), buttonBn19 = findViewById(com.sergio.calculadoraandroid.R.id.bn19), buttonBn20 = findViewById(com.sergio.calculadoraandroid.R.id.bn20), buttonBn21 = findViewById(com.sergio.calculadoraandroid.R.id.bn21), buttonBn22 = findViewById(com.sergio.calculadoraandroid.R.id.bn22), buttonBn23 = findViewById(com.sergio.calculadoraandroid.R.id.bn23), buttonBn24 = findViewById(com.sergio.calculadoraandroid.R.id.bn24), buttonBn25 = findViewById(com.sergio.calculadoraandroid.R.id.bn25), buttonBn26 = findViewById(com.sergio.calculadoraandroid.R.id.bn26), buttonBn27 = findViewById(com.sergio.calculadoraandroid.R.id.bn27), buttonBn28 = findViewById(com.sergio.calculadoraandroid.R.id.bn28), buttonBn29 = findViewById(com.sergio.calculadoraandroid.R.id.bn29), buttonBn30 = findViewById(com.sergio.calculadoraandroid.R.id.bn30), buttonBs6 = findViewById(com.sergio.calculadoraandroid.R.id.bs6), buttonBs8 = findViewById(com.sergio.calculadoraandroid.R.id.bs8), buttonBs10 = findViewById(com.sergio.calculadoraandroid.R.id.bs10), buttonBs11 = findViewById(com.sergio.calculadoraandroid.R.id.bs11), buttonBs12 = findViewById(com.sergio.calculadoraandroid.R.id.bs12), buttonBs13 = findViewById(com.sergio.calculadoraandroid.R.id.bs13), buttonBs14 = findViewById(com.sergio.calculadoraandroid.R.id.bs14), buttonBs16 = findViewById(com.sergio.calculadoraandroid.R.id.bs16), buttonBs17 = findViewById(com.sergio.calculadoraandroid.R.id.bs17), buttonBs18 = findViewById(com.sergio.calculadoraandroid.R.id.bs18), buttonBs19 = findViewById(com.sergio.calculadoraandroid.R.id.bs19), buttonBs21 = findViewById(com.sergio.calculadoraandroid.R.id.bs21), buttonBs22 = findViewById(com.sergio.calculadoraandroid.R.id.bs22), buttonBs23 = findViewById(com.sergio.calculadoraandroid.R.id.bs23), buttonBs24 = findViewById(com.sergio.calculadoraandroid.R.id.bs24), buttonBs25 = findViewById(com.sergio.calculadoraandroid.R.id.bs25), buttonBs27 = findViewById(com.sergio.calculadoraandroid.R.id.bs27), buttonBs28 = findViewById(com.sergio.calculadoraandroid.R.id.bs28), buttonBs29 = findViewById(com.sergio.calculadoraandroid.R.id.bs29), buttonBs30 = findViewById(com.sergio.calculadoraandroid.R.id.bs30)};
        numberTapeArray = new TextView[]{findViewById(com.sergio.calculadoraandroid.R.id.sh1), findViewById(com.sergio.calculadoraandroid.R.id.sh2), findViewById(com.sergio.calculadoraandroid.R.id.sh3), findViewById(com.sergio.calculadoraandroid.R.id.sh4), findViewById(com.sergio.calculadoraandroid.R.id.sh5), findViewById(com.sergio.calculadoraandroid.R.id.sh6), findViewById(com.sergio.calculadoraandroid.R.id.sh7), findViewById(com.sergio.calculadoraandroid.R.id.sh8), findViewById(com.sergio.calculadoraandroid.R.id.sh9), findViewById(com.sergio.calculadoraandroid.R.id.sh10), findViewById(com.sergio.calculadoraandroid.R.id.sh11), findViewById(com.sergio.calculadoraandroid.R.id.sh12), findViewById(com.sergio.calculadoraandroid.R.id.sh13), findViewById(com.sergio.calculadoraandroid.R.id.sh14), findViewById(com.sergio.calculadoraandroid.R.id.sh15), findViewById(com.sergio.calculadoraandroid.R.id.sh16), findViewById(com.sergio.calculadoraandroid.R.id.sh17), findViewById(com.sergio.calculadoraandroid.R.id.sh18), findViewById(com.sergio.calculadoraandroid.R.id.sh19), findViewById(com.sergio.calculadoraandroid.R.id.sh20), findViewById(com.sergio.calculadoraandroid.R.id.sh21), findViewById(com.sergio.calculadoraandroid.R.id.sh22), findViewById(com.sergio.calculadoraandroid.R.id.sh23), findViewById(com.sergio.calculadoraandroid.R.id.sh24), findViewById(com.sergio.calculadoraandroid.R.id.sh25), findViewById(com.sergio.calculadoraandroid.R.id.sh26), findViewById(com.sergio.calculadoraandroid.R.id.sh27), findViewById(com.sergio.calculadoraandroid.R.id.sh28), findViewById(com.sergio.calculadoraandroid.R.id.sh29), findViewById(com.sergio.calculadoraandroid.R.id.sh30), findViewById(com.sergio.calculadoraandroid.R.id.sh31), findViewById(com.sergio.calculadoraandroid.R.id.sh32), findViewById(com.sergio.calculadoraandroid.R.id.sh33), findViewById(com.sergio.calculadoraandroid.R.id.sh34), findViewById(com.sergio.calculadoraandroid.R.id.sh35), findViewById(com.sergio.calculadoraandroid.R.id.sh36)};

        //linear layout que contiene el AdView
        adLayout = findViewById(com.sergio.calculadoraandroid.R.id.adView);

        /*-----------
        //Para quitar el teclado
        -----------*/
        tv1 = findViewById(com.sergio.calculadoraandroid.R.id.tv1);
        // Hides the soft keyboard whenever tv1 gains focus, so input comes only from the
        // calculator buttons.
        tv1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tv1.getWindowToken(), 0);
                    Toast.makeText(getApplicationContext(), "Hola", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv2 = findViewById(com.sergio.calculadoraandroid.R.id.tv2);
        tv3 = findViewById(com.sergio.calculadoraandroid.R.id.tv3);
        tv4 = findViewById(com.sergio.calculadoraandroid.R.id.tv4);
        tv5 = findViewById(com.sergio.calculadoraandroid.R.id.tv5);
        tv6 = findViewById(com.sergio.calculadoraandroid.R.id.tv6);
        tv7 = findViewById(com.sergio.calculadoraandroid.R.id.tv7);
        tv8 = findViewById(com.sergio.calculadoraandroid.R.id.tv8);
        fondo1 = findViewById(com.sergio.calculadoraandroid.R.id.fondo1);
        fondo2 = findViewById(com.sergio.calculadoraandroid.R.id.fondo2);
        tb = findViewById(com.sergio.calculadoraandroid.R.id.tb);
        scrollTV = findViewById(com.sergio.calculadoraandroid.R.id.scrl);
        linCientifico = findViewById(com.sergio.calculadoraandroid.R.id.cientifico);
        linEstandar = findViewById(com.sergio.calculadoraandroid.R.id.estandar);
        linSimple = findViewById(com.sergio.calculadoraandroid.R.id.simple);

        rgroup = findViewById(com.sergio.calculadoraandroid.R.id.drh);
        rbuttonArray = new RadioButton[]{rbutton1 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton), rbutton2 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton2), rbutton3 = findViewById(com.sergio.calculadoraandroid.R.id.radioButton3)};


        /*---------- Listener para los botones ----------*/
        for (Button bt : buttonArray) {
            bt.setOnClickListener(this);
        }

        // The activity theme must not supply its own action bar, or AppCompat throws
        // IllegalStateException here.
        setSupportActionBar(tb);

        /*-------------------------------------------------------
        //Para cargar los ajustes guardados si los hubiera
        -------------------------------------------------------*/
        SharedPreferences ajustes = getPreferences(Context.MODE_PRIVATE);
        // This single editor is shared with the radio-group listener below. Each commit writes
        // whatever has been put on it so far.
        SharedPreferences.Editor editor = ajustes.edit();

        // Both values must be read before applySettings, which is called right after to apply
        // them.
        themeIndex = ajustes.getInt("t", 49);
        calcMode = ajustes.getInt("modos", 50);
        applySettings();

        //Estas líneas son para que no casque al iniciar la app si hay algún fallo con BigDecimal
        try {
            memoryValue = new BigDecimal(ajustes.getString("memoria", "0"));
            updateMemoryDisplay();
            memoryFlag = true;
            // String concatenation uses BigDecimal.toString, which may give scientific notation
            // such as "1E+12". The BigDecimal constructor at the next start parses that form back.
            editor.putString("memoria", "" + memoryValue);
        } catch (Exception e) {
        }

        //radio buttons para el modo de medida grados, radianes o centesimales
        angleUnit = ajustes.getString("grados", "deg");
        // The matching radio button is checked before the listener below is registered, so
        // restoring it does not trigger a write back. An unknown stored value checks no button,
        // while angleUnit still holds that string.
        if (angleUnit.contentEquals("deg")) {
            rbutton1.setChecked(true);
        } else if (angleUnit.contentEquals("rad")) {
            rbutton2.setChecked(true);
        } else if (angleUnit.contentEquals("hun")) {
            rbutton3.setChecked(true);
        }

        //radiobuttons de grados
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //Este método sirve para detectar el radiobutton que ha sido seleccionado
                switch (checkedId) {
                    // These case labels need R ids to be compile-time constants. That holds in an
                    // application module but not in a library module.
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

                editor.putString("grados", angleUnit);
                // commit writes synchronously on the main thread on every selection change. It
                // also writes anything else already put on the shared editor.
                editor.commit();
            }
        });

        //Guardar todo:
        editor.commit();
    }
}
