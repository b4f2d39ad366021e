package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's broker that hands back the settings client. */
public final class bqv {
    public bqv(bqp clientFactory, Context context) {
    }

    public Object a(Context context, boolean remote) {
        return new bsi();
    }
}
