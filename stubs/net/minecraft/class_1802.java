// Stand-in for Minecraft's Items (class_1802): the book and the enchanted book. Not the game's code.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8529 = new class_1792("minecraft:book", 0, null);
	public static final class_1792 field_8598 = new class_1792("minecraft:enchanted_book", 0, null);
}
