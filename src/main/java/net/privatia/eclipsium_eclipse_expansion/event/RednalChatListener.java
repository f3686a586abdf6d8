package net.privatia.eclipsium_eclipse_expansion.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.privatia.eclipsium_eclipse_expansion.entity.ModEntities;
import net.privatia.eclipsium_eclipse_expansion.entity.RednalEntity;

/**
 * Escucha el chat de todos los jugadores del servidor.
 *
 * EASTER EGG: Si un jugador dice "rednal" en el chat 5 veces sin que pasen
 * mas de 30 segundos entre menciones, Rednal aparece detras de el.
 * El contador se resetea si pasa mas de 30 segundos entre menciones.
 */
@EventBusSubscriber(
        modid = "eclipsium_eclipse_expansion",
        bus = EventBusSubscriber.Bus.GAME
)
public class RednalChatListener {

    // Menciones actuales y momento (ms) de la ultima mencion, por jugador
    private static final Map<UUID, Integer> contadores =
            new HashMap<>();
    /**
     * Both maps are keyed by player UUID and are only touched for messages that contain "rednal"
     * and no known phrase. Entries are never removed.
     */
    private static final Map<UUID, Long> ultimoMensaje =
            new HashMap<>();

    /**
     * A summon needs 5 mentions, with each gap from the previous mention at most 30 000 ms. For
     * example, mentions at 0, 10, 20, 30 and 40 s summon, while a 31 s gap restarts the count at
     * 1.
     */
    private static final int INVOCACIONES_NECESARIAS = 5;
    private static final long TIEMPO_LIMITE            = 30_000L; // 30 segundos en ms

    // Frases que Rednal responde y sus respuestas posibles (una se elige al azar)
    private static final Map<String, List<String>> RESPUESTAS_POR_FRASE = new LinkedHashMap<>() {{
        // ¿Donde estas?
        put("¿dónde estás?",   List.of("Detrás de ti.", "Más cerca de lo que crees.", "¿De verdad quieres saberlo?"));
        // Unaccented forms without question marks catch messages typed that way. A plain
        // contains() would not find "donde estas" inside "¿dónde estás?".
        put("donde estas",     List.of("Detrás de ti.", "Más cerca de lo que crees.", "¿De verdad quieres saberlo?"));
        // Quien eres?
        put("¿quién eres?",    List.of("Alguien que no debería existir.", "No tienes nombre para lo que soy.", "La respuesta te asustaría."));
        put("quien eres",      List.of("Alguien que no debería existir.", "No tienes nombre para lo que soy.", "La respuesta te asustaría."));
        // Porque me sigues?
        put("¿por qué me sigues?", List.of("Porque me lo pediste.", "Porque no puedes escapar.", "No lo decides tú."));
        put("por que me sigues",   List.of("Porque me lo pediste.", "Porque no puedes escapar.", "No lo decides tú."));
        // Ayuda
        put("ayuda", List.of("Nadie puede ayudarte.", "¿Ayuda? Qué gracioso.", "Ya es demasiado tarde para eso."));
        put("help",  List.of("Nadie puede ayudarte.", "¿Ayuda? Qué gracioso.", "Ya es demasiado tarde para eso."));
        // Me ves?
        put("¿me ves?", List.of("Siempre.", "Cada movimiento que haces.", "Sí. ¿Y tú a mí?"));
        put("me ves",   List.of("Siempre.", "Cada movimiento que haces.", "Sí. ¿Y tú a mí?"));
        // Vete / Dejame
        put("vete",   List.of("No.", "No me iré.", "Eso no es posible."));
        put("déjame", List.of("No puedo hacer eso.", "Ya es demasiado tarde.", "Deberías haberlo pensado antes de llamarme."));
        put("dejame", List.of("No puedo hacer eso.", "Ya es demasiado tarde.", "Deberías haberlo pensado antes de llamarme."));
        // Que quieres?
        put("¿qué quieres?", List.of("A ti.", "Seguirte.", "Nada que puedas darme."));
        put("que quieres",   List.of("A ti.", "Seguirte.", "Nada que puedas darme."));
        // Estas aqui
        put("¿estás aquí?", List.of("Siempre estuve aquí.", "Sí.", "¿Dudabas de ello?"));
        put("estas aqui",   List.of("Siempre estuve aquí.", "Sí.", "¿Dudabas de ello?"));
        // Me escuchas?
        put("¿me escuchas?", List.of("Cada palabra.", "Sí. Te escucho.", "Como si estuviera justo ahí."));
        put("me escuchas",   List.of("Cada palabra.", "Sí. Te escucho.", "Como si estuviera justo ahí."));
        // Por que corres?
        put("¿por qué corres?", List.of("Eso debería preguntártelo yo a ti.", "Buena pregunta.", "¿Por qué corres tú?"));
        put("por que corres",   List.of("Eso debería preguntártelo yo a ti.", "Buena pregunta.", "¿Por qué corres tú?"));
        // No existes
        put("no existes", List.of("Y sin embargo aquí estoy.", "Sigue diciéndote eso.", "¿Seguro?"));
        // No te tengo miedo
        put("no te tengo miedo", List.of("Todavía.", "Eso cambiará.", "Interesante. Sigue creyéndolo."));
        // Adios
        put("adiós", List.of("No te vayas.", "Nos veremos pronto.", "No te irás tan fácil."));
        put("adios", List.of("No te vayas.", "Nos veremos pronto.", "No te irás tan fácil."));
        // Hola
        put("hola", List.of("...", "Ya sé que estás ahí.", "No esperaba que me saludaras."));
        // Puedes oirme
        put("¿puedes oírme?", List.of("Perfectamente.", "Cada palabra.", "Mejor de lo que crees."));
        put("puedes oirme",   List.of("Perfectamente.", "Cada palabra.", "Mejor de lo que crees."));
    }};

    // Advertencias: al llegar a cada mencion (2, 3, 4, 5) Rednal avisa
    private static final Map<Integer, String> ADVERTENCIAS = Map.of(
            2, "... ¿lo dices en serio?",
            3, "... sigues llamándome...",
            4, "... ya casi...",
            5, "... aquí estoy."
    );

    // Tasks wait here for their tick; the server would run those handed to tell() at once
    private static final List<TickTask> PENDIENTES = new ArrayList<>();

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        List<TickTask> listas = PENDIENTES.stream()
                .filter(t -> t.getTick() <= event.getServer().getTickCount()).toList();
        PENDIENTES.removeAll(listas);
        listas.forEach(TickTask::run);
    }

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        // Lowercased once, so the all-lowercase keys match however the player typed the message.
        String mensaje = event.getRawText().toLowerCase();
        ServerPlayer jugador = event.getPlayer();
        ServerLevel level    = jugador.serverLevel();
        UUID uuid            = jugador.getUUID();

        // Si ya hay un Rednal activo siguiendo a este jugador no se vuelve a invocar
        boolean hayRednal = !level.getEntities(ModEntities.REDNAL.get(),
                e -> uuid.equals(e.getTargetPlayerUUID())).isEmpty();

        // Buscar si el mensaje contiene alguna frase conocida
        for (Map.Entry<String, List<String>> entrada : RESPUESTAS_POR_FRASE.entrySet()) {
            // Runs before the "rednal" check. A message with a known phrase gets only that reply
            // and never counts as a mention, even if it also says "rednal". Keys are tried in
            // insertion order, so the earlier key wins when several match.
            if (mensaje.contains(entrada.getKey())) {
                List<String> opciones = entrada.getValue();
                // Every list has three entries, so nextInt picks one of them uniformly.
                String respuesta = opciones.get(jugador.getRandom().nextInt(opciones.size()));
                // 60 ticks is about 3 s at 20 ticks per second. The reply goes to every player,
                // not just the sender.
                mandarMensaje(level, jugador, respuesta, 60);
                return; // solo responde una frase por mensaje
            }
        }

        // Lógica de "rednal"
        if (!mensaje.contains("rednal")) return;

        if (hayRednal) {
            // While a Rednal already follows this player, mentions are answered but neither
            // counted nor timestamped.
            mandarMensaje(level, jugador, "Ya estoy aquí.", 60);
            return;
        }

        long ahora = System.currentTimeMillis();
        // With no entry this is 0, so the first mention always looks older than 30 s and the
        // series starts at 1.
        long ultimo = ultimoMensaje.getOrDefault(uuid, 0L);

        // Si pasaron más de 30 segundos desde el último mensaje resetear contador
        if (ahora - ultimo > TIEMPO_LIMITE) {
            contadores.put(uuid, 0);
        }
        // Stored before counting, so the window is measured between consecutive mentions, not from
        // the first one.
        ultimoMensaje.put(uuid, ahora);

        int contador = contadores.getOrDefault(uuid, 0) + 1;
        contadores.put(uuid, contador);

        // Responder según en qué mención va
        if (ADVERTENCIAS.containsKey(contador)) {
            // Mention 1 gets no reply. The fifth warning is queued 60 ticks out, ahead of the
            // 80-tick spawn.
            mandarMensaje(level, jugador, ADVERTENCIAS.get(contador), 60);
        }

        if (contador >= INVOCACIONES_NECESARIAS) {
            // Reset right away, so a sixth mention starts a new series at 1.
            contadores.put(uuid, 0); // resetear para siguiente vez

            // The spawn runs 80 ticks (about 4 s) later on the server thread. The lambda uses the
            // player and level captured now.
            PENDIENTES.add(new TickTask(
                    level.getServer().getTickCount() + 80,
                    () -> {
                        Vec3 playerLook = jugador.getLookAngle();
                        // Zeroing Y before normalize keeps the point level with the player and
                        // exactly 5 blocks behind their horizontal facing. Looking along +X gives
                        // (x - 5, z).
                        Vec3 spawnPos = jugador.position().subtract(playerLook.multiply(5.0, 0.0, 5.0).normalize().scale(5.0));

                        RednalEntity rednal = ModEntities.REDNAL.get().create(level);
                        if (rednal == null) return;

                        rednal.setTargetPlayer(jugador);
                        // Y is the player's own height, not the computed one, and the rotation
                        // starts at 0.
                        rednal.moveTo(spawnPos.x, jugador.getY(), spawnPos.z, 0f, 0f);
                        level.addFreshEntity(rednal);
                        // Delay 0 sends at once, since this already runs inside the delayed task.
                        mandarMensaje(level, jugador, "Ya llegué.", 0);
                    }
            ));
        }
    }

    /**
     * delay is in ticks. A value of 0 or less broadcasts now; otherwise a TickTask fires at the
     * current tick plus delay. Every player sees a system message shaped like chat, with the name
     * in a fixed RGB colour and the text in italics.
     */
    private static void mandarMensaje(ServerLevel level, ServerPlayer jugador,
                                      String texto, int delay) {
        Component chatMessage =
                Component.literal("<")
                        .append(Component.literal("Rednal")
                                .withStyle(s -> s.withColor(0x4A0A0A)))
                        .append(Component.literal("> "))
                        .append(Component.literal(texto)
                                .withStyle(s -> s.withItalic(true)));

        if (delay <= 0) {
            level.getServer().getPlayerList().broadcastSystemMessage(chatMessage, false);
        } else {
            PENDIENTES.add(new TickTask(
                    level.getServer().getTickCount() + delay,
                    () -> level.getServer().getPlayerList().broadcastSystemMessage(chatMessage, false)
            ));
        }
    }
}
