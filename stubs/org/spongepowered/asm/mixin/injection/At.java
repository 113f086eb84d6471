// Stand-in for Mixin's @At: where an injection goes. Not Mixin's code.
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();
}
