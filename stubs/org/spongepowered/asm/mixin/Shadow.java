// Stand-in for Mixin's @Shadow; a marker only, since nothing transforms classes here. Not Mixin's code.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
