// Stand-in for Minecraft's ScreenHandlerContext (class_3914); a shape only. Not the game's code.
package net.minecraft;

public interface class_3914 {
}
