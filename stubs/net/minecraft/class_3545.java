// Stand-in for Minecraft's Pair (class_3545): method_15442 is the left value, method_15441 the right. Not the game's code.
package net.minecraft;

public record class_3545<A, B>(A method_15442, B method_15441) {
}
