package app.calc.ads;

import android.util.Log;

import d.c.b.a.a.k;

public class AdEventListener extends k {
    public final AdLoadCallback loadCallback;

    public AdEventListener(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(d.c.b.a.a.a adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Only the shown callback clears the stored ad; dismissal and show failure leave
        // activity.interstitialAd set.
        loadCallback.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
