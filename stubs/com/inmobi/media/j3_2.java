// Stand-in for an InMobi SDK internal (renamed) (not served here): the owner of a shared pre-draw listener. The SDK's static
// body a answers whether the frame may draw: once the owner is laid out.
package com.inmobi.media;

public class j3_2 {
    public boolean laidOut;

    public static boolean a(j3_2 owner) {
        return owner.laidOut;
    }
}
