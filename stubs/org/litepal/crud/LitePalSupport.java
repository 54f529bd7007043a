// Stands in for LitePal's LitePalSupport (org.litepal.crud): a model saved to and deleted from its table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    private long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                values.put(field.getName(), (String) field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Always inserts a new row; LitePal updates the existing row when the model was saved
        // before.
        baseObjId = LitePal.table(getClass()).insert(getClass().getSimpleName(), null, values);
        return baseObjId != -1;
    }

    public int delete() {
        int rows = LitePal.table(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
