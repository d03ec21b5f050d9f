// Stand-in for EventBus's obfuscated accessor `c`: c().l(event) posts on the real EventBus 3.3.1 default bus.
package org.greenrobot.eventbus;

public final class c {
    private static final c INSTANCE = new c();

    public static c c() {
        return INSTANCE;
    }

    public void l(Object event) {
        EventBus.getDefault().post(event);
    }
}
