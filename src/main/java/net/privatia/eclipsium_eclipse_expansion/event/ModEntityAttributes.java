/*
 * Supplies attribute sets for the Muru, Rednal and Errante del Eclipse entity types when the mod
 * event bus fires EntityAttributeCreationEvent, building each from that entity class's own
 * createAttributes builder.
 */
package net.privatia.eclipsium_eclipse_expansion.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.ErranteDelEclipseEntity;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.MuruEntity;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;

/**
 * Every mod living entity needs its attribute set registered here, or it cannot be created.
 */
@EventBusSubscriber(modid = "eclipsium_eclipse_expansion", bus = EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // get() resolves the deferred registry entry, and build() turns each builder into the
        // attribute map stored for that type.
        event.put(ModEntities.MURU.get(), MuruEntity.createAttributes().build());
        event.put(ModEntities.REDNAL.get(), RednalEntity.createAttributes().build());
        event.put(ModEntities.ERRANTE_DEL_ECLIPSE.get(), ErranteDelEclipseEntity.createAttributes().build());
    }

}
