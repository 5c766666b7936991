/*
 * Calls each TextHelper static helper once with known inputs. Robolectric makes TextView,
 * RecyclerView and Parcel real framework objects, and the checks cover numbers, string joins, view
 * text and binder reads.
 */
package app.text.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void helperCallsWorkThroughTheRealTypesAndTheStandIns() {
        // The float results are compared with zero tolerance, so the helpers must give exactly 11
        // and, for a zero divisor, positive infinity instead of an exception.
        assertEquals(11f, TextHelper.scaleOffset(5, 1, 2, 3), 0f);
        assertEquals(Float.POSITIVE_INFINITY, TextHelper.divideOffset(5, 1, 0, 3), 0f);
        assertEquals("a1b2", TextHelper.concatFourParts("a", 1, "b", 2));
        // Expected 0 although 2.0 and 2.00 differ in scale, so only the value may count in this
        // comparison.
        assertEquals(0, TextHelper.compareToDecimal("2.0", new BigDecimal("2.00")));
        // c.m.b.w has no toString override, so the default class name plus '@' plus hash is joined
        // in; only the prefix is fixed.
        assertTrue(TextHelper.concatObject("<", new c.m.b.w(), ">").startsWith("<c.m.b.w@"));

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The view's text is then expected to be x, and printViewText prints it after the
        // builder's "text=" prefix.
        assertEquals(5, TextHelper.appendCharAndSum('x', view, 2, 3));
        // Autoflush PrintStream, so the bytes are in the buffer when read; trim drops the line
        // ending.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TextHelper.printViewText(view, new StringBuilder("text="), new PrintStream(out, true));
        assertEquals("text=x", out.toString().trim());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        assertTrue(TextHelper.appendViewName(list, new StringBuilder()).startsWith(RecyclerView.class.getName()));

        // setDataPosition(0) rewinds the parcel so the helper reads the binder just written; the
        // second parcel holds a null binder and is expected to give null.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(new Binder());
        parcel.setDataPosition(0);
        assertNotNull(TextHelper.readAndRecycle(parcel));
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        assertNull(TextHelper.readAndCheck(empty, Parcel.obtain()));
        assertNotNull(TextHelper.logAndCreateRemoteException("failed", new IllegalStateException()));
    }
}
