package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * Holds integer counters for one record. Every counter starts at 0 rather than null, so getters
 * return 0 until a setter stores something else. Setters also accept null, and the matching getter
 * then returns null.
 */
public final class StatRecord {
	/**
	 * Stays null until setId is called, and this class has no getter for it.
	 */
	private Integer id;
	/**
	 * Evaluated for every new instance, so each construction calls DeviceIdentity.getDeviceId().
	 * setText replaces the value afterwards.
	 */
	private String text = DeviceIdentity.getDeviceId();

	private String label;
	private Integer count = 0;
	private Integer bonus = 0;
	private Integer penalty = 0;
	private Integer extra = 0;
	private Integer total = 0;
	/**
	 * score, total and the other counters are independent. No setter updates any other field, so a
	 * value such as total that depends on the others has to be set by the caller.
	 */
	private Integer score = 0;
	private Integer level = 0;
	private Integer step = 0;
	private Integer rank = 0;
	private Integer goal = 0;
	/**
	 * maxLevel is stored independently of level; nothing here keeps level at or below it.
	 */
	private Integer maxLevel = 0;

	// -------------------- setter and getter methods --------------------
	/**
	 * Setter for <code>id</code> property.
	 * 
	 * @param id
	 *            the id to set.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Getter for <code>text</code> property.
	 * 
	 * @return Returns the text.
	 */
	public final String getText() {
		return this.text;
	}

	/**
	 * Setter for <code>text</code> property.
	 * 
	 * @param text
	 *            the text to set.
	 */
	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * Getter for <code>label</code> property.
	 * 
	 * @return Returns the label.
	 */
	public final String getLabel() {
		return this.label;
	}

	/**
	 * Setter for <code>label</code> property.
	 * 
	 * @param label
	 *            the label to set.
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Getter for <code>level</code> property.
	 * 
	 * @return Returns the level.
	 */
	public final Integer getLevel() {
		return this.level;
	}

	/**
	 * Setter for <code>level</code> property.
	 * 
	 * @param level
	 *            the level to set.
	 */
	public final void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * Setter for <code>score</code> property.
	 * 
	 * @param score
	 *            the score to set.
	 */
	public final void setScore(Integer score) {
		this.score = score;
	}

	/**
	 * Getter for <code>goal</code> property.
	 * 
	 * @return Returns the goal.
	 */
	public final Integer getGoal() {
		return this.goal;
	}

	/**
	 * Setter for <code>maxLevel</code> property.
	 * 
	 * @param maxLevel
	 *            the maxLevel to set.
	 */
	public final void setMaxLevel(Integer maxLevel) {
		this.maxLevel = maxLevel;
	}

	/**
	 * Getter for <code>maxLevel</code> property.
	 * 
	 * @return Returns the maxLevel.
	 */
	public final Integer getMaxLevel() {
		return this.maxLevel;
	}

	/**
	 * Setter for <code>goal</code> property.
	 * 
	 * @param goal
	 *            the goal to set.
	 */
	public final void setGoal(Integer goal) {
		this.goal = goal;
	}

	/**
	 * Getter for <code>score</code> property.
	 * 
	 * @return Returns the score.
	 */
	public final Integer getScore() {
		return this.score;
	}

	/**
	 * Setter for <code>rank</code> property.
	 * 
	 * @param rank
	 *            the rank to set.
	 */
	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * Getter for <code>rank</code> property.
	 * 
	 * @return Returns the rank.
	 */
	public final Integer getRank() {
		return this.rank;
	}

	/**
	 * Setter for <code>step</code> property.
	 * 
	 * @param step
	 *            the step to set.
	 */
	public final void setStep(Integer step) {
		this.step = step;
	}

	/**
	 * Getter for <code>step</code> property.
	 * 
	 * @return Returns the step.
	 */
	public final Integer getStep() {
		return this.step;
	}

	/**
	 * Setter for <code>total</code> property.
	 * 
	 * @param total
	 *            the total to set.
	 */
	public final void setTotal(Integer total) {
		this.total = total;
	}

	/**
	 * Getter for <code>total</code> property.
	 * 
	 * @return Returns the total.
	 */
	public final Integer getTotal() {
		return this.total;
	}

	/**
	 * Setter for <code>count</code> property.
	 * 
	 * @param count
	 *            the count to set.
	 */
	public final void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * Getter for <code>count</code> property.
	 * 
	 * @return Returns the count.
	 */
	public final Integer getCount() {
		return this.count;
	}

	/**
	 * Setter for <code>bonus</code> property.
	 * 
	 * @param bonus
	 *            the bonus to set.
	 */
	public final void setBonus(Integer bonus) {
		this.bonus = bonus;
	}

	/**
	 * Getter for <code>bonus</code> property.
	 * 
	 * @return Returns the bonus.
	 */
	public final Integer getBonus() {
		return this.bonus;
	}

	/**
	 * Setter for <code>penalty</code> property.
	 * 
	 * @param penalty
	 *            the penalty to set.
	 */
	public final void setPenalty(Integer penalty) {
		this.penalty = penalty;
	}

	/**
	 * Getter for <code>penalty</code> property.
	 * 
	 * @return Returns the penalty.
	 */
	public final Integer getPenalty() {
		return this.penalty;
	}

	/**
	 * Setter for <code>extra</code> property.
	 * 
	 * @param extra
	 *            the extra to set.
	 */
	public final void setExtra(Integer extra) {
		this.extra = extra;
	}

	/**
	 * Getter for <code>extra</code> property.
	 * 
	 * @return Returns the extra.
	 */
	public final Integer getExtra() {
		return this.extra;
	}

	// Names the screen charts read; cells as StatTableBuilder.cellValue shows them.
	public final Integer getScreenOnTimes() {
		return this.level;
	}

	public final Integer getUnlockTimes() {
		return this.rank;
	}

	public final Integer getScreenOffTimes() {
		return this.maxLevel;
	}

	public final Integer getScreenOnSeconds() {
		return this.goal;
	}

	public final Integer getUnlockSeconds() {
		return this.step;
	}

	public final Integer getScreenOffSeconds() {
		return this.score;
	}
}
