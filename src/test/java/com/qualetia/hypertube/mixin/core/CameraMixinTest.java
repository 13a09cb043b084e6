/*
 * Checks the camera mixin's hooks by calling them through reflection, then reading the shared
 * controller and config singletons. The setup hook is checked for when it leaves the game camera
 * alone, the tick hook for the yaw it makes the camera settle at, and the controller for its start
 * and short-way easing. Because the controller, config and client are singletons, state set in one
 * test stays for the next.
 */
package com.qualetia.hypertube.mixin.core;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.EnumSet;

import com.qualetia.hypertube.config.ClientConfig;
import com.qualetia.hypertube.core.camera.DetachedCameraController;
import com.qualetia.hypertube.core.travel.TravelManager;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class CameraMixinTest {

    /**
     * JUnit builds a new instance for each test, so each test installs a fresh Player as the
     * client's player.
     */
    private final Player player = Minecraft.m_91087_().f_91074_ = new Player();
    private final EnumSet<Direction> open = EnumSet.allOf(Direction.class);
    private final CameraMixin mixin = new CameraMixin();
    private final DetachedCameraController camera = DetachedCameraController.get();

    /**
     * Matches by name only and calls each match with the same arguments; setAccessible reaches
     * non-public handlers, and reflection errors fail the test.
     */
    private void call(String name, Object... args) throws Exception {
        for (Method method : CameraMixin.class.getDeclaredMethods())
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(mixin, args);
            }
    }

    /**
     * Passes a cancellable callback, a null level, not detached, not flipped and partial tick 1,
     * then reports whether the hook cancelled.
     */
    private boolean setupCancels(Entity entity) throws Exception {
        CallbackInfo ci = new CallbackInfo("setup", true);
        call("onSetup", null, entity, false, false, 1f, ci);
        return ci.isCancelled();
    }

    private float headingAfterDoTick(float pitch) throws Exception {
        // The level reads as air exactly at the neighbours of block (-1, 0, 0) in the directions
        // still in open.
        Minecraft.m_91087_().f_91073_ = pos -> new BlockState(open.stream().map(new BlockPos(-1, 0, 0)::m_121945_).anyMatch(pos::equals));
        player.pitch = pitch;
        call("createHypertube$doTick", player);
        // Pitch 90 is above 85, so tickCamera aims at the compensation doTick stored; 100 ticks
        // leave 0.8^100 of the gap, far below the 0.01 tolerance.
        player.pitch = 90;
        camera.startCamera(player);
        for (int i = 0; i < 100; i++)
            camera.tickCamera(player);
        return camera.getYaw();
    }

    @Test
    public void gameCameraStaysWithoutTravelOrWithFirstPersonAllowed() throws Exception {
        camera.setDetached(true);
        // A non-player entity leaves the flag set; the client player without the travel tag clears
        // it.
        assertFalse(setupCancels(new Entity()));
        assertTrue(camera.isDetached());
        assertFalse(setupCancels(player));
        assertFalse(camera.isDetached());

        player.m_19880_().add(TravelManager.TRAVEL_DATA_TAG);
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        ClientConfig.get().ALLOW_FPV_INSIDE_TUBE.set(true);
        camera.setDetached(true);
        // Even while travelling, first person with the config flag on keeps the game camera and
        // clears detachment.
        assertFalse(setupCancels(player));
        assertFalse(camera.isDetached());
    }

    @Test
    public void lookingStraightUpOrDownTurnsTowardsFirstOpenSide() throws Exception {
        // The centre of block (-1, 0, 0) in x and z.
        player.position = new Vec3(-0.5, 0, 0.5);
        assertEquals(-90f, headingAfterDoTick(-90), 0.01f);
        open.remove(Direction.EAST);
        // Removals show sides tried in order east, west, north, south: headings -90, 90, -180, 0.
        assertEquals(90f, headingAfterDoTick(90), 0.01f);
        open.remove(Direction.WEST);
        assertEquals(-180f, headingAfterDoTick(90), 0.01f);
        open.remove(Direction.NORTH);
        assertEquals(0f, headingAfterDoTick(90), 0.01f);
        open.clear();
        assertEquals(0f, headingAfterDoTick(90), 0.01f);
        // With every side closed, a level pitch at doTick gives -90, not the 0 seen when looking
        // down.
        assertEquals(-90f, headingAfterDoTick(0), 0.01f);
    }

    @Test
    public void cameraStartsAtEntityViewThenEasesTheShortWayRound() {
        player.yaw = 170;
        camera.startCamera(player);
        assertEquals(170f, camera.getYaw(), 0f);
        // The short way from 170 to -170 is +20, so one tick lands at 174; turning the long way
        // would drop below 170.
        player.yaw = -170;
        camera.tickCamera(player);
        assertTrue(camera.getYaw() > 170 && camera.getYaw() < 190);
    }
}
