/*
 * Fabric entry point: it loads AnvilConfig, then passes AnvilConfig.getMaterials() to
 * Repairs.addMaterials, adding configured rules to the built-in repair rules.
 */
package com.gitlab.lorretor.balanced_anvil_changes;

import com.gitlab.lorretor.balanced_anvil_changes.config.AnvilConfig;

import net.fabricmc.api.ModInitializer;

public class BalancedAnvilChanges implements ModInitializer {
    @Override
    public void onInitialize() {
        AnvilConfig.load();
        Repairs.addMaterials(AnvilConfig.getMaterials());
    }
}
