/*
 * Stand-in for Fetch2's request extras (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2core;

import java.util.HashMap;
import java.util.Map;

public class Extras {
    private final Map<String, String> map;

    public Extras(Map<String, String> map) {
        this.map = new HashMap<>(map);
    }

    /** The value stored under key, or null. */
    public String getString(String key) {
        return map.get(key);
    }
}
