// Stand-in for Realm Java's RealmQuery (see Realm.java): the query DbHelper makes, all objects of
// a class.
package io.realm;

public final class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.findAll(clazz));
    }
}
