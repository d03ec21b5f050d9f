// Stand-in for AndroidPicker's number-picked listener (obfuscated name a.j, not served).
package com.github.gzuliyujiang.wheelpicker.a;

public interface j {
    void a(int position, Number item);
}
