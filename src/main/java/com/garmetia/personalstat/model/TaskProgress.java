package com.garmetia.personalstat.model;

/**
 * Fields start at sentinel values rather than null: -1 for id, parentId and updateTime, 0 for type
 * and level, and "" for the strings. A -1 can be told apart from a stored value only if real
 * values are never -1.
 */
public final class TaskProgress {
	private Integer id = -1;
	private String name = "";
	private Integer parentId = -1;
	private Integer type = 0;
	private Integer level = 0;
	private String description = "";
	/**
	 * Declared as Long, so setUpdateTime(null) is accepted and getUpdateTime then returns null.
	 */
	private Long updateTime = -1L;
	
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
	 * Setter for <code>name</code> property.
	 * @param name the name to set.
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Getter for <code>name</code> property.
	 * @return Returns the name.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Setter for <code>parentId</code> property.
	 * @param parentId the parentId to set.
	 */
	public final void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * Setter for <code>description</code> property.
	 * @param description the description to set.
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Getter for <code>parentId</code> property.
	 * @return Returns the parentId.
	 */
	public final Integer getParentId() {
		return this.parentId;
	}

	/**
	 * Setter for <code>type</code> property.
	 * @param type the type to set.
	 */
	public final void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Getter for <code>type</code> property.
	 * @return Returns the type.
	 */
	public final Integer getType() {
		return this.type;
	}

	/**
	 * Setter for <code>level</code> property.
	 * @param level the level to set.
	 */
	public final void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * Getter for <code>level</code> property.
	 * @return Returns the level.
	 */
	public final Integer getLevel() {
		return this.level;
	}

	/**
	 * Getter for <code>description</code> property.
	 * @return Returns the description.
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * Getter for <code>updateTime</code> property.
	 * @return Returns the updateTime.
	 */
	public final Long getUpdateTime() {
		return this.updateTime;
	}
}
