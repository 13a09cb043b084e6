package com.qualetia.hypertube.core.travel;

import net.minecraft.world.entity.Entity;

public class TravelManager {

    // The entity tag of a hypertube traveller.
    public static final String TRAVEL_DATA_TAG = "hypertube_travel";

    public static boolean hasHyperTubeData(Entity entity) {
        return entity.m_19880_().contains(TRAVEL_DATA_TAG);
    }
}
