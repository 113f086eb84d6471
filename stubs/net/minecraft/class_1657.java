// Stand-in for Minecraft's PlayerEntity (class_1657): only whether it is in creative mode. Not the game's code.
package net.minecraft;

public class class_1657 {
	private final boolean creative;

	public class_1657(boolean creative) {
		this.creative = creative;
	}

	public boolean method_56992() {
		return creative;
	}
}
