package com.example.calculadoraandroid;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import c.b.c.o;
import com.sergio.calculadoraandroid.R;

/** Calculadora Android **/

public class MainActivity extends o implements View.OnClickListener {
    public Toolbar toolbar;
    public ColorStateList buttonTextColors;
    public MenuItem historyItem, copyMenuItem, pasteMenuItem, copyItem, dotMenuItem, roundMenuItem, paletteMenuItem, starMenuItem, shareMenuItem, displayArray, infoItem, calcModesMenuItem, calcModeItem1, calcModeItem2, calcModeItem3;
    public Button[] digitButtons;
    public Button mainButton, auxButton, shiftButton;
    public LinearLayout backgroundLayout1, backgroundLayout2;
    public TextView mainDisplay, secondaryDisplay, upperDisplay, lowerDisplay, titleText;
    public TextView[] historyLabels;
    public RadioButton[] angleRadioArray;
    /**
     * Selects the case in applyTheme. Values 1 to 6 have a case, and 1 is used until it is
     * changed.
     */
    public int themeIndex = 1;
    /**
     * When true, applyTheme picks the drawables whose names end in r for the digit and shift
     * buttons.
     */
    public boolean darkVariant = false;
    /**
     * Read by applyTheme to decide whether the history labels get the accent color and the shift
     * button gets its shift drawable.
     */
    public boolean shiftActive = false;

    /**
     * Restyles the digit and shift buttons, history labels, angle radio buttons, toolbar, system
     * bars and all menu icons for the theme in themeIndex. Only values 1 to 6 are handled; any
     * other value matches no case and changes nothing. Every view and menu-item field is used
     * without a null check, so all of them, including the menu items, must be assigned before this
     * runs.
     */
    public void applyTheme() {
        switch (themeIndex) {
            case 1:
                // An empty digitButtons array only skips the digit styling, but a null one throws.
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotonesr);
                }
                // The shift button is restyled only while shiftActive is true. When it is false,
                // only the history labels change, and the shift button keeps its current
                // background and text color.
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshiftr);
                    }
                    // In every theme the active shift button gets negro text on its shift
                    // drawable.
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }

                // The negative attribute matches the not-checked state, and the first matching row
                // wins, so unchecked is listed first. Both rows get the same color, so in this
                // theme the radio tint is beige whether the button is checked or not.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                };
                int[] colors = new int[]{
                        getResources().getColor(R.color.beige),
                        getResources().getColor(R.color.beige)
                };
                // buttonTextColors is rebuilt on every call, so afterwards it holds the radio tint
                // of the theme just applied.
                buttonTextColors = new ColorStateList(states, colors);
                for (RadioButton radioButton : angleRadioArray) {
                    // setButtonTintList exists only from API 21. The text color call sits in the
                    // same block, so below API 21 the radio buttons keep both their default tint
                    // and their default text color.
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.marino);
                toolbar.setBackgroundResource(R.color.marino);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                // Window bar colors can only be set from API 21; on older versions the status and
                // navigation bars are left as they are.
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.marino));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.marino));
                // Every case except 3 calls this after the layout, toolbar and bar colors and
                // before the menu icons.
                applyLightTheme();
                // Each case sets all fifteen menu-item icons, so no item keeps an icon from the
                // previously applied theme.
                historyItem.setIcon(R.mipmap.historial1_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar1_foreground);
                copyItem.setIcon(R.mipmap.rueda1_foreground);
                dotMenuItem.setIcon(R.mipmap.punto1_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo1_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta1_foreground);
                starMenuItem.setIcon(R.mipmap.estrella1_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir1_foreground);
                displayArray.setIcon(R.mipmap.ayuda1_foreground);
                infoItem.setIcon(R.mipmap.informacion1_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos1_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico1_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar1_foreground);
                calcModeItem3.setIcon(R.mipmap.simple1_foreground);
                break;

            case 2:
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones2);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones2r);
                }
                // In this theme the shift accent on the history labels is naranja rather than
                // amarillo, and inactive labels are negro rather than blanco.
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.naranja));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift2);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift2r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.negro));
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
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.negro));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.blanco);
                toolbar.setBackgroundResource(R.color.blanco);
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.blanco));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.negrob));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                copyItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo3_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                displayArray.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 3:
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones3);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones3r);
                    // Only this theme sets the digit button text color; the other cases leave the
                    // buttons' text color as it already is.
                    digitButton.setTextColor(Color.WHITE);
                }
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift3);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift3r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.blanco));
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
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                // Case 3 is the only theme that recolors the displays and backgroundLayout2
                // directly, and it does not call applyLightTheme.
                mainDisplay.setTextColor(Color.WHITE);
                upperDisplay.setTextColor(Color.WHITE);
                lowerDisplay.setTextColor(Color.WHITE);
                mainDisplay.setBackgroundResource(R.color.negro);
                secondaryDisplay.setBackgroundResource(R.color.negro);
                upperDisplay.setBackgroundResource(R.color.negro);
                lowerDisplay.setBackgroundResource(R.color.negro);
                backgroundLayout1.setBackgroundResource(R.color.negro);
                backgroundLayout2.setBackgroundResource(R.color.negro);
                // The toolbar uses negrob, while the displays, both layouts and the system bars
                // use negro.
                toolbar.setBackgroundResource(R.color.negrob);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                // Case 3 is the only theme that sets a popup theme on the toolbar.
                toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.negro));
                // This icon set is the same one case 2 uses.
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                copyItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo3_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                displayArray.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 4:
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones4);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones4r);
                }
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift4);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift4r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.blanco));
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
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.gris2);
                toolbar.setBackgroundResource(R.color.gris2);
                titleText.setTextColor(getResources().getColor(R.color.blanco));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.gris2));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.gris2));
                applyLightTheme();
                // This icon set is the same as case 2 except for the round item, which uses
                // redondo4.
                historyItem.setIcon(R.mipmap.historial2_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar3_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar3_foreground);
                copyItem.setIcon(R.mipmap.rueda3_foreground);
                dotMenuItem.setIcon(R.mipmap.punto2_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo4_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta3_foreground);
                starMenuItem.setIcon(R.mipmap.estrella2_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir2_foreground);
                displayArray.setIcon(R.mipmap.ayuda2_foreground);
                infoItem.setIcon(R.mipmap.informacion2_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos2_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico2_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar2_foreground);
                calcModeItem3.setIcon(R.mipmap.simple2_foreground);
                break;

            case 5:
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones5);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones5r);
                }
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift5);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift5r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.blanco));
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
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.azul3);
                toolbar.setBackgroundResource(R.color.azul3);
                // The title is negro here even though the radio text stays blanco.
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.azul3));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.azul3));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial3_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar2_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar2_foreground);
                copyItem.setIcon(R.mipmap.rueda2_foreground);
                dotMenuItem.setIcon(R.mipmap.punto3_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo5_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta2_foreground);
                starMenuItem.setIcon(R.mipmap.estrella3_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir3_foreground);
                displayArray.setIcon(R.mipmap.ayuda3_foreground);
                infoItem.setIcon(R.mipmap.informacion3_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos3_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico3_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar3_foreground);
                calcModeItem3.setIcon(R.mipmap.simple3_foreground);
                break;

            case 6:
                for (Button digitButton : digitButtons) {
                    if (!darkVariant)
                        digitButton.setBackgroundResource(R.drawable.efectobotones6);
                    else
                        digitButton.setBackgroundResource(R.drawable.efectobotones6r);
                }
                if (shiftActive) {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.amarillo));
                    }
                    if (!darkVariant) {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift6);
                    } else {
                        shiftButton.setBackgroundResource(R.drawable.efectoshift6r);
                    }
                    shiftButton.setTextColor(getResources().getColor(R.color.negro));
                } else {
                    for (TextView historyLabel : historyLabels) {
                        historyLabel.setTextColor(getResources().getColor(R.color.blanco));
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
                    if (Build.VERSION.SDK_INT >= 21) {
                        radioButton.setButtonTintList(buttonTextColors);
                        radioButton.invalidate();
                        radioButton.setTextColor(getResources().getColor(R.color.blanco));
                    }
                }
                backgroundLayout1.setBackgroundResource(R.color.verde3);
                // The toolbar and status bar use verde2, while the main layout and navigation bar
                // use verde3.
                toolbar.setBackgroundResource(R.color.verde2);
                titleText.setTextColor(getResources().getColor(R.color.negro));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.verde3));
                if (Build.VERSION.SDK_INT >= 21)
                    getWindow().setStatusBarColor(getResources().getColor(R.color.verde2));
                applyLightTheme();
                historyItem.setIcon(R.mipmap.historial4_foreground);
                copyMenuItem.setIcon(R.mipmap.copiar4_foreground);
                pasteMenuItem.setIcon(R.mipmap.pegar4_foreground);
                copyItem.setIcon(R.mipmap.rueda4_foreground);
                dotMenuItem.setIcon(R.mipmap.punto4_foreground);
                roundMenuItem.setIcon(R.mipmap.redondo6_foreground);
                paletteMenuItem.setIcon(R.mipmap.paleta4_foreground);
                starMenuItem.setIcon(R.mipmap.estrella4_foreground);
                shareMenuItem.setIcon(R.mipmap.compartir4_foreground);
                displayArray.setIcon(R.mipmap.ayuda4_foreground);
                infoItem.setIcon(R.mipmap.informacion4_foreground);
                calcModesMenuItem.setIcon(R.mipmap.modos4_foreground);
                calcModeItem1.setIcon(R.mipmap.cientifico4_foreground);
                calcModeItem2.setIcon(R.mipmap.estandar4_foreground);
                calcModeItem3.setIcon(R.mipmap.simple4_foreground);
                break;
        }
    }
}
