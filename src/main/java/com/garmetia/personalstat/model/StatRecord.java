package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One day's stat_screen_state row: how often and how many seconds the screen was on, unlocked
 * and off, and the wake app run counts. Every counter starts at 0 rather than null, so getters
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
	 * setDeviceId replaces the value afterwards.
	 */
	private String deviceId = DeviceIdentity.getDeviceId();

	private String date;
	// Screen-offs counted by their wake app runs: wakeAppRuns (wake_app_runs) holds those with
	// none, wakeAppRunTimes0 to 2 (wake_app_run_times_0 to 2) those with 1, 2 and 3 or more, and
	// wakeAppRunTimes3 (wake_app_run_times_3) the total wake app runs of all screen-offs.
	private Integer wakeAppRunTimes0 = 0;
	private Integer wakeAppRunTimes1 = 0;
	private Integer wakeAppRunTimes2 = 0;
	private Integer wakeAppRunTimes3 = 0;
	private Integer wakeAppRuns = 0;
	private Integer screenOffSeconds = 0;
	private Integer screenOnTimes = 0;
	private Integer unlockSeconds = 0;
	private Integer unlockTimes = 0;
	private Integer screenOnSeconds = 0;
	private Integer screenOffTimes = 0;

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
	 * Getter for <code>deviceId</code> property.
	 * 
	 * @return Returns the deviceId.
	 */
	public final String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Setter for <code>deviceId</code> property.
	 * 
	 * @param deviceId
	 *            the deviceId to set.
	 */
	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Getter for <code>date</code> property.
	 * 
	 * @return Returns the date.
	 */
	public final String getDate() {
		return this.date;
	}

	/**
	 * Setter for <code>date</code> property.
	 * 
	 * @param date
	 *            the date to set.
	 */
	public final void setDate(String date) {
		this.date = date;
	}

	/**
	 * Getter for <code>screenOnTimes</code> property.
	 * 
	 * @return Returns the screenOnTimes.
	 */
	public final Integer getScreenOnTimes() {
		return this.screenOnTimes;
	}

	/**
	 * Setter for <code>screenOnTimes</code> property.
	 * 
	 * @param screenOnTimes
	 *            the screenOnTimes to set.
	 */
	public final void setScreenOnTimes(Integer screenOnTimes) {
		this.screenOnTimes = screenOnTimes;
	}

	/**
	 * Setter for <code>screenOffSeconds</code> property.
	 * 
	 * @param screenOffSeconds
	 *            the screenOffSeconds to set.
	 */
	public final void setScreenOffSeconds(Integer screenOffSeconds) {
		this.screenOffSeconds = screenOffSeconds;
	}

	/**
	 * Getter for <code>screenOnSeconds</code> property.
	 * 
	 * @return Returns the screenOnSeconds.
	 */
	public final Integer getScreenOnSeconds() {
		return this.screenOnSeconds;
	}

	/**
	 * Setter for <code>screenOffTimes</code> property.
	 * 
	 * @param screenOffTimes
	 *            the screenOffTimes to set.
	 */
	public final void setScreenOffTimes(Integer screenOffTimes) {
		this.screenOffTimes = screenOffTimes;
	}

	/**
	 * Getter for <code>screenOffTimes</code> property.
	 * 
	 * @return Returns the screenOffTimes.
	 */
	public final Integer getScreenOffTimes() {
		return this.screenOffTimes;
	}

	/**
	 * Setter for <code>screenOnSeconds</code> property.
	 * 
	 * @param screenOnSeconds
	 *            the screenOnSeconds to set.
	 */
	public final void setScreenOnSeconds(Integer screenOnSeconds) {
		this.screenOnSeconds = screenOnSeconds;
	}

	/**
	 * Getter for <code>screenOffSeconds</code> property.
	 * 
	 * @return Returns the screenOffSeconds.
	 */
	public final Integer getScreenOffSeconds() {
		return this.screenOffSeconds;
	}

	/**
	 * Setter for <code>unlockTimes</code> property.
	 * 
	 * @param unlockTimes
	 *            the unlockTimes to set.
	 */
	public final void setUnlockTimes(Integer unlockTimes) {
		this.unlockTimes = unlockTimes;
	}

	/**
	 * Getter for <code>unlockTimes</code> property.
	 * 
	 * @return Returns the unlockTimes.
	 */
	public final Integer getUnlockTimes() {
		return this.unlockTimes;
	}

	/**
	 * Setter for <code>unlockSeconds</code> property.
	 * 
	 * @param unlockSeconds
	 *            the unlockSeconds to set.
	 */
	public final void setUnlockSeconds(Integer unlockSeconds) {
		this.unlockSeconds = unlockSeconds;
	}

	/**
	 * Getter for <code>unlockSeconds</code> property.
	 * 
	 * @return Returns the unlockSeconds.
	 */
	public final Integer getUnlockSeconds() {
		return this.unlockSeconds;
	}

	/**
	 * Setter for <code>wakeAppRuns</code> property.
	 * 
	 * @param wakeAppRuns
	 *            the wakeAppRuns to set.
	 */
	public final void setWakeAppRuns(Integer wakeAppRuns) {
		this.wakeAppRuns = wakeAppRuns;
	}

	/**
	 * Getter for <code>wakeAppRuns</code> property.
	 * 
	 * @return Returns the wakeAppRuns.
	 */
	public final Integer getWakeAppRuns() {
		return this.wakeAppRuns;
	}

	/**
	 * Setter for <code>wakeAppRunTimes0</code> property.
	 * 
	 * @param wakeAppRunTimes0
	 *            the wakeAppRunTimes0 to set.
	 */
	public final void setWakeAppRunTimes0(Integer wakeAppRunTimes0) {
		this.wakeAppRunTimes0 = wakeAppRunTimes0;
	}

	/**
	 * Getter for <code>wakeAppRunTimes0</code> property.
	 * 
	 * @return Returns the wakeAppRunTimes0.
	 */
	public final Integer getWakeAppRunTimes0() {
		return this.wakeAppRunTimes0;
	}

	/**
	 * Setter for <code>wakeAppRunTimes1</code> property.
	 * 
	 * @param wakeAppRunTimes1
	 *            the wakeAppRunTimes1 to set.
	 */
	public final void setWakeAppRunTimes1(Integer wakeAppRunTimes1) {
		this.wakeAppRunTimes1 = wakeAppRunTimes1;
	}

	/**
	 * Getter for <code>wakeAppRunTimes1</code> property.
	 * 
	 * @return Returns the wakeAppRunTimes1.
	 */
	public final Integer getWakeAppRunTimes1() {
		return this.wakeAppRunTimes1;
	}

	/**
	 * Setter for <code>wakeAppRunTimes2</code> property.
	 * 
	 * @param wakeAppRunTimes2
	 *            the wakeAppRunTimes2 to set.
	 */
	public final void setWakeAppRunTimes2(Integer wakeAppRunTimes2) {
		this.wakeAppRunTimes2 = wakeAppRunTimes2;
	}

	/**
	 * Getter for <code>wakeAppRunTimes2</code> property.
	 * 
	 * @return Returns the wakeAppRunTimes2.
	 */
	public final Integer getWakeAppRunTimes2() {
		return this.wakeAppRunTimes2;
	}

	/**
	 * Setter for <code>wakeAppRunTimes3</code> property.
	 * 
	 * @param wakeAppRunTimes3
	 *            the wakeAppRunTimes3 to set.
	 */
	public final void setWakeAppRunTimes3(Integer wakeAppRunTimes3) {
		this.wakeAppRunTimes3 = wakeAppRunTimes3;
	}

	/**
	 * Getter for <code>wakeAppRunTimes3</code> property.
	 * 
	 * @return Returns the wakeAppRunTimes3.
	 */
	public final Integer getWakeAppRunTimes3() {
		return this.wakeAppRunTimes3;
	}
}
