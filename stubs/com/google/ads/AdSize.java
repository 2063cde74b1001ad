// Stand-in for the legacy AdMob SDK's banner sizes (see AdView): the standard heights in dp.
package com.google.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(50);
	public static final AdSize IAB_BANNER = new AdSize(60);
	public static final AdSize IAB_LEADERBOARD = new AdSize(90);

	private final int height;

	private AdSize(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
