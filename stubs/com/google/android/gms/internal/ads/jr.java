package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's measurement set-up; there is nothing to measure. */
public final class jr {
    public static void a(Context context, String appId, Bundle options) {
    }
}
