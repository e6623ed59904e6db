package com.garmetia.personalstat.model;

/**
 * 等级配置类。
 *
 */
public final class LevelConfig {
	/**
	 * final fixes only the array reference. Any caller can still change elements, and the change
	 * is seen everywhere.
	 */
	public static final String[] labels =
			new String[] { "日" , "次", "次"};
	/**
	 * The three tier arrays hold the same six ascending values but are separate objects, so
	 * changing one leaves the others as they are.
	 */
	public static final int[] scoreTiers =
			new int[] { 5, 20, 100, 500, 2500, 5000 };
	public static final int[] rewardTiers =
			new int[] { 5, 20, 100, 500, 2500, 5000 };
	public static final int[] goalTiers =
			new int[] { 5, 20, 100, 500, 2500, 5000 };
	
	private int level;
	/**
	 * name and description have setters but no getters.
	 */
	private String name;
	private int cooldown;
	private int progress;
	private String description;
	private int duration;
    private int count;
	
	/**
	 * Getter for <code>level</code> property.
	 * @return Returns the level.
	 */
	public final int getLevel() {
		return this.level;
	}
	/**
	 * Setter for <code>level</code> property.
	 * @param level the level to set.
	 */
	public final void setLevel(int level) {
		this.level = level;
	}
	/**
	 * Setter for <code>name</code> property.
	 * @param name the name to set.
	 */
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * Getter for <code>progress</code> property.
	 * @return Returns the progress.
	 */
	public final int getProgress() {
		return this.progress;
	}
	/**
	 * Setter for <code>progress</code> property.
	 * @param progress the progress to set.
	 */
	public final void setProgress(int progress) {
		this.progress = progress;
	}
	/**
	 * Setter for <code>description</code> property.
	 * @param description the description to set.
	 */
	public final void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Getter for <code>cooldown</code> property.
	 * @return Returns the cooldown.
	 */
	public final int getCooldown() {
		return this.cooldown;
	}
	/**
	 * Setter for <code>count</code> property.
	 * @param count the count to set.
	 */
	public final void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Reset the <code>cooldown</code> property.
	 */
	public final void resetCooldown()
	{
		// cooldown has no setter; it is 0 until this sets it to 10.
		this.cooldown = 10;
	}
	
	/**
	 * Getter for <code>duration</code> property.
	 * @return Returns the duration.
	 */
	public final int getDuration() {
		return this.duration;
	}
	/**
	 * Reset the <code>duration</code> property.
	 */
	public final void resetDuration()
	{
		// duration likewise stays 0 until this sets it to 15.
		this.duration = 15;
	}
	
	/**
	 * Getter for <code>count</code> property.
	 * @return Returns the count.
	 */
	public final int getCount() {
		return this.count;
	}
}
