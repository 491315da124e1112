// Stand-in for an obfuscated string helper (renamed): joins four parts onto a builder.
package android.support.v4.media;

public final class a_2 {
    public static String q(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
