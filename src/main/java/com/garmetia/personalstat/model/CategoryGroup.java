package com.garmetia.personalstat.model;

import java.util.ArrayList;

public final class CategoryGroup {
	private String title;
	private String subtitle;
	private String icon;
	/**
	 * Raw ArrayList with no element type, null until setItems is called. The list passed in is
	 * stored by reference, so the caller's later changes show through getItems.
	 */
	private ArrayList items;
	
	/**
	 * Getter for <code>title</code> property.
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return this.title;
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
	 * Getter for <code>subtitle</code> property.
	 * @return Returns the subtitle.
	 */
	public final String getSubtitle() {
		return this.subtitle;
	}
	/**
	 * Setter for <code>subtitle</code> property.
	 * @param subtitle the subtitle to set.
	 */
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * Getter for <code>icon</code> property.
	 * @return Returns the icon.
	 */
	public final String getIcon() {
		return this.icon;
	}
	/**
	 * Setter for <code>icon</code> property.
	 * @param icon the icon to set.
	 */
	public final void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * Getter for <code>items</code> property.
	 * @return Returns the items.
	 */
	public final ArrayList getItems() {
		return this.items;
	}
}
