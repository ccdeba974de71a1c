package org.litepal.crud;

import android.util.Log;

import java.util.Arrays;

/**
 * Small replacement of LitePal's LitePalSupport, the base of the app's models: keeps the row id
 * of a saved model and offers the save/updateAll calls the app makes (storage is in
 * LitePalStore).
 */
public class LitePalSupport {

    /** Row id once saved, 0 before. */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this model, or updates its row when it was saved or found before. */
    public boolean save() {
        try {
            baseObjId = LitePalStore.saveModel(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /**
     * Writes this model's fields that hold a non-default value (not null, 0 or false) into every
     * row that the where clause (with '?' values following it) matches; no clause means all rows.
     */
    public int updateAll(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return LitePalStore.updateRows(this, null, null);
        }
        return LitePalStore.updateRows(this, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
