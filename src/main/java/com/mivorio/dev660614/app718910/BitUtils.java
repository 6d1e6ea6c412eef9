/*
 * Tests whether bit 3 (value 8) is set in flags: 12 gives true, 7 gives false.
 */
package com.mivorio.dev660614.app718910;

public final class BitUtils {

	public static boolean hasFlag(int flags) {
		return (flags & 8) != 0;
	}
}
