// Stand-in for Minecraft's ForgingScreenHandler (class_4861): two input slots, one output slot and the player.
// There is no client here, so content updates go nowhere. Not the game's code.
package net.minecraft;

public abstract class class_4861 {
	protected final class_1277 field_22480 = new class_1277(2);
	protected final class_1277 field_22479 = new class_1277(1);
	protected final class_1657 field_22482;

	protected class_4861(class_3917 type, int syncId, class_1661 inventory, class_3914 context, class_8047 slots) {
		this.field_22482 = inventory.field_7546;
	}

	protected abstract boolean method_24925(class_2680 state);

	protected abstract void method_24923(class_1657 player, class_1799 stack);

	public abstract void method_24928();

	/**
	 * Only returns the property; Minecraft's handler also tracks it.
	 */
	protected class_3915 method_17362(class_3915 property) {
		return property;
	}

	public void method_7623() {
	}
}
