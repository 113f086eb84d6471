/*
 * Runs the mod's anvil mixin without the game, by reflection. loadMod starts the main entry points
 * and finds the mixin class. use instantiates that class, fills its inherited slots and its rename
 * field, and calls updateResultInject as the injection into method_24928 would. It then reads back
 * the output slot, the cost property and the material count. loadMod must run first, since use
 * needs the class it returns.
 */
package com.gitlab.lorretor.balanced_anvil_changes;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The host's part, as the game would do it with the stand-ins in stubs/: loads the mod from fabric.mod.json,
 * opens its anvil for a player, puts stacks in, runs the update as the injection would and reads the result.
 */
public class AnvilExample {
	/**
	 * materialsUsed is read from field_7776; in the tests it is 2 when two of three ingots fully
	 * mend a sword.
	 */
	public record Result(class_1799 output, int levelCost, int materialsUsed) {}

	/**
	 * Calls each main entry point's onInitialize and returns the anvil handler class from the mixin config.
	 */
	public static Class<?> loadMod() throws Exception {
		Config mod = ConfigFactory.parseResources("fabric.mod.json");
		// Every entry must be a plain class-name string, since getStringList throws a
		// ConfigException on object entries.
		for (String entrypoint : mod.getStringList("entrypoints.main")) {
			((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
		}
		for (String mixinConfigName : mod.getStringList("mixins")) {
			Config mixinConfig = ConfigFactory.parseResources(mixinConfigName);
			for (String mixinName : mixinConfig.getStringList("mixins")) {
				// Mixin names are relative to the config's package; the first class whose @Mixin
				// value lists class_1706 is returned, and no later one is checked.
				Class<?> mixin = Class.forName(mixinConfig.getString("package") + "." + mixinName);
				if (List.of(mixin.getAnnotation(Mixin.class).value()).contains(class_1706.class)) {
					return mixin;
				}
			}
		}
		throw new IllegalStateException("no mixin into the anvil handler");
	}

	/**
	 * Opens an anvil, puts the two stacks in, sets the rename text (null: none) and runs the update.
	 */
	public static Result use(Class<?> anvil, class_1657 player, class_1799 first, class_1799 second, String name)
			throws Exception {
		// getConstructor finds public constructors only; the stub base constructor takes just the
		// player from the inventory and does not use the null context.
		Object handler = anvil.getConstructor(int.class, class_1661.class, class_3914.class)
				.newInstance(1, new class_1661(player), null);
		// field_22480 (two input slots) and field_22479 (one output slot) are declared in the base
		// class class_4861, hence the superclass search in field.
		class_1277 input = (class_1277) field(handler, "field_22480").get(handler);
		input.method_5447(0, first);
		input.method_5447(1, second);
		field(handler, "field_7774").set(handler, name);
		// getDeclaredMethod sees only methods declared on the mixin class itself, and
		// setAccessible allows a non-public one; anything the call throws arrives wrapped in
		// InvocationTargetException.
		var update = anvil.getDeclaredMethod("updateResultInject", CallbackInfo.class);
		update.setAccessible(true);
		update.invoke(handler, new CallbackInfo("method_24928", true));
		return new Result(((class_1277) field(handler, "field_22479").get(handler)).method_5438(0),
				((class_3915) field(handler, "field_7770").get(handler)).method_17407(),
				field(handler, "field_7776").getInt(handler));
	}

	/**
	 * Returns the first field of that name from the runtime class upwards, so a subclass field
	 * hides a same-named one in a parent.
	 */
	private static Field field(Object handler, String name) throws NoSuchFieldException {
		for (Class<?> type = handler.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** A copy of the stack with the enchantment at that level. */
	public static class_1799 enchant(class_1799 stack, class_6880<class_1887> enchantment, int level) {
		// The copy leaves the caller's stack unchanged; class_1890 uses an enchanted book's stored
		// enchantments and the ordinary ones otherwise, so this builds both books and enchanted
		// items.
		class_1799 enchanted = stack.method_7972();
		var builder = new class_9304.class_9305(class_1890.method_57532(enchanted));
		builder.method_57547(enchantment, level);
		class_1890.method_57530(enchanted, builder.method_57549());
		return enchanted;
	}

	public static class_1799 damaged(class_1792 item, int damage) {
		class_1799 stack = new class_1799(item);
		// method_7974 clamps to 0..max damage: 300 on the 250-damage sword gives 250, and an item
		// with max damage 0 stays at 0.
		stack.method_7974(damage);
		return stack;
	}

	public static void main(String[] args) throws Exception {
		Class<?> anvil = loadMod();
		class_1657 player = new class_1657(false);
		class_1792 ironIngot = new class_1792("minecraft:iron_ingot", 0, null);
		class_1792 ironSword = new class_1792("minecraft:iron_sword", 250, ironIngot);
		var sharpness = new class_6880<>(new class_1887("minecraft:sharpness", 5, 1, ironSword));

		print("iron sword (damage 200/250) + 3 iron ingots",
				use(anvil, player, damaged(ironSword, 200), new class_1799(ironIngot, 3), null));
		print("iron sword + enchanted book (sharpness 3)", use(anvil, player, new class_1799(ironSword),
				enchant(new class_1799(class_1802.field_8598), sharpness, 3), null));
		print("iron sword renamed 'Needle'",
				use(anvil, player, new class_1799(ironSword), class_1799.field_8037, "Needle"));
	}

	private static void print(String what, Result result) {
		class_1799 out = result.output();
		// Read through class_1890 so an enchanted book shows its stored enchantments; name is null
		// when the stack has no custom name.
		class_9304 enchantments = class_1890.method_57532(out);
		class_2561 name = out.method_58695(class_9334.field_49631, null);
		System.out.println(what + " ->");
		System.out.println(out.method_7960() ? "  output: empty" : "  output: " + out.method_7909()
				+ ", damage " + out.method_7919() + "/" + out.method_7936()
				+ ", custom name " + (name == null ? "none" : "'" + name.getString() + "'")
				+ ", enchantments [" + enchantments.method_57534().stream()
						.map(e -> e.comp_349() + " " + enchantments.method_57536(e))
						.collect(Collectors.joining(", ")) + "]");
		System.out.println("  level cost " + result.levelCost() + ", materials used " + result.materialsUsed());
	}
}
