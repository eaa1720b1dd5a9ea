/*
 * Handles the interstitial shown when an info card is tapped. When the ad closes, it logs the
 * card's position and opens the detail screen for that card's model. When showing finishes, it may
 * refresh the detail screen's native ad pool.
 */
package com.zallalia.bpapp.ui.main.info

import android.view.View
import adcallbacks.AdEventCallback
import app.ads.AdPools
import app.bloodpressure.util.AnalyticsHolder
import app.prefs.AppPreferences
import com.zallalia.bpapp.data.model.InfoModel
import com.zallalia.bpapp.ui.main.info_detail.InfoDetailActivity

class InfoAdClickHandler(private val position: Int, private val infoView: InfoView,private val itemView: View, private val infoModel: InfoModel) : AdEventCallback() {
	override fun onAdClosed(adUnitId: String) {
		AnalyticsHolder.logEvent("Info detail $position", "InfoDetailActivity")
		// Starts the activity from the info view's context, but builds the intent from the clicked
		// view's context.
		infoView.context.startActivity(InfoDetailActivity.start(itemView.context, infoModel))
	}
	
	// Preloads the native ad used on the detail screen
	override fun onShowDone() {
		if(AppPreferences.instance.isNativeAdsInfoDetail()) {
			AdPools.nativeInfoDetailPool.refresh(itemView.context, 30000L, 2)
		}
	}
}
