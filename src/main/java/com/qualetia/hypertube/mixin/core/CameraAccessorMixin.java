/*
 * Exposes Camera's private rotation, position, move and zoom-limit methods through Mixin invokers,
 * so code holding a cast Camera can call them.
 */
package com.qualetia.hypertube.mixin.core;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Camera.class)
public interface CameraAccessorMixin {

    @Invoker void callSetRotation(float yaw, float pitch);

    @Invoker void callSetPosition(double x, double y, double z);

    @Invoker void callMove(double forward, double up, double left);

    @Invoker double callGetMaxZoom(double distance);
}
