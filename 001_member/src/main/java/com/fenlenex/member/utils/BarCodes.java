/*
 * Builds a code from a prefix, a millisecond timestamp and four random digits.
 */
package com.fenlenex.member.utils;

import java.util.Date;

public class BarCodes {

	public static final String create(String prefix) {
		Date date = new Date();
		String time = String.valueOf(date.getTime());
		// The timestamp loses its first prefix.length()-1 digits, so prefix "AB" drops one digit.
		// The random part is 1000..9999, and an empty prefix makes substring(-1) throw.
		return prefix + time.substring(prefix.length() - 1) + (int) ((Math.random() * 9 + 1) * 1000);
	}
}
