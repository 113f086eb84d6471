// Stand-in for Minecraft's ScreenHandlerType (class_3917): field_17329 is the anvil's. Not the game's code.
package net.minecraft;

public final class class_3917 {
	public static final class_3917 field_17329 = new class_3917();
}
