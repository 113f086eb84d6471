// Stand-in for Minecraft's Identifier (class_2960): a namespace and a path. Not the game's code.
package net.minecraft;

import com.mojang.serialization.DataResult;

public record class_2960(String namespace, String path) {
	/** Parses {@code ns:path}, {@code minecraft} when there is no colon; throws on an invalid id. */
	public static class_2960 method_60654(String id) {
		// Throws IllegalStateException on a bad id; Minecraft throws InvalidIdentifierException.
		return method_29186(id).getOrThrow();
	}

	/** Validates an id: lower-case letters, digits and {@code _ . -} (and {@code /} in the path). */
	public static DataResult<class_2960> method_29186(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		if (namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")) {
			return DataResult.success(new class_2960(namespace, path));
		}
		return DataResult.error(() -> "Non [a-z0-9_.-] character in id: " + id);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
