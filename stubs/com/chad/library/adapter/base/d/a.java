// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (obfuscated as d.a).
package com.chad.library.adapter.base.d;

public interface a {
    int getItemType();
}
