package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * Holds double-valued measurements for one record. All start at 0.0 and, being primitives, can
 * never be null. Setters store NaN, infinity, zero and negative values unchanged.
 */
public final class MetricRecord {
	/**
	 * Write-only here: null until setId, with no getter.
	 */
	private Integer id;
	/**
	 * Calls DeviceIdentity.getDeviceId() each time an instance is built; setText overrides it.
	 */
	private String text = DeviceIdentity.getDeviceId();
	
	private String label;
	private double variance = 0;
	/**
	 * minValue and maxValue are set separately. No check keeps minValue <= maxValue, and setting
	 * one never adjusts the other.
	 */
	private double minValue = 0;
	private double maxValue = 0;
	/**
	 * mean, average, median, sum, variance and deviation are each stored as given and none is
	 * computed from another. A caller that changes sum must set average or mean itself.
	 */
	private double mean = 0;
	private double scale = 0;
	private double weight = 0;
	/**
	 * deviation is not recomputed from variance. For example, setting variance to 4.0 leaves
	 * deviation at its last stored value, not 2.0.
	 */
	private double deviation = 0;
	private double sum = 0;
	private double average = 0;
	private double median = 0;
	private double ratio = 0;
	private double offset = 0;
	private double margin = 0;
	private double bias = 0;
	private double gain = 0;
	private double decay = 0;
	private double limit = 0;
	private double rate = 0;
	private double factor = 0;
	/**
	 * threshold, limit, factor, rate, decay, gain, bias, margin, offset, ratio, scale and weight
	 * are plain stored values with no range checks.
	 */
	private double threshold = 0;
	
	// -------------------- setter and getter methods --------------------
	/**
	 * Setter for <code>id</code> property.
	 * @param id the id to set.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Getter for <code>text</code> property.
	 * @return Returns the text.
	 */
	public final String getText() {
		return this.text;
	}

	/**
	 * Setter for <code>text</code> property.
	 * @param text the text to set.
	 */
	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * Setter for <code>weight</code> property.
	 * @param weight the weight to set.
	 */
	public final void setWeight(double weight) {
		this.weight = weight;
	}

	/**
	 * Getter for <code>label</code> property.
	 * @return Returns the label.
	 */
	public final String getLabel() {
		return this.label;
	}

	/**
	 * Setter for <code>label</code> property.
	 * @param label the label to set.
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Setter for <code>ratio</code> property.
	 * @param ratio the ratio to set.
	 */
	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}

	/**
	 * Getter for <code>weight</code> property.
	 * @return Returns the weight.
	 */
	public final double getWeight() {
		return this.weight;
	}

	/**
	 * Setter for <code>offset</code> property.
	 * @param offset the offset to set.
	 */
	public final void setOffset(double offset) {
		this.offset = offset;
	}

	/**
	 * Getter for <code>ratio</code> property.
	 * @return Returns the ratio.
	 */
	public final double getRatio() {
		return this.ratio;
	}

	/**
	 * Setter for <code>scale</code> property.
	 * @param scale the scale to set.
	 */
	public final void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * Getter for <code>offset</code> property.
	 * @return Returns the offset.
	 */
	public final double getOffset() {
		return this.offset;
	}

	/**
	 * Setter for <code>minValue</code> property.
	 * @param minValue the minValue to set.
	 */
	public final void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	/**
	 * Getter for <code>scale</code> property.
	 * @return Returns the scale.
	 */
	public final double getScale() {
		return this.scale;
	}

	/**
	 * Setter for <code>maxValue</code> property.
	 * @param maxValue the maxValue to set.
	 */
	public final void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * Getter for <code>minValue</code> property.
	 * @return Returns the minValue.
	 */
	public final double getMinValue() {
		return this.minValue;
	}

	/**
	 * Setter for <code>mean</code> property.
	 * @param mean the mean to set.
	 */
	public final void setMean(double mean) {
		this.mean = mean;
	}

	/**
	 * Getter for <code>maxValue</code> property.
	 * @return Returns the maxValue.
	 */
	public final double getMaxValue() {
		return this.maxValue;
	}

	/**
	 * Setter for <code>variance</code> property.
	 * @param variance the variance to set.
	 */
	public final void setVariance(double variance) {
		this.variance = variance;
	}

	/**
	 * Getter for <code>mean</code> property.
	 * @return Returns the mean.
	 */
	public final double getMean() {
		return this.mean;
	}

	/**
	 * Setter for <code>sum</code> property.
	 * @param sum the sum to set.
	 */
	public final void setSum(double sum) {
		this.sum = sum;
	}

	/**
	 * Getter for <code>variance</code> property.
	 * @return Returns the variance.
	 */
	public final double getVariance() {
		return this.variance;
	}

	/**
	 * Setter for <code>average</code> property.
	 * @param average the average to set.
	 */
	public final void setAverage(double average) {
		this.average = average;
	}

	/**
	 * Getter for <code>sum</code> property.
	 * @return Returns the sum.
	 */
	public final double getSum() {
		return this.sum;
	}

	/**
	 * Setter for <code>median</code> property.
	 * @param median the median to set.
	 */
	public final void setMedian(double median) {
		this.median = median;
	}

	/**
	 * Getter for <code>average</code> property.
	 * @return Returns the average.
	 */
	public final double getAverage() {
		return this.average;
	}

	/**
	 * Setter for <code>deviation</code> property.
	 * @param deviation the deviation to set.
	 */
	public final void setDeviation(double deviation) {
		this.deviation = deviation;
	}

	/**
	 * Getter for <code>median</code> property.
	 * @return Returns the median.
	 */
	public final double getMedian() {
		return this.median;
	}

	/**
	 * Setter for <code>rate</code> property.
	 * @param rate the rate to set.
	 */
	public final void setRate(double rate) {
		this.rate = rate;
	}

	/**
	 * Getter for <code>deviation</code> property.
	 * @return Returns the deviation.
	 */
	public final double getDeviation() {
		return this.deviation;
	}

	/**
	 * Setter for <code>factor</code> property.
	 * @param factor the factor to set.
	 */
	public final void setFactor(double factor) {
		this.factor = factor;
	}

	/**
	 * Getter for <code>rate</code> property.
	 * @return Returns the rate.
	 */
	public final double getRate() {
		return this.rate;
	}

	/**
	 * Setter for <code>threshold</code> property.
	 * @param threshold the threshold to set.
	 */
	public final void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	/**
	 * Getter for <code>factor</code> property.
	 * @return Returns the factor.
	 */
	public final double getFactor() {
		return this.factor;
	}

	/**
	 * Setter for <code>limit</code> property.
	 * @param limit the limit to set.
	 */
	public final void setLimit(double limit) {
		this.limit = limit;
	}

	/**
	 * Getter for <code>threshold</code> property.
	 * @return Returns the threshold.
	 */
	public final double getThreshold() {
		return this.threshold;
	}

	/**
	 * Setter for <code>bias</code> property.
	 * @param bias the bias to set.
	 */
	public final void setBias(double bias) {
		this.bias = bias;
	}

	/**
	 * Getter for <code>limit</code> property.
	 * @return Returns the limit.
	 */
	public final double getLimit() {
		return this.limit;
	}

	/**
	 * Setter for <code>gain</code> property.
	 * @param gain the gain to set.
	 */
	public final void setGain(double gain) {
		this.gain = gain;
	}

	/**
	 * Getter for <code>bias</code> property.
	 * @return Returns the bias.
	 */
	public final double getBias() {
		return this.bias;
	}

	/**
	 * Setter for <code>decay</code> property.
	 * @param decay the decay to set.
	 */
	public final void setDecay(double decay) {
		this.decay = decay;
	}

	/**
	 * Getter for <code>gain</code> property.
	 * @return Returns the gain.
	 */
	public final double getGain() {
		return this.gain;
	}

	/**
	 * Setter for <code>margin</code> property.
	 * @param margin the margin to set.
	 */
	public final void setMargin(double margin) {
		this.margin = margin;
	}

	/**
	 * Getter for <code>decay</code> property.
	 * @return Returns the decay.
	 */
	public final double getDecay() {
		return this.decay;
	}

	/**
	 * Getter for <code>margin</code> property.
	 * @return Returns the margin.
	 */
	public final double getMargin() {
		return this.margin;
	}

	// Names the temperature charts read, after the stat_temperature columns the fields hold.
	public final double getAdapterAverageTemperature() {
		return this.minValue;
	}

	public final double getAdapterMaxTemperature() {
		return this.maxValue;
	}

	public final double getAdapterMinTemperature() {
		return this.mean;
	}

	public final double getUsbAverageTemperature() {
		return this.sum;
	}

	public final double getUsbMaxTemperature() {
		return this.average;
	}

	public final double getUsbMinTemperature() {
		return this.median;
	}

	public final double getNotChargingAverageTemperature() {
		return this.bias;
	}

	public final double getNotChargingMaxTemperature() {
		return this.gain;
	}

	public final double getNotChargingMinTemperature() {
		return this.decay;
	}
}
