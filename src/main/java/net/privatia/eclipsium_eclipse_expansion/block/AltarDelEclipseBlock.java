/*
 * Implements the altar that starts an eclipse ritual. When a player uses the required fragment
 * item on it, the server scans nearby blocks for pedestals holding the eclipse essence item. With
 * at least four found, it empties those pedestals, consumes one fragment, forces the eclipse
 * through EclipseEventHandler, plays a sound and shows a title to every player on the server.
 * useItemOn runs the checks, getPedestalesCargados gathers the pedestals and activarRitual applies
 * the effects, so nothing is consumed until the count check has passed.
 */
package net.privatia.eclipsium_eclipse_expansion.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.privatia.eclipsium_eclipse_expansion.block.entity.AltarDelEclipseBlockEntity;
import net.privatia.eclipsium_eclipse_expansion.block.entity.PedestalDelEclipseBlockEntity;
import net.privatia.eclipsium_eclipse_expansion.event.EclipseEventHandler;
import net.privatia.eclipsium_eclipse_expansion.item.ModItems;

import org.jetbrains.annotations.Nullable;

public class AltarDelEclipseBlock extends Block implements EntityBlock {

    /**
     * Horizontal reach of the pedestal search; vertically the scan covers only one block above and
     * below the altar, so with 5 the box is 11 by 3 by 11, or 363 positions.
     */
    private static final int SEARCH_RADIUS = 5;

    public AltarDelEclipseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state,
                                               Level level, BlockPos pos, Player player,
                                               InteractionHand hand, BlockHitResult hit) {
        // On the client any held item reports success; the item check, scan and consumption happen
        // only on the server.
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // Verificar que el item es el Fragmento Solar Corrompido
        if (!stack.is(ModItems.FRAGMENTO_SOLAR_CORROMPIDO.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // Buscar 4 pedestales cargados dentro del rango
        List<PedestalDelEclipseBlockEntity> pedestalesCargados =
                getPedestalesCargados(level, pos);

        // Aborts before anything is consumed, and the message shows the count found, for example
        // (2/4) with two charged pedestals.
        if (pedestalesCargados.size() < 4) {
            player.sendSystemMessage(Component.literal(
                    "§cLos pedestales no están cargados con Esencia del Eclipse. (" +
                            pedestalesCargados.size() + "/4)"));
            return ItemInteractionResult.FAIL;
        }

        // 🌑 ¡Activar el eclipse con 4 pedestales cargados!
        activarRitual(level, pos, player, stack, pedestalesCargados);
        return ItemInteractionResult.SUCCESS;
    }

    /** Busca todos los pedestales cargados en un radio de SEARCH_RADIUS bloques */
    private List<PedestalDelEclipseBlockEntity> getPedestalesCargados(
            Level level, BlockPos altarPos) {
        List<PedestalDelEclipseBlockEntity> resultado = new ArrayList<>();
        // Walks every position in the box, both corners included, skipping the altar's own
        // position.
        for (BlockPos checkPos : BlockPos.betweenClosed(
                altarPos.offset(-SEARCH_RADIUS, -1, -SEARCH_RADIUS),
                altarPos.offset(SEARCH_RADIUS, 1, SEARCH_RADIUS))) {
            if (checkPos.equals(altarPos)) continue;
            BlockState bs = level.getBlockState(checkPos);
            // The block type is checked before the block entity is looked up, and a pedestal whose
            // block entity is missing or of another type is ignored.
            if (bs.getBlock() instanceof PedestalDelEclipseBlock) {
                BlockEntity be = level.getBlockEntity(checkPos);
                if (be instanceof PedestalDelEclipseBlockEntity pedestalBE) {
                    if (!pedestalBE.getStoredItem().isEmpty() &&
                            pedestalBE.getStoredItem().is(ModItems.ESENCIA_DEL_ECLIPSE.get())) {
                        resultado.add(pedestalBE);
                    }
                }
            }
        }
        return resultado;
    }

    /** Ejecuta el ritual del Eclipse */
    private void activarRitual(Level level, BlockPos pos, Player player,
                               ItemStack stack, List<PedestalDelEclipseBlockEntity> pedestales) {
        // Consumir la Esencia de cada pedestal
        for (PedestalDelEclipseBlockEntity pedestalBE : pedestales) {
            // Every pedestal in the list is emptied, so with six charged pedestals in range all
            // six lose their essence.
            pedestalBE.clearItem();
        }

        // Consumir el fragmento
        stack.shrink(1);

        if (level instanceof ServerLevel serverLevel) {
            // 🌑 Activar el eclipse
            EclipseEventHandler.forceStart(serverLevel);

            // Efecto dramático
            serverLevel.playSound(null, pos, SoundEvents.BEACON_ACTIVATE,
                    SoundSource.BLOCKS, 1.0f, 0.5f);

            // Anuncio a todos los jugadores
            for (ServerPlayer sp : serverLevel.getServer().getPlayerList().getPlayers()) {
                sp.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("§6☀ Eclipse Invocado ☀")));
                sp.connection.send(new ClientboundSetSubtitleTextPacket(
                        Component.literal("§eel Culto ha despertado la oscuridad...")));
                // Timings are in ticks: 20 to fade in, 60 on screen and 20 to fade out, about one,
                // three and one second at 20 ticks per second.
                sp.connection.send(new ClientboundSetTitlesAnimationPacket(20, 60, 20));
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Creates the altar's block entity; its type is registered against this block in
        // ModBlockEntities.
        return new AltarDelEclipseBlockEntity(pos, state);
    }
}
