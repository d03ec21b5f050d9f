// Stand-in for AndroidPicker's OnNumberPickedListener (not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
