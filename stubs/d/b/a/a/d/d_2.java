// Stand-in for MPAndroidChart's obfuscated formatter `d.b.a.a.d.d_2`: whole-number labels.
package d.b.a.a.d;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class d_2 extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
