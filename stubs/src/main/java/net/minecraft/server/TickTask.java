// Stand-in for Minecraft's TickTask: work for the server's task queue, with the tick it was made for.
package net.minecraft.server;

public record TickTask(int getTick, Runnable runnable) implements Runnable {
    @Override public void run() { runnable.run(); }
}
