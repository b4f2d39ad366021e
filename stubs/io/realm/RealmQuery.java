package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's query, which Realm.where(Class) starts. Conditions join by "and" until or()
 * puts an "or" between those before and those after it.
 */
public final class RealmQuery<E> {
    private final List<E> table;
    private final List<List<Predicate<E>>> alternatives = new ArrayList<>();
    private String sortColumn;

    RealmQuery(List<E> table) {
        this.table = table;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> where(Predicate<E> condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> isNotNull(String column) {
        return where(object -> Realm.value(object, column) != null);
    }

    public RealmQuery<E> equalTo(String column, long value) {
        return where(object -> Objects.equals(Realm.value(object, column), value));
    }

    public RealmQuery<E> equalTo(String column, boolean value) {
        return where(object -> Objects.equals(Realm.value(object, column), value));
    }

    /** Case has only INSENSITIVE, so case is ignored. */
    public RealmQuery<E> contains(String column, String text, Case casing) {
        return where(object -> {
            Object value = Realm.value(object, column);
            return value != null && value.toString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
        });
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /**
     * Closes the conditions before the sort; it keeps the shrunk name that the app calls, as its
     * use doesn't show which of Realm's methods it is.
     */
    public RealmQuery<E> c() {
        return this;
    }

    /** Sorts by the column, newest first and nulls last (Sort has only DESCENDING); ties keep the stored order. */
    public RealmQuery<E> sort(String column, Sort order) {
        sortColumn = column;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAll() {
        // A list fixed at this call; Realm's results are live and follow later changes.
        List<E> results = new ArrayList<>();
        for (E object : table) {
            if (alternatives.stream().anyMatch(conditions -> conditions.stream().allMatch(condition -> condition.test(object)))) {
                results.add(object);
            }
        }
        if (sortColumn != null) {
            Comparator<Comparable> ascending = Comparator.nullsFirst(Comparator.naturalOrder());
            results.sort(Comparator.comparing((E object) -> (Comparable) Realm.value(object, sortColumn), ascending).reversed());
        }
        return new RealmResults<>(results);
    }
}
