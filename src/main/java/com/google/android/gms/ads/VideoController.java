/*
 * Pairs a bst with VideoLifecycleCallbacks so that, whichever arrives first, the callbacks end up
 * passed to the bst wrapped in a btw. Both setters and the getter lock on the same private object,
 * so the pair is read and written as a unit. A RemoteException from that call is passed to aai.b
 * and not rethrown.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.aai;
import com.google.android.gms.internal.ads.bst;
import com.google.android.gms.internal.ads.btw;
import com.google.android.gms.internal.ads.qj;

@qj
public final class VideoController {
    private bst b;
    /**
     * Lock guarding b and c.
     */
    private final Object a = new Object();

    public static final class VideoLifecycleCallbacks {
    }

    /**
     * Stores the bst and, if callbacks were set earlier, repeats the other setter's registration
     * steps for it; the inner lock on the same object is reentrant, so it does not block.
     */
    public final void a(bst bst) {
        synchronized (this.a) {
            this.b = bst;
            if (this.c != null) {
                VideoLifecycleCallbacks videoLifecycleCallbacks = this.c;
                com.google.android.gms.common.internal.i.a(videoLifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
                synchronized (this.a) {
                    this.c = videoLifecycleCallbacks;
                    if (this.b != null) {
                        try {
                            this.b.a(new btw(videoLifecycleCallbacks));
                        } catch (RemoteException e) {
                            aai.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the callbacks and registers them on the controller, if there is one yet.
     */
    public final void a(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        com.google.android.gms.common.internal.i.a(videoLifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = videoLifecycleCallbacks;
            if (this.b != null) {
                try {
                    this.b.a(new btw(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    aai.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    public final bst a() {
        bst bst;
        synchronized (this.a) {
            bst = this.b;
        }
        return bst;
    }

    private VideoLifecycleCallbacks c;
}
