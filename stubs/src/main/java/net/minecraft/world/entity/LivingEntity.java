// Stand-in for Minecraft's LivingEntity: attributes, health, hurt time, effects and death drops.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

/**
 * Health starts at the type's max health attribute, and hurt lowers it at once.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private LivingEntity lastHurtByMob;
    public int hurtTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        if (attributes == null) throw new IllegalStateException("Entity " + type + " has no attributes");
        health = getMaxHealth();
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        Double value = attributes.values().get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().name());
        return value;
    }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    /**
     * Replaces any existing instance of the effect; Minecraft merges it with the existing one.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No hurt cooldown, armour or knockback here; Minecraft lessens repeat hits within its
        // invulnerable window.
        if (isInvulnerableTo(source) || health <= 0) return false;
        health = Math.max(0, health - amount);
        hurtTime = 10;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        if (health <= 0) {
            if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, true);
            // Removed at once, without Minecraft's death animation delay.
            discard();
        }
        return true;
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) { }

    /** How the host applies a fall: one point of damage per block past the third. */
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
    }
}
