/*
 * Stand-in for Realm (the served library needs Android native code): a query over one model class.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;
    private final Class<E> clazz;

    RealmQuery(List<RealmObject> table, Class<E> clazz) {
        this.table = table;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table) {
            rows.add(clazz.cast(row));
        }
        return new RealmResults<>(table, rows);
    }
}
