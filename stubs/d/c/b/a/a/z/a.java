// Stand-in for the interstitial-ad SDK's interstitial ad (no network, no real ads): only what app.calc.ads and MainActivity call.
package d.c.b.a.a.z;

import android.app.Activity;
import android.content.Context;

import d.c.b.a.a.f_2;
import d.c.b.a.a.k;

public class a {
    private k callback;

    // Loads an ad: the stand-in hands a new stand-in ad to the callback right away.
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        // This stub ignores the context, ad unit id and request and never calls the failure method
        // a, while a real ad load runs asynchronously and can fail.
        callback.b(new a());
    }

    // Sets the full-screen content callback.
    public void c(k callback) {
        this.callback = callback;
    }

    // "Shows" the ad: reports shown, then dismissed, through the stored callback.
    public void e(Activity activity) {
        // This stub reports shown and dismissed at once and in that order, while a real ad reports
        // dismissal only when the user closes it; with no callback set, nothing happens.
        k current = callback;
        if (current != null) {
            current.c();
            current.a();
        }
    }
}
