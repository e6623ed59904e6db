package com.garmetia.personalstat.model;

/**
 * All four fields are wrapper types and stay null until set. Unboxing a getter result into int or
 * long before its setter runs throws NullPointerException.
 */
public final class SyncRecord {
	private Integer id;
	private Integer parentId;
	private String title;
	private Long updateTime;
	
	/**
	 * Getter for <code>id</code> property.
	 * @return Returns the id.
	 */
	public final Integer getId() {
		return this.id;
	}
	/**
	 * Setter for <code>id</code> property.
	 * @param id the id to set.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Setter for <code>updateTime</code> property.
	 * @param updateTime the updateTime to set.
	 */
	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	
	/**
	 * Setter for <code>title</code> property.
	 * @param title the title to set.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Getter for <code>parentId</code> property.
	 * @return Returns the parentId.
	 */
	public final Integer getParentId() {
		return this.parentId;
	}
	/**
	 * Setter for <code>parentId</code> property.
	 * @param parentId the parentId to set.
	 */
	public final void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	/**
	 * Getter for <code>title</code> property.
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return this.title;
	}
	/**
	 * Getter for <code>updateTime</code> property.
	 * @return Returns the updateTime.
	 */
	public final Long getUpdateTime() {
		return this.updateTime;
	}
}
