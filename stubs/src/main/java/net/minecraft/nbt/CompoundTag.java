// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    /**
     * Every value is stored as text, so getInt parses string tags that Minecraft reads as 0, and
     * getLong rounds values above 2^53.
     */
    private final Map<String, String> tags = new TreeMap<>();
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void putInt(String key, int value) { putString(key, String.valueOf(value)); }
    public void putLong(String key, long value) { putString(key, String.valueOf(value)); }
    public void putDouble(String key, double value) { putString(key, String.valueOf(value)); }
    public void putFloat(String key, float value) { putString(key, String.valueOf(value)); }
    public String getString(String key) { return tags.getOrDefault(key, ""); }
    public int getInt(String key) { return (int) getDouble(key); }
    public long getLong(String key) { return (long) getDouble(key); }
    public float getFloat(String key) { return (float) getDouble(key); }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
