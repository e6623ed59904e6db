package com.garmetia.personalstat.model;

/**
 * 键值对实体类
 *
 */
public final class KeyValue {
	/**
	 * Both fields are null until set and are stored by reference; nothing here rejects null or
	 * empty strings.
	 */
	private String key;
	private String value;

	/**
	 * Getter for <code>key</code> property.
	 * @return Returns the key.
	 */
	public final String getKey() {
		return this.key;
	}

	/**
	 * Setter for <code>key</code> property.
	 * @param key the key to set.
	 */
	public final void setKey(String key) {
		this.key = key;
	}

	/**
	 * Getter for <code>value</code> property.
	 * @return Returns the value.
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Setter for <code>value</code> property.
	 * @param value the value to set.
	 */
	public final void setValue(String value) {
		this.value = value;
	}
}
