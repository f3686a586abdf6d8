/*
 * Produces a static effect for the local player that grows as a MuruEntity gets closer. On each
 * local player tick, onPlayerTick finds the nearest Muru within 30 blocks and eases the shared
 * intensity toward 1 minus distance/30. The camera, FOV and HUD handlers only read that intensity
 * each frame. Above 0.15 a non-positional static sound plays with a 30-tick cooldown, and the
 * sound is stopped once intensity falls back. The other handlers add random angle and FOV jitter,
 * grey screen noise, and a dark red border above 0.5.
 */
package net.privatia.eclipsium_eclipse_expansion.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;
import net.privatia.eclipsium_eclipse_expansion.sound.ModSounds;

@EventBusSubscriber(modid = "eclipsium_eclipse_expansion", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class MuruStaticEffect {

    /**
     * Written only by onPlayerTick and read by the render handlers; it stays between 0 and 1
     * because every target does.
     */
    private static float intensity = 0.0f;
    private static final Random RNG = new Random();
    private static final float MAX_RANGE = 30.0f;

    /**
     * The last started sound, kept so it can be checked for activity and stopped; it is null when
     * none is tracked.
     */
    private static SoundInstance currentStaticSound = null;
    /**
     * Ticks remaining before another static sound may start.
     */
    private static int soundCooldown = 0;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        // Tick events arrive for every player in the client level, so only the local player drives
        // the effect.
        if (event.getEntity() != mc.player) return;

        // Encontrar el Muru mas cercano
        double nearest = Double.MAX_VALUE;
        // The search box reaches 30 blocks along each axis, so a Muru in a corner can be farther
        // than 30 away; the range check below turns such a Muru into a target of 0.
        for (MuruEntity muru : mc.level.getEntitiesOfClass(
                MuruEntity.class,
                mc.player.getBoundingBox().inflate(MAX_RANGE))) {
            double dist = mc.player.distanceTo(muru);
            if (dist < nearest) nearest = dist;
        }

        // Calcular intensidad objetivo
        float target = nearest <= MAX_RANGE ? (1.0f - (float)(nearest / MAX_RANGE)) : 0.0f;

        // Suavizar la transicion de intensidad
        intensity = Mth.lerp(0.08f, intensity, target);

        // Manejar el sonido de static
        if (soundCooldown > 0) {
            soundCooldown--;
        }

        // Intensity approaches the target 1 - nearest/30 by 8% of the gap per tick. For example, a
        // Muru at 12 blocks gives a target of 0.6, and intensity goes 0.048, 0.092, 0.133, 0.170,
        // passing 0.15 on the fourth tick. With no Muru, nearest stays at Double.MAX_VALUE and the
        // target is 0.
        if (intensity > 0.15f) {
            // Si no hay sonido reproduciendose y el cooldown termino
            if ((currentStaticSound == null || !mc.getSoundManager().isActive(currentStaticSound))
                    && soundCooldown <= 0) {

                // Volume grows with intensity up to 0.8; pitch is random between 0.8 and 1.2, so
                // repeated plays sound different.
                float volume = intensity * 0.8f;
                float pitch = 0.8f + RNG.nextFloat() * 0.4f;

                // forUI makes the sound non-positional, so it is heard the same regardless of
                // where the Muru is. It takes the pitch before the volume.
                currentStaticSound = SimpleSoundInstance.forUI(
                        ModSounds.MURU_STATIC.get(),
                        pitch,
                        volume
                );

                mc.getSoundManager().play(currentStaticSound);
                // Counted down once per tick above, so at least 30 ticks pass between starts even
                // if the sound ends sooner.
                soundCooldown = 30; // 1.5 segundos aprox antes del proximo sonido
            }
        } else if (currentStaticSound != null) {
            // Detener el sonido si la intensidad es muy baja
            mc.getSoundManager().stop(currentStaticSound);
            // Clearing the handle lets a new sound start as soon as intensity rises above 0.15
            // again, subject to the cooldown.
            currentStaticSound = null;
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (intensity <= 0.01f) return;

        // Yaw and pitch each move by a random offset within plus or minus shake/2, and roll by
        // half that; at intensity 1 this is up to 1.5 and 0.75 degrees.
        float shake = intensity * 3.0f;

        event.setYaw((float)(event.getYaw()
                + (RNG.nextDouble() - 0.5) * shake));
        event.setPitch((float)(event.getPitch()
                + (RNG.nextDouble() - 0.5) * shake));
        event.setRoll((float)(event.getRoll()
                + (RNG.nextDouble() - 0.5) * shake * 0.5));
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov event) {
        if (intensity <= 0.01f) return;
        // FOV ruidoso casi imperceptible
        float fovNoise = (RNG.nextFloat() - 0.5f) * intensity * 4.0f;
        // The offset is at most plus or minus 2 degrees at full intensity and is new every frame.
        event.setFOV(event.getFOV() + fovNoise);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (intensity <= 0.05f) return;

        Minecraft mc = Minecraft.getInstance();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();
        GuiGraphics gui = event.getGuiGraphics();

        // Pixeles de TV antigua
        int particles = (int)(intensity * 600);

        // The dot count grows with intensity; for example, 0.5 gives 300 dots of 1 to 3 pixels,
        // placed at new random spots each frame.
        for (int i = 0; i < particles; i++) {
            int x = RNG.nextInt(screenW);
            int y = RNG.nextInt(screenH);
            int size = RNG.nextInt(3) + 1;
            int alpha = (int)(intensity * 180);
            int gray = 180 + RNG.nextInt(75);
            // Packs ARGB with alpha in the top byte and the same grey in red, green and blue, so
            // each dot is a light grey from 180 to 254. Alpha reaches 180 at full intensity.
            int color = (alpha << 24)
                    | (gray << 16)
                    | (gray << 8)
                    | gray;
            gui.fill(x, y, x + size, y + size, color);
        }

        // Viñeta roja cuando la intensidad es alta (Muru cerca)
        if (intensity > 0.5f) {
            // Alpha rises from 0 at intensity 0.5 to 80 at 1.0; for example, 0.75 gives 40.
            int vigAlpha = (int)((intensity - 0.5f) * 2.0f * 80);
            int vigColor = (vigAlpha << 24) | 0x330000;
            int border = 40;
            // Four 40-pixel strips along the edges. The corners are covered twice, so they blend
            // darker.
            gui.fill(0, 0, screenW, border, vigColor);
            gui.fill(0, screenH - border, screenW, screenH, vigColor);
            gui.fill(0, 0, border, screenH, vigColor);
            gui.fill(screenW - border, 0, screenW, screenH, vigColor);
        }
    }
}
