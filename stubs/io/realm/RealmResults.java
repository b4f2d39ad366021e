package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's query results: the objects found, in order. */
public final class RealmResults<E> extends AbstractList<E> {
    private final List<E> objects;

    /**
     * Keeps the list uncopied; Realm's own results would auto-update instead.
     */
    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** A copy to iterate over while its objects change. */
    public List<E> createSnapshot() {
        // A plain ArrayList copy here; Realm returns an OrderedRealmCollectionSnapshot.
        return new ArrayList<>(objects);
    }
}
