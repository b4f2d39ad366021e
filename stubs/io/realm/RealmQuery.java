package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's query, which n.a(Class) starts. Conditions join by "and" until a() puts an
 * "or" between those before and those after it.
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

    /** The column is not null. */
    public RealmQuery<E> a(String column) {
        return where(object -> n.value(object, column) != null);
    }

    public RealmQuery<E> a(String column, long value) {
        return where(object -> Objects.equals(n.value(object, column), value));
    }

    public RealmQuery<E> a(String column, boolean value) {
        return where(object -> Objects.equals(n.value(object, column), value));
    }

    /** The column contains the text; b has only INSENSITIVE, so case is ignored. */
    public RealmQuery<E> a(String column, String text, b casing) {
        return where(object -> {
            Object value = n.value(object, column);
            return value != null && value.toString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
        });
    }

    /** Or. */
    public RealmQuery<E> a() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /** Closes the conditions before the sort. */
    public RealmQuery<E> c() {
        return this;
    }

    /** Sorts by the column, newest first and nulls last (ab has only DESCENDING); ties keep the stored order. */
    public RealmQuery<E> a(String column, ab order) {
        sortColumn = column;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public y<E> b() {
        List<E> results = new ArrayList<>();
        for (E object : table) {
            if (alternatives.stream().anyMatch(conditions -> conditions.stream().allMatch(condition -> condition.test(object)))) {
                results.add(object);
            }
        }
        if (sortColumn != null) {
            Comparator<Comparable> ascending = Comparator.nullsFirst(Comparator.naturalOrder());
            results.sort(Comparator.comparing((E object) -> (Comparable) n.value(object, sortColumn), ascending).reversed());
        }
        return new y<>(results);
    }
}
