// Stand-in for Mixin's @Inject; a marker only, since nothing transforms classes here. Not Mixin's code.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
	String[] method();

	At[] at();

	boolean cancellable() default false;
}
