// Stand-in for the interstitial-ad SDK's ad request (no real ad service): only what app.calc.ads and MainActivity call.
package d.c.b.a.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
        public a() {
        }
    }
}
