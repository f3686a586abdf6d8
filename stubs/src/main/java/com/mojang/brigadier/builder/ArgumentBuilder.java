// Stand-in for Brigadier's ArgumentBuilder: collects a node's requirement, command and children, then builds it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private Predicate<S> requirement = s -> true;
    private Command<S> command;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();

    protected ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    protected abstract T getThis();

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }

    /**
     * Brigadier leaves build to its literal and required-argument subclasses; here one build makes
     * both, with a null type meaning a literal.
     */
    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(name, type);
        node.setRequirement(requirement);
        node.setCommand(command);
        for (ArgumentBuilder<S, ?> c : children) node.addChild(c.build());
        return node;
    }
}
