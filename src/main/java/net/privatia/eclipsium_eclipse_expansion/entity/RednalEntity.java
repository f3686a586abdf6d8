/*
 * Runs a stalker whose behaviour depends on the player passed to setTargetPlayer. Both goals and
 * tick() read targetPlayer, and tick() looks the player up again by UUID when the stored reference
 * dies or leaves this level. On the server, tick() first waits out a 200-tick delay. After that it
 * removes the entity when no living target is found, pulls it back past 100 blocks with
 * teleportBehindPlayer, and times footsteps and chat whispers from two cooldowns. FollowPlayerGoal
 * walks it to about five blocks from the player, and TeleportBehindPlayerGoal calls the same
 * teleport whenever the player faces it.
 */
package net.privatia.eclipsium_eclipse_expansion.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

/**
 * RednalEntity — El Acosador.
 *
 * Entidad invisible e invulnerable que sigue a un jugador concreto,
 * hace sonar pasos cuando está cerca, le envía susurros (más a menudo
 * si el jugador está en el Valle del Eclipse) y se teletransporta detrás
 * de él cuando el jugador lo mira o se aleja demasiado.
 * Si el jugador deja de estar disponible, desaparece.
 */
public class RednalEntity extends Monster {

    /**
     * Id of the followed player, kept so that a new Player object for the same player can be found
     * again in this level.
     */
    private UUID targetPlayerUUID = null;
    /**
     * Current Player object. It can go stale on death or a dimension change, which tick() checks
     * on every server tick after the delay.
     */
    private Player targetPlayer = null;

    /**
     * Ticks until the next whisper. It keeps counting below zero until a whisper is sent.
     */
    private int whisperCooldown = 0;
    /**
     * Ticks until the next footstep attempt; it is reset to 25–39 after each attempt.
     */
    private int stepSoundCooldown = 0;

    /** Ticks de espera tras spawnear antes de empezar a actuar. */
    private int spawnCooldown = 200;

    /**
     * Compared against the biome at the target player's position to choose the faster whisper
     * pace.
     */
    private static final ResourceKey<Biome> VALLE_DEL_ECLIPSE = ResourceKey.create(
            Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath(
                    "eclipsium_eclipse_expansion", "valle_del_eclipse")
    );

    /**
     * One line is picked uniformly at random for each whisper.
     */
    private static final String[] WHISPERS = {
            "...",
            "¿Me escuchas?",
            "No te des vuelta...",
            "Estoy aquí.",
            "¿Por qué corres?",
            "No puedes esconderte.",
            "Te veo.",
            "Siempre estoy detrás de ti..."
    };

    public RednalEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setInvisible(true);
        this.setSilent(false);
        this.xpReward = 0;
        // The first whisper comes 600 to 1799 ticks after creation, about 30 to 90 seconds.
        this.whisperCooldown = 600 + this.random.nextInt(1200);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Gives it 999 health and full knockback resistance; hurt() below returns false for every
        // source.
        return Monster.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 999.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.FOLLOW_RANGE, 64.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    protected void registerGoals() {
        // Both goals start only once a living target player is set.
        this.goalSelector.addGoal(1, new FollowPlayerGoal(this));
        this.goalSelector.addGoal(2, new TeleportBehindPlayerGoal(this));
    }

    // ── API pública ───────────────────────────────────────────────────────────

    public void setTargetPlayer(Player player) {
        // Nothing happens until this is called. Without it, tick() discards the entity as soon as
        // the 200-tick delay ends. A null player throws here, because getUUID is called on it.
        this.targetPlayer = player;
        this.targetPlayerUUID = player.getUUID();
    }

    public UUID getTargetPlayerUUID() { return targetPlayerUUID; }
    public Player getTargetPlayer()   { return targetPlayer; }

    // ── Helpers de bioma ──────────────────────────────────────────────────────

    private boolean targetIsInValle() {
        if (targetPlayer == null) return false;
        // Checks the biome at the player's block, not the Rednal's, so the whisper pace follows
        // the player.
        Holder<Biome> biome = targetPlayer.level().getBiome(targetPlayer.blockPosition());
        return biome.is(VALLE_DEL_ECLIPSE);
    }

    // ── Tick principal ────────────────────────────────────────────────────────

    @Override
    public void tick() {
        super.tick();

        // Everything below runs only on the server; the client runs just the vanilla tick.
        if (this.level().isClientSide) return;

        // Only this method's logic waits. The goals run from super.tick() and are not delayed.
        if (this.spawnCooldown > 0) {
            this.spawnCooldown--;
            return;
        }

        // Si el jugador desapareció (captura a otra dim, muerte, etc.) → desaparecer
        if (targetPlayer == null || !targetPlayer.isAlive() || targetPlayer.level() != this.level()) {
            // getPlayerByUUID searches only this level's players. A target who changed dimension
            // is not found and the entity is discarded, while one who died and respawned here is
            // picked up as the new Player object.
            if (targetPlayerUUID != null) {
                targetPlayer = this.level().getPlayerByUUID(targetPlayerUUID);
            }
            if (targetPlayer == null || !targetPlayer.isAlive()) {
                this.discard();
                return;
            }
        }

        // Si el jugador se alejó demasiado en la misma dim → teletransportar detrás
        if (this.distanceTo(targetPlayer) > 100.0D) {
            // If no spot fits behind the player it stays where it is, and the same check runs
            // again next tick.
            teleportBehindPlayer();
        }

        // ── Pasos ─────────────────────────────────────────────────────────────
        this.stepSoundCooldown--;
        if (this.stepSoundCooldown <= 0) {
            double dist = this.distanceTo(targetPlayer);
            if (dist < 15.0D) {
                // Volume falls linearly from 0.4 at distance 0 toward 0.05 at 15 blocks; at 9
                // blocks it is 0.4 - 0.6 × 0.35 = 0.19. Pitch varies between 0.8 and 1.2.
                float volume = (float) Math.max(0.05D, 0.4D - (dist / 15.0D) * 0.35D);
                this.level().playSound(
                        null,
                        this.getX(), this.getY(), this.getZ(),
                        SoundEvents.ZOMBIE_STEP,
                        SoundSource.HOSTILE,
                        volume,
                        0.8F + this.random.nextFloat() * 0.4F
                );
            }
            // The cooldown is reset even when the player is too far to hear, so steps come at most
            // once per 25–39 ticks.
            this.stepSoundCooldown = 25 + this.random.nextInt(15);
        }

        // ── Susurros ──────────────────────────────────────────────────────────
        this.whisperCooldown--;
        if (this.whisperCooldown <= 0 && targetPlayer instanceof ServerPlayer serverPlayer) {
            // The § codes render the message grey and italic.
            String whisper = WHISPERS[this.random.nextInt(WHISPERS.length)];
            serverPlayer.sendSystemMessage(Component.literal("§7§o" + whisper));
            // In the valley the next whisper comes after 300–899 ticks, elsewhere after 1200–2399,
            // so whispers in the valley are two to four times as frequent.
            if (targetIsInValle()) {
                whisperCooldown = 300 + random.nextInt(600);
            } else {
                whisperCooldown = 1200 + random.nextInt(1200);
            }
        }
    }

    private void teleportBehindPlayer() {
        if (targetPlayer == null) return;

        Vec3 playerLook = targetPlayer.getLookAngle();
        // Multiplying Y by zero before normalizing keeps the offset horizontal: 5 blocks opposite
        // the way the player faces, whatever the pitch.
        Vec3 behind = targetPlayer.position().subtract(
                playerLook.multiply(5.0D, 0.0D, 5.0D).normalize().scale(5.0D)
        );

        // The search starts at the player's own height, not the terrain height at the point
        // behind.
        BlockPos target = BlockPos.containing(behind.x, targetPlayer.getY(), behind.z);

        // Tries five ground levels from the player's height downward. The first non-air ground
        // with two air blocks above it wins; otherwise nothing moves.
        for (int dy = 0; dy < 5; dy++) {
            BlockPos ground = target.below(dy);
            BlockPos feet   = ground.above();

            if (!this.level().getBlockState(ground).isAir() &&
                    this.level().getBlockState(feet).isAir() &&
                    this.level().getBlockState(feet.above()).isAir()) {

                this.teleportTo(feet.getX() + 0.5D, feet.getY(), feet.getZ() + 0.5D);
                return;
            }
        }
    }

    // ── Goals ─────────────────────────────────────────────────────────────────

    private static class FollowPlayerGoal extends Goal {
        private final RednalEntity rednal;

        public FollowPlayerGoal(RednalEntity rednal) {
            this.rednal = rednal;
            // Holds the MOVE flag while running.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return rednal.targetPlayer != null && rednal.targetPlayer.isAlive();
        }

        @Override
        public void tick() {
            Player player = rednal.targetPlayer;
            if (player == null) return;

            // Beyond 6 blocks it paths to a point 5 blocks short of the player along the line from
            // the Rednal; at 20 blocks away, the goal is the spot 5 blocks from the player on the
            // Rednal's side. Within 6 blocks it stops, so it settles between 5 and 6 blocks away.
            double dist = rednal.distanceTo(player);
            if (dist > 6.0D) {
                Vec3 playerPos = player.position();
                Vec3 rednalPos = rednal.position();
                Vec3 dir = playerPos.subtract(rednalPos).normalize();
                Vec3 target = playerPos.subtract(dir.scale(5.0D));
                rednal.getNavigation().moveTo(target.x, target.y, target.z, 1.0D);
            } else {
                rednal.getNavigation().stop();
            }
        }
    }

    private static class TeleportBehindPlayerGoal extends Goal {
        private final RednalEntity rednal;
        /**
         * Counts down every tick. Starting at 0 means the first tick checks at once, and later
         * checks come every 10 ticks.
         */
        private int checkCooldown = 0;

        public TeleportBehindPlayerGoal(RednalEntity rednal) {
            this.rednal = rednal;
            // No flag, so the follow goal holding MOVE does not keep it from running
            this.setFlags(EnumSet.noneOf(Flag.class));
        }

        @Override
        public boolean canUse() {
            return rednal.targetPlayer != null && rednal.targetPlayer.isAlive();
        }

        @Override
        public void tick() {
            checkCooldown--;
            if (checkCooldown > 0) return;
            checkCooldown = 10;

            Player player = rednal.targetPlayer;
            if (player == null) return;

            Vec3 toRednal = rednal.position().subtract(player.position()).normalize();
            Vec3 playerLook = player.getLookAngle();
            // Dot product of the player's look with the direction to the Rednal, both in 3D. Above
            // 0.7 means the Rednal is within about 45.6 degrees of where the player looks, so
            // looking up or down changes the result.
            double dot = toRednal.dot(playerLook);

            if (dot > 0.7D) {
                rednal.teleportBehindPlayer();
            }
        }
    }

    // ── Propiedades de entidad ────────────────────────────────────────────────

    @Override
    public boolean isInvisible() { return true; }

    /**
     * Not pickable, so the crosshair and melee hits pass through it.
     */
    @Override
    public boolean isPickable() { return false; }

    /**
     * Other entities cannot shove it.
     */
    @Override
    public boolean isPushable() { return false; }

    /**
     * Every damage source returns false, so damage never removes it; it leaves through discard()
     * in tick().
     */
    @Override
    public boolean hurt(DamageSource source, float amount) { return false; }
}
