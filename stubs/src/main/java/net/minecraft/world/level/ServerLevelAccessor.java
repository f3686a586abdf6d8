// Stand-in for Minecraft's ServerLevelAccessor: what a spawn rule may read of a server level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.biome.Biome;

public interface ServerLevelAccessor extends BlockGetter {
    Holder<Biome> getBiome(BlockPos pos);
    Difficulty getDifficulty();
}
