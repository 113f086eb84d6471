/*
 * Runs the mod's anvil through AnvilExample.use on the default config, which openAnvil restores by
 * deleting the file before loadMod writes it again. The stub items and enchantments are shared by
 * all tests. Each test feeds in two stacks and checks the output's damage, enchantments, name and
 * prior work, along with the level cost and the materials used. assertEmpty stands for a refusal:
 * empty output at cost 0.
 */
package com.gitlab.lorretor.balanced_anvil_changes.mixin;

import static com.gitlab.lorretor.balanced_anvil_changes.AnvilExample.damaged;
import static com.gitlab.lorretor.balanced_anvil_changes.AnvilExample.enchant;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.lorretor.balanced_anvil_changes.AnvilExample;
import com.gitlab.lorretor.balanced_anvil_changes.AnvilExample.Result;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_3489;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the anvil as the example does, on the default config: 10 durability a level, armour scaled by 1.5. */
class AnvilScreenHandlerMixinTest {
	private static final class_1657 SURVIVAL = new class_1657(false);
	private static final class_1792 INGOT = new class_1792("minecraft:iron_ingot", 0, null);
	private static final class_1792 SWORD = new class_1792("minecraft:iron_sword", 250, INGOT);
	private static final class_1792 PICKAXE = new class_1792("minecraft:iron_pickaxe", 250, INGOT);
	private static final class_1792 CHESTPLATE = new class_1792("minecraft:iron_chestplate", 240, INGOT,
			class_3489.field_48296);
	private static final class_1887 SHARPNESS_VALUE = new class_1887("minecraft:sharpness", 5, 2, SWORD);
	private static final class_6880<class_1887> SHARPNESS = new class_6880<>(SHARPNESS_VALUE);
	private static final class_6880<class_1887> SMITE = new class_6880<>(new class_1887("minecraft:smite", 5, 2, SWORD));
	private static Class<?> anvil;

	@BeforeAll
	static void openAnvil() throws Exception {
		Files.deleteIfExists(Path.of("config", "balanced_anvil_changes.conf"));
		anvil = AnvilExample.loadMod();
		// Adding smite to sharpness's set alone makes them conflict, since method_60033 checks
		// both sets.
		SHARPNESS_VALUE.exclusiveSet.add(SMITE.comp_349());
	}

	private static Result use(class_1799 first, class_1799 second) throws Exception {
		return AnvilExample.use(anvil, SURVIVAL, first, second, null);
	}

	private static class_1799 book(class_6880<class_1887> enchantment, int level) {
		return enchant(new class_1799(class_1802.field_8598), enchantment, level);
	}

	private static int level(class_1799 stack, class_6880<class_1887> enchantment) {
		return class_1890.method_57532(stack).method_57536(enchantment);
	}

	private static void assertEmpty(Result result) {
		assertTrue(result.output().method_7960());
		assertEquals(0, result.levelCost());
	}

	@Test
	void materialRepair() throws Exception {
		// One ingot takes 200 to 75, mending 125, so two cover all 200 damage and the third is
		// unused; the cost is 200 / 10 per level = 20.
		Result result = use(damaged(SWORD, 200), new class_1799(INGOT, 3));
		assertEquals(0, result.output().method_7919());
		assertEquals(2, result.materialsUsed());
		assertEquals(20, result.levelCost());

		// 125 mended / 10 per level is 12.5, and 13 is expected.
		result = use(damaged(SWORD, 200), new class_1799(INGOT, 1));
		assertEquals(75, result.output().method_7919());
		assertEquals(13, result.levelCost());
	}

	@Test
	void materialRepairOfArmourAndRefusals() throws Exception {
		Result result = use(damaged(CHESTPLATE, 100), new class_1799(INGOT, 1));
		// One ingot takes 100 to 60; the 40 mended is 4 levels at 10 each, and times the 1.5
		// armour scale that gives 6.
		assertEquals(60, result.output().method_7919());
		assertEquals(6, result.levelCost());

		// An undamaged sword and a stack of two damaged swords are both refused.
		assertEmpty(use(new class_1799(SWORD), new class_1799(INGOT, 1)));
		class_1799 twoSwords = new class_1799(SWORD, 2);
		twoSwords.method_7974(100);
		assertEmpty(use(twoSwords, new class_1799(INGOT, 1)));
	}

	@Test
	void combiningTwoItemsOfOneKind() throws Exception {
		Result result = use(damaged(SWORD, 200), enchant(damaged(SWORD, 150), SHARPNESS, 1));
		// Remaining durability 50 + 100 = 150 leaves damage 100; the 10 is the 100 mended at 10
		// per level, and the 2 is sharpness 1 at anvil cost 2.
		assertEquals(100, result.output().method_7919());
		assertEquals(1, level(result.output(), SHARPNESS));
		assertEquals(10 + 2 + 1, result.levelCost());

		Result plain = use(damaged(SWORD, 100), new class_1799(SWORD));
		assertEquals(0, plain.output().method_7919());
		assertEquals(10, plain.levelCost());
	}

	@Test
	void enchantingFromABook() throws Exception {
		Result result = use(enchant(new class_1799(SWORD), SHARPNESS, 2), book(SHARPNESS, 2));
		// Two level-2 sharpnesses merge to 3, one level gained at anvil cost 2.
		assertEquals(3, level(result.output(), SHARPNESS));
		assertEquals(2 + 1, result.levelCost());
		assertEquals(2, result.output().method_58695(class_9334.field_49639, 0));
	}

	@Test
	void levelsMergeUpToTheMaximum() throws Exception {
		Result result = use(enchant(new class_1799(SWORD), SHARPNESS, 1), book(SHARPNESS, 4));
		assertEquals(4, level(result.output(), SHARPNESS));
		// Levels 1 and 4 give 4, not 5; 3 × 2 matches the three levels gained at anvil cost 2.
		assertEquals(3 * 2 + 1, result.levelCost());

		// Sharpness 3 with a level-1 book, and 5 with 5 at max level 5, are both refused.
		assertEmpty(use(enchant(new class_1799(SWORD), SHARPNESS, 3), book(SHARPNESS, 1)));
		assertEmpty(use(enchant(new class_1799(SWORD), SHARPNESS, 5), book(SHARPNESS, 5)));
	}

	@Test
	void conflictsAndAcceptableItems() throws Exception {
		// Smite conflicts with the sword's sharpness, and the pickaxe is not a supported item; a
		// creative player gets the enchantment on the pickaxe anyway.
		assertEmpty(use(enchant(new class_1799(SWORD), SHARPNESS, 1), book(SMITE, 1)));
		assertEmpty(use(new class_1799(PICKAXE), book(SHARPNESS, 1)));
		Result creative = AnvilExample.use(anvil, new class_1657(true), new class_1799(PICKAXE), book(SHARPNESS, 1), null);
		assertEquals(1, level(creative.output(), SHARPNESS));
	}

	@Test
	void plainBookTakesAnItemsEnchantments() throws Exception {
		// A plain book in the first slot takes the sword's enchantments and comes out an enchanted
		// book, whose level is read from its stored enchantments.
		Result result = use(new class_1799(class_1802.field_8529), enchant(new class_1799(SWORD), SHARPNESS, 2));
		assertTrue(result.output().method_31574(class_1802.field_8598));
		assertEquals(2, level(result.output(), SHARPNESS));
	}

	@Test
	void priorWorkPenalty() throws Exception {
		class_1799 sword = new class_1799(SWORD);
		sword.method_57379(class_9334.field_49639, 4);
		class_1799 book = book(SHARPNESS, 1);
		book.method_57379(class_9334.field_49639, 0);
		Result result = use(sword, book);
		// The 2 is sharpness 1 at anvil cost 2 and the 4 is the sword's prior work; the book's
		// prior work is set to 0.
		assertEquals(2 + 4, result.levelCost());
		assertEquals(8, result.output().method_58695(class_9334.field_49639, 0));

		assertEquals(2, AnvilScreenHandlerMixin.method_20398(0));
		assertEquals(2000, AnvilScreenHandlerMixin.method_20398(1500));
	}

	@Test
	void renaming() throws Exception {
		Result result = AnvilExample.use(anvil, SURVIVAL, new class_1799(SWORD), class_1799.field_8037, "Needle");
		assertEquals("Needle", result.output().method_7964().getString());
		assertEquals(1, result.levelCost());

		// A blank name removes the custom name, still at cost 1.
		result = AnvilExample.use(anvil, SURVIVAL, result.output(), class_1799.field_8037, " ");
		assertFalse(result.output().method_57826(class_9334.field_49631));
		assertEquals(1, result.levelCost());

		// An empty first slot, and renaming to the name the sword already has, are both refused.
		assertEmpty(AnvilExample.use(anvil, SURVIVAL, class_1799.field_8037, class_1799.field_8037, "Needle"));
		class_1799 named = new class_1799(SWORD);
		named.method_57379(class_9334.field_49631, class_2561.method_43470("Needle"));
		assertEmpty(AnvilExample.use(anvil, SURVIVAL, named, class_1799.field_8037, "Needle"));
	}
}
