// Stand-in for the legacy AdMob SDK's banner, which no registry here serves and which, as an ad
// service, is not rebuilt: a plain view that loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
