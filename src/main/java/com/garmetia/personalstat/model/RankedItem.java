package com.garmetia.personalstat.model;

/**
 * 排行类目实体类
 *
 */
public final class RankedItem {

	/**
	 * 默认构造器
	 */
	public RankedItem()
	{
		// The field initializers have already set -1 before this body runs, so these assignments
		// repeat those values. id is not touched here and stays -1.
		group = -1;
		score = -1;
		position = -1;
	}
	
	/**
	 * 构造器
	 * @param group 所属组编号
	 * @param score 实际分数
	 */
	public RankedItem(int group, int score)
	{
		this.group = group;
		this.score = score;
		// position is -1 after either constructor; only setPosition assigns a place.
		this.position = -1;
	}
	
	/**
	 * Getter for <code>id</code> property.
	 * @return Returns the id.
	 */
	public final int getId() {
		return this.id;
	}
	private int id = -1;
	/**
	 * Setter for <code>id</code> property.
	 * @param id the id to set.
	 */
	public final void setId(int id) {
		this.id = id;
	}
	/**
	 * Getter for <code>group</code> property.
	 * @return Returns the group.
	 */
	public final int getGroup() {
		return this.group;
	}
	/**
	 * 所属组编号
	 */
	private int group = -1;
	/**
	 * Setter for <code>score</code> property.
	 * @param score the score to set.
	 */
	public final void setScore(int score) {
		this.score = score;
	}
	/**
	 * Getter for <code>score</code> property.
	 * @return Returns the score.
	 */
	public final int getScore() {
		return this.score;
	}
	/**
	 * 实际分数
	 */
	private int score = -1;
	/**
	 * Setter for <code>position</code> property.
	 * @param position the position to set.
	 */
	public final void setPosition(int position) {
		this.position = position;
	}
	/**
	 * Getter for <code>position</code> property.
	 * @return Returns the position.
	 */
	public final int getPosition() {
		return this.position;
	}
	/**
	 * 在排行中的位置
	 */
	private int position = -1;
}
