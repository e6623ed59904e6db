/*
 * Holds a name and a value string in public mutable fields, both set by the constructor.
 */
package com.garmetia.personalstat.model;

public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }


}
