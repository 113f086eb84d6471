// Stand-in for Minecraft's RegistryEntry (class_6880): holds a value, equal when the value is. Not the game's code.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
