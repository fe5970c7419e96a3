// Stand-in for Toutiao's analytics SDK (not served): the settings AppLog.init is given.
package com.bytedance.applog;

public class InitConfig {
	final String aid;
	final String channel;
	int uriConfig;
	boolean enablePlay;

	public InitConfig(String aid, String channel) {
		this.aid = aid;
		this.channel = channel;
	}

	/**
	 * Only stored and never read here, while the real SDK picks the servers it reports to from it.
	 */
	public void setUriConfig(int uriConfig) {
		this.uriConfig = uriConfig;
	}

	public void setEnablePlay(boolean enablePlay) {
		this.enablePlay = enablePlay;
	}
}
