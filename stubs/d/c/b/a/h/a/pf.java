// Stand-in for an obfuscated Parcel helper: only what app.text.util.TextHelper calls.
package d.c.b.a.h.a;

import android.os.Parcel;

public class pf {
    // Recycles the parcel.
    public static void b(Parcel parcel) {
        parcel.recycle();
    }
}
