// Stand-in for pickmedialib's obfuscated picker request `c.c`: H() limits the pick to images.
package com.quexin.pickmedialib.c;

public class c {
    public String mimeType = "*/*";

    public c H() {
        mimeType = "image/*";
        return this;
    }
}
