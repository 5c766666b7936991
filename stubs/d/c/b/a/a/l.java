// Stand-in for the interstitial-ad SDK's ad load error: only what app.calc.ads.AdLoadCallback reads.
package d.c.b.a.a;

public class l extends a {
    public l(String b) {
        super(b);
    }
}
