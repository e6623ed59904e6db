package com.garmetia.personalstat.model;

/**
 * 文章实体类
 *
 */
public final class ArticleInfo {
	/**
	 * All four fields stay null until their setters are called.
	 */
	private String title;
	private String author;
	private String url;
	/**
	 * summary has a setter but no getter, so a stored summary cannot be read back through this
	 * class.
	 */
	private String summary;
	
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
	 * Getter for <code>author</code> property.
	 * @return Returns the author.
	 */
	public final String getAuthor() {
		return this.author;
	}

	/**
	 * Setter for <code>author</code> property.
	 * @param author the author to set.
	 */
	public final void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Getter for <code>url</code> property.
	 * @return Returns the url.
	 */
	public final String getUrl() {
		return this.url;
	}

	/**
	 * Setter for <code>url</code> property.
	 * @param url the url to set.
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Setter for <code>summary</code> property.
	 * @param summary the summary to set.
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}
}
