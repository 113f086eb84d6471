// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantments and their levels, with its
// Builder (class_9305). Not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_9304 {
	static final class_9304 EMPTY = new class_9304(Map.of());

	private final Map<class_6880<class_1887>, Integer> levels;

	private class_9304(Map<class_6880<class_1887>, Integer> levels) {
		this.levels = levels;
	}

	public Set<class_6880<class_1887>> method_57534() {
		return levels.keySet();
	}

	/** The enchantment's level, 0 when absent. */
	public int method_57536(class_6880<class_1887> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public static final class class_9305 {
		private final Map<class_6880<class_1887>, Integer> levels;

		public class_9305(class_9304 component) {
			levels = new LinkedHashMap<>(component.levels);
		}

		public int method_57546(class_6880<class_1887> enchantment) {
			return levels.getOrDefault(enchantment, 0);
		}

		/** Sets the level; 0 or less removes the enchantment. */
		public void method_57547(class_6880<class_1887> enchantment, int level) {
			if (level > 0) {
				levels.put(enchantment, level);
			} else {
				levels.remove(enchantment);
			}
		}

		public class_9304 method_57549() {
			return new class_9304(new LinkedHashMap<>(levels));
		}
	}
}
