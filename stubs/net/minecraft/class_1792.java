// Stand-in for Minecraft's Item (class_1792): an id, a max damage (0: not damageable), the item tags it is in and
// the item that repairs it. Registered in class_7923.field_41178 when made. Not the game's code.
package net.minecraft;

import java.util.Set;

public class class_1792 {
	final int maxDamage;
	final class_1792 repairItem;
	final Set<class_6862<class_1792>> tags;

	@SafeVarargs
	public class_1792(String id, int maxDamage, class_1792 repairItem, class_6862<class_1792>... tags) {
		this.maxDamage = maxDamage;
		this.repairItem = repairItem;
		this.tags = Set.of(tags);
		class_7923.field_41178.register(class_2960.method_60654(id), this);
	}

	@Override
	public String toString() {
		return class_7923.field_41178.method_10221(this).toString();
	}
}
