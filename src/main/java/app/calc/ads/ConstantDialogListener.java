/*
 * Handles a pick from a dialog whose items are indexed 0 through 99. The index selects one numeric
 * text and appends it to the activity's expression display. Every click first resets the
 * activity's entry state and ends with a result refresh and a recalculation, whether or not
 * anything was appended. All state lives on MainActivity; this listener only reads and changes it.
 */
package app.calc.ads;

import android.content.DialogInterface;

import com.example.calculadoraandroid.MainActivity;

/**
 * Maps the index of the picked dialog item to a fixed value, appends that value to
 * activity.expressionDisplay, then refreshes the result and recalculates.
 */
public class ConstantDialogListener implements DialogInterface.OnClickListener {
    /**
     * The fields read and written and the methods called all belong to this activity; the listener
     * keeps no state of its own between clicks.
     */
    public final MainActivity activity;

    /**
     * activity is not checked for null; a null value fails with a NullPointerException at the
     * first call in onClick.
     */
    public ConstantDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * which is tested against 0 through 99 in order, and at most one branch runs. Because every
     * branch repeats the appendBlocked test, a blocked state skips the whole chain.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs before the chain and whatever which is, so even a blocked or unmatched pick resets
        // the activity's entry flags.
        activity.clearEntryFlags();
        // busy is cleared on every click, including when appendBlocked stops the append.
        activity.busy = false;
        // Appends the chosen constant to the expression unless appending is blocked
        if (which == 0 && !activity.appendBlocked) {
            // Computed entries multiply a power of ten by a mantissa in double arithmetic. Neither
            // factor is exact in binary, so the product can carry rounding digits beyond the ones
            // written here.
            double value = Math.pow(10.0, -28) * 0.665245873;
            // String.valueOf on a double below 10^-3 in magnitude gives scientific notation with
            // an E exponent, so this appends text of the form 6.6...E-29 rather than a plain
            // decimal. Whatever evaluates the expression receives that E form, unlike the plain
            // string literals.
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 1 && !activity.appendBlocked) {
            // Literal entries are appended verbatim as decimal text with more digits than a double
            // holds (about 17 significant). Any precision beyond that depends on how the
            // expression is later parsed.
            activity.expressionDisplay.append("0.88622692545275801364908374167057259");
        } else if (which == 2 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.15915494309189533576888376337251436");
        } else if (which == 3 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -10) * 0.5291772108;
            // Same pattern as entry 0: the product is below 10^-3, so the appended text takes E
            // notation.
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 4 && !activity.appendBlocked) {
            activity.expressionDisplay.append("2.59807621135331594029116951225880855");
        } else if (which == 5 && !activity.appendBlocked) {
            // Integer literals go in without a decimal point, exactly as written.
            activity.expressionDisplay.append("101325");
        } else if (which == 6 && !activity.appendBlocked) {
            activity.expressionDisplay.append("2.39996322972865332223155550663361385");
        } else if (which == 7 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.45607494858268967139959535111654355");
        } else if (which == 8 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.002897756");
        } else if (which == 9 && !activity.appendBlocked) {
            activity.expressionDisplay.append("299792458");
        } else if (which == 10 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.98943127383114695174164880901886671");
        } else if (which == 11 && !activity.appendBlocked) {
            // The longer mantissa does not help beyond double precision; the appended text shows
            // at most about 17 significant digits of the product.
            double value = Math.pow(10.0, -16) * 3.74177185219176;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 12 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.70444220099916559273660335032663721");
        } else if (which == 13 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.46099848620631835815887311784605969");
        } else if (which == 14 && !activity.appendBlocked) {
            // Although this value is below 10^-3, it is a string, so it is appended as plain
            // decimal. Only computed values pass through Double.toString formatting.
            activity.expressionDisplay.append("0.0143877687750393");
        } else if (which == 15 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.19452804946532511361521373028750390");
        } else if (which == 16 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.66131704946962233528976584627411853");
        } else if (which == 17 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.00131764115485317810981735232251358");
        } else if (which == 18 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.52382257138986440645095829438325566");
        } else if (which == 19 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.78853056591150896106027632216944432");
        } else if (which == 20 && !activity.appendBlocked) {
            activity.expressionDisplay.append("2.82641999706759157554639174723695374");
        } else if (which == 21 && !activity.appendBlocked) {
            activity.expressionDisplay.append("3.0594074053425761445394754992332786");
        } else if (which == 22 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.57595996889294543964316337549249669");
        } else if (which == 23 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.67823449191739197803553827948289481");
        } else if (which == 24 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.73908513321516064165531208767387340");
        } else if (which == 25 && !activity.appendBlocked) {
            // A negative mantissa makes the appended text start with a minus sign. If the
            // expression already ends in an operator, the display then holds two adjacent signs.
            double value = Math.pow(10.0, -19) * -1.602176;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 26 && !activity.appendBlocked) {
            activity.expressionDisplay.append("7.38905609893065022723042746057500781");
        } else if (which == 27 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -18) * 4.35974417;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 28 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -19) * 1.60218;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 29 && !activity.appendBlocked) {
            activity.expressionDisplay.append("23.1406926327792690057290863679485474");
        } else if (which == 30 && !activity.appendBlocked) {
            // Literals with a fractional part are appended as written, including the decimal
            // point.
            activity.expressionDisplay.append("96485.33212");
        } else if (which == 31 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.04633506677050318098095065697776037");
        } else if (which == 32 && !activity.appendBlocked) {
            activity.expressionDisplay.append("9.80665");
        } else if (which == 33 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -11) * 6.67191;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 34 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -5) * 1.16639;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 35 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.62");
        } else if (which == 36 && !activity.appendBlocked) {
            // Each computed branch declares its own local value, scoped to that branch, so nothing
            // carries over between clicks.
            double value = Math.pow(10.0, -34) * 6.62607015;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 37 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -34) * 1.05457181764616;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 38 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -4) * 3.63694755;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 39 && !activity.appendBlocked) {
            activity.expressionDisplay.append("4184");
        } else if (which == 40 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -23) * 1.380649;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 41 && !activity.appendBlocked) {
            // Large integers written as literals stay as plain digits, whereas computed doubles of
            // 10^7 or more switch to E notation (see entry 52).
            activity.expressionDisplay.append("9000000000");
        } else if (which == 42 && !activity.appendBlocked) {
            activity.expressionDisplay.append("23.103447909420541616034054043325598");
        } else if (which == 43 && !activity.appendBlocked) {
            // Appended as these 15 digits. The value is below 2^53, so a later parse to double
            // stays exact.
            activity.expressionDisplay.append("483597900000000");
        } else if (which == 44 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.78221397819136911177441345297254934");
        } else if (which == 45 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.54325896534297670695272829530061323");
        } else if (which == 46 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.43599112417691743235598632995927221");
        } else if (which == 47 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.64218843522212113687362798892294034");
        } else if (which == 48 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -31) * 9.1091;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 49 && !activity.appendBlocked) {
            // Entries 49, 50, 51 and 69 share the 10^-27 scale and differ only in mantissa; the
            // index mapping is the only thing telling them apart.
            double value = Math.pow(10.0, -27) * 1.679;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 50 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -27) * 1.6725;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 51 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -27) * 1.66053886;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 52 && !activity.appendBlocked) {
            // Products at or above 10^7 also take E notation, so this appends text around
            // 2.6867773E25 rather than a digit string.
            double value = Math.pow(10.0, 25) * 2.6867773;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 53 && !activity.appendBlocked) {
            double value = Math.pow(10.0, 23) * 6.02214076;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 54 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -10) * 3.9903127128934313;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 55 && !activity.appendBlocked) {
            // Same magnitude as entry 25 but with a positive mantissa; the two differ only in
            // sign.
            double value = Math.pow(10.0, -19) * 1.602176;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 56 && !activity.appendBlocked) {
            activity.expressionDisplay.append("2.29558714939263807403429804918949038");
        } else if (which == 57 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.78723165018296593301327489033700839");
        } else if (which == 58 && !activity.appendBlocked) {
            activity.expressionDisplay.append("8.314462618");
        } else if (which == 59 && !activity.appendBlocked) {
            activity.expressionDisplay.append("12906.40373");
        } else if (which == 60 && !activity.appendBlocked) {
            activity.expressionDisplay.append("10973731568525");
        } else if (which == 61 && !activity.appendBlocked) {
            activity.expressionDisplay.append("10967758.34");
        } else if (which == 62 && !activity.appendBlocked) {
            activity.expressionDisplay.append("25812.80746");
        } else if (which == 63 && !activity.appendBlocked) {
            // The only string literal in the chain that starts with a minus sign, so the
            // adjacent-sign case from entry 25 applies here too.
            activity.expressionDisplay.append("-1.1517047");
        } else if (which == 64 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.09317045919549089396820137014520832");
        } else if (which == 65 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.22215");
        } else if (which == 66 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.78657645936592246345859047554131575");
        } else if (which == 67 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.10841015122311136151129081140641509");
        } else if (which == 68 && !activity.appendBlocked) {
            activity.expressionDisplay.append("273.16");
        } else if (which == 69 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -27) * 1.6605;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 70 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.26408473530530111307959958416466949");
        } else if (which == 71 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.22710981");
        } else if (which == 72 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.42215773311582662702336591662385075");
        } else if (which == 73 && !activity.appendBlocked) {
            activity.expressionDisplay.append("2.09455148154232659148238654057930296");
        } else if (which == 74 && !activity.appendBlocked) {
            activity.expressionDisplay.append("376.7303135");
        } else if (which == 75 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.07297352568");
        } else if (which == 76 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.28016949902386913303643649123067200");
        } else if (which == 77 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -12) * 8.854187817;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 78 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.60669515241529176378330152319092458");
        } else if (which == 79 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.62432998854355087099293638310083724");
        } else if (which == 80 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.30366300289873265859744812190155623");
        } else if (which == 81 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.59017029950804811302266897027924429");
        } else if (which == 82 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.84775906502257351225636637879357657");
        } else if (which == 83 && !activity.appendBlocked) {
            // Written as a plain decimal literal, so it stays out of E notation even though a
            // computed double of this size would use it.
            activity.expressionDisplay.append("0.0000012566370614");
        } else if (which == 84 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -24) * 9.27400949;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 85 && !activity.appendBlocked) {
            activity.expressionDisplay.append("0.74048048969306104116931349834344894");
        } else if (which == 86 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -27) * 5.05078343;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 87 && !activity.appendBlocked) {
            // A fifteen-digit integer literal. Its digits are text, so nothing here rounds them.
            activity.expressionDisplay.append("314159265358979");
        } else if (which == 88 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -8) * 5.67037441918443;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 89 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.17628081825991750654407033847403505");
        } else if (which == 90 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.50659177");
        } else if (which == 91 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1.15470053837925152901829756100391491");
        } else if (which == 92 && !activity.appendBlocked) {
            double value = Math.pow(10.0, -15) * 2.0678338;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 93 && !activity.appendBlocked) {
            // Like entry 83, a small value kept as a literal, so the display shows plain decimal
            // digits.
            activity.expressionDisplay.append("0.00000126");
        } else if (which == 94 && !activity.appendBlocked) {
            activity.expressionDisplay.append("1340");
        } else if (which == 95 && !activity.appendBlocked) {
            activity.expressionDisplay.append("384400");
        } else if (which == 96 && !activity.appendBlocked) {
            activity.expressionDisplay.append("149600000");
        } else if (which == 97 && !activity.appendBlocked) {
            // Math.pow with int arguments widens them to double, so this behaves like the 10.0
            // forms above and appends E notation.
            double value = Math.pow(10, 22) * 7.36;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 98 && !activity.appendBlocked) {
            // The largest exponent in the list; the product is still far inside the double range,
            // so it does not overflow to infinity.
            double value = Math.pow(10, 24) * 5.976;
            activity.expressionDisplay.append(String.valueOf(value));
        } else if (which == 99 && !activity.appendBlocked) {
            // The last handled index. Any which above 99 or below 0 matches no branch and falls
            // through with the expression unchanged.
            activity.expressionDisplay.append("6371");
        }
        // Runs after the chain whether or not text was appended, so the result is refreshed even
        // for a blocked or unmatched pick.
        activity.refreshResult();
        // Called last on every click, after refreshResult.
        activity.calculate();
    }
}
