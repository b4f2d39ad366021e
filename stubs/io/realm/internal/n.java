package io.realm.internal;

/** Stand-in for Realm's object proxy: a() sets up the object's state. */
public interface n {
    void a();
}
