package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's one settings manager of the process; no ad service stands behind it. */
public final class bth {
    public static final Object a = new Object();
    private static bth manager;

    public bsi b;

    public static bth a() {
        synchronized (a) {
            if (manager == null) {
                manager = new bth();
            }
            return manager;
        }
    }

    /** Called when the settings client's set-up is done; the stand-in has nothing more to do. */
    public final void a(Context context) {
    }
}
