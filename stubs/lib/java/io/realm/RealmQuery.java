// Stand-in for Realm Java (io.realm): a query over the stored objects of one class.
package io.realm;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class RealmQuery<E extends RealmObject> {
    private final List<E> rows;

    private interface Condition {
        boolean matches(Object value);
    }

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    // '*' stands for any characters, '?' for one.
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return filter(fieldName, fieldValue -> fieldValue instanceof String && pattern.matcher((String) fieldValue).matches());
    }

    public long count() {
        return rows.size();
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    // Nulls come first in ascending order.
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        int direction = sortOrder == Sort.ASCENDING ? 1 : -1;
        Collections.sort(rows, (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.fieldValue(a, fieldName);
            Comparable<Object> y = (Comparable<Object>) Realm.fieldValue(b, fieldName);
            int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            return direction * order;
        });
        return new RealmResults<>(rows);
    }

    private RealmQuery<E> filter(String fieldName, Condition condition) {
        Iterator<E> iterator = rows.iterator();
        while (iterator.hasNext()) {
            if (!condition.matches(Realm.fieldValue(iterator.next(), fieldName))) iterator.remove();
        }
        return this;
    }
}
