/*
 * Checks which cost Repairs gives for mending an item with a material: an exact material id beats
 * a #tag rule, and an item with a repair ingredient but no rule gets DEFAULT_REPAIR_COST. A
 * material matching nothing gives null. Rules are added through the static addMaterials and
 * addRepair.
 */
package com.gitlab.lorretor.balanced_anvil_changes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class RepairsTest {
	private static class_6862<class_1792> tag(String id) {
		return class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(id));
	}

	/**
	 * Max damage is 100 only when a repair item is given, else 0, which the stub treats as not
	 * damageable.
	 */
	private static class_1799 stack(String id, class_1792 repairItem, String... tags) {
		return new class_1799(new class_1792(id, repairItem == null ? 0 : 100, repairItem,
				List.of(tags).stream().map(RepairsTest::tag).toArray(class_6862[]::new)));
	}

	@Test
	void exactRuleBeforeTagRuleBeforeDefault() {
		class_1799 nugget = stack("test:nugget", null, "test:metal");
		class_1799 ingot = stack("test:ingot", null, "test:metal");
		class_1799 blade = stack("test:blade", nugget.method_7909());
		Repairs.addMaterials(List.of(new class_3545<>("test:blade",
				List.of(new class_3545<>("test:ingot", 2), new class_3545<>("#test:metal", 5)))));

		// The ingot matches both the exact rule (2) and the #test:metal rule (5), and 2 is
		// expected; the nugget matches only the tag.
		assertEquals(2, Repairs.repairCostFor(blade, ingot));
		assertEquals(5, Repairs.repairCostFor(blade, nugget));
		assertEquals(Repairs.DEFAULT_REPAIR_COST, Repairs.repairCostFor(stack("test:axe", ingot.method_7909()), ingot));
		assertNull(Repairs.repairCostFor(blade, stack("test:stick", null)));
		// 18 is expected though neither stub item has a repair item and this test adds no iron
		// rule.
		assertEquals(18, Repairs.repairCostFor(stack("minecraft:iron_sword", null), stack("minecraft:iron_nugget", null)));
	}

	@Test
	void addRepairOverwritesExactRulesAndAppendsTagRules() {
		class_1799 spear = stack("test:spear", null);
		class_1799 shard = stack("test:shard", null, "test:gems", "test:shiny");
		Repairs.addRepair("test:spear", "test:shard", 4);
		Repairs.addRepair("test:spear", "test:shard", 3);
		// Ids that do not parse, such as #Test Shards and Test Spear, must neither throw nor
		// change the cost.
		Repairs.addRepair("test:spear", "#Test Shards", 1);
		Repairs.addRepair("Test Spear", "test:shard", 1);
		assertEquals(3, Repairs.repairCostFor(spear, shard));

		Repairs.addRepair("test:spear", "#test:gems", 0);
		Repairs.addRepair("test:spear", "#test:shiny", 6);
		Repairs.addRepair("test:spear", "#test:gems", 7);
		class_1799 gem = stack("test:gem", null, "test:gems", "test:shiny");
		// The gem is in both tags; of the tag rules, added as gems 0, shiny 6, gems 7, the
		// expected cost is shiny's 6.
		assertEquals(6, Repairs.repairCostFor(spear, gem));

		Repairs.addRepair("test:spear", "test:gem", 0);
		// An exact rule of 0 yields 0, not null, and wins over the tag rules.
		assertEquals(0, Repairs.repairCostFor(spear, gem));
		Repairs.addMaterials(null);
	}
}
