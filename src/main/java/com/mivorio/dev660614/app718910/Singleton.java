/*
 * The single instance is created, thread-safely, on first access to InstanceHolder.instance.
 */
package com.mivorio.dev660614.app718910;

public final class Singleton {
	private Singleton() {
	}

	static final class InstanceHolder {
		public static final Singleton instance = new Singleton();
	}


}
