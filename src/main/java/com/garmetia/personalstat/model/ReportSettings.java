/*
 * Carries one day's charging figures for one device through getters and setters, with no checks on
 * what is stored. The total figures and the adapter, USB and wireless figures are separate fields,
 * and nothing here keeps the total equal to the sum of the others. The record id can be set but
 * has no getter in this class.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One day's stat_charging row: charging times, level gained and seconds, in total and per
 * plug type. The counts are boxed Integers, so setters accept null, and unboxing such a value
 * into an int throws NullPointerException.
 */
public final class ReportSettings {

	/**
	 * Null on a new object, and only setId changes it.
	 */
	private Integer id;
	private String deviceId;
	/**
	 * Stored as given, with no format check.
	 */
	private String date;

	/**
	 * Each plug type has its own seconds, level and times fields. Adapter, usb and wireless all
	 * follow the same pattern.
	 */
	private Integer adapterChargingSeconds;
	private Integer adapterChargingLevel;
	private Integer adapterChargingTimes;
	/**
	 * The unprefixed fields hold overall figures. They are set on their own, not computed from the
	 * plug-type fields.
	 */
	private Integer chargingSeconds;
	private Integer chargingLevel;
	private Integer chargingTimes;
	private Integer usbChargingSeconds;
	private Integer usbChargingLevel;
	private Integer usbChargingTimes;
	private Integer wirelessChargingSeconds;
	private Integer wirelessChargingLevel;
	private Integer wirelessChargingTimes;

	/**
	 * The device id is read from DeviceIdentity once, here. Id and date stay null until set, while
	 * every count starts at 0.
	 */
	public ReportSettings() {
		deviceId = DeviceIdentity.getDeviceId();
		adapterChargingSeconds = 0;
		adapterChargingLevel = 0;
		adapterChargingTimes = 0;
		chargingSeconds = 0;
		chargingLevel = 0;
		chargingTimes = 0;
		usbChargingSeconds = 0;
		usbChargingLevel = 0;
		usbChargingTimes = 0;
		wirelessChargingSeconds = 0;
		wirelessChargingLevel = 0;
		wirelessChargingTimes = 0;
	}

	/**
	 * Returns the id read at construction unless setDeviceId has replaced it.
	 */
	public final String getDeviceId() {
		return this.deviceId;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Replaces the id read from DeviceIdentity at construction, and null is accepted.
	 */
	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final String getDate() {
		return this.date;
	}

	public final void setChargingTimes(Integer chargingTimes) {
		this.chargingTimes = chargingTimes;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final Integer getChargingTimes() {
		return this.chargingTimes;
	}

	public final void setChargingLevel(Integer chargingLevel) {
		this.chargingLevel = chargingLevel;
	}

	public final Integer getChargingLevel() {
		return this.chargingLevel;
	}

	public final void setChargingSeconds(Integer chargingSeconds) {
		this.chargingSeconds = chargingSeconds;
	}

	public final Integer getChargingSeconds() {
		return this.chargingSeconds;
	}

	public final void setAdapterChargingTimes(Integer adapterChargingTimes) {
		this.adapterChargingTimes = adapterChargingTimes;
	}

	public final Integer getAdapterChargingTimes() {
		return this.adapterChargingTimes;
	}

	public final void setAdapterChargingLevel(Integer adapterChargingLevel) {
		this.adapterChargingLevel = adapterChargingLevel;
	}

	public final Integer getAdapterChargingLevel() {
		return this.adapterChargingLevel;
	}

	public final void setAdapterChargingSeconds(Integer adapterChargingSeconds) {
		this.adapterChargingSeconds = adapterChargingSeconds;
	}

	public final Integer getAdapterChargingSeconds() {
		return this.adapterChargingSeconds;
	}

	public final void setUsbChargingTimes(Integer usbChargingTimes) {
		this.usbChargingTimes = usbChargingTimes;
	}

	public final Integer getUsbChargingTimes() {
		return this.usbChargingTimes;
	}

	public final void setUsbChargingLevel(Integer usbChargingLevel) {
		this.usbChargingLevel = usbChargingLevel;
	}

	public final Integer getUsbChargingLevel() {
		return this.usbChargingLevel;
	}

	public final void setUsbChargingSeconds(Integer usbChargingSeconds) {
		this.usbChargingSeconds = usbChargingSeconds;
	}

	public final Integer getUsbChargingSeconds() {
		return this.usbChargingSeconds;
	}

	public final void setWirelessChargingTimes(Integer wirelessChargingTimes) {
		this.wirelessChargingTimes = wirelessChargingTimes;
	}

	public final Integer getWirelessChargingTimes() {
		return this.wirelessChargingTimes;
	}

	public final void setWirelessChargingLevel(Integer wirelessChargingLevel) {
		this.wirelessChargingLevel = wirelessChargingLevel;
	}

	public final Integer getWirelessChargingLevel() {
		return this.wirelessChargingLevel;
	}

	public final void setWirelessChargingSeconds(Integer wirelessChargingSeconds) {
		this.wirelessChargingSeconds = wirelessChargingSeconds;
	}

	public final Integer getWirelessChargingSeconds() {
		return this.wirelessChargingSeconds;
	}

}
