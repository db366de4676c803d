// Stand-in for Brigadier's LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.*;
import java.util.function.Predicate;

public record LiteralCommandNode<S>(String literal, Command<S> getCommand, Predicate<S> requirement, Map<String, LiteralCommandNode<S>> children) {
    public boolean canUse(S source) { return requirement.test(source); }
    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * Same-name children replace, not merge as in Brigadier.
     */
    public void addChild(LiteralCommandNode<S> node) { children.put(node.literal, node); }
}
