// Stand-in for Minecraft's TickTask: work to run on the server once its tick has come.
package net.minecraft.server;

public record TickTask(int getTick, Runnable runnable) implements Runnable {
    @Override public void run() { runnable.run(); }
}
