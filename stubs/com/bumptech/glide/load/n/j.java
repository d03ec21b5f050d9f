// Stand-in for Glide's obfuscated DiskCacheStrategy holder `load.n.j`.
package com.bumptech.glide.load.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j {
    public static final DiskCacheStrategy c_3 = DiskCacheStrategy.ALL;
}
