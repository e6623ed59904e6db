/*
 * Pairs a text string, initially empty, with an int size, initially zero.
 */
package com.garmetia.personalstat.model;

public final class TextState {
	private String text = "";
	private int size = 0;
}
