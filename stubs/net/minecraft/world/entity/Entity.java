// Stand-in for the game's entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.phys.Vec3;

/**
 * Built with no arguments and no world, unlike the game's entity, whose constructor takes an
 * entity type and a level.
 */
public class Entity {
    public double f_19854_, f_19855_, f_19856_;
    public Vec3 position = new Vec3(0, 0, 0);
    /**
     * Public fields that tests set directly; the game keeps yaw and pitch private behind setters.
     */
    public float yaw, pitch;
    private final Set<String> tags = new HashSet<>();

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public Set<String> m_19880_() {
        return tags;
    }
}
