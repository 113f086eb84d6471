// Stand-in for Minecraft's BlockTags (class_3481): field_15486 is the anvil tag. Not the game's code.
package net.minecraft;

public final class class_3481 {
	public static final class_6862<class_2680> field_15486 = class_6862.method_40092(
			class_2960.method_60654("minecraft:block"), class_2960.method_60654("minecraft:anvil"));
}
