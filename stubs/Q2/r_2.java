// Stand-in for Firebase Remote Config's value (renamed): the string a and its source b
// (2 activated, 1 default, 0 static).
package Q2;

public final class r_2 {
    public final String a;
    public final int b;

    public r_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
