package com.google.android.gms.a;

/** Stand-in for the ads SDK's object wrapper. */
public final class b implements a {
    public final Object wrapped;

    private b(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static a a(Object object) {
        return new b(object);
    }
}
