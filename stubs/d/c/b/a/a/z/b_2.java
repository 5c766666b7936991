// Stand-in for the interstitial-ad SDK's ad load callback: only what app.calc.ads.AdLoadCallback overrides.
package d.c.b.a.a.z;

import d.c.b.a.a.l;

public abstract class b_2 {
    // Load failed.
    public void a(l error) {
    }

    // Ad loaded.
    public void b(Object ad) {
    }
}
