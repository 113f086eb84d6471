// Stand-in for Mixin's @Mixin: names the classes a mixin merges into, read at run time by the host's part.
// Not Mixin's code.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
	Class<?>[] value();
}
