// Stand-in for FlycoTabLayout's OnTabSelectListener (not served): b = selected, a = reselected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void b(int position);
    void a(int position);
}
