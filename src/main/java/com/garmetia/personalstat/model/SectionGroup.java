package com.garmetia.personalstat.model;

import java.util.ArrayList;

/**
 * 段落组实体类
 *
 */
public final class SectionGroup {
	/**
	 * Getter for <code>title</code> property.
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return this.title;
	}
	private String title;

	/**
	 * Setter for <code>count</code> property.
	 * @param count the count to set.
	 */
	public final void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Setter for <code>title</code> property.
	 * @param title the title to set.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Setter for <code>items</code> property.
	 * @param items the items to set.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	/**
	 * Getter for <code>items</code> property.
	 * @return Returns the items.
	 */
	public final ArrayList getItems() {
		return this.items;
	}
	private ArrayList items;
	
	/**
	 * Getter for <code>count</code> property.
	 * @return Returns the count.
	 */
	public final int getCount() {
		return this.count;
	}
	/**
	 * Set separately, so count need not equal items.size(). items stays null until setItems.
	 */
	private int count; 
}
