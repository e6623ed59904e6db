package com.garmetia.personalstat.model;

public final class TextHolder {
	
	/**
	 * Static, so message and count are shared by every instance for the life of the process. title
	 * and subtitle below are per instance.
	 */
	public static String message = "";
	public static int count = 0;
	
	private String title;
	private String subtitle;
	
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
}
