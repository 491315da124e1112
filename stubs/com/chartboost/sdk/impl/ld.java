// Stand-in for a Chartboost SDK internal (renamed) (not served here): the owner of a shared pre-draw listener. The SDK's static
// body f answers whether the frame may draw: once the owner is laid out.
package com.chartboost.sdk.impl;

public class ld {
    public boolean laidOut;

    public static boolean f(ld owner) {
        return owner.laidOut;
    }
}
