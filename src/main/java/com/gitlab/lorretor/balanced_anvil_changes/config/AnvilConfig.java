package com.gitlab.lorretor.balanced_anvil_changes.config;

import com.gitlab.lorretor.balanced_anvil_changes.Base;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigException;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3545;

public class AnvilConfig {
	private static final Path CONFIG_PATH = FabricLoader.getInstance().
			getConfigDir().resolve("balanced_anvil_changes.conf");

	private AnvilConfig() {} // Placeholder to prevent class instances

	/**
	 * Stays null until load() parses a file, so any getter called before that throws inside its
	 * try and returns its fallback value.
	 */
	private static Config config = null;

	/**
	 * Parses the config file for the number of durability points that have to be restored per increased
	 * anvil cost level.
	 *
	 * @return the number of durability points per anvil cost level or 1 on failure
	 */
	public static int getDurabilityPerLevel() {
		try {
			// A missing key or a value of the wrong type also ends in the catch, so a bad entry
			// gives 1 instead of stopping the load.
			return config.getInt("durabilityPerLevel");
		}
		catch (Exception e) {
			Base.LOGGER.error("could not get durabilityPerLevel: " + e.getMessage());
			return 1;
		}
	}

	/**
	 * Parses the config file for the factor by which the xp cost of armor repairs is scaled compared
	 * to repairing a tool/weapon. Note that this just affects the XP cost, the restored durability stays the same.
	 *
	 * @return the scale factor (1 is the same as repairing tools) or 1 (i.e., neutral) on failure
	 */
	public static double getArmorXpScale() {
		try {
			return config.getDouble("armorXpScale");
		}
		catch (Exception e) {
			Base.LOGGER.error("could not get armorXpScale: " + e.getMessage());
			return 1.;
		}
	}

	/**
	 * Parses the config file for the materials to be considered and how much durability they restore for each
	 * item
	 *
	 * @return the list of materials as well as the tools they repair or null on failure
	 */
	public static List<class_3545<String, List<class_3545<String, Integer>>>> getMaterials() {
		List<class_3545<String, List<class_3545<String, Integer>>>> list = new ArrayList<>();

		try {
			var obj = config.getObject("materials");

			for (var entry: obj.entrySet() ) {
				// Keys whose value is not an object are skipped without a log line.
				if (!(entry.getValue() instanceof ConfigObject)){
					continue;
				}
				list.add(new class_3545<>(entry.getKey(), parseMaterialList((ConfigObject) entry.getValue())));
			}
			return list;
		}
		catch (Exception e) {
			Base.LOGGER.error("could not get materials: " + e.getMessage());
			// Callers get null, not an empty list, when the materials object is missing or
			// malformed.
			return null;
		}
	}

	private static List<class_3545<String, Integer>> parseMaterialList(ConfigObject obj) {
		List<class_3545<String, Integer>> list = new ArrayList<>();

		for (var entry: obj.entrySet()) {
			// Only values that unwrap to Integer are kept. Strings, decimals and anything else are
			// dropped without a log line.
			if (entry.getValue().unwrapped() instanceof Integer i) {
				list.add(new class_3545<>(entry.getKey(), i));
			}
		}
		return list;
	}

	/**
	 * The config file is loaded and created if none exists
	 */
	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			initConfig();
		}
		try {
			// If parsing throws, config keeps its previous value. If resolve() below throws
			// instead, config already holds the file without the defaults merged in.
			config = ConfigFactory.parseFile(CONFIG_PATH.toFile());
			// in case default config has been altered add any missing paths
			Config fallback = ConfigFactory.parseResources("default.conf");
			// Values from the file win. default.conf only supplies paths the file lacks, and
			// resolve() runs after the merge so substitutions can see both.
			config = config.withFallback(fallback).resolve();
		} catch (ConfigException e) {
			Base.LOGGER.error("error loading config: " + e.getMessage());
			return;
		}
		Base.LOGGER.info("config file loaded");
	}

	private static void initConfig() {
		Base.LOGGER.info("no config file found: creating default config");

		// use this stream since config files within jar can't be found via filesystem
		try (InputStream stream = AnvilConfig.class.getClassLoader().getResourceAsStream("default.conf")) {
			if (stream == null) {
				throw new IOException("Could not find default config resource");
			}
			// Only reached when the file is absent. If the copy fails, load() still goes on to
			// parse the same path.
			Files.copy(stream, CONFIG_PATH, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Base.LOGGER.error("could not create default config: " + e.getMessage());
		}
	}
}
