// Stand-in for NiceVideoPlayer's player manager (no registry here serves it): keeps and releases the current player.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    /** Makes the player the current one, releasing the one before. */
    void c(NiceVideoPlayer player) {
        if (current != player) b();
        current = player;
    }

    /** Releases the current player. */
    public void b() {
        if (current != null) current.release();
        current = null;
    }
}
