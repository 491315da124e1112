// Stand-in for the ad mediation SDK's manager builder (renamed): services a, listener b, id c,
// formats d, extras e, consent f.
package com.velvovik.internal.impl;

import java.util.HashMap;

import B1.h_2;
import com.velvovik.internal.services.AppServices;

public final class d {
    public AppServices a;
    public InitListener b;
    public String c;
    public int d;
    public HashMap<String, String> e;
    public h_2 f;
}
