package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for the ads SDK's video controller interface. */
public interface bst {
    void a(btw callbacks) throws RemoteException;
}
