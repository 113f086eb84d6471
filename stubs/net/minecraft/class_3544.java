// Stand-in for Minecraft's StringHelper (class_3544). Not the game's code.
package net.minecraft;

public final class class_3544 {
	/** Whether the text is null, empty or only whitespace. */
	public static boolean method_57181(String text) {
		return text == null || text.isBlank();
	}
}
