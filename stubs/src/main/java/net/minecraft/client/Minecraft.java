// Stand-in for Minecraft's client: player, level, camera, buffers, sounds, window; tick() and renderFrame() post the client events.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers(new MultiBufferSource.BufferSource());
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(320, 240);

    public record Frame(ViewportEvent.ComputeFogColor fog, ViewportEvent.ComputeCameraAngles angles, ViewportEvent.ComputeFov fov, GuiGraphics gui) { }

    public static Minecraft getInstance() { return instance; }
    public static Minecraft reset() { return instance = new Minecraft(); }

    public RenderBuffers renderBuffers() { return renderBuffers; }
    public SoundManager getSoundManager() { return soundManager; }
    public Window getWindow() { return window; }

    public void tick() {
        if (level != null) level.tickEntities();
        if (player != null) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    /**
     * Minecraft computes these values from game state, but here every level stage shares one
     * PoseStack and a fixed partial tick, all buffers flush once, and fog (0.5, 0.7, 1), FOV 70
     * and roll 0 start fixed.
     */
    public Frame renderFrame(float partialTick) {
        var bus = NeoForge.EVENT_BUS;
        PoseStack poseStack = new PoseStack();
        for (var stage : RenderLevelStageEvent.Stage.ORDER) bus.post(new RenderLevelStageEvent(stage, poseStack, runsNormally -> partialTick));
        renderBuffers.bufferSource().endBatch();
        float yaw = player == null ? 0 : player.getYRot(), pitch = player == null ? 0 : player.getXRot();
        return new Frame(bus.post(new ViewportEvent.ComputeFogColor(0.5f, 0.7f, 1)), bus.post(new ViewportEvent.ComputeCameraAngles(yaw, pitch, 0)),
                bus.post(new ViewportEvent.ComputeFov(70)), bus.post(new RenderGuiEvent.Post(new GuiGraphics())).getGuiGraphics());
    }
}
