/*
 * Keeps repair rules in two static tables and answers which input repairs which item at what cost.
 * RepairMap maps each target key to exact input keys and their costs; RepairSets maps it to an
 * ordered list of tag ids and costs. Both start with built-in entries and grow through addRepair,
 * which addMaterials calls once per configured rule; the shown entry point calls addMaterials from
 * onInitialize after AnvilConfig.load. repairCostFor reads both tables in turn and then falls back
 * to a fixed cost, so rules added later change the answers of every later call.
 */
package com.gitlab.lorretor.balanced_anvil_changes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Declared abstract and holds only static members, so it cannot be instantiated directly; all
 * state lives in the two static tables below.
 */
public abstract class Repairs {

    /**
     * Used only by the last step of repairCostFor, after neither table matched, so any table entry
     * that matches first takes precedence over this value.
     */
    public final static int DEFAULT_REPAIR_COST = 4;

    /**
     * Returns the cost of repairing slotItemstack with inputItemstack, or null when no rule
     * applies. Both stacks are turned into the keys that class_7923.field_41178.method_10221 gives
     * for their method_7909 results, and three sources are tried in a fixed order: the exact
     * table, the item's tag list, then method_61655. Example: a diamond_sword with a diamond hits
     * RepairMap and returns 2; a wooden_shovel with an input that method_31573 accepts for the
     * minecraft:planks tag has no exact entry and returns 1 from RepairSets.
     */
    public static Integer repairCostFor(class_1799 slotItemstack, class_1799 inputItemstack) {
        // An item that has a RepairMap entry but no cost for this input does not stop here; the
        // lookup falls through to the tag list and then the fallback.
        var options = RepairMap.get(class_7923.field_41178.method_10221(slotItemstack.method_7909()));
        if (options != null) {
            var cost = options.get(class_7923.field_41178.method_10221(inputItemstack.method_7909()));
            // Any stored value is returned, including zero or a negative cost stored through
            // addRepair; only the tag step below filters by sign.
            if (cost != null) {
                return cost;
            }
        }
        // The tag lookup uses the same slot key; for an item such as diamond_sword no list exists
        // unless a '#' rule was added for it, so this step is skipped.
        var tagged_options = RepairSets.get(class_7923.field_41178.method_10221(slotItemstack.method_7909()));
        if (tagged_options != null) {
            for (var pair: tagged_options) {
                // Pairs are tested in list order, and the first one whose tag the input satisfies
                // and whose cost is positive wins; a pair with cost zero or below is passed over
                // and the loop goes on. The tag key is rebuilt on each test from the stored id
                // with class_6862.method_40092 on class_7924.field_41197.
                if (inputItemstack.method_31573(class_6862.method_40092(class_7924.field_41197, pair.method_15442()))
                        && pair.method_15441() > 0) {
                    return pair.method_15441();
                }
            }
        }
        // Fallback when neither table matched: if slotItemstack.method_61655 accepts the input,
        // the fixed cost of 4 is returned.
        if (slotItemstack.method_61655(inputItemstack)) {
            return DEFAULT_REPAIR_COST;
        }
        // null means none of the three steps matched.
        return null;
    }

    /**
     * Adds one rule given as strings: a modifier starting with '#' goes into RepairSets as a tag
     * rule for item_id, and anything else goes into RepairMap as an exact input. The cost is
     * stored without any range check, but repairCostFor never chooses a tag rule whose cost is
     * zero or below.
     */
    public static void addRepair(String item_id, String modifier_id, int cost) {
        // Both strings must pass class_2960.method_29186, the tag being checked without its '#';
        // on failure the call returns without logging, leaving both tables unchanged and giving
        // the caller no signal.
        if (!class_2960.method_29186(item_id).isSuccess()
                || !class_2960.method_29186(modifier_id.startsWith("#") ? modifier_id.substring(1) : modifier_id).isSuccess()) {
            return;
        }

        // a leading '#' marks the modifier as an item tag
        if (modifier_id.startsWith("#")) {
            // Get-or-create: the list held in RepairSets is the one modified, so the add below
            // changes the table directly.
            var target_set = class_2960.method_60654(item_id);
            var set_list = RepairSets.get(target_set);
            if (set_list == null) {
                set_list = new ArrayList<>();
                RepairSets.put(target_set, set_list);
            }
            var modifier_tag = class_2960.method_60654(modifier_id.substring(1));
            // The pair is appended at the end, and repairCostFor takes the first positive match,
            // so a second rule for a tag already listed for this item is shadowed. Example: adding
            // minecraft:stone_axe with #minecraft:stone_tool_materials and cost 5 leaves the
            // built-in cost 2 in effect.
            set_list.add(new class_3545<class_2960, Integer>(modifier_tag, cost));
        } else {
            // The same get-or-create on RepairMap; a new item gets an empty HashMap that the put
            // below fills.
            var target_item = class_2960.method_60654(item_id);
            var map = RepairMap.get(target_item);
            if (map == null) {
                map = new HashMap<>();
                RepairMap.put(target_item, map);
            }
            var modifier_item = class_2960.method_60654(modifier_id);
            // put replaces any existing cost, so a later rule overrides a built-in one:
            // minecraft:diamond_sword with minecraft:diamond and cost 5 changes repairCostFor's
            // result from 2 to 5.
            map.put(modifier_item, cost);
        }
    }

    /**
     * Exact-input table: the outer key is the item being repaired, and the inner map goes from
     * input item to cost. singleItem and newMaterials build HashMaps, and toMap is given
     * HashMap::new, so both levels accept the puts in addRepair. The diamond items appear twice;
     * the merge function keeps the later entry, and without it toMap would throw
     * IllegalStateException. In every copper, iron and gold entry the nugget cost is nine times
     * the ingot cost, e.g. iron_sword has 2 and 18, and every netherite entry pairs one ingot with
     * twice the diamond cost of the matching diamond item.
     */
    private static Map<class_2960, Map<class_2960, Integer>> RepairMap =
            List.<Entry<class_2960, Map<class_2960, Integer>>>of(
                    singleItem(class_2960.method_60654("minecraft:diamond_sword"),
                            class_2960.method_60654("minecraft:diamond"), 2),
                    singleItem(class_2960.method_60654("minecraft:diamond_axe"),
                            class_2960.method_60654("minecraft:diamond"), 3),
                    singleItem(class_2960.method_60654("minecraft:diamond_shovel"),
                            class_2960.method_60654("minecraft:diamond"), 1),
                    singleItem(class_2960.method_60654("minecraft:diamond_pickaxe"),
                            class_2960.method_60654("minecraft:diamond"), 3),
                    singleItem(class_2960.method_60654("minecraft:diamond_hoe"),
                            class_2960.method_60654("minecraft:diamond"), 2),
                    singleItem(class_2960.method_60654("minecraft:diamond_spear"),
                            class_2960.method_60654("minecraft:diamond"), 1),
                    singleItem(class_2960.method_60654("minecraft:diamond_boots"),
                            class_2960.method_60654("minecraft:diamond"), 4),
                    singleItem(class_2960.method_60654("minecraft:diamond_helmet"),
                            class_2960.method_60654("minecraft:diamond"), 4),
                    singleItem(class_2960.method_60654("minecraft:diamond_leggings"),
                            class_2960.method_60654("minecraft:diamond"), 5),
                    singleItem(class_2960.method_60654("minecraft:diamond_chestplate"),
                            class_2960.method_60654("minecraft:diamond"), 6),
                    newMaterials(class_2960.method_60654("minecraft:copper_sword"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:copper_axe"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:copper_shovel"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:copper_pickaxe"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:copper_hoe"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:copper_spear"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:copper_boots"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:copper_helmet"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:copper_leggings"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 5),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 45)),
                    newMaterials(class_2960.method_60654("minecraft:copper_chestplate"),
                            Map.entry(class_2960.method_60654("minecraft:copper_ingot"), 6),
                            Map.entry(class_2960.method_60654("minecraft:copper_nugget"), 54)),
                    newMaterials(class_2960.method_60654("minecraft:iron_sword"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:iron_axe"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:iron_shovel"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:iron_pickaxe"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:iron_hoe"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:iron_spear"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:iron_boots"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:iron_helmet"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:iron_leggings"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 5),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 45)),
                    newMaterials(class_2960.method_60654("minecraft:iron_chestplate"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 6),
                            Map.entry(class_2960.method_60654("minecraft:iron_nugget"), 54)),
                    newMaterials(class_2960.method_60654("minecraft:golden_sword"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:golden_axe"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:golden_shovel"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:golden_pickaxe"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 3),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 27)),
                    newMaterials(class_2960.method_60654("minecraft:golden_hoe"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 18)),
                    newMaterials(class_2960.method_60654("minecraft:golden_spear"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 9)),
                    newMaterials(class_2960.method_60654("minecraft:golden_boots"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:golden_helmet"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 4),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 36)),
                    newMaterials(class_2960.method_60654("minecraft:golden_leggings"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 5),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 45)),
                    newMaterials(class_2960.method_60654("minecraft:golden_chestplate"),
                            Map.entry(class_2960.method_60654("minecraft:gold_ingot"), 6),
                            Map.entry(class_2960.method_60654("minecraft:gold_nugget"), 54)),
                    singleItem(class_2960.method_60654("minecraft:chainmail_boots"),
                            class_2960.method_60654("minecraft:iron_nugget"), 4),
                    singleItem(class_2960.method_60654("minecraft:chainmail_chestplate"),
                            class_2960.method_60654("minecraft:iron_nugget"), 6),
                    singleItem(class_2960.method_60654("minecraft:chainmail_helmet"),
                            class_2960.method_60654("minecraft:iron_nugget"), 4),
                    singleItem(class_2960.method_60654("minecraft:chainmail_leggings"),
                            class_2960.method_60654("minecraft:iron_nugget"), 5),
                    singleItem(class_2960.method_60654("minecraft:leather_boots"),
                            class_2960.method_60654("minecraft:leather"), 2),
                    singleItem(class_2960.method_60654("minecraft:leather_chestplate"),
                            class_2960.method_60654("minecraft:leather"), 4),
                    singleItem(class_2960.method_60654("minecraft:leather_helmet"),
                            class_2960.method_60654("minecraft:leather"), 2),
                    singleItem(class_2960.method_60654("minecraft:leather_leggings"),
                            class_2960.method_60654("minecraft:leather"), 3),
                    newMaterials(class_2960.method_60654("minecraft:netherite_sword"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 4)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_axe"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 6)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_shovel"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 2)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_pickaxe"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 6)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_hoe"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 4)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_spear"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 2)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_boots"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 8)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_helmet"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 8)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_leggings"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 10)),
                    newMaterials(class_2960.method_60654("minecraft:netherite_chestplate"),
                            Map.entry(class_2960.method_60654("minecraft:netherite_ingot"), 1),
                            Map.entry(class_2960.method_60654("minecraft:diamond"), 12)),
                    singleItem(class_2960.method_60654("minecraft:diamond_sword"),
                            class_2960.method_60654("minecraft:diamond"), 2),
                    singleItem(class_2960.method_60654("minecraft:diamond_axe"),
                            class_2960.method_60654("minecraft:diamond"), 3),
                    singleItem(class_2960.method_60654("minecraft:diamond_shovel"),
                            class_2960.method_60654("minecraft:diamond"), 1),
                    singleItem(class_2960.method_60654("minecraft:diamond_pickaxe"),
                            class_2960.method_60654("minecraft:diamond"), 3),
                    singleItem(class_2960.method_60654("minecraft:diamond_hoe"),
                            class_2960.method_60654("minecraft:diamond"), 2),
                    singleItem(class_2960.method_60654("minecraft:diamond_spear"),
                            class_2960.method_60654("minecraft:diamond"), 1),
                    singleItem(class_2960.method_60654("minecraft:diamond_boots"),
                            class_2960.method_60654("minecraft:diamond"), 4),
                    singleItem(class_2960.method_60654("minecraft:diamond_helmet"),
                            class_2960.method_60654("minecraft:diamond"), 4),
                    singleItem(class_2960.method_60654("minecraft:diamond_leggings"),
                            class_2960.method_60654("minecraft:diamond"), 5),
                    singleItem(class_2960.method_60654("minecraft:diamond_chestplate"),
                            class_2960.method_60654("minecraft:diamond"), 6),
                    newMaterials(class_2960.method_60654("minecraft:elytra"),
                            Map.entry(class_2960.method_60654("minecraft:phantom_membrane"), 2),
                            Map.entry(class_2960.method_60654("minecraft:leather"), 10)),
                    newMaterials(class_2960.method_60654("minecraft:crossbow"),
                            Map.entry(class_2960.method_60654("minecraft:iron_ingot"), 2),
                            Map.entry(class_2960.method_60654("minecraft:string"), 5)),
                    singleItem(class_2960.method_60654("minecraft:bow"),
                            class_2960.method_60654("minecraft:string"), 3),
                    singleItem(class_2960.method_60654("minecraft:fishing_rod"),
                            class_2960.method_60654("minecraft:string"), 3),
                    singleItem(class_2960.method_60654("minecraft:mace"),
                            class_2960.method_60654("minecraft:breeze_rod"), 2),
                    newMaterials(class_2960.method_60654("minecraft:trident"),
                            Map.entry(class_2960.method_60654("minecraft:prismarine_shard"), 10),
                            Map.entry(class_2960.method_60654("minecraft:nautilus_shell"), 3))
            ).stream().collect(Collectors.toMap(
                    Map.Entry::getKey,
                    Map.Entry::getValue,
                    (oldValue, newValue) -> newValue, HashMap::new));

    /**
     * Tag table: each item maps to an ordered list of (tag id, cost) pairs, which the loop in
     * repairCostFor reads and addRepair extends for '#' modifiers. The ids carry no '#' because
     * addRepair stores the tag after stripping that prefix. singleSet builds ArrayLists, so later
     * adds work; these built-in keys are all distinct, so the keep-newer merge function never
     * fires for them.
     */
    private static Map<class_2960, List<class_3545<class_2960, Integer>>> RepairSets =
            List.<Entry<class_2960, List<class_3545<class_2960, Integer>>>>of(
                    singleSet(class_2960.method_60654("minecraft:wooden_axe"),
                            class_2960.method_60654("minecraft:planks"), 2),
                    singleSet(class_2960.method_60654("minecraft:wooden_hoe"),
                            class_2960.method_60654("minecraft:planks"), 3),
                    singleSet(class_2960.method_60654("minecraft:wooden_pickaxe"),
                            class_2960.method_60654("minecraft:planks"), 3),
                    singleSet(class_2960.method_60654("minecraft:wooden_shovel"),
                            class_2960.method_60654("minecraft:planks"), 1),
                    singleSet(class_2960.method_60654("minecraft:wooden_spear"),
                            class_2960.method_60654("minecraft:planks"), 1),
                    singleSet(class_2960.method_60654("minecraft:wooden_sword"),
                            class_2960.method_60654("minecraft:planks"), 2),
                    singleSet(class_2960.method_60654("minecraft:stone_axe"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 2),
                    singleSet(class_2960.method_60654("minecraft:stone_hoe"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 3),
                    singleSet(class_2960.method_60654("minecraft:stone_pickaxe"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 3),
                    singleSet(class_2960.method_60654("minecraft:stone_shovel"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 1),
                    singleSet(class_2960.method_60654("minecraft:stone_spear"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 1),
                    singleSet(class_2960.method_60654("minecraft:stone_sword"),
                            class_2960.method_60654("minecraft:stone_tool_materials"), 2)
            ).stream().collect(Collectors.toMap(
                    Map.Entry::getKey,
                    Map.Entry::getValue,
                    (oldValue, newValue) -> newValue, HashMap::new));

    /**
     * Flattens a list of (item id, list of (modifier id, cost)) pairs into addRepair calls in list
     * order. For exact modifiers the last occurrence of a modifier for an item wins; for '#'
     * modifiers the first positive one wins in repairCostFor. A null list adds nothing, and
     * entries that fail addRepair's id check are dropped without notice. Example: a pair for
     * minecraft:bow with (minecraft:string, 1) and (#minecraft:planks, 2) replaces the bow's
     * built-in string cost of 3 with 1 and appends a planks tag rule.
     */
    public static void addMaterials(List<class_3545<String, List<class_3545<String, Integer>>>> materials) {
        if (materials == null) {
            return;
        }
        for (var pair : materials) {
            for (var mat_pair : pair.method_15441()) {
                addRepair(pair.method_15442(), mat_pair.method_15442(), mat_pair.method_15441());
            }
        }

    }

    /**
     * Builds one RepairSets entry with a single (tag id, cost) pair in a mutable ArrayList; a
     * List.of list would make addRepair's add throw UnsupportedOperationException.
     */
    private static Entry<class_2960, List<class_3545<class_2960, Integer>>> singleSet(class_2960 item, class_2960 repair,
                                                                                      int cost) {
        var list = new ArrayList<class_3545<class_2960, Integer>>();
        list.add(new class_3545<class_2960, Integer>(repair, cost));
        return Map.entry(item, list);
    }

    /**
     * Builds one RepairMap entry holding a single input and its cost in a mutable HashMap, so
     * addRepair can later put further inputs into it.
     */
    private static Entry<class_2960, Map<class_2960, Integer>> singleItem(class_2960 item, class_2960 repair,
                                                                          int cost) {
        var map = new HashMap<class_2960, Integer>();
        map.put(repair, cost);
        return Map.entry(item, map);
    }

    /**
     * Collects the varargs inputs into one mutable HashMap for the item; if two arguments share a
     * key the later cost overwrites the earlier one. Called with no inputs it yields an empty map,
     * which makes repairCostFor find the item but no cost and move on to the tag step.
     */
    private static Entry<class_2960, Map<class_2960, Integer>> newMaterials(class_2960 item,
                                                                            Entry<class_2960, Integer>... repairs) {
        var map = new HashMap<class_2960, Integer>();
        for (var entry : repairs) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Map.entry(item, map);
    }

}
