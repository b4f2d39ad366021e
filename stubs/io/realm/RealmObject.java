package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for Realm's object base class. Realm's generated proxies implement RealmObjectProxy; the
 * stand-in's objects are plain, so this base class does it, with nothing to set up.
 */
public abstract class RealmObject implements RealmObjectProxy {
    @Override
    public void realm$injectObjectContext() {
    }
}
