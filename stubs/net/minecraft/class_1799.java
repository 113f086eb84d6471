// Stand-in for Minecraft's ItemStack (class_1799): an item, a count, its damage and its data components.
// Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private final int count;
	private int damage;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	/**
	 * An empty stack's copy is a new stack here, whereas the game returns the shared empty one.
	 */
	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		copy.components.putAll(components);
		return copy;
	}

	public int method_7947() {
		return count;
	}

	public boolean method_7963() {
		return method_7936() > 0;
	}

	public int method_7919() {
		return damage;
	}

	public int method_7936() {
		return item == null ? 0 : item.maxDamage;
	}

	public void method_7974(int damage) {
		this.damage = Math.max(0, Math.min(damage, method_7936()));
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return item != null && item.tags.contains(tag);
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	/** Whether the other stack is this item's repair ingredient. */
	public boolean method_61655(class_1799 other) {
		return item != null && item.repairItem != null && other.method_31574(item.repairItem);
	}

	/** The custom name, else the item's own. */
	public class_2561 method_7964() {
		// With no custom name this is the registry id, not the game's translated item name.
		return method_58695(class_9334.field_49631, class_2561.method_43470(String.valueOf(item)));
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}

	public void method_57381(class_9331<?> type) {
		components.remove(type);
	}

	public boolean method_57826(class_9331<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}
}
