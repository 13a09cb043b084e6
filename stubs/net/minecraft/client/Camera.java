// Stand-in for the game's camera, without collision.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

public class Camera {
    private boolean f_90560_;
    private Entity f_90551_;
    private float yaw, pitch;
    private double x, y, z;

    /**
     * Only records the entity and detached flag; the game's setup also places and rotates the
     * camera from the entity and pulls it back in third person.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean flipped, float partialTicks) {
        f_90551_ = entity;
        f_90560_ = detached;
    }

    /**
     * Only stores the angles; the game's version also updates the camera's facing vectors.
     */
    private void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    private void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private void move(double forward, double up, double left) {
        double yawRad = Math.toRadians(yaw), level = Math.cos(Math.toRadians(pitch)) * forward;
        x += -Math.sin(yawRad) * level + Math.cos(yawRad) * left;
        y += -Math.sin(Math.toRadians(pitch)) * forward + up;
        z += Math.cos(yawRad) * level + Math.sin(yawRad) * left;
    }

    /**
     * Returns the distance unchanged, so nothing limits zoom; the game's version shortens it when
     * blocks are in the way.
     */
    private double getMaxZoom(double distance) {
        return distance;
    }
}
