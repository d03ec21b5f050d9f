// Stand-in for LitePal's LitePalSupport: save() inserts the model's row (replacing the row with its id when id > 0).
package org.litepal.crud;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import java.lang.reflect.Field;
import java.util.List;
import java.util.StringJoiner;
import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        Class<?> m = getClass();
        List<Field> fs = LitePal.fields(m);
        StringJoiner cols = new StringJoiner(","), qs = new StringJoiner(",");
        for (Field f : fs) {
            cols.add(LitePal.column(f));
            qs.add("?");
        }
        try (SQLiteStatement s = LitePal.db(m).compileStatement(
                "INSERT OR REPLACE INTO " + LitePal.table(m) + "(" + cols + ") VALUES(" + qs + ")")) {
            Field idField = null;
            for (int i = 0; i < fs.size(); i++) {
                Field f = fs.get(i);
                Object v = f.get(this);
                if (LitePal.column(f).equals("id")) {
                    idField = f;
                    if (((Number) v).longValue() <= 0) v = null; // null lets SQLite assign a new id
                }
                DatabaseUtils.bindObjectToProgram(s, i + 1, v);
            }
            long id = s.executeInsert();
            // Needs the model to declare an id field, which LitePal does not, as it tracks ids
            // itself through getBaseObjId().
            idField.setLong(this, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
