// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt): the reward of a video watched to the end.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
	final String name;
	final int count;

	MMAdReward(String name, int count) {
		this.name = name;
		this.count = count;
	}

	@Override
	public String toString() {
		return "MMAdReward " + count + " " + name;
	}
}
