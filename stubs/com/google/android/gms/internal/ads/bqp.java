package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's client factory; no ad service stands behind it. */
public class bqp {
}
