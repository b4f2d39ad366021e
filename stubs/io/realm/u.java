package io.realm;

/**
 * Stand-in for Realm's object base class. Realm's generated proxies implement internal.n; the
 * stand-in's objects are plain, so this base class does it, with nothing to set up.
 */
public abstract class u implements io.realm.internal.n {
    @Override
    public void a() {
    }
}
