/*
 * Tests AnvilConfig on a real file in the config folder under the working directory, where the
 * stub FabricLoader points. logOf captures what goes to System.err during an action. loadFile
 * writes HOCON text to the file and reloads it. The file is shared, so each test writes or deletes
 * it before relying on it.
 */
package com.gitlab.lorretor.balanced_anvil_changes.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.lorretor.balanced_anvil_changes.AnvilExample;
import com.gitlab.lorretor.balanced_anvil_changes.Repairs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class AnvilConfigTest {
	private static final Path FILE = Path.of("config", "balanced_anvil_changes.conf");

	/** Runs the action and returns what the mod logged meanwhile. */
	private static String logOf(Executable action) throws Throwable {
		PrintStream err = System.err;
		var log = new ByteArrayOutputStream();
		// Autoflush puts printed text in the buffer before toString; the finally restores the real
		// stream even when the action fails.
		System.setErr(new PrintStream(log, true));
		try {
			action.execute();
		} finally {
			System.setErr(err);
		}
		return log.toString();
	}

	private static String loadFile(String text) throws Throwable {
		// The folder may be absent on a first run, and createDirectories does nothing when it
		// exists.
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, text);
		return logOf(AnvilConfig::load);
	}

	@Test
	void firstStartWritesDefaultConfigAndAddsItsMaterials() throws Throwable {
		Files.deleteIfExists(FILE);
		String log = logOf(AnvilExample::loadMod);

		// The file written on a first start must equal the bundled /default.conf exactly.
		assertEquals(new String(AnvilConfig.class.getResourceAsStream("/default.conf").readAllBytes()),
				Files.readString(FILE));
		assertTrue(log.contains("config file loaded"), log);
		var planks = class_6862.<class_1792>method_40092(class_7924.field_41197, class_2960.method_60654("planks"));
		var shield = new class_1799(new class_1792("minecraft:shield", 336, null));
		// The stub shield has no repair item, so the 6 must come from a default-config rule on the
		// planks tag, parsed as minecraft:planks.
		assertEquals(6, Repairs.repairCostFor(shield, new class_1799(new class_1792("minecraft:oak_planks", 0, null, planks))));
	}

	@Test
	void gettersReadTheFileWithDefaultsAndFallbacks() throws Throwable {
		loadFile("armorXpScale = lots\nmaterials { \"test:blade\" { \"test:ingot\" = 3, \"test:dust\" = 2.5, \"test:gem\" = \"4\" } }");

		assertEquals(10, AnvilConfig.getDurabilityPerLevel());
		// A value that is not a number gives 1.0, not the default config's 1.5, and is logged.
		String log = logOf(() -> assertEquals(1., AnvilConfig.getArmorXpScale()));
		assertTrue(log.contains("could not get armorXpScale"), log);
		var materials = AnvilConfig.getMaterials();
		// Of the blade's entries only the integer 3 is expected to remain; 2.5 and the string "4"
		// are left out.
		assertTrue(materials.contains(new class_3545<>("test:blade", List.of(new class_3545<>("test:ingot", 3)))), materials::toString);
		// A shield entry is expected though this file has none.
		assertTrue(materials.stream().anyMatch(pair -> pair.method_15442().equals("minecraft:shield")), materials::toString);
	}

	@Test
	void malformedEntries() throws Throwable {
		loadFile("durabilityPerLevel = 7\nmaterials { \"test:blade\" = 3 }");
		assertEquals(7, AnvilConfig.getDurabilityPerLevel());
		// A material entry that is a number rather than an object is skipped, while
		// durabilityPerLevel 7 still loads.
		assertTrue(AnvilConfig.getMaterials().stream().noneMatch(pair -> pair.method_15442().equals("test:blade")));

		String log = loadFile("durabilityPerLevel = {");
		assertTrue(log.contains("error loading config"), log);
		// A file that fails to parse keeps the earlier value 7.
		assertEquals(7, AnvilConfig.getDurabilityPerLevel());

		loadFile("materials = [1, 2]");
		// materials given as a list instead of an object gives null and a log line.
		log = logOf(() -> assertNull(AnvilConfig.getMaterials()));
		assertTrue(log.contains("could not get materials"), log);
	}
}
