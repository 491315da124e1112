// Stand-in for the ad mediation SDK's settings (renamed): b the interstitial interval (s),
// f the flags (bit 2 keeps the interval set remotely).
package Q;

public final class a_2 {
    public static final a_2 a = new a_2();
    public int b = 30;
    public int f;
}
