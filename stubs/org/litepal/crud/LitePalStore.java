/*
 * Every entry point takes the one LOCK and gets its database through database(), which creates a
 * class's table and adds any missing columns the first time that class is used. Rows and fields
 * are matched by reflection through columnFields(), and the same field list drives queries,
 * inserts and updates.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePalApplication;

/**
 * Part of the small replacement of LitePal (org.litepal:core is not served): the storage behind
 * LitePal and LitePalSupport. Models are stored in Android's SQLite, in one database file
 * "litepal.db": one table per model class, named by the simple class name, with an "id" INTEGER
 * PRIMARY KEY and one column per non-static, non-transient field of a supported type (String,
 * int/Integer, long/Long, short/Short, boolean/Boolean, float/Float, double/Double, byte[]). A
 * declared int/long field named "id" is the row id. Tables are created on first use and columns
 * added for fields not yet there, so no litepal.xml is needed. Where clauses and orders are the
 * callers' own, with '?' placeholders; values always travel as parameters.
 */
public final class LitePalStore {

    private static final Object LOCK = new Object();
    private static Context dbContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();

    private LitePalStore() {
    }

    public static int delete(Class<?> modelClass, String where, String[] args) {
        synchronized (LOCK) {
            return database(modelClass).delete(tableName(modelClass), where, args);
        }
    }

    public static <T> ArrayList<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        synchronized (LOCK) {
            ArrayList<T> result = new ArrayList<>();
            SQLiteDatabase db = database(modelClass);
            List<Field> fields = columnFields(modelClass);
            try (Cursor cursor = db.query(tableName(modelClass), null, where, args, null, null, orderBy, limit)) {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                int idIndex = cursor.getColumnIndex("id");
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    long id = cursor.getLong(idIndex);
                    if (model instanceof LitePalSupport) {
                        ((LitePalSupport) model).baseObjId = id;
                    }
                    for (Field field : fields) {
                        if (isIdField(field)) {
                            setId(model, field, id);
                            continue;
                        }
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(model, readValue(cursor, index, field.getType()));
                        }
                    }
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("LitePal: cannot build " + modelClass.getName(), e);
            }
            return result;
        }
    }

    /** Inserts the model, or updates its row when it is saved already; returns its row id. */
    static long saveModel(LitePalSupport model) {
        synchronized (LOCK) {
            Class<?> modelClass = model.getClass();
            SQLiteDatabase db = database(modelClass);
            ContentValues values = values(model, false);
            if (model.baseObjId > 0) {
                db.update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
                return model.baseObjId;
            }
            long id = db.insertOrThrow(tableName(modelClass), null, values);
            for (Field field : columnFields(modelClass)) {
                if (isIdField(field)) {
                    setId(model, field, id);
                }
            }
            return id;
        }
    }

    /** Writes the model's non-default fields into every row the where clause matches. */
    static int updateRows(LitePalSupport model, String where, String[] args) {
        synchronized (LOCK) {
            Class<?> modelClass = model.getClass();
            ContentValues values = values(model, true);
            if (values.size() == 0) {
                return 0;
            }
            return database(modelClass).update(tableName(modelClass), values, where, args);
        }
    }

    private static ContentValues values(Object model, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(model.getClass())) {
                if (isIdField(field)) {
                    continue;
                }
                Object value = field.get(model);
                if (onlyChanged && isDefault(value)) {
                    continue;
                }
                putValue(values, field.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getBlob(index);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static boolean isIdField(Field field) {
        return "id".equalsIgnoreCase(field.getName())
                && (field.getType() == int.class || field.getType() == long.class
                || field.getType() == Integer.class || field.getType() == Long.class);
    }

    private static void setId(Object model, Field field, long id) {
        try {
            if (field.getType() == int.class || field.getType() == Integer.class) {
                field.set(model, (int) id);
            } else {
                field.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The model's own and inherited (below LitePalSupport) persisted fields. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The open database, with the model's table made ready (created, missing columns added). */
    private static SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || dbContext != context) {
            if (helper != null) {
                helper.close();
            }
            dbContext = context;
            readyTables.clear();
            // The version stays 1 and both callbacks are empty, so this helper never creates or
            // upgrades tables itself. Tables come only from the check below, unlike LitePal, which
            // builds and upgrades them from litepal.xml's mapping and version.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        if (readyTables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
                }
            }
            for (Field field : columnFields(modelClass)) {
                if (!isIdField(field) && existing.add(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" "
                            + columnType(field.getType()));
                }
            }
        }
        return db;
    }
}
