// Stand-in for Minecraft's Enchantment (class_1887): an id, a max level, an anvil cost per level, the items it
// supports and the enchantments it excludes. Not the game's code.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1887 {
	private final String id;
	private final int maxLevel;
	private final int anvilCost;
	private final Set<class_1792> supportedItems;
	public final Set<class_1887> exclusiveSet = new HashSet<>();

	public class_1887(String id, int maxLevel, int anvilCost, class_1792... supportedItems) {
		this.id = id;
		this.maxLevel = maxLevel;
		this.anvilCost = anvilCost;
		this.supportedItems = Set.of(supportedItems);
	}

	public int method_8183() {
		return maxLevel;
	}

	public int method_58446() {
		return anvilCost;
	}

	/** Whether the stack's item is among those this enchantment supports. */
	public boolean method_8192(class_1799 stack) {
		return supportedItems.contains(stack.method_7909());
	}

	/** Whether the two differ and neither is in the other's exclusive set. */
	public static boolean method_60033(class_6880<class_1887> first, class_6880<class_1887> second) {
		return !first.equals(second) && !first.comp_349().exclusiveSet.contains(second.comp_349())
				&& !second.comp_349().exclusiveSet.contains(first.comp_349());
	}

	@Override
	public String toString() {
		return id;
	}
}
