// Stand-in for the interstitial-ad SDK's ad error: only the message that app.calc.ads reads.
package d.c.b.a.a;

public class a {
    public final String b;

    public a(String b) {
        this.b = b;
    }
}
