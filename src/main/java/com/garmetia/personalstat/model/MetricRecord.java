package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One day's stat_temperature row: the average, maximum and minimum temperature and the seconds
 * they cover, over the day and for each charging state (adapter, USB, wireless and not charging).
 * All start at 0.0 and, being primitives, can never be null. Setters store NaN, infinity, zero
 * and negative values unchanged.
 */
public final class MetricRecord {
	/**
	 * Write-only here: null until setId, with no getter.
	 */
	private Integer id;
	/**
	 * Calls DeviceIdentity.getDeviceId() each time an instance is built; setDeviceId overrides it.
	 */
	private String deviceId = DeviceIdentity.getDeviceId();
	
	private String date;
	private double adapterAvailableSeconds = 0;
	private double adapterAverageTemperature = 0;
	private double adapterMaxTemperature = 0;
	private double adapterMinTemperature = 0;
	private double availableSeconds = 0;
	private double averageTemperature = 0;
	private double usbAvailableSeconds = 0;
	private double usbAverageTemperature = 0;
	private double usbMaxTemperature = 0;
	private double usbMinTemperature = 0;
	private double maxTemperature = 0;
	private double minTemperature = 0;
	private double notChargingAvailableSeconds = 0;
	private double notChargingAverageTemperature = 0;
	private double notChargingMaxTemperature = 0;
	private double notChargingMinTemperature = 0;
	private double wirelessAvailableSeconds = 0;
	private double wirelessAverageTemperature = 0;
	private double wirelessMaxTemperature = 0;
	private double wirelessMinTemperature = 0;
	
	// -------------------- setter and getter methods --------------------
	/**
	 * Setter for <code>id</code> property.
	 * @param id the id to set.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Getter for <code>deviceId</code> property.
	 * @return Returns the deviceId.
	 */
	public final String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Setter for <code>deviceId</code> property.
	 * @param deviceId the deviceId to set.
	 */
	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Setter for <code>averageTemperature</code> property.
	 * @param averageTemperature the averageTemperature to set.
	 */
	public final void setAverageTemperature(double averageTemperature) {
		this.averageTemperature = averageTemperature;
	}

	/**
	 * Getter for <code>date</code> property.
	 * @return Returns the date.
	 */
	public final String getDate() {
		return this.date;
	}

	/**
	 * Setter for <code>date</code> property.
	 * @param date the date to set.
	 */
	public final void setDate(String date) {
		this.date = date;
	}

	/**
	 * Setter for <code>maxTemperature</code> property.
	 * @param maxTemperature the maxTemperature to set.
	 */
	public final void setMaxTemperature(double maxTemperature) {
		this.maxTemperature = maxTemperature;
	}

	/**
	 * Getter for <code>averageTemperature</code> property.
	 * @return Returns the averageTemperature.
	 */
	public final double getAverageTemperature() {
		return this.averageTemperature;
	}

	/**
	 * Setter for <code>minTemperature</code> property.
	 * @param minTemperature the minTemperature to set.
	 */
	public final void setMinTemperature(double minTemperature) {
		this.minTemperature = minTemperature;
	}

	/**
	 * Getter for <code>maxTemperature</code> property.
	 * @return Returns the maxTemperature.
	 */
	public final double getMaxTemperature() {
		return this.maxTemperature;
	}

	/**
	 * Setter for <code>availableSeconds</code> property.
	 * @param availableSeconds the availableSeconds to set.
	 */
	public final void setAvailableSeconds(double availableSeconds) {
		this.availableSeconds = availableSeconds;
	}

	/**
	 * Getter for <code>minTemperature</code> property.
	 * @return Returns the minTemperature.
	 */
	public final double getMinTemperature() {
		return this.minTemperature;
	}

	/**
	 * Setter for <code>adapterAverageTemperature</code> property.
	 * @param adapterAverageTemperature the adapterAverageTemperature to set.
	 */
	public final void setAdapterAverageTemperature(double adapterAverageTemperature) {
		this.adapterAverageTemperature = adapterAverageTemperature;
	}

	/**
	 * Getter for <code>availableSeconds</code> property.
	 * @return Returns the availableSeconds.
	 */
	public final double getAvailableSeconds() {
		return this.availableSeconds;
	}

	/**
	 * Setter for <code>adapterMaxTemperature</code> property.
	 * @param adapterMaxTemperature the adapterMaxTemperature to set.
	 */
	public final void setAdapterMaxTemperature(double adapterMaxTemperature) {
		this.adapterMaxTemperature = adapterMaxTemperature;
	}

	/**
	 * Getter for <code>adapterAverageTemperature</code> property.
	 * @return Returns the adapterAverageTemperature.
	 */
	public final double getAdapterAverageTemperature() {
		return this.adapterAverageTemperature;
	}

	/**
	 * Setter for <code>adapterMinTemperature</code> property.
	 * @param adapterMinTemperature the adapterMinTemperature to set.
	 */
	public final void setAdapterMinTemperature(double adapterMinTemperature) {
		this.adapterMinTemperature = adapterMinTemperature;
	}

	/**
	 * Getter for <code>adapterMaxTemperature</code> property.
	 * @return Returns the adapterMaxTemperature.
	 */
	public final double getAdapterMaxTemperature() {
		return this.adapterMaxTemperature;
	}

	/**
	 * Setter for <code>adapterAvailableSeconds</code> property.
	 * @param adapterAvailableSeconds the adapterAvailableSeconds to set.
	 */
	public final void setAdapterAvailableSeconds(double adapterAvailableSeconds) {
		this.adapterAvailableSeconds = adapterAvailableSeconds;
	}

	/**
	 * Getter for <code>adapterMinTemperature</code> property.
	 * @return Returns the adapterMinTemperature.
	 */
	public final double getAdapterMinTemperature() {
		return this.adapterMinTemperature;
	}

	/**
	 * Setter for <code>usbAverageTemperature</code> property.
	 * @param usbAverageTemperature the usbAverageTemperature to set.
	 */
	public final void setUsbAverageTemperature(double usbAverageTemperature) {
		this.usbAverageTemperature = usbAverageTemperature;
	}

	/**
	 * Getter for <code>adapterAvailableSeconds</code> property.
	 * @return Returns the adapterAvailableSeconds.
	 */
	public final double getAdapterAvailableSeconds() {
		return this.adapterAvailableSeconds;
	}

	/**
	 * Setter for <code>usbMaxTemperature</code> property.
	 * @param usbMaxTemperature the usbMaxTemperature to set.
	 */
	public final void setUsbMaxTemperature(double usbMaxTemperature) {
		this.usbMaxTemperature = usbMaxTemperature;
	}

	/**
	 * Getter for <code>usbAverageTemperature</code> property.
	 * @return Returns the usbAverageTemperature.
	 */
	public final double getUsbAverageTemperature() {
		return this.usbAverageTemperature;
	}

	/**
	 * Setter for <code>usbMinTemperature</code> property.
	 * @param usbMinTemperature the usbMinTemperature to set.
	 */
	public final void setUsbMinTemperature(double usbMinTemperature) {
		this.usbMinTemperature = usbMinTemperature;
	}

	/**
	 * Getter for <code>usbMaxTemperature</code> property.
	 * @return Returns the usbMaxTemperature.
	 */
	public final double getUsbMaxTemperature() {
		return this.usbMaxTemperature;
	}

	/**
	 * Setter for <code>usbAvailableSeconds</code> property.
	 * @param usbAvailableSeconds the usbAvailableSeconds to set.
	 */
	public final void setUsbAvailableSeconds(double usbAvailableSeconds) {
		this.usbAvailableSeconds = usbAvailableSeconds;
	}

	/**
	 * Getter for <code>usbMinTemperature</code> property.
	 * @return Returns the usbMinTemperature.
	 */
	public final double getUsbMinTemperature() {
		return this.usbMinTemperature;
	}

	/**
	 * Setter for <code>wirelessAverageTemperature</code> property.
	 * @param wirelessAverageTemperature the wirelessAverageTemperature to set.
	 */
	public final void setWirelessAverageTemperature(double wirelessAverageTemperature) {
		this.wirelessAverageTemperature = wirelessAverageTemperature;
	}

	/**
	 * Getter for <code>usbAvailableSeconds</code> property.
	 * @return Returns the usbAvailableSeconds.
	 */
	public final double getUsbAvailableSeconds() {
		return this.usbAvailableSeconds;
	}

	/**
	 * Setter for <code>wirelessMaxTemperature</code> property.
	 * @param wirelessMaxTemperature the wirelessMaxTemperature to set.
	 */
	public final void setWirelessMaxTemperature(double wirelessMaxTemperature) {
		this.wirelessMaxTemperature = wirelessMaxTemperature;
	}

	/**
	 * Getter for <code>wirelessAverageTemperature</code> property.
	 * @return Returns the wirelessAverageTemperature.
	 */
	public final double getWirelessAverageTemperature() {
		return this.wirelessAverageTemperature;
	}

	/**
	 * Setter for <code>wirelessMinTemperature</code> property.
	 * @param wirelessMinTemperature the wirelessMinTemperature to set.
	 */
	public final void setWirelessMinTemperature(double wirelessMinTemperature) {
		this.wirelessMinTemperature = wirelessMinTemperature;
	}

	/**
	 * Getter for <code>wirelessMaxTemperature</code> property.
	 * @return Returns the wirelessMaxTemperature.
	 */
	public final double getWirelessMaxTemperature() {
		return this.wirelessMaxTemperature;
	}

	/**
	 * Setter for <code>wirelessAvailableSeconds</code> property.
	 * @param wirelessAvailableSeconds the wirelessAvailableSeconds to set.
	 */
	public final void setWirelessAvailableSeconds(double wirelessAvailableSeconds) {
		this.wirelessAvailableSeconds = wirelessAvailableSeconds;
	}

	/**
	 * Getter for <code>wirelessMinTemperature</code> property.
	 * @return Returns the wirelessMinTemperature.
	 */
	public final double getWirelessMinTemperature() {
		return this.wirelessMinTemperature;
	}

	/**
	 * Setter for <code>notChargingAverageTemperature</code> property.
	 * @param notChargingAverageTemperature the notChargingAverageTemperature to set.
	 */
	public final void setNotChargingAverageTemperature(double notChargingAverageTemperature) {
		this.notChargingAverageTemperature = notChargingAverageTemperature;
	}

	/**
	 * Getter for <code>wirelessAvailableSeconds</code> property.
	 * @return Returns the wirelessAvailableSeconds.
	 */
	public final double getWirelessAvailableSeconds() {
		return this.wirelessAvailableSeconds;
	}

	/**
	 * Setter for <code>notChargingMaxTemperature</code> property.
	 * @param notChargingMaxTemperature the notChargingMaxTemperature to set.
	 */
	public final void setNotChargingMaxTemperature(double notChargingMaxTemperature) {
		this.notChargingMaxTemperature = notChargingMaxTemperature;
	}

	/**
	 * Getter for <code>notChargingAverageTemperature</code> property.
	 * @return Returns the notChargingAverageTemperature.
	 */
	public final double getNotChargingAverageTemperature() {
		return this.notChargingAverageTemperature;
	}

	/**
	 * Setter for <code>notChargingMinTemperature</code> property.
	 * @param notChargingMinTemperature the notChargingMinTemperature to set.
	 */
	public final void setNotChargingMinTemperature(double notChargingMinTemperature) {
		this.notChargingMinTemperature = notChargingMinTemperature;
	}

	/**
	 * Getter for <code>notChargingMaxTemperature</code> property.
	 * @return Returns the notChargingMaxTemperature.
	 */
	public final double getNotChargingMaxTemperature() {
		return this.notChargingMaxTemperature;
	}

	/**
	 * Setter for <code>notChargingAvailableSeconds</code> property.
	 * @param notChargingAvailableSeconds the notChargingAvailableSeconds to set.
	 */
	public final void setNotChargingAvailableSeconds(double notChargingAvailableSeconds) {
		this.notChargingAvailableSeconds = notChargingAvailableSeconds;
	}

	/**
	 * Getter for <code>notChargingMinTemperature</code> property.
	 * @return Returns the notChargingMinTemperature.
	 */
	public final double getNotChargingMinTemperature() {
		return this.notChargingMinTemperature;
	}

	/**
	 * Getter for <code>notChargingAvailableSeconds</code> property.
	 * @return Returns the notChargingAvailableSeconds.
	 */
	public final double getNotChargingAvailableSeconds() {
		return this.notChargingAvailableSeconds;
	}
}
