/*
 * Intercepts the start of camera setup for the local player's own view. When TravelManager reports
 * hypertube data and either the options camera-type check fails or first-person inside tubes is
 * disabled, the camera is detached through DetachedCameraController and placed by this code, and
 * the original setup is cancelled. The controller advances at most once per 1/60-second wall-clock
 * interval, and the same throttled tick picks a horizontal compensation from neighbouring open
 * blocks when pitch passes ±85. In every other case the detached state is cleared and vanilla
 * setup runs.
 */
package com.qualetia.hypertube.mixin.core;

import com.qualetia.hypertube.config.ClientConfig;
import com.qualetia.hypertube.core.camera.DetachedCameraController;
import com.qualetia.hypertube.core.camera.DetachedPlayerDirController;
import com.qualetia.hypertube.core.travel.TravelManager;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public class CameraMixin {

    /**
     * Written here only through createHypertube$setDetachedExternal, and set true when detaching
     * begins.
     */
    @Shadow private boolean f_90560_;

    @Shadow private Entity f_90551_;

    @Unique private long createHypertube$lastTickTime = 0;
    /**
     * Integer division gives 16666666 ns between ticks.
     */
    @Unique private static final long createHypertube$TICK_INTERVAL_NS = 1000000000L / 60; // ~16.67ms for 60 FPS

    /**
     * Public so code holding this camera can write the shadowed f_90560_ flag directly.
     */
    @Unique public void createHypertube$setDetachedExternal(boolean newDetached) {
        f_90560_ = newDetached;
    }

    /**
     * Cancellable at HEAD so the replacement can skip the original setup completely.
     */
    @Inject(method = "setup", at = @At("HEAD"), cancellable = true)
    private void onSetup(BlockGetter level, Entity renderViewEntity, boolean isFrontView, boolean flipped, float partialTicks, CallbackInfo ci) {
        Options options = Minecraft.m_91087_().f_91066_;
        Player player = Minecraft.m_91087_().f_91074_;

        // Reference comparison: views from any other entity run the original setup untouched.
        if(renderViewEntity != player) return;

        boolean noHypertubeData = !TravelManager.hasHyperTubeData(renderViewEntity);
        if(!noHypertubeData && (!options.m_92176_().m_90612_() || !ClientConfig.get().ALLOW_FPV_INSIDE_TUBE.get())) {
            // Forces third-person back when first-person inside tubes is disallowed.
            if(!ClientConfig.get().ALLOW_FPV_INSIDE_TUBE.get())
                options.m_92157_(CameraType.THIRD_PERSON_BACK);
            // The cast through Object is needed because the accessor interface is only applied to
            // Camera at runtime.
            CameraAccessorMixin camera = (CameraAccessorMixin)(Object)this;

            // Starts only on the transition into detached mode, so later frames keep the
            // controller's accumulated state.
            if(!DetachedCameraController.get().isDetached()) {
                DetachedCameraController.get().startCamera(renderViewEntity);
                DetachedCameraController.get().setDetached(true);
                this.createHypertube$setDetachedExternal(true);
            }

            long currentTime = System.nanoTime();
            // Example: 10 ms after the last tick gives no tick; 17 ms gives one and resets the
            // timer, capping ticks near 60 per second whatever the frame rate.
            boolean doTick = currentTime - createHypertube$lastTickTime >= createHypertube$TICK_INTERVAL_NS;
            if(doTick) {
                DetachedCameraController.get().tickCamera(renderViewEntity);
                createHypertube$lastTickTime = currentTime;
            }

            // Frames without a tick reuse the previous compensation and the controller's last yaw
            // and pitch.
            if(doTick) {
                createHypertube$doTick(player);
            }

            // The flipped view looks back: yaw plus 180, pitch negated.
            camera.callSetRotation(DetachedCameraController.get().getYaw() + (flipped ? 180 : 0), DetachedCameraController.get().getPitch() * (flipped ? -1 : 1));
            // Each axis combines partialTicks with the entity's f_1985x_ field and matching
            // getter, so placement follows the entity between ticks.
            camera.callSetPosition(
                    Mth.m_14139_(partialTicks, renderViewEntity.f_19854_, renderViewEntity.m_20185_()),
                    Mth.m_14139_(partialTicks, renderViewEntity.f_19855_, renderViewEntity.m_20186_()),
                    Mth.m_14139_(partialTicks, renderViewEntity.f_19856_, renderViewEntity.m_20189_())
            );
            // Moves backward along the view by callGetMaxZoom(4.0)'s result, setting the camera
            // behind the entity.
            camera.callMove(-camera.callGetMaxZoom(4.0), 0.0, 0.0);

            // Without cancelling, the original setup would overwrite the rotation and position
            // just set.
            ci.cancel();
        } else {
            // With hypertube data but first-person allowed, only the camera controller is
            // released; the player-direction controller is released only once the data is gone.
            DetachedCameraController.get().setDetached(false);
            if(noHypertubeData) {
                DetachedPlayerDirController.get().setDetached(false);
            }
        }
    }

    @Unique private void createHypertube$doTick(Player player) {
        if (player.m_146909_() > 85 || player.m_146909_() < -85) {
            // Looking nearly straight up or down: pick a horizontal compensation from the open neighbouring block
            BlockPos playerBlockPos = new BlockPos((int) Math.floor(player.m_20182_().f_82479_),(int) Math.floor(player.m_20182_().f_82480_),(int) Math.floor(player.m_20182_().f_82481_));
            // Neighbours are tried in order east, west, north, south; an open east leaves
            // compensation 0 and clears the check direction.
            BlockPos relative = playerBlockPos.m_121945_(Direction.EAST);
            boolean air = Minecraft.m_91087_().f_91073_.m_8055_(relative).m_60795_();
            if(!air) {

                relative = playerBlockPos.m_121945_(Direction.WEST);
                air = Minecraft.m_91087_().f_91073_.m_8055_(relative).m_60795_();
                if(air) {
                    DetachedCameraController.get().setCameraHorizontalCompensation(180f);
                    return;
                }

                relative = playerBlockPos.m_121945_(Direction.NORTH);
                air = Minecraft.m_91087_().f_91073_.m_8055_(relative).m_60795_();
                if(air) {
                    DetachedCameraController.get().setCameraHorizontalCompensation(-90f);
                    return;
                }

                relative = playerBlockPos.m_121945_(Direction.SOUTH);
                air = Minecraft.m_91087_().f_91073_.m_8055_(relative).m_60795_();
                if(air) {
                    DetachedCameraController.get().setCameraHorizontalCompensation(90f);
                    return;
                }

                // When no neighbour is open, the previous compensation and check direction stay
                // unchanged.
                return;
            }

            DetachedCameraController.get().setCameraHorizontalCompensation(0f);
            DetachedCameraController.get().setCheckDirection(null);
        } else {
            // Pitch within ±85 always resets both values.
            DetachedCameraController.get().setCheckDirection(null);
            DetachedCameraController.get().setCameraHorizontalCompensation(0f);
        }
    }

}
