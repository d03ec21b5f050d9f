// Stand-in for Glide's obfuscated entry point `b` (with / load / placeholder / apply / into), handing on to Glide 4.12.0.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.o.f_2;

public final class b {
    public static Manager t(Context c) {
        return new Manager(Glide.with(c), c);
    }

    public static Manager u(Context c) {
        return t(c);
    }

    public record Manager(RequestManager m, Context c) {
        public Request p(String url) {
            return new Request(m.load(url), c);
        }
    }

    // placeholders are passed as drawables: Glide's resource-id path needs appcompat, which the app does not use
    public record Request(RequestBuilder<Drawable> r, Context c) {
        public Request P(int placeholderRes) {
            return new Request(r.placeholder(c.getDrawable(placeholderRes)), c);
        }

        public Request a(f_2 options) {
            return new Request(r.apply(options), c);
        }

        public void o0(ImageView v) {
            r.into(v);
        }
    }
}
