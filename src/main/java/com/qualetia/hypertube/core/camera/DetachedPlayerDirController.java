/*
 * One shared instance, reached through get(), holds a single detached flag that callers can set.
 */
package com.qualetia.hypertube.core.camera;

public class DetachedPlayerDirController {

    private static final DetachedPlayerDirController INSTANCE = new DetachedPlayerDirController();

    private boolean detached;

    public static DetachedPlayerDirController get() {
        return INSTANCE;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }
}
