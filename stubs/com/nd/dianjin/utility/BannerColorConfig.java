// Stand-in for the DianJin offer SDK, which can't be had here: the banner's colours.
package com.nd.dianjin.utility;

public class BannerColorConfig {
	private int backgroundColor;

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setDetailColor(int color) {
	}

	public void setNameColor(int color) {
	}

	public void setRewardColor(int color) {
	}
}
