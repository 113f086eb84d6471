// Stand-in for Mixin's CallbackInfo: what an injection is handed, and whether it cancelled the method.
// Not Mixin's code.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;

	public CallbackInfo(String name, boolean cancellable) {
		this.name = name;
		this.cancellable = cancellable;
	}

	public void cancel() {
		// Mixin throws its CancellationException here; this stub throws IllegalStateException.
		if (!cancellable) {
			throw new IllegalStateException(name + " is not cancellable");
		}
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
