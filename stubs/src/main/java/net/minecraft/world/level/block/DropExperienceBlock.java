// Stand-in for Minecraft's DropExperienceBlock: a block that drops experience in a range when mined; mining is the host's, so nothing here reads it.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(IntProvider xpRange, Properties properties) {
        super(properties);
    }
}
