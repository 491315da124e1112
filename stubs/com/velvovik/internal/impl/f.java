// Stand-in for the ad mediation SDK's manager (renamed). Ad services are not rebuilt: it
// registers under its id, reports itself initialized, and never fills an ad.
package com.velvovik.internal.impl;

import java.lang.ref.WeakReference;

import V5.v;
import com.velvovik.internal.services.m_2;

public final class f extends v {
    public final int formats;
    public boolean f;
    public final Listeners h = new Listeners();

    public f(d builder) {
        super(builder.c, 0);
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

    /** Listeners of the initialization, which this stand-in finishes in its constructor. */
    public final class Listeners {
        public void c(InitListener listener) {
            listener.onInitialized(h());
        }
    }
}
