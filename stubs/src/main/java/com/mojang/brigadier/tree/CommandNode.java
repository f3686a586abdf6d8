// Stand-in for Brigadier's CommandNode (root, literal and argument kinds in one): a node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for literal and root nodes
    private Predicate<S> requirement = s -> true;
    private Command<S> command;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() { return name; }
    public ArgumentType<?> getType() { return type; }
    public Command<S> getCommand() { return command; }
    public void setCommand(Command<S> command) { this.command = command; }
    public void setRequirement(Predicate<S> requirement) { this.requirement = requirement; }
    public boolean canUse(S source) { return requirement.test(source); }
    public List<CommandNode<S>> getChildren() { return children; }

    public CommandNode<S> getChild(String name) {
        for (CommandNode<S> c : children) if (c.name.equals(name)) return c;
        return null;
    }

    // A child with the same name is merged: the newer command and requirement win, grandchildren merge.
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = getChild(node.name);
        if (old == null) { children.add(node); return; }
        if (node.command != null) old.command = node.command;
        old.requirement = node.requirement;
        for (CommandNode<S> c : node.children) old.addChild(c);
    }
}
