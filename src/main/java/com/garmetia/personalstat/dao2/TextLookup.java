/*
 * Returns a String for an int key code, and can be cleared.
 */
package com.garmetia.personalstat.dao2;

public interface TextLookup {
    public abstract String getStringAt(int keyCode);

    public abstract void clear();
}
