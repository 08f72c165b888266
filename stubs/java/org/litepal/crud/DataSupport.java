/*
 * Stand-in for LitePal's DataSupport (LitePal is served by no registry here): a small object store
 * on Android's own SQLite. A model extends it and is saved as a row of its class's table (see
 * ModelTable); the static methods read and delete rows. Conditions are SQL with ? marks followed
 * by their values, which go in as parameters. Needs LitePal.initialize(context) first.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.List;

public class DataSupport {
    /**
     * The row id once saved, 0 before. Transient, so Gson and Serializable leave it out.
     */
    transient long baseObjId;

    /**
     * Inserts the model as a new row, or rewrites its row when it was saved before. False when
     * the row is refused (a unique column's value already taken).
     */
    public synchronized boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = ModelTable.db();
        try {
            if (baseObjId > 0 && db.update(table.name, table.values(this, false), "id = ?",
                    new String[] { String.valueOf(baseObjId) }) > 0) {
                return true;
            }
            long id = db.insertOrThrow(table.name, null, table.values(this, false));
            table.assignId(this, id);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Writes the fields whose values differ from a new instance's into the row with that id;
     * returns the number of rows changed.
     */
    public synchronized int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return ModelTable.db().update(table.name, values, "id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * Deletes the model's row if it was saved; returns the number of rows deleted.
     */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        ModelTable table = ModelTable.of(getClass());
        int rows = ModelTable.db().delete(table.name, "id = ?", new String[] { String.valueOf(baseObjId) });
        baseObjId = 0;
        return rows;
    }

    public static synchronized ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static synchronized ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelTable.of(modelClass).query(null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(null, "id", null);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return ModelTable.db().delete(table.name, "id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * Deletes the rows that match the conditions, or all rows when there are none.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        return ModelTable.db().delete(table.name, ModelTable.selection(conditions), ModelTable.args(conditions));
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = ModelTable.db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
