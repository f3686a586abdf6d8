// Stand-in for Minecraft's Level: blocks in a map (air elsewhere), block entities, entities, biomes, time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final Holder<Biome> PLAINS = new Holder.Reference<>(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("plains")), null);

    public final boolean isClientSide;
    public RandomSource random = RandomSource.create();
    /** The biome at each position; the host sets it. */
    public Function<BlockPos, Holder<Biome>> biomes = pos -> PLAINS;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long dayTime, gameTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Ignores the flags and always returns true, with no neighbour updates, whereas Minecraft
     * honours the flags and returns false when the state is unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
        return true;
    }

    public Holder<Biome> getBiome(BlockPos pos) { return biomes.apply(pos); }
    public Difficulty getDifficulty() { return difficulty; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public RandomSource getRandom() { return random; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public long getGameTime() { return gameTime; }
    /** The fraction of the day cycle, 0 at day time 0. */
    public float getTimeOfDay(float partialTick) { return ((dayTime % 24000) + partialTick) / 24000f; }

    public boolean addFreshEntity(Entity entity) { entities.add(entity); return true; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
                .map(type::cast).filter(filter).toList();
    }

    public List<? extends Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3e7, -1e4, -3e7, 3e7, 1e4, 3e7)); }

    public Player getNearestPlayer(Entity from, double range) {
        Player nearest = null;
        // A negative range finds nobody here, whereas in Minecraft it means no limit; spectators
        // are not skipped either.
        for (Player p : players()) if (p != from && from.distanceTo(p) <= range && (nearest == null || from.distanceTo(p) < from.distanceTo(nearest))) nearest = p;
        return nearest;
    }

    public Player getPlayerByUUID(UUID uuid) { return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null); }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }

    /** Walks the segment in tenth-of-a-block steps and stops at the first block with collision. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), step = context.getTo().subtract(from);
        int steps = (int) Math.ceil(step.length() * 10);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(step.x * i / Math.max(steps, 1), step.y * i / Math.max(steps, 1), step.z * i / Math.max(steps, 1));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            // The face is always UP and only sampled points are tested, whereas Minecraft's ray
            // trace reports the face actually hit and checks every block it crosses.
            if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return BlockHitResult.miss(context.getTo(), Direction.UP, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }

    /** The host's step: ticks every entity still in the level, then drops the removed ones. */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
