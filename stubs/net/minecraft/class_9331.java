// Stand-in for Minecraft's ComponentType (class_9331): a key for a stack's data component. Not the game's code.
package net.minecraft;

public final class class_9331<T> {
}
