package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's holder of the client factory. */
public final class bqy {
    public static bqp b() {
        return new bqp();
    }
}
