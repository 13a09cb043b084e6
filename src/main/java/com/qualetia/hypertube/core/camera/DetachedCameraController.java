/*
 * Keeps one shared camera orientation that eases toward an entity's view each tick instead of
 * snapping to it. startCamera copies the entity's yaw and pitch, then each tickCamera moves both a
 * fifth of the remaining gap, turning yaw the short way round. When the entity looks nearly
 * straight up or down, the yaw target comes from the stored horizontal compensation instead of the
 * entity. The detached flag is only stored here for callers to set and read.
 */
package com.qualetia.hypertube.core.camera;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;

public class DetachedCameraController {

    private static final DetachedCameraController INSTANCE = new DetachedCameraController();
    // Share of the remaining way the camera turns each tick.
    private static final float EASING = 0.2f;

    private boolean detached;
    private float yaw, pitch;
    private float cameraHorizontalCompensation;
    private Direction checkDirection;

    public static DetachedCameraController get() {
        return INSTANCE;
    }

    public boolean isDetached() {
        return detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    /**
     * Call this before the first tickCamera, or easing starts from yaw 0, pitch 0.
     */
    public void startCamera(Entity entity) {
        yaw = entity.m_146908_();
        pitch = entity.m_146909_();
    }

    public void tickCamera(Entity entity) {
        float targetYaw = entity.m_146908_();
        // Looking nearly straight up or down: face the open side, compensation 0 being east.
        if (Math.abs(entity.m_146909_()) > 85)
            targetYaw = cameraHorizontalCompensation - 90;
        // Wrapped to [-180, 180): the short way round.
        float yawDelta = ((targetYaw - yaw) % 360 + 540) % 360 - 180;
        // Example: yaw 170, target -170 gives (-340 + 540) % 360 - 180 = 20, so yaw moves 4 to
        // 174, not 68 back towards -170. Yaw itself is never wrapped, so it can pass 180.
        yaw += yawDelta * EASING;
        // Pitch eases straight to its target with no wrapping.
        pitch += (entity.m_146909_() - pitch) * EASING;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setCameraHorizontalCompensation(float cameraHorizontalCompensation) {
        this.cameraHorizontalCompensation = cameraHorizontalCompensation;
    }

    public void setCheckDirection(Direction checkDirection) {
        this.checkDirection = checkDirection;
    }
}
