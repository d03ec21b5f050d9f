// Stand-in for pickmedialib's obfuscated pick result `d.a`: d() whether something was picked, b() its uri string.
package com.quexin.pickmedialib.d;

public record a(boolean d, String b) {
}
