// Stand-in for Minecraft's RegistryKeys (class_7924): field_41197 names the item registry. Not the game's code.
package net.minecraft;

public final class class_7924 {
	public static final class_2960 field_41197 = class_2960.method_60654("minecraft:item");
}
