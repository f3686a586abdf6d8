// Stand-in for NeoForge's RenderLevelStageEvent: posted for each level render stage of a frame, with the pose stack and partial tick.
package net.neoforged.neoforge.client.event;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final DeltaTracker partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, DeltaTracker partialTick) { this.stage = stage; this.poseStack = poseStack; this.partialTick = partialTick; }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }
    public DeltaTracker getPartialTick() { return partialTick; }

    public record Stage(String name) {
        public static final Stage AFTER_SKY = new Stage("after_sky"), AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks"),
                AFTER_ENTITIES = new Stage("after_entities"), AFTER_WEATHER = new Stage("after_weather");
        /**
         * Only four stages, where NeoForge also has others such as after translucent blocks,
         * particles and level.
         */
        public static final List<Stage> ORDER = List.of(AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_ENTITIES, AFTER_WEATHER);
    }
}
