package com.google.android.gms.common.internal;

/** Stand-in for the services' precondition checks. */
public final class i {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
