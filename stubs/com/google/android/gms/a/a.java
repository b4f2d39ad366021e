package com.google.android.gms.a;

/** Stand-in for the ads SDK's object wrapper type. */
public interface a {
}
