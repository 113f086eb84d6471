// Stand-in for Minecraft's EnchantmentHelper (class_1890): a stack's enchantments are kept in a data component;
// an enchanted book's are its stored ones. Not the game's code.
package net.minecraft;

public final class class_1890 {
	private static final class_9331<class_9304> ENCHANTMENTS = new class_9331<>();
	private static final class_9331<class_9304> STORED_ENCHANTMENTS = new class_9331<>();

	private static class_9331<class_9304> typeOf(class_1799 stack) {
		return stack.method_31574(class_1802.field_8598) ? STORED_ENCHANTMENTS : ENCHANTMENTS;
	}

	/** Damageable items and books can have enchantments. */
	public static boolean method_57529(class_1799 stack) {
		return stack.method_7963() || stack.method_31574(class_1802.field_8529) || stack.method_31574(class_1802.field_8598);
	}

	public static boolean method_58117(class_1799 stack) {
		return !method_57532(stack).method_57534().isEmpty();
	}

	public static class_9304 method_57532(class_1799 stack) {
		return stack.method_58695(typeOf(stack), class_9304.EMPTY);
	}

	public static void method_57530(class_1799 stack, class_9304 enchantments) {
		stack.method_57379(typeOf(stack), enchantments);
	}
}
