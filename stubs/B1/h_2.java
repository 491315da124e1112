// Stand-in for the ad mediation SDK's consent settings (renamed).
package B1;

public final class h_2 {
    public final int mode;

    public h_2(int mode) {
        this.mode = mode;
    }
}
