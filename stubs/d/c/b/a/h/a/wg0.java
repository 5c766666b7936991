// Stand-in for an obfuscated error-logging helper: only what app.text.util.TextHelper calls.
package d.c.b.a.h.a;

import android.util.Log;

public class wg0 {
    public static void e(String msg, Throwable t) {
        Log.e("wg0", msg, t);
    }
}
