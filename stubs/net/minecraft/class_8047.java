// Stand-in for Minecraft's ForgingSlotsManager (class_8047); a shape only. Not the game's code.
package net.minecraft;

public final class class_8047 {
}
