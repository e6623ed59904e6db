package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * Score fields are boxed Integers, so setters accept null, and unboxing such a value into an int
 * throws NullPointerException.
 */
public final class ReportSettings {

	private Integer code;
	private String token;
	private String label;

	private Integer screenScore;
	private Integer networkScore;
	private Integer tempScore;
	private Integer batteryScore;
	private Integer memScore;
	private Integer cpuScore;
	private Integer rankScore;
	private Integer chargeScore;
	private Integer appScore;
	private Integer totalScore;
	private Integer penaltyScore;
	private Integer extraScore;

	/**
	 * The token is read from DeviceIdentity once, here. Code and label stay null until set, while
	 * every score starts at 0.
	 */
	public ReportSettings() {
		token = DeviceIdentity.getDeviceId();
		screenScore = 0;
		networkScore = 0;
		tempScore = 0;
		batteryScore = 0;
		memScore = 0;
		cpuScore = 0;
		rankScore = 0;
		chargeScore = 0;
		appScore = 0;
		totalScore = 0;
		penaltyScore = 0;
		extraScore = 0;
	}

	public final String getToken() {
		return this.token;
	}

	public final void setCode(Integer code) {
		this.code = code;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setCpuScore(Integer cpuScore) {
		this.cpuScore = cpuScore;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final Integer getCpuScore() {
		return this.cpuScore;
	}

	public final void setMemScore(Integer memScore) {
		this.memScore = memScore;
	}

	public final Integer getMemScore() {
		return this.memScore;
	}

	public final void setBatteryScore(Integer batteryScore) {
		this.batteryScore = batteryScore;
	}

	public final Integer getBatteryScore() {
		return this.batteryScore;
	}

	public final void setTempScore(Integer tempScore) {
		this.tempScore = tempScore;
	}

	public final Integer getTempScore() {
		return this.tempScore;
	}

	public final void setNetworkScore(Integer networkScore) {
		this.networkScore = networkScore;
	}

	public final Integer getNetworkScore() {
		return this.networkScore;
	}

	public final void setScreenScore(Integer screenScore) {
		this.screenScore = screenScore;
	}

	public final Integer getScreenScore() {
		return this.screenScore;
	}

	public final void setAppScore(Integer appScore) {
		this.appScore = appScore;
	}

	public final Integer getAppScore() {
		return this.appScore;
	}

	public final void setChargeScore(Integer chargeScore) {
		this.chargeScore = chargeScore;
	}

	public final Integer getChargeScore() {
		return this.chargeScore;
	}

	public final void setRankScore(Integer rankScore) {
		this.rankScore = rankScore;
	}

	public final Integer getRankScore() {
		return this.rankScore;
	}

	public final void setExtraScore(Integer extraScore) {
		this.extraScore = extraScore;
	}

	public final Integer getExtraScore() {
		return this.extraScore;
	}

	public final void setPenaltyScore(Integer penaltyScore) {
		this.penaltyScore = penaltyScore;
	}

	public final Integer getPenaltyScore() {
		return this.penaltyScore;
	}

	/**
	 * Stored as given; nothing here adds the other scores up into this one.
	 */
	public final void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	public final Integer getTotalScore() {
		return this.totalScore;
	}

	// Names the charging charts read, after the stat_charging columns the fields hold.
	public final Integer getAdapterChargingTimes() {
		return this.tempScore;
	}

	public final Integer getAdapterChargingLevel() {
		return this.networkScore;
	}

	public final Integer getAdapterChargingSeconds() {
		return this.screenScore;
	}

	public final Integer getUsbChargingTimes() {
		return this.appScore;
	}

	public final Integer getUsbChargingLevel() {
		return this.chargeScore;
	}

	public final Integer getUsbChargingSeconds() {
		return this.rankScore;
	}

}
