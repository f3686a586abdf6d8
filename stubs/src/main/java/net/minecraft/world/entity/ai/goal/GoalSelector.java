// Stand-in for Minecraft's GoalSelector: goals start by priority unless an earlier running goal holds one of their flags; running goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) { }

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (running.contains(entry.goal()) && !entry.goal().canContinueToUse()) stop(entry.goal());
        }
        locks.values().removeIf(holder -> !running.contains(holder.goal()));
        for (Entry entry : goals) {
            Goal goal = entry.goal();
            // A flag passes to a goal only from one of lower priority (a higher number), which stops
            boolean free = goal.getFlags().stream().allMatch(f -> !locks.containsKey(f) || locks.get(f).priority() > entry.priority());
            if (running.contains(goal) || !free || !goal.canUse()) continue;
            for (Goal.Flag flag : goal.getFlags()) {
                Entry holder = locks.put(flag, entry);
                if (holder != null) stop(holder.goal());
            }
            goal.start();
            running.add(goal);
        }
        for (Entry entry : goals) {
            if (running.contains(entry.goal())) entry.goal().tick();
        }
    }

    private void stop(Goal goal) {
        if (running.remove(goal)) goal.stop();
    }
}
