// Stand-in for Realm Java's RealmObjectProxy (see io/realm/Realm.java). Real Realm generates a proxy
// subclass per model; this store keeps plain objects, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
