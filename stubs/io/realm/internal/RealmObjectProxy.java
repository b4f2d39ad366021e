package io.realm.internal;

/** Stand-in for Realm's object proxy: realm$injectObjectContext() sets up the object's state. */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(), left out of this stub.
     */
    void realm$injectObjectContext();
}
