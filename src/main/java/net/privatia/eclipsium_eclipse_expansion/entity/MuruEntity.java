/*
 * Defines a tall melee monster that hunts players, ignores explosion, fire, drowning, projectile
 * and fall damage, and teleports beside its target when blocks cut its line of sight. Each server
 * tick, tick() counts down the teleport cooldown and, if sight is blocked, calls
 * tryTeleportNearTarget. It then calls makeMobsFlee, which every 20 ticks sends other mobs
 * running. Animation is driven twice: a vanilla AnimationState toggled by ground speed, and a
 * GeckoLib controller that loops the walk clip while moving. On the client it sheds sparks when a
 * player is close, and on death it adds eclipse fragments to its loot.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MuruEntity extends Monster implements GeoEntity {

    /**
     * GeckoLib animation state for this instance, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Client-side count of ticks spent with a player within 10 blocks; every fourth such tick
     * emits a spark.
     */
    private int staticTicks = 0;
    /**
     * Ticks left before another teleport may be tried. It is set to 60 after a successful teleport
     * and decremented once per tick.
     */
    private int teleportCooldown = 0;
    /**
     * Server-side counter that limits makeMobsFlee to one pass every 20 ticks.
     */
    private int fleePanicTick = 0;

    /**
     * Vanilla animation state, started while moving and stopped while standing on the ground in
     * tick(). It is independent of the GeckoLib controller.
     */
    public final AnimationState walkAnimState = new AnimationState();

    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("Caminata");

    /**
     * Blocks added on every side of the bounding box. The search area is a box, so mobs near its
     * corners count as well.
     */
    private static final double FLEE_RADIUS = 20.0;

    public MuruEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Killing it grants no experience.
        this.xpReward = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.44D)
                .add(Attributes.FOLLOW_RANGE, 100.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D);
    }

    // ── SPAWN ─────────────────────────────────────────────────────────────────
    public static boolean checkMuruSpawnRules(
            EntityType<MuruEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // DEBUG
        System.out.println("[DEBUG MURU] Intento de spawn en " + pos + " tipo=" + spawnType);
        // Holder.is with a ResourceLocation compares the biome's registry id, so this is true only
        // inside valle_del_eclipse.
        boolean enValleDelEclipse = level.getBiome(pos).is(
                ResourceLocation.fromNamespaceAndPath(
                        "eclipsium_eclipse_expansion", "valle_del_eclipse")
        );
        boolean eclipseActivo = EclipseEventHandler.isEclipseActive();
        System.out.println("[DEBUG MURU] enValleDelEclipse=" + enValleDelEclipse + " eclipseActivo=" + eclipseActivo);

        // Only natural and chunk-generation spawns need the biome or an active eclipse. Every
        // other spawn type goes straight to the difficulty and floor check.
        if ((spawnType == MobSpawnType.NATURAL || spawnType == MobSpawnType.CHUNK_GENERATION)
                && !enValleDelEclipse && !eclipseActivo) {
            System.out.println("[DEBUG MURU] Bloqueado: no está en el bioma ni hay eclipse");
            return false;
        }

        // Even an allowed spawn needs a non-peaceful world and a solid block directly under the
        // spawn position.
        boolean result = level.getDifficulty() != Difficulty.PEACEFUL
                && level.getBlockState(pos.below()).isSolid();
        System.out.println("[DEBUG MURU] Resultado final=" + result);
        return result;
    }

    // ── GOALS ─────────────────────────────────────────────────────────────────
    @Override
    protected void registerGoals() {
        // Lower numbers take precedence. Staying afloat comes first, and melee at 1 outranks
        // wandering and looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 100.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // Targets only players, and the true flag requires it to see a player before choosing
        // them.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ── COMBATE ───────────────────────────────────────────────────────────────
    @Override
    public boolean doHurtTarget(Entity target) {
        // Weakness is added only when the vanilla hit landed on a living target. It lasts 160
        // ticks (8 seconds) at amplifier 1, which is Weakness II, and its particles are visible.
        boolean result = super.doHurtTarget(target);
        if (result && target instanceof LivingEntity livingTarget) {
            livingTarget.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 160, 1, false, true));
        }
        return result;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        System.out.println("[Muru] hurt() - source: " + source.typeHolder().unwrapKey().map(k -> k.location().toString()).orElse("unknown") + " cantidad: " + amount + " resultado: " + result + " HP actual: " + this.getHealth());
        return result;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Any source carrying one of these four tags is ignored outright. Every other source goes
        // through the normal invulnerability rules.
        if (source.is(DamageTypeTags.IS_EXPLOSION))   return true;
        if (source.is(DamageTypeTags.IS_DROWNING))    return true;
        if (source.is(DamageTypeTags.IS_FIRE))        return true;
        if (source.is(DamageTypeTags.IS_PROJECTILE))  return true;
        return super.isInvulnerableTo(source);
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Returning false skips fall damage from any height.
        return false;
    }

    // ── TELETRANSPORTACIÓN ────────────────────────────────────────────────────
    private boolean hasLineOfSightToTarget() {
        // With no target there is nothing to reach, so sight counts as clear and tick() does not
        // teleport.
        LivingEntity target = this.getTarget();
        if (target == null) return true;
        Vec3 from = new Vec3(this.getX(), this.getEyeY(), this.getZ());
        Vec3 to   = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        // Casts a ray from eye to eye against block collision shapes, ignoring fluids. Entities
        // are not tested, and any block hit means sight is blocked.
        BlockHitResult result = this.level().clip(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return result.getType() == HitResult.Type.MISS;
    }

    private boolean tryTeleportNearTarget(LivingEntity target) {
        // Block coordinates of the target's feet; all three lines compute the same position.
        int targetX = BlockPos.containing(target.getX(), target.getY(), target.getZ()).getX();
        int targetY = BlockPos.containing(target.getX(), target.getY(), target.getZ()).getY();
        int targetZ = BlockPos.containing(target.getX(), target.getY(), target.getZ()).getZ();

        // Up to 64 random columns are tried, each offset by -8 to 8 blocks on X and Z (17 choices
        // per axis), so a column can land on the target's own column.
        for (int attempt = 0; attempt < 64; attempt++) {
            int horizontalRadius = 8;
            int dx = (this.random.nextInt(horizontalRadius * 2 + 1)) - horizontalRadius;
            int dz = (this.random.nextInt(horizontalRadius * 2 + 1)) - horizontalRadius;
            int nx = targetX + dx;
            int nz = targetZ + dz;

            // Scans nine heights, from 3 above the target's feet down to 5 below, starting at the
            // top, so the highest fitting spot in a column wins.
            for (int dy = 3; dy >= -5; dy--) {
                int ny = targetY + dy;
                BlockPos floor = new BlockPos(nx, ny - 1, nz);
                BlockPos feet  = new BlockPos(nx, ny,     nz);
                BlockPos head  = new BlockPos(nx, ny + 1, nz);
                BlockPos sky   = new BlockPos(nx, ny + 2, nz);

                // The floor only has to be non-air, so a fluid or leaves count as floor. Feet,
                // head and the block above them must all be air to fit the 3-block-tall hitbox.
                boolean floorSolid = !this.level().getBlockState(floor).isAir();
                boolean feetClear  =  this.level().getBlockState(feet).isAir();
                boolean headClear  =  this.level().getBlockState(head).isAir();
                boolean skyClear   =  this.level().getBlockState(sky).isAir();

                if (floorSolid && feetClear && headClear && skyClear) {
                    // Centred on the block so the 1-wide hitbox stays inside the column.
                    this.teleportTo(nx + 0.5D, ny, nz + 0.5D);
                    return true;
                }
            }
        }
        // All 576 candidate spots (64 columns × 9 heights) failed. The caller sets no cooldown, so
        // the search runs again on the next tick.
        return false;
    }

    // ── HUIDA DE MOBS ─────────────────────────────────────────────────────────
    private void makeMobsFlee() {
    // The client returns before counting. On the server the counter is tested before it is
    // incremented, so a pass runs when the counter is 0, 20, 40 and so on.
    if (this.level().isClientSide || this.fleePanicTick++ % 20 != 0) return;

    AABB fleeBox = this.getBoundingBox().inflate(FLEE_RADIUS);
    // Takes every mob in the box except this one and other Muru, passive mobs and iron golems
    // included.
    List<Mob> nearbyMobs = this.level().getEntitiesOfClass(
            Mob.class, fleeBox,
            mob -> mob != this
                    && !(mob instanceof MuruEntity)
    );

    for (Mob mob : nearbyMobs) {
        // For example, a mob 3 blocks east on the same level gets awayDir (1,0,0) and is sent 16
        // blocks further east at its own height. Because awayDir is normalized in 3D, a height
        // difference shortens the horizontal step.
        Vec3 awayDir = mob.position().subtract(this.position()).normalize();
        double tx = mob.getX() + awayDir.x * 16.0D;
        double ty = mob.getY();
        double tz = mob.getZ() + awayDir.z * 16.0D;

        // Clearing the target drops the mob's current attack. Iron golems keep their target but
        // are still moved.
        if (!(mob instanceof IronGolem)) mob.setTarget(null);
        mob.getNavigation().moveTo(tx, ty, tz, 1.5D);

        // About one mob in three gets a puff per pass. The cast holds because the client has
        // already returned at the top of the method.
        if (this.random.nextInt(3) == 0) {
            // Sent to the players, as this runs on the server; with count 0 the deltas are the speed
            ((ServerLevel) this.level()).sendParticles(ParticleTypes.POOF,
                    mob.getX(), mob.getY() + mob.getBbHeight() / 2.0F, mob.getZ(),
                    0, awayDir.x * 0.2D, 0.1D, awayDir.z * 0.2D, 1.0D);
        }
    }
    }

    // ── DROP ──────────────────────────────────────────────────────────────────
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // Vanilla custom loot is dropped first, then one stack of 1 or 2 fragments is added
        // whatever the damage source.
        super.dropCustomDeathLoot(level, source, recentlyHit);
        int drops = 1 + this.random.nextInt(2);
        this.spawnAtLocation(new ItemStack(ModItems.FRAGMENTO_DE_ECLIPSE.get(), drops));
    }

    // ── TICK ──────────────────────────────────────────────────────────────────
    @Override
    public void tick() {
        // super.tick() runs the vanilla update, including the goals, before the Muru logic below.
        super.tick();

        if (this.teleportCooldown > 0) this.teleportCooldown--;

        // Teleports only on the server, only when the cooldown is spent, and only when the target
        // is out of sight.
        if (!this.level().isClientSide && this.teleportCooldown == 0) {
            LivingEntity target = this.getTarget();
            if (target != null && !this.hasLineOfSightToTarget()) {
                // A successful teleport allows the next one after 60 ticks, which is three
                // seconds.
                if (this.tryTeleportNearTarget(target)) this.teleportCooldown = 60;
            }
        }

        // Called on both sides; makeMobsFlee returns at once on the client.
        this.makeMobsFlee();

        // A squared horizontal speed below 1e-7 (about 0.0003 blocks per tick) counts as standing.
        // While airborne, the walk state always runs.
        if (this.onGround()
                && this.getDeltaMovement().horizontalDistanceSqr() < 0.0000001D) {
            this.walkAnimState.stop();
        } else {
            this.walkAnimState.startIfStopped(this.tickCount);
        }

        if (this.level().isClientSide) {
            // Finds the nearest player within 16 blocks, then applies a tighter 10-block check.
            // The counter advances only while a player is that close.
            Player nearest = this.level().getNearestPlayer(this, 16.0D);
            if (nearest != null && this.distanceTo(nearest) <= 10.0F) {
                staticTicks++;
                if (staticTicks % 4 == 0) {
                    // Random point inside the hitbox: X and Z within half the width of the centre,
                    // and Y anywhere up the height.
                    double rx = this.getX() + (this.random.nextDouble() - 0.5D) * this.getBbWidth();
                    double ry = this.getY() + this.random.nextDouble() * this.getBbHeight();
                    double rz = this.getZ() + (this.random.nextDouble() - 0.5D) * this.getBbWidth();
                    this.level().addParticle(ParticleTypes.ELECTRIC_SPARK, rx, ry, rz, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    // ── GECKOLIB ──────────────────────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A controller named movement with a 5-tick blend between clips, with movementPredicate
        // choosing what it plays.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));
    }

    private PlayState movementPredicate(
            software.bernie.geckolib.animation.AnimationState<MuruEntity> animState
    ) {
        // While GeckoLib reports movement, the looping Caminata clip plays. Otherwise STOP halts
        // this controller.
        if (animState.isMoving()) {
            animState.getController().setAnimation(WALK_ANIM);
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
