// Stand-in for Mixin's @Overwrite; a marker only, since nothing transforms classes here. Not Mixin's code.
package org.spongepowered.asm.mixin;

public @interface Overwrite {
}
