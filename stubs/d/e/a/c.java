// Stand-in for the obfuscated date helper `d.e.a.c`: a() is today (a_4 year, b month from 1, c day of month).
package d.e.a;

import java.util.Calendar;

public class c {
    public int a_4, b, c;

    public static c a() {
        Calendar k = Calendar.getInstance();
        c d = new c();
        d.a_4 = k.get(Calendar.YEAR);
        d.b = k.get(Calendar.MONTH) + 1;
        d.c = k.get(Calendar.DAY_OF_MONTH);
        return d;
    }
}
