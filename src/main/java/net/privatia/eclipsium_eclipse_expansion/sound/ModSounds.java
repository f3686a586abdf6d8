/*
 * Registers four sound events under the mod's namespace. Each registry name equals the sound id it
 * plays, so sounds.json must use those same names. Variable-range events let the audible distance
 * follow the playing volume instead of a fixed range.
 */
package net.privatia.eclipsium_eclipse_expansion.sound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Built from the registry object rather than a registry key, but like the other registers it
     * creates entries only once attached to an event bus.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "eclipsium_eclipse_expansion");

    /**
     * Used as the biome's background music through Musics.createGameMusic.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ECLIPSE_AMBIENT =
            SOUND_EVENTS.register("eclipse_ambient", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "eclipse_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> MURU_STATIC =
            SOUND_EVENTS.register("muru_static", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "muru_static")));

    /**
     * Played in a loop by the valley biome through ambientLoopSound.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> VALLE_DEL_ECLIPSE_AMBIENT =
            SOUND_EVENTS.register("valle_del_eclipse_ambient", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "valle_del_eclipse_ambient")));
                    
    public static final DeferredHolder<SoundEvent, SoundEvent> HEARTBEAT_DRAIN =
            SOUND_EVENTS.register("heartbeat_drain", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("eclipsium_eclipse_expansion", "heartbeat_drain")));
}
