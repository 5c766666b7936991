/*
 * Shows the information screen with three text lines and themes it from a code that the caller
 * passes in the launching Intent. onCreate inflates activity_informacion, installs the Toolbar,
 * sets the title, wires the back arrow and looks up the container vnt and the three text views. It
 * then applies the branch that matches the code. Each branch sets the container background, the
 * three text colors, the toolbar background, the title color, the back-arrow image and, from
 * Lollipop on, the system bar colors. onClick handles only the back arrow.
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
 * The activity is its own click listener, and only atras is registered with it.
 */
public class informacion extends AppCompatActivity implements View.OnClickListener {

    public ImageButton atras;
    public TextView titulo;
    /**
     * The three information lines. Each branch recolors them one by one, so a fourth line would
     * need a field, a lookup and a setTextColor call in every branch.
     */
    public TextView tvi1, tvi2, tvi3;
    public RelativeLayout vnt;

    @Override
    public void onClick(View view) {
        if (view == atras){
            // The back arrow returns through onBackPressed, just as the system Back key does.
            onBackPressed();
        }
    }

    @Override
    public void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion);


        Toolbar tb = findViewById(R.id.tb);
        setSupportActionBar(tb);

        titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.informacion);

        atras = findViewById(R.id.atras);
        atras.setOnClickListener(this);

        // Container whose background the theme sets. Unlike the other two screens, themes 5 and 6
        // tint it azul2 and verde1 instead of blanco.
        vnt = findViewById(R.id.vnt);

        tvi1 = findViewById(R.id.tvi1);
        tvi2 = findViewById(R.id.tvi2);
        tvi3 = findViewById(R.id.tvi3);

        // The theme code is read from key "1", as in Ayuda. The extra must be present, because a
        // null Bundle or a null tema throws on the next lines.
        Bundle extras = getIntent().getExtras();
        String tema = extras.getString("1");
        // At most one branch matches, and other codes leave the layout colors in place. For
        // example, tema "6" gives a verde1 container, black text, a verde2 toolbar and navigation
        // bar, a verde3 status bar, a negro title and the atras5 arrow.
        if (tema.equals("1")) {
            vnt.setBackgroundResource(R.color.blanco);
            tvi1.setTextColor(Color.BLACK);
            tvi2.setTextColor(Color.BLACK);
            tvi3.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.marino);
            // getColor resolves the resource id to the color int that setTextColor expects; the
            // background calls take the id directly.
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            atras.setImageResource(R.mipmap.atras4_foreground);
            // Both Window calls are gated separately on the same Lollipop check, so they are
            // applied together or skipped together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.marino));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.marino));
            }
        }
        if (tema.equals("2")) {
            vnt.setBackgroundResource(R.color.blanco);
            tvi1.setTextColor(Color.BLACK);
            tvi2.setTextColor(Color.BLACK);
            tvi3.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.blanco);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            atras.setImageResource(R.mipmap.atras6_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.blanco));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.negrob));
            }
        }
        if (tema.equals("3")) {
            // Theme 3 is the only dark variant: a negro container, white text, a negrob toolbar, a
            // blanco title and negro bars.
            vnt.setBackgroundResource(R.color.negro);
            tvi1.setTextColor(Color.WHITE);
            tvi2.setTextColor(Color.WHITE);
            tvi3.setTextColor(Color.WHITE);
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
            vnt.setBackgroundResource(R.color.blanco);
            tvi1.setTextColor(Color.BLACK);
            tvi2.setTextColor(Color.BLACK);
            tvi3.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.gris2);
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            atras.setImageResource(R.mipmap.atras4_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.gris2));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.gris2));
            }
        }
        if (tema.equals("5")) {
            vnt.setBackgroundResource(R.color.azul2);
            tvi1.setTextColor(Color.BLACK);
            tvi2.setTextColor(Color.BLACK);
            tvi3.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.azul3);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            // The arrow image follows the title color. Themes with a negro title use atras3,
            // atras5 or atras6, and those with a blanco title use atras4.
            atras.setImageResource(R.mipmap.atras3_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.azul3));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.azul3));
            }
        }
        if (tema.equals("6")) {
            vnt.setBackgroundResource(R.color.verde1);
            tvi1.setTextColor(Color.BLACK);
            tvi2.setTextColor(Color.BLACK);
            tvi3.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.verde2);
            titulo.setTextColor(getResources().getColor(R.color.negro));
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
