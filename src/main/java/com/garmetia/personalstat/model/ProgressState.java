package com.garmetia.personalstat.model;

public final class ProgressState {
	private int current = 0;
	private int max = 0;
	/**
	 * finished only goes from false to true: finish() sets it and nothing here clears it. finish()
	 * leaves current and max as they were, and no check keeps current at or below max.
	 */
	private boolean finished = false;
	
	/**
	 * Getter for <code>current</code> property.
	 * @return Returns the current.
	 */
	public final int getCurrent() {
		return this.current;
	}
	/**
	 * Setter for <code>current</code> property.
	 * @param current the current to set.
	 */
	public final void setCurrent(int current) {
		this.current = current;
	}
	/**
	 * Getter for <code>max</code> property.
	 * @return Returns the max.
	 */
	public final int getMax() {
		return this.max;
	}
	/**
	 * Setter for <code>max</code> property.
	 * @param max the max to set.
	 */
	public final void setMax(int max) {
		this.max = max;
	}
	/**
	 * Getter for <code>finished</code> property.
	 * @return Returns the finished.
	 */
	public final boolean isFinished() {
		return this.finished;
	}
	/**
	 * Finished the progress.
	 */
	public final void finish()
	{
		this.finished = true;
	}
}
