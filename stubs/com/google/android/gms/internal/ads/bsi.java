package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.a.b;

/**
 * Stand-in for the ads SDK's settings client: it keeps the app id that it is given and runs the
 * completion callback at once; no ad service stands behind it.
 */
public class bsi {
    public String appId;

    public void a() throws RemoteException {
    }

    public void a(kl adapterCreator) throws RemoteException {
    }

    public void a(String appId, com.google.android.gms.a.a onDone) throws RemoteException {
        this.appId = appId;
        ((Runnable) ((b) onDone).wrapped).run();
    }
}
