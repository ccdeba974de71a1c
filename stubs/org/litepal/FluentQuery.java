package org.litepal;

import java.util.List;

import org.litepal.crud.LitePalStore;

/**
 * Small replacement of LitePal's FluentQuery: keeps the caller's where clause (with '?'
 * placeholders and their values) and order clause, and runs them on find.
 */
public class FluentQuery {

    String where;
    String[] whereArgs;
    String orderBy;

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.query(modelClass, where, whereArgs, orderBy, null);
    }
}
