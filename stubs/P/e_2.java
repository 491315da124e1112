// Stand-in for the ad mediation SDK's ad formats (renamed); e() is each format's flag.
package P;

public enum e_2 {
    Banner(1), Interstitial(2), Rewarded(4);

    private final int flag;

    e_2(int flag) {
        this.flag = flag;
    }

    public int e() {
        return flag;
    }
}
