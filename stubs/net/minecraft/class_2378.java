// Stand-in for Minecraft's Registry (class_2378): the ids of the values registered in it. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<T, class_2960> ids = new HashMap<>();

	public void register(class_2960 id, T value) {
		ids.put(value, id);
	}

	/** The id the value was registered under. */
	public class_2960 method_10221(T value) {
		return ids.get(value);
	}
}
