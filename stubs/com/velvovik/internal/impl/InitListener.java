// Stand-in for the ad mediation SDK's initialization listener.
package com.velvovik.internal.impl;

public interface InitListener {
    void onInitialized(Object config);
}
