package com.garmetia.personalstat.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes a value for storage in current_info: its UTF-8 bytes as Base64 on one line.
 */
public final class StringEncoder {
	public final String encode(String value) {
		return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
