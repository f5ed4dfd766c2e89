// Stand-in for Realm Java's RealmObject (see Realm.java): the base class of a stored model.
package io.realm;

/**
 * Empty here; Realm's RealmObject has methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
