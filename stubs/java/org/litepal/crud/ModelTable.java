/*
 * Part of the LitePal stand-in (LitePal is served by no registry here): maps a model class that
 * extends DataSupport to its SQLite table. The table is named after the class and has an "id"
 * row-id column plus one column for each non-static, non-transient field of a plain type
 * (numbers, boolean, char, String, Date); a field named id holds the row id. Other fields (lists,
 * maps, other models) are not stored. The table is created on first use.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds each model's table from the class's own fields the first time `of` is called for that
 * class, with no list of mapped classes. It tracks which tables it has created in the current
 * database, and starts that tracking afresh when `LitePal` hands out a different database. LitePal
 * itself creates the tables of the classes listed in its `litepal.xml` when it creates the
 * database.
 */
class ModelTable {
    private static final Map<Class<?>, ModelTable> tables = new HashMap<Class<?>, ModelTable>();
    private static final Set<String> created = new HashSet<String>();
    private static SQLiteDatabase createdIn;

    final Class<?> modelClass;
    final String name;
    final List<Field> columns = new ArrayList<Field>();
    Field idField;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = "\"" + modelClass.getSimpleName() + "\"";
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (idField == null && field.getName().equalsIgnoreCase("id")
                        && (type == int.class || type == long.class || type == Integer.class || type == Long.class)) {
                    idField = field;
                } else {
                    columns.add(field);
                }
            }
        }
    }

    /**
     * The table of the class, created in the database if it is not there yet.
     */
    static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = tables.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            tables.put(modelClass, table);
        }
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            created.clear();
            createdIn = db;
        }
        if (created.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name)
                    .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : table.columns) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return table;
    }

    static SQLiteDatabase db() {
        return LitePal.getDatabase();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    /**
     * The columns' values; with skipDefaults, only the fields whose values differ from those of a
     * newly made instance.
     */
    ContentValues values(Object model, boolean skipDefaults) {
        Object blank = skipDefaults ? newInstance() : null;
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            Object value = get(field, model);
            if (skipDefaults && (value == null ? get(field, blank) == null : value.equals(get(field, blank)))) {
                continue;
            }
            String column = field.getName();
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /**
     * Gives the model its row id, in its id field too when it has one.
     */
    void assignId(DataSupport model, long id) {
        model.baseObjId = id;
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(model, (int) id);
                } else {
                    idField.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    <T> List<T> query(String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db().query(name, null, selection(conditions), args(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(this.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The SQL of conditions such as { "key = ?", "home" }, or null when there are none.
     */
    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    /**
     * The values for the ? marks of the conditions.
     */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Cursor cursor) {
        Object model = newInstance();
        try {
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) {
                    value = cursor.getString(index);
                } else if (type == char.class || type == Character.class) {
                    String text = cursor.getString(index);
                    value = text.isEmpty() ? '\0' : text.charAt(0);
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else {
                    value = new Date(cursor.getLong(index));
                }
                field.set(model, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        assignId((DataSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
        return (T) model;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new instance through the no-argument constructor, or else through the constructor with
     * the fewest parameters, given zeros, false and nulls.
     */
    private Object newInstance() {
        try {
            Constructor<?> chosen = null;
            for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
                if (chosen == null || constructor.getParameterTypes().length < chosen.getParameterTypes().length) {
                    chosen = constructor;
                }
            }
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i].isPrimitive()) {
                    args[i] = Array.get(Array.newInstance(types[i], 1), 0);
                }
            }
            chosen.setAccessible(true);
            return chosen.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }
}
