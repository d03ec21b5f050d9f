// Stand-in for LitePal's entry point: models mapped onto the platform SQLite (database "litepal.db").
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringJoiner;

public final class LitePal {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> made = new HashSet<>();

    public static synchronized void initialize(Context c) {
        // Opens a fixed database name at once; LitePal reads the name and version from litepal.xml
        // and opens the database lazily.
        db = c.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        made.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery().order(orderBy);
    }

    public static int update(Class<?> model, ContentValues values, long id) {
        return db(model).update(table(model), values, "id=?", new String[]{"" + id});
    }

    public static int delete(Class<?> model, long id) {
        return db(model).delete(table(model), "id=?", new String[]{"" + id});
    }

    // Mapping helpers, shared with crud.LitePalSupport.
    public static String table(Class<?> m) {
        return m.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> fields(Class<?> m) {
        List<Field> l = new ArrayList<>();
        for (Field f : m.getDeclaredFields())
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                f.setAccessible(true);
                l.add(f);
            }
        return l;
    }

    // The database, with the model's table created on first use.
    public static synchronized SQLiteDatabase db(Class<?> m) {
        // Tables are only created, never altered, so new fields get no columns; LitePal upgrades
        // the schema when the litepal.xml version rises.
        if (made.add(m)) {
            StringJoiner s = new StringJoiner(",", "CREATE TABLE IF NOT EXISTS " + table(m) + "(", ")");
            for (Field f : fields(m)) {
                Class<?> t = f.getType();
                String n = column(f);
                s.add(n + (n.equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                        : t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER"));
            }
            db.execSQL(s.toString());
        }
        return db;
    }

    static <T> T read(Class<T> m, Cursor c) throws ReflectiveOperationException {
        T o = m.getDeclaredConstructor().newInstance();
        for (Field f : fields(m)) {
            int i = c.getColumnIndexOrThrow(column(f));
            Class<?> t = f.getType();
            if (!c.isNull(i)) f.set(o, t == int.class ? (Object) c.getInt(i) : t == long.class ? (Object) c.getLong(i)
                    : t == boolean.class ? (Object) (c.getInt(i) != 0) : t == float.class ? (Object) c.getFloat(i)
                    : t == double.class ? (Object) c.getDouble(i) : c.getString(i));
            else if (!t.isPrimitive()) f.set(o, null);
        }
        return o;
    }
}
