// Stand-in for Minecraft's AnvilScreenHandler (class_1706), the mixin's target; empty here. Not the game's code.
package net.minecraft;

public class class_1706 {
}
