package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ads SDK's logger, through android.util.Log. */
public final class aai {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
