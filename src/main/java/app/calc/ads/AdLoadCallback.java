package app.calc.ads;

import android.util.Log;

import com.example.calculadoraandroid.MainActivity;

import d.c.b.a.a.l;

public class AdLoadCallback extends d.c.b.a.a.z.b_2 {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l loadAdError) {
        Log.i("ContentValues", loadAdError.b);
        // After a failed load no ad stays stored.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        // Throws ClassCastException if ad is not a d.c.b.a.a.z.a.
        // Stored first, because the next line reads it back from the activity field.
        activity.interstitialAd = (d.c.b.a.a.z.a) ad;
        Log.i("ContentValues", "onAdLoaded");
        activity.interstitialAd.c(new AdEventListener(this));
    }
}
