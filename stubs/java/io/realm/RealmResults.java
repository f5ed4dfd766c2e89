// Stand-in for Realm Java's RealmResults (see Realm.java): the objects a query found, in the order
// they were first stored.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {
    /**
     * Fixed at query time; Realm's results update live.
     */
    private final List<E> found;

    RealmResults(List<E> found) {
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }
}
