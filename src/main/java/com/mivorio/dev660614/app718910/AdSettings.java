/*
 * Ad size kinds, of which BANNER is the only value.
 */
package com.mivorio.dev660614.app718910;

public final class AdSettings {
	public enum AdSizeType {
		BANNER
	}
}
