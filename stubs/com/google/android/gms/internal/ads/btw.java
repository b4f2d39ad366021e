package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

/** Stand-in for the ads SDK's wrapper that hands video lifecycle callbacks to a controller. */
public final class btw {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public btw(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
