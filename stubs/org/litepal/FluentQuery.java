// Stand-in for LitePal's FluentQuery: where/order chaining, find, findFirst and sum, values bound as parameters.
package org.litepal;

import android.database.Cursor;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String where, orderBy;
    private String[] args = {};

    public FluentQuery where(String... conditions) {
        where = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> m) {
        return find(m, null);
    }

    public <T> T findFirst(Class<T> m) {
        List<T> l = find(m, "1");
        return l.isEmpty() ? null : l.get(0);
    }

    private <T> List<T> find(Class<T> m, String limit) {
        List<T> l = new ArrayList<>();
        try (Cursor c = LitePal.db(m).query(LitePal.table(m), null, where, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) l.add(LitePal.read(m, c));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return l;
    }

    // Sum of a column over the matching rows (0 when none), boxed as the requested number type.
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> m, String column, Class<T> type) {
        double d;
        try (Cursor c = LitePal.db(m).rawQuery("SELECT TOTAL(" + column + ") FROM " + LitePal.table(m)
                + (where == null ? "" : " WHERE " + where), args)) {
            c.moveToFirst();
            d = c.getDouble(0);
        }
        Class<?> b = MethodType.methodType(type).wrap().returnType();
        return (T) (b == Integer.class ? (Object) (int) d : b == Long.class ? (Object) (long) d
                : b == Float.class ? (Object) (float) d : d);
    }
}
