package com.gitlab.lorretor.balanced_anvil_changes.mixin;

import com.gitlab.lorretor.balanced_anvil_changes.Repairs;
import com.gitlab.lorretor.balanced_anvil_changes.config.AnvilConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3544;
import net.minecraft.class_3545;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_4861;
import net.minecraft.class_6880;
import net.minecraft.class_8047;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public class AnvilScreenHandlerMixin extends class_4861 {

	/**
	 * Dummy constructor to prevent warning about accessing non-existent constructor for super class
	 */
	public AnvilScreenHandlerMixin(int syncId, class_1661 inventory, class_3914 context) {
		super(class_3917.field_17329, syncId, inventory, context, method_48352());
		this.method_17362(this.field_7770);
	}

	// Config data (needs to be unique so it doesn't override parent class)
	@Unique
	private final int DURABILITY_PER_LEVEL = AnvilConfig.getDurabilityPerLevel();

	@Shadow
	private int field_7776;

	@Shadow
	@Nullable
	private String field_7774;

	@Shadow
	private final class_3915 field_7770 = class_3915.method_17403();

	@Shadow
	private boolean field_52566 = false;

	@Shadow
	protected boolean method_24925(class_2680 state) {
		return state.method_26164(class_3481.field_15486);
	}

	@Shadow
	protected void method_24923(class_1657 player, class_1799 stack) {
	}

	@Shadow
	private static class_8047 method_48352() {
		return null;
	}

	@Shadow
	public void method_24928() {
	}

	/*
	 * Main part of the mixin that checks if an item or material can be added to the current item
	 */
	@Inject(at = @At("Head"), method = "method_24928", cancellable = true)
	protected void updateResultInject(CallbackInfo ci) {
		// Every exit from this method cancels the callback, so method_24928's own body never runs.
		// Any new exit path must also cancel.
		class_1799 firstStack = this.field_22480.method_5438(0);

		// nothing to do for an empty or unenchantable input
		if (firstStack.method_7960() || !class_1890.method_57529(firstStack)) {
			this.field_22479.method_5447(0, class_1799.field_8037);
			this.field_7770.method_17404(0);
			ci.cancel();
			return;
		}

		int repair_count = 0;
		// Changes go to resultStack. firstStack's damage and max values are still read below as
		// the unchanged inputs.
		class_1799 resultStack = firstStack.method_7972();
		class_1799 secondStack = this.field_22480.method_5438(1);

		// Checks for renaming the item
		if (this.field_7774 != null && !class_3544.method_57181(this.field_7774)) {
			if (!this.field_7774.equals(firstStack.method_7964().getString())) {
				++repair_count;
				resultStack.method_57379(class_9334.field_49631, class_2561.method_43470(this.field_7774));
			}
		} else if (firstStack.method_57826(class_9334.field_49631)) {
			++repair_count;
			resultStack.method_57381(class_9334.field_49631);
		}

		if (!secondStack.method_7960()) {
			// Can't stack item when using anvils
			if (firstStack.method_7947() > 1) {
				this.field_22479.method_5447(0, class_1799.field_8037);
				this.field_7770.method_17404(0);
				ci.cancel();
				return;
			}

			if (resultStack.method_7963()) {
				// A null or non-positive count means this is not a material repair, so the pair
				// goes on to combineItems.
				final Integer items_for_full_repair = Repairs.repairCostFor(resultStack, secondStack);
				if ((items_for_full_repair != null) && (items_for_full_repair > 0)) {
					// Example: max 100 and 4 items for a full repair gives 25 per item. The min
					// caps this at the current damage, so an undamaged stack gets 0 and an empty
					// output.
					final int durability_per_item = Math.min(firstStack.method_7919(),
							firstStack.method_7936() / items_for_full_repair);
					if (durability_per_item <= 0) {
						this.field_22479.method_5447(0, class_1799.field_8037);
						this.field_7770.method_17404(0);
						ci.cancel();
						return;
					}
					// With damage 60, two items repair 50 and use 2, and three items repair 60 and
					// use ceil(60 / 25) = 3.
					int damage_repaired = Math.min(firstStack.method_7919(),
							secondStack.method_7947() * durability_per_item);
					final int repairs_used = (int) Math.ceil((double) damage_repaired / durability_per_item);
					resultStack.method_7974(firstStack.method_7919() - damage_repaired);
					this.field_7776 = repairs_used;
					boolean is_armor = firstStack.method_31573(class_3489.field_48296)
							|| firstStack.method_31573(class_3489.field_48295)
							|| firstStack.method_31573(class_3489.field_48294)
							|| firstStack.method_31573(class_3489.field_48297);
					if (is_armor) {
						// The compound assignment truncates back to int. Damage 60 with a scale of
						// 1.5 becomes 90.
						damage_repaired *= AnvilConfig.getArmorXpScale();
					}
					// With DURABILITY_PER_LEVEL 10, 90 repaired points add ceil(90 / 10) = 9
					// levels.
					repair_count += (int) Math.ceil( (double) damage_repaired / DURABILITY_PER_LEVEL);

					this.field_22479.method_5447(0, resultStack);
					this.field_7770.method_17404(repair_count);
					this.method_7623();
					ci.cancel();
					return;
				}
			}

			var ret = combineItems(resultStack, secondStack);
			resultStack = ret.method_15441();
			int cost = ret.method_15442();

			if (cost == 0) {
				this.field_7770.method_17404(0);
				this.field_22479.method_5447(0, class_1799.field_8037);
				ci.cancel();
				return;
			}
			repair_count += cost;
		}

		// Nothing has been done.
		if (repair_count == 0) {
			this.field_7770.method_17404(0);
			this.field_22479.method_5447(0, class_1799.field_8037);
			this.method_7623();
			ci.cancel();
			return;
		}

		this.field_22479.method_5447(0, resultStack);
		this.field_7770.method_17404(repair_count);
		this.method_7623();
		ci.cancel();
	}

	/**
	 * Takes two stacks of items and, if possible, combines them. Items of the same type are repaired if at
	 * least one of them is damaged. Enchantments of the secondary item are transferred if both items are of
	 * the same type or enchanted books are involved.
	 *
	 * @param primaryItem the item that is receiving the repairs/enchantments
	 * @param secondaryItem the item whose durability and enchantments are used for the combining
	 *
	 * @return the cost and the resulting item. A cost of zero means nothing could be combined
	 */
	@Unique
	private class_3545<Integer, class_1799> combineItems(class_1799 primaryItem, class_1799 secondaryItem) {
		// Returns a cost of 0 when nothing changes. The caller then clears the output.
		int repair_cost = 0;

		final boolean primary_item_is_enchanted = class_1890.method_58117(primaryItem);
		final boolean secondary_item_is_enchbook = secondaryItem.method_31574(class_1802.field_8598);
		final boolean secondary_item_is_enchanted = class_1890.method_58117(secondaryItem)
				|| secondary_item_is_enchbook;
		final boolean itemsHaveSameSource = primaryItem.method_31574(secondaryItem.method_7909());

		// Repairing
		if (primaryItem.method_7963() && itemsHaveSameSource && ((primaryItem.method_7919() > 0)
				|| secondaryItem.method_7919() > 0)) {
			final int max_durability = primaryItem.method_7936();
			final int primary_item_damage = primaryItem.method_7919();
			final int secondary_item_damage = secondaryItem.method_7919();
			int secondary_item_damage_repair = max_durability - secondary_item_damage;
			int actual_damage_repaired = Math.min(primary_item_damage, secondary_item_damage_repair);
			primaryItem.method_7974(primary_item_damage - actual_damage_repaired);
			repair_cost += (int) Math.ceil( ( double ) (actual_damage_repaired) / DURABILITY_PER_LEVEL);
		}

		// Not worth checking for enchantments in any case.
		if (!primary_item_is_enchanted && !secondary_item_is_enchanted) {
			return new class_3545<>(repair_cost, primaryItem);
		}

		// The plain book is swapped for a new field_8598 stack, so enchantments are written onto
		// that new stack.
		if (primaryItem.method_31574(class_1802.field_8529) && !primary_item_is_enchanted && !secondary_item_is_enchbook) {
			primaryItem = new class_1799(class_1802.field_8598);
		}

		class_9304.class_9305 itemEnchantmentsBuilder = new class_9304.class_9305(
				class_1890.method_57532(primaryItem));
		boolean is_primary_item_enchanted_book = primaryItem.method_31574(class_1802.field_8598);

		// repair_cost is always 0 here, because repairing requires both items to be the same type.
		if (!itemsHaveSameSource && (!secondary_item_is_enchanted
				|| (!is_primary_item_enchanted_book && !secondary_item_is_enchbook)
		)) {
			return new class_3545<>(0, primaryItem);
		}

		int added_enchantments_this_step = 0;
		int enchantment_transfer_cost = 0;
		class_9304 enchs = class_1890.method_57532(secondaryItem);

		for (class_6880<class_1887> holder : enchs.method_57534()) {
			class_1887 enchantment = holder.comp_349();
			boolean canEnchantInAnvil = enchantment.method_8192(primaryItem);

			// This skips the method_8192 check, but the conflict loop below can still reject the
			// enchantment.
			if (this.field_22482.method_56992() || primaryItem.method_31574(class_1802.field_8598)) {
				canEnchantInAnvil = true;
			}

			// an enchantment conflicting with one already on the item can't be added
			for (class_6880<class_1887> existingHolder : class_1890.method_57532(
					primaryItem).method_57534()) {
				if (!existingHolder.equals(holder)
						&& !class_1887.method_60033(existingHolder, holder)) {
					canEnchantInAnvil = false;
					break;
				}
			}
			if (!canEnchantInAnvil) {
				continue;
			}

			// Calculates the combined level and the cost by enchantment
			int combined_enchantment_level = enchs.method_57536(holder);
			final int existing_enchantment_level = itemEnchantmentsBuilder.method_57546(holder);
			// Equal levels merge one higher (2 and 2 give 3). Otherwise the higher level wins, so
			// 3 on the item plus an incoming 1 stays 3, adds no cost and does not count as added.
			if (combined_enchantment_level == existing_enchantment_level) {
				++combined_enchantment_level;
			} else {
				combined_enchantment_level = Math.max(combined_enchantment_level, existing_enchantment_level);
			}

			// Don't allow the enchantment to be raised above its max level.
			combined_enchantment_level = Math.min(
					combined_enchantment_level,
					holder.comp_349().method_8183());
			final int enchantment_level_increase = combined_enchantment_level - existing_enchantment_level;
			// Cost is the number of levels gained times the enchantment's per-level weight from
			// method_58446.
			enchantment_transfer_cost += enchantment_level_increase * holder.comp_349().method_58446();

			if (combined_enchantment_level != existing_enchantment_level) {
				++added_enchantments_this_step;
			}
			itemEnchantmentsBuilder.method_57547(holder, combined_enchantment_level);
		}

		if (added_enchantments_this_step <= 0) {
			return new class_3545<>(repair_cost, primaryItem);
		}

		// Both factors are at least 1, so their product can be 0 only through int overflow.
		int primary_prior_work = Math.max(primaryItem.method_58695(class_9334.field_49639, 1), 1);
		int secondary_prior_work = Math.max(secondaryItem.method_58695(class_9334.field_49639, 1), 1);

		int iPenalty = primary_prior_work * secondary_prior_work;
		if (iPenalty == 0) {
			iPenalty = 1;
		}
		class_1890.method_57530(primaryItem, itemEnchantmentsBuilder.method_57549());

		final int ench_cost = enchantment_transfer_cost + iPenalty;
		// The next stored value is min(2 * penalty, 2000). A fresh pair has penalty 1 and stores
		// 2, and the next combine then pays at least 2.
		primaryItem.method_57379(class_9334.field_49639, method_20398(iPenalty));
		return new class_3545<>(ench_cost + repair_cost, primaryItem);
	}

	// Overwrites the static cost function: doubles the given cost, capped at 2000
	@Overwrite
	public static int method_20398(final int cost) {
		// A cost of 0 is treated as 1. So 0 gives 2, 600 gives 1200, and 1500 is capped at 2000.
		return Math.min((cost == 0 ? 1 : cost) * 2, 2000);
	}

}
