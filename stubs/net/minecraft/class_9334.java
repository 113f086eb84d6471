// Stand-in for Minecraft's DataComponentTypes (class_9334): CUSTOM_NAME and REPAIR_COST. Not the game's code.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_2561> field_49631 = new class_9331<>();
	public static final class_9331<Integer> field_49639 = new class_9331<>();
}
