/*
 * Defines a hostile mob from three parts: base attributes, a spawn check and a goal set. It
 * floats, strolls and looks around, and it melees only once a target is set by being hurt.
 * createAttributes and checkErranteSpawnRules are static and must be hooked up where the entity
 * type is registered. registerGoals is called by the Mob constructor.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Errante del Eclipse: wanders the Valle and only attacks whoever hurts it.
 */
public class ErranteDelEclipseEntity extends Monster {

    public ErranteDelEclipseEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Twenty health is ten hearts, four attack damage is two hearts per hit before armor, and a
     * follow range of 32 lets it track its attacker up to 32 blocks away.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D);
    }

    // ── SPAWN ─────────────────────────────────────────────────────────────────
    public static boolean checkErranteSpawnRules(
            EntityType<ErranteDelEclipseEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Both must hold: no spawn on Peaceful, and a solid block directly under the spawn
        // position. The type, spawn type and random arguments are ignored, so the rule is the same
        // for every spawn reason.
        return level.getDifficulty() != Difficulty.PEACEFUL
                && level.getBlockState(pos.below()).isSolid();
    }

    // ── GOALS ─────────────────────────────────────────────────────────────────
    @Override
    protected void registerGoals() {
        // A lower number wins, so floating outranks attacking and keeps the mob from sinking
        // mid-fight.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Runs only while a target exists; the false flag makes it give up the chase once it loses
        // sight of the target.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // No target of its own: it answers only whoever hurts it
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }
}
