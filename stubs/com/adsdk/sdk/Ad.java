// Stand-in for the adsdk ad handed to its listener: it carries the adspace size served.
package com.adsdk.sdk;

public class Ad {
	final int width;
	final int height;

	public Ad(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
