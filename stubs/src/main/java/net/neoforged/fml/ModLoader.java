// Stand-in for FML's ModLoader: the host's loading of the mod, once per JVM, as STANDIN.md part 1 orders it.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** Registries are bound in this order, so each supplier finds what it reads. */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.SOUND_EVENT, Registries.PARTICLE_TYPE,
            Registries.ARMOR_MATERIAL, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
            Registries.CREATIVE_MODE_TAB, Registries.CONFIGURED_FEATURE, Registries.PLACED_FEATURE, Registries.BIOME, Registries.PAINTING_VARIANT);

    private static ModContainer container;
    private static EntityRenderersEvent.RegisterRenderers renderers;

    public static ModContainer container() { return container; }
    public static EntityRenderersEvent.RegisterRenderers renderers() { return renderers; }

    /** Loads the mod found on the class path, with the client or without; later calls keep the first load. */
    public static synchronized ModContainer load(boolean client) {
        if (container != null) return container;
        try {
            List<Class<?>> classes = scan();
            // Only the first @Mod class found is built, where FML builds each mod its mods files
            // list.
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer(modClass.getAnnotation(Mod.class).value());
            // Only this constructor shape is tried; NeoForge also accepts these parameters in any
            // order, plus Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

            Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            for (Class<?> c : classes) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(container.getModId()) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }

            ORDER.forEach(key -> modBus.post(new RegisterEvent(key)));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new RegisterSpawnPlacementsEvent());
            // Listeners run one after another here; NeoForge dispatches them in parallel, then
            // runs queued work on the main thread.
            modBus.post(new FMLCommonSetupEvent()).runQueuedWork();
            if (client) {
                modBus.post(new FMLClientSetupEvent()).runQueuedWork();
                renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
            }
            return container;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod failed to load", e);
        }
    }

    /** Every class compiled beside this one (the mod's and the stand-ins'), loaded but not initialised. */
    private static List<Class<?>> scan() throws ClassNotFoundException {
        try {
            Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                List<String> names = files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).toList();
                ClassLoader loader = ModLoader.class.getClassLoader();
                Class<?>[] classes = new Class<?>[names.size()];
                // Each class is loaded without initialising; FML reads annotations from scan data
                // instead of loading classes.
                for (int i = 0; i < classes.length; i++) classes[i] = Class.forName(names.get(i), false, loader);
                return List.of(classes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
