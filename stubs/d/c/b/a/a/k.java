// Stand-in for the interstitial-ad SDK's full-screen content callback: only what app.calc.ads.AdEventListener overrides.
package d.c.b.a.a;

public abstract class k {
    // Ad dismissed.
    public void a() {
    }

    // Ad failed to show.
    public void b(a error) {
    }

    // Ad shown.
    public void c() {
    }
}
