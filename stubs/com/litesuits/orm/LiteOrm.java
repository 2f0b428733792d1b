// Stand-in for LiteOrm (not served by any registry): a small working object store over Android's
// SQLite. A class names its table with @Table; its @PrimaryKey and @Column fields are its columns.
// Values always go to SQLite as parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();
    private boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public long insert(Object entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        ContentValues values = new ContentValues();
        Field key = null;
        try {
            for (Field f : columns(type)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                    continue;
                }
                Object v = f.get(entity);
                if (v == null) {
                    values.putNull(columnName(f));
                } else if (v instanceof Boolean) {
                    values.put(columnName(f), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(columnName(f), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(columnName(f), ((Number) v).longValue());
                } else {
                    values.put(columnName(f), v.toString());
                }
            }
            long id = db.insert(tableName(type), null, values);
            if (debugged) Log.d(TAG, "insert " + tableName(type) + " " + values + " -> " + id);
            if (key != null && id != -1) {
                setNumber(key, entity, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        ensureTable(type);
        ArrayList<T> list = new ArrayList<>();
        Cursor c = db.query(tableName(type), null, builder.getWhere(), builder.getWhereArgs(), null, null, null);
        try {
            while (c.moveToNext()) {
                T item = newInstance(type);
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(columnName(f));
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, c.getLong(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                    else setNumber(f, item, c.getLong(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        if (debugged) Log.d(TAG, "query " + tableName(type) + " " + builder.getWhere() + " -> " + list.size());
        return list;
    }

    private synchronized void ensureTable(Class<?> type) {
        if (tables.contains(type)) return;
        // An existing table is kept as it is, so a field added to the class later gets no column;
        // LiteOrm adds missing columns to an existing table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        String sep = "";
        for (Field f : columns(type)) {
            sql.append(sep).append('"').append(columnName(f)).append("\" ");
            Class<?> t = f.getType();
            // Any @PrimaryKey becomes an autoincrementing integer key; in LiteOrm the annotation
            // chooses between an assigned key and an auto-incremented one.
            if (f.isAnnotationPresent(PrimaryKey.class)) sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            else if (t == String.class) sql.append("TEXT");
            else if (t == float.class || t == double.class || t == Float.class || t == Double.class) sql.append("REAL");
            else sql.append("INTEGER");
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
        tables.add(type);
    }

    private static String tableName(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null ? t.value() : type.getSimpleName();
    }

    private static String columnName(Field f) {
        Column c = f.getAnnotation(Column.class);
        return c != null ? c.value() : f.getName();
    }

    private static ArrayList<Field> columns(Class<?> type) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (f.isAnnotationPresent(Column.class) || f.isAnnotationPresent(PrimaryKey.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static void setNumber(Field f, Object target, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) f.set(target, (int) v);
        else if (t == short.class || t == Short.class) f.set(target, (short) v);
        else if (t == byte.class || t == Byte.class) f.set(target, (byte) v);
        else f.set(target, v);
    }

    // Builds an object with its first constructor, giving each parameter its type's default value;
    // the stored columns are set afterwards.
    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        Constructor<?> ctor = type.getDeclaredConstructors()[0];
        Class<?>[] params = ctor.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            if (p == boolean.class) args[i] = false;
            else if (p == char.class) args[i] = '\0';
            else if (p == float.class) args[i] = 0f;
            else if (p == double.class) args[i] = 0d;
            else if (p == long.class) args[i] = 0L;
            else if (p == int.class) args[i] = 0;
            else if (p == short.class) args[i] = (short) 0;
            else if (p == byte.class) args[i] = (byte) 0;
        }
        ctor.setAccessible(true);
        return type.cast(ctor.newInstance(args));
    }
}
