/*
 * Shows the help screen and recolors it to match a theme code that the caller passes in the
 * launching Intent. onCreate inflates activity_ayuda, installs the Toolbar as the action bar, sets
 * the title text, wires the back arrow to onClick and gathers the help TextViews into tv. It then
 * reads the theme code and applies the matching branch. That branch sets the root background, the
 * text color of every view in tv, the toolbar background, the title color, the back-arrow image
 * and, from Lollipop on, the navigation and status bar colors. onClick reacts only to the back
 * arrow.
 */
package com.example.calculadoraandroid;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sergio.calculadoraandroid.R;

/**
 * The activity is its own click listener, so onClick has to check which view fired; atras is the
 * only view registered.
 */
public class Ayuda extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back arrow in the toolbar. onClick compares against it by reference, and onCreate assigns it
     * before registering the listener.
     */
    public ImageButton atras;
    public TextView titulo;
    /**
     * Holds every help text view that the theme branches recolor. A TextView left out of this
     * array keeps the color set in the layout.
     */
    public TextView[] tv;

    @Override
    public void onClick(View view) {
        if (view == atras){
            // The back arrow hands the press to onBackPressed, so it behaves like the system Back
            // key and returns to the screen that started this one.
            onBackPressed();
        }
    }

    @Override
    public void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById; otherwise every lookup returns null and
        // the later setText and setOnClickListener calls throw.
        setContentView(R.layout.activity_ayuda);


        Toolbar tb = findViewById(R.id.tb);
        // Makes the Toolbar act as the action bar; the visible title text comes from titulo below.
        setSupportActionBar(tb);

        titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.ayuda);

        atras = findViewById(R.id.atras);
        atras.setOnClickListener(this);

        // Root container whose background each theme branch sets.
        RelativeLayout rl = findViewById(R.id.rl);

        TextView tva1 = findViewById(R.id.tva1);
        TextView tva1a = findViewById(R.id.tva1a);
        TextView tva2 = findViewById(R.id.tva2);
        TextView tva3 = findViewById(R.id.tva3);
        TextView tva4 = findViewById(R.id.tva4);
        TextView tva5 = findViewById(R.id.tva5);
        TextView tva6 = findViewById(R.id.tva6);
        TextView tva7 = findViewById(R.id.tva7);
        TextView tva8 = findViewById(R.id.tva8);
        TextView tva9 = findViewById(R.id.tva9);
        TextView tva10 = findViewById(R.id.tva10);
        TextView tva11 = findViewById(R.id.tva11);
        TextView tva12 = findViewById(R.id.tva12);
        TextView tva131 = findViewById(R.id.tva131);
        TextView tva132 = findViewById(R.id.tva132);
        TextView tva133 = findViewById(R.id.tva133);
        TextView tva134 = findViewById(R.id.tva134);
        TextView tva135 = findViewById(R.id.tva135);
        TextView tvpunto = findViewById(R.id.tvpunto);
        TextView tva11a = findViewById(R.id.tva11a);
        TextView tva14 = findViewById(R.id.tva14);
        TextView tva151 = findViewById(R.id.tva151);
        TextView tva152 = findViewById(R.id.tva152);
        TextView tva153 = findViewById(R.id.tva153);
        TextView tva154 = findViewById(R.id.tva154);
        TextView tva155 = findViewById(R.id.tva155);
        TextView tva156 = findViewById(R.id.tva156);
        TextView tva157 = findViewById(R.id.tva157);
        TextView tva158 = findViewById(R.id.tva158);
        TextView tva159 = findViewById(R.id.tva159);
        TextView tva1510 = findViewById(R.id.tva1510);
        TextView tva1511 = findViewById(R.id.tva1511);
        TextView tva1512 = findViewById(R.id.tva1512);
        TextView tva1513 = findViewById(R.id.tva1513);
        TextView tva1514 = findViewById(R.id.tva1514);
        TextView tva1515 = findViewById(R.id.tva1515);
        TextView tva1516 = findViewById(R.id.tva1516);
        // Collects all 37 views so that each theme branch can recolor them in one loop. A view
        // added to the layout needs a lookup above and an entry here to follow the theme.
        tv = new TextView[]{tva1, tva1a, tva2, tva3, tva4, tva5, tva6, tva7, tva8, tva9, tva10, tva11, tva12, tva131, tva132, tva133, tva134, tva135, tvpunto, tva11a, tva14, tva151, tva152, tva153, tva154, tva155, tva156, tva157, tva158, tva159, tva1510, tva1511, tva1512, tva1513, tva1514, tva1515, tva1516};


        // The caller must put a String extra under key "1" holding a code from "1" to "6". With no
        // extras at all, getExtras() returns null. With the key missing, tema is null. Either
        // way the lines below throw.
        Bundle extras = getIntent().getExtras();
        String tema = extras.getString("1");
        // The six ifs are not chained with else, but tema can equal only one code, so at most one
        // branch runs; any other value matches none and the screen keeps its layout colors. For
        // example, tema "3" gives a negro background, white text in all 37 views, a negrob
        // toolbar, a blanco title and negro system bars.
        if (tema.equals("1")) {

            rl.setBackgroundResource(R.color.blanco);
            for (TextView textView : tv) {
                textView.setTextColor(Color.BLACK);
            }
            tb.setBackgroundResource(R.color.marino);
            // getColor turns the color resource id into the int that setTextColor needs, whereas
            // setBackgroundResource takes the id itself.
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            atras.setImageResource(R.mipmap.atras4_foreground);
            // Each bar color sits behind its own Lollipop check. Both checks test the same
            // condition, so on a given device both bars are set or neither is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.marino));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.marino));
            }
        }
        if (tema.equals("2")) {
            rl.setBackgroundResource(R.color.blanco);
            for (TextView textView : tv) {
                textView.setTextColor(Color.BLACK);
            }
            tb.setBackgroundResource(R.color.blanco);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            // Theme 2 pairs a blanco toolbar with a negro title and the atras6 arrow image. The
            // status bar takes negrob instead of the toolbar color, while the navigation bar stays
            // blanco.
            atras.setImageResource(R.mipmap.atras6_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.blanco));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.negrob));
            }
        }
        if (tema.equals("3")) {
            rl.setBackgroundResource(R.color.negro);
            for (TextView textView : tv) {
                textView.setTextColor(Color.WHITE);
            }
            tb.setBackgroundResource(R.color.negrob);
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            atras.setImageResource(R.mipmap.atras4_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.negro));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.negro));
            }
        }
        if (tema.equals("4")) {
            rl.setBackgroundResource(R.color.blanco);
            for (TextView textView : tv) {
                textView.setTextColor(Color.BLACK);
            }
            tb.setBackgroundResource(R.color.gris2);
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            // Themes 1, 3 and 4 pair a blanco title with the atras4 image. Themes 2, 5 and 6 use a
            // negro title with atras6, atras3 and atras5 respectively.
            atras.setImageResource(R.mipmap.atras4_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.gris2));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.gris2));
            }
        }
        if (tema.equals("5")) {
            rl.setBackgroundResource(R.color.blanco);
            for (TextView textView : tv) {
                textView.setTextColor(Color.BLACK);
            }
            tb.setBackgroundResource(R.color.azul3);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            atras.setImageResource(R.mipmap.atras3_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.azul3));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.azul3));
            }
        }
        if (tema.equals("6")) {
            rl.setBackgroundResource(R.color.blanco);
            for (TextView textView : tv) {
                textView.setTextColor(Color.BLACK);
            }
            tb.setBackgroundResource(R.color.verde2);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            // Theme 6 paints the navigation bar verde2 and the status bar verde3, which is the
            // opposite pairing from Historial's theme 6.
            atras.setImageResource(R.mipmap.atras5_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.verde2));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.verde3));
            }
        }
    }
}
