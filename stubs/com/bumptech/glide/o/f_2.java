// Stand-in for Glide's obfuscated RequestOptions subclass `o.f_2`: e(strategy) sets the disk cache strategy.
package com.bumptech.glide.o;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public f_2 e(DiskCacheStrategy s) {
        diskCacheStrategy(s);
        return this;
    }
}
