// Stand-in for Minecraft's ItemInteractionResult: what using an item on a block did.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, FAIL }
