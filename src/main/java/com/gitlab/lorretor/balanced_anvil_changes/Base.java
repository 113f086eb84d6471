/*
 * Holds the mod id string and an SLF4J logger created under that id, both as static constants.
 */
package com.gitlab.lorretor.balanced_anvil_changes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Base {
    public static final String MOD_ID = "balanced-anvil-changes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
