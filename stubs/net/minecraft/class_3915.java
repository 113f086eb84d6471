// Stand-in for Minecraft's Property (class_3915): one int that a screen handler shares. Not the game's code.
package net.minecraft;

public class class_3915 {
	private int value;

	public static class_3915 method_17403() {
		return new class_3915();
	}

	public void method_17404(int value) {
		this.value = value;
	}

	public int method_17407() {
		return value;
	}
}
