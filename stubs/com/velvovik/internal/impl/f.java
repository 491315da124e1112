// Stand-in for the ad mediation SDK's manager (renamed). Ad services are not rebuilt: it
// registers under its id, reports itself initialized, and never fills an ad.
package com.velvovik.internal.impl;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import P.i_2;
import com.velvovik.internal.services.m_2;

public final class f implements i_2 {
    public final String id;
    public final int formats;
    public boolean f;
    public final Listeners h = new Listeners();

    public f(d builder) {
        this.id = builder.c;
        this.formats = builder.d;
        m_2.v.put(id, new WeakReference<>(this));
        this.f = true;
        if (builder.b != null) {
            builder.b.onInitialized(h());
        }
    }

    /** The initialization result handed to listeners. */
    public String h() {
        return "MediationManager " + id + " (formats " + formats + ", no ad networks)";
    }

    @Override
    public String getManagerId() {
        return id;
    }

    @Override
    public void loadInterstitial(Activity activity) {
        Log.d("CAS.AI", "No fill for an interstitial of " + id);
    }

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public void showInterstitial(Activity activity, Runnable onClosed) {
        if (onClosed != null) {
            onClosed.run();
        }
    }

    /** Listeners that wait for initialization. */
    public final class Listeners {
        public final ArrayList<InitListener> waiting = new ArrayList<>();

        public void c(InitListener listener) {
            if (f) {
                listener.onInitialized(h());
            } else {
                waiting.add(listener);
            }
        }
    }
}
