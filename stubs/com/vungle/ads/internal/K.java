// Stand-in for a Vungle SDK internal (renamed) (not served here): the owner of a shared pre-draw listener. The SDK's static
// body a answers whether the frame may draw: once the owner is laid out.
package com.vungle.ads.internal;

public class K {
    public boolean laidOut;

    public static boolean a(K owner) {
        return owner.laidOut;
    }
}
