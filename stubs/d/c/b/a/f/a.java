// Stand-in for the binder-backed object wrapper interface: only what app.text.util.TextHelper calls.
package d.c.b.a.f;

import android.os.IBinder;

public interface a {
    class a_2 {
        // Wraps a binder; null for a null binder.
        public static a J(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new Wrapper(binder);
        }

        private static final class Wrapper implements a {
            private final IBinder binder;

            Wrapper(IBinder binder) {
                this.binder = binder;
            }
        }
    }
}
