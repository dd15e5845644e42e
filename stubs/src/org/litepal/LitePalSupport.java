/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport, which no registry here serves: the base
 * of a stored model, with the calls this app makes. See LitePal beside it for the tables.
 */
package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;

public class LitePalSupport {
    long baseObjId;

    /**
     * Inserts a new row, or writes the whole row again under its id once it has one.
     */
    public boolean save() {
        ContentValues values = values();
        if (baseObjId > 0) {
            values.put("id", baseObjId);
        }
        baseObjId = LitePal.db(getClass()).replace(LitePal.table(getClass()), null, values);
        return baseObjId != -1;
    }

    public int delete() {
        int rows = LitePal.db(getClass()).delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Writes every field of this object into the rows that the conditions select.
     */
    public int updateAll(String... conditions) {
        // Every field is written here, default values included, whereas LitePal leaves out fields
        // still at their defaults unless setToDefault names them.
        return LitePal.db(getClass()).update(LitePal.table(getClass()), values(), LitePal.where(conditions), LitePal.args(conditions));
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.fields(getClass())) {
                Object value = f.get(this);
                if (value == null) {
                    values.putNull(f.getName());
                } else if (value instanceof Boolean) {
                    values.put(f.getName(), (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(f.getName(), ((Number) value).longValue());
                } else {
                    values.put(f.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
