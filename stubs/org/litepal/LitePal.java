package org.litepal;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalStore;

/**
 * Small replacement of LitePal (org.litepal:core is not served), with the static queries the app
 * calls; the storage (one SQLite table per model class) is in org.litepal.crud.LitePalStore.
 */
public class LitePal {

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        if (conditions != null && conditions.length > 0) {
            query.where = conditions[0];
            query.whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.query(modelClass, null, null, "id asc", null);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = LitePalStore.query(modelClass, null, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return LitePalStore.delete(modelClass, null, null);
        }
        return LitePalStore.delete(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
