/*
 * Shows a history text handed in by the caller and themes the screen from a code that is also
 * passed in the Intent. onCreate inflates activity_historial, installs the Toolbar, sets the
 * title, wires the back arrow and puts the received text into hist. It then runs the one branch
 * that matches the code. Each branch colors the container his, the history text, the toolbar, the
 * title, the back-arrow image and, from Lollipop on, the system bars. onClick handles only the
 * back arrow.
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
 * The activity is its own click listener, and atras is the only view registered with it.
 */
public class Historial extends AppCompatActivity implements View.OnClickListener {

    public ImageButton atras;
    /**
     * Displays the whole history as a single string.
     */
    public TextView hist;
    public TextView titulo;
    /**
     * Container whose background follows the theme.
     */
    public RelativeLayout his;

    @Override
    public void onClick(View view) {
        if (view == atras){
            // The back arrow delegates to onBackPressed, so it returns the same way the system
            // Back key does.
            onBackPressed();
        }
    }

    @Override
    public void  onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial);

        Toolbar tb = findViewById(R.id.tb);
        setSupportActionBar(tb);

        titulo=findViewById(R.id.titulo);
        titulo.setText(R.string.histroial);

        atras=findViewById(R.id.atras);
        atras.setOnClickListener(this);

        // hst is the text view and his is the container. Mixing up the two ids makes the
        // assignment throw a ClassCastException.
        hist=findViewById(R.id.hst);
        his=findViewById(R.id.his);

        // Unlike the other screens, key "1" carries the history text and key "2" carries the theme
        // code. Missing extras make getExtras() null, and a missing "2" makes tema null; both
        // throw below.
        Bundle extras = getIntent().getExtras();
        String h = extras.getString("1");
        String tema = extras.getString("2");
        // The text is set before the theme is chosen, so the history shows even when the code
        // matches no branch. If key "1" is missing, h is null and the view shows empty text.
        hist.setText(h);

        // Only one branch can match; a code outside "1" to "6" leaves the layout colors in place.
        // For example, tema "5" gives a blanco background, black text, an azul3 toolbar and bars,
        // a negro title and the atras3 arrow.
        if (tema.equals("1")) {
            his.setBackgroundResource(R.color.blanco);
            hist.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.marino);
            titulo.setTextColor(getResources().getColor(R.color.blanco));
            atras.setImageResource(R.mipmap.atras4_foreground);
            // Lollipop is the first level with setNavigationBarColor and setStatusBarColor.
            // Below it the bars keep system colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.marino));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.marino));
            }
        }
        if (tema.equals("2")) {
            his.setBackgroundResource(R.color.blanco);
            // Only one text view exists here, so each branch sets hist directly instead of looping
            // over an array as Ayuda does.
            hist.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.blanco);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            atras.setImageResource(R.mipmap.atras6_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.blanco));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Theme 2 leaves the navigation bar blanco but darkens the status bar with negrob.
                getWindow().setStatusBarColor(getResources().getColor(R.color.negrob));
            }
        }
        if (tema.equals("3")) {
            his.setBackgroundResource(R.color.negro);
            // Theme 3 is the only dark variant: a negro container with white text, a negrob
            // toolbar, a blanco title and negro bars.
            hist.setTextColor(Color.WHITE);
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
            his.setBackgroundResource(R.color.blanco);
            hist.setTextColor(Color.BLACK);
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
            his.setBackgroundResource(R.color.blanco);
            hist.setTextColor(Color.BLACK);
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
            his.setBackgroundResource(R.color.blanco);
            hist.setTextColor(Color.BLACK);
            tb.setBackgroundResource(R.color.verde2);
            titulo.setTextColor(getResources().getColor(R.color.negro));
            atras.setImageResource(R.mipmap.atras5_foreground);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Theme 6 here puts verde3 on the navigation bar and verde2 on the status bar.
                getWindow().setNavigationBarColor(getResources().getColor(R.color.verde3));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.verde2));
            }
        }

    }

}
