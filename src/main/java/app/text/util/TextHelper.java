/*
 * Static helpers that mostly build strings by concatenation or StringBuilder appends, plus a few
 * wrappers for logging, BigDecimal comparison and reading a binder from a Parcel. The class has no
 * fields, so the methods share no state and need no call order. Several of them mutate the
 * StringBuilder or TextView passed in rather than only returning a value.
 */
package app.text.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.m.b.w;

import d.c.b.a.f.a;
import d.c.b.a.h.a.hi1;
import d.c.b.a.h.a.pf;
import d.c.b.a.h.a.wg0;

import java.io.PrintStream;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    /**
     * Shifts value by offset, scales by factor, then adds base; for example (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float offset, float factor, float base) {
        return (value - offset) * factor + base;
    }

    /**
     * Same shape with division: (5 - 1) / 2 + 3 = 5.0. A zero divisor gives infinity or NaN under
     * float rules, not an exception.
     */
    public static float divideOffset(float value, float offset, float divisor, float base) {
        return (value - offset) / divisor + base;
    }

    /**
     * value2 becomes text through string concatenation, which uses its toString, or "null" when it
     * is null.
     */
    public static String concatObject(String value1, w value2, String value3) {
        return value1 + value2 + value3;
    }

    public static String concatTwo(String value1, String value2) {
        return value1 + value2;
    }

    public static String concatThree(String value1, String value2, String value3) {
        return value1 + value2 + value3;
    }

    /**
     * Appends to the caller's builder, so value1 keeps the added text after the call. The returned
     * string is the whole builder content, not just the additions.
     */
    public static String appendCharAndString(StringBuilder value1, char value2, String value3) {
        value1.append(value2);
        value1.append(value3);
        return value1.toString();
    }

    /**
     * As above, the caller's builder is mutated and its full content is returned.
     */
    public static String appendTwoStrings(StringBuilder value1, String value2, String value3) {
        value1.append(value2);
        value1.append(value3);
        return value1.toString();
    }

    public static String appendPositionDescription(XmlPullParser value1, StringBuilder value2, String value3) {
        value2.append(value1.getPositionDescription());
        value2.append(value3);
        return value2.toString();
    }

    public static StringBuilder startBuilder(String value1) {
        return new StringBuilder().append(value1);
    }

    /**
     * Ints are appended as decimal text; ("a", 1, "b", 2, "c") gives a1b2c.
     */
    public static StringBuilder buildMixedParts(String value1, int value2, String value3, int value4, String value5) {
        return new StringBuilder().append(value1).append(value2).append(value3).append(value4).append(value5);
    }

    public static StringBuilder buildWithLong(String value1, long value2, String value3) {
        return new StringBuilder().append(value1).append(value2).append(value3);
    }

    public static StringBuilder buildThreeStrings(String value1, String value2, String value3) {
        return new StringBuilder().append(value1).append(value2).append(value3);
    }

    /**
     * Two unrelated effects: the char is appended to the TextView's text, and the return value is
     * just value3 + value4, which wraps on int overflow.
     */
    public static int appendCharAndSum(char value1, TextView value2, int value3, int value4) {
        value2.append(String.valueOf(value1));
        return value3 + value4;
    }

    public static StringBuilder buildFiveStrings(String value1, String value2, String value3, String value4, String value5) {
        return new StringBuilder().append(value1).append(value2).append(value3).append(value4).append(value5);
    }

    /**
     * Appends the view's current text to the caller's builder, then prints the whole builder as
     * one line.
     */
    public static void printViewText(TextView value1, StringBuilder value2, PrintStream value3) {
        value2.append(value1.getText().toString());
        value3.println(value2.toString());
    }

    /**
     * The message is value1 followed by value2 in decimal; value3 goes first to hi1.e.
     */
    public static void logMessage(String value1, int value2, String value3) {
        hi1.e(value3, value1 + value2);
    }

    /**
     * Returns nothing; the result exists only in value1.
     */
    public static void appendStringLongString(StringBuilder value1, String value2, long value3, String value4) {
        value1.append(value2);
        value1.append(value3);
        value1.append(value4);
    }

    /**
     * Parses value1, then compares value2 against it, so the result is positive when value2 is
     * larger. Text that is not a decimal number throws NumberFormatException. compareTo ignores
     * scale, so 2.0 and 2.00 compare equal.
     */
    public static int compareToDecimal(String value1, BigDecimal value2) {
        BigDecimal bigDecimal = new BigDecimal(value1);
        return value2.compareTo(bigDecimal);
    }

    /**
     * Passes the message and cause to wg0.e, then returns a new RemoteException that carries
     * neither; throwing it is up to the caller.
     */
    public static RemoteException logAndCreateRemoteException(String value1, Throwable value2) {
        wg0.e(value1, value2);
        return new RemoteException();
    }

    /**
     * Reads a strong binder, converts it with a.a_2.J, then recycles the parcel, so the caller
     * must not use value1 afterwards.
     */
    public static a readAndRecycle(Parcel value1) {
        a value2 = a.a_2.J(value1.readStrongBinder());
        value1.recycle();
        return value2;
    }

    /**
     * Unlike readAndRecycle, this does not recycle value1; value2 goes to pf.b after the read.
     */
    public static a readAndCheck(Parcel value1, Parcel value2) {
        a value3 =  a.a_2.J(value1.readStrongBinder());
        pf.b(value2);
        return value3;
    }

    /**
     * Appends the RecyclerView's toString, not any item content.
     */
    public static String appendViewName(RecyclerView value1, StringBuilder value2) {
        value2.append(value1.toString());
        return value2.toString();
    }

    public static String concatIntSuffix(String value1, int value2) {
        return value1 + value2;
    }

    /**
     * For example ("x", 1, "y", 2) gives x1y2.
     */
    public static String concatFourParts(String value1, int value2, String value3, int value4) {
        return value1 + value2 + value3 + value4;
    }
}
