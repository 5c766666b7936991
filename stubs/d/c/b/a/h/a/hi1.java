// Stand-in for an obfuscated logging helper: only what app.text.util.TextHelper calls.
package d.c.b.a.h.a;

import android.util.Log;

public class hi1 {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
