package com.zallalia.bpapp.ui.main.info

import android.view.View
import androidx.fragment.app.s_2
import app.ads2.AdPools
import app.bloodpressure.util.AnalyticsHolder
import app.prefs.AppPreferences
import com.zallalia.bpapp.data.model.InfoModel
import com.zallalia.bpapp.ui.main.info_detail.InfoDetailActivity

class InfoAdClickHandler(private val position: Int, private val infoView: InfoView,private val itemView: View, private val infoModel: InfoModel) : s_2() {
	override fun m(adUnitId: String) {
		AnalyticsHolder.logEvent("Info detail $position", "InfoDetailActivity")
		// infoView's context is the Activity cast in InfoView.bind, so no new-task flag is needed.
		infoView.context.startActivity(InfoDetailActivity.start(itemView.context, infoModel))
	}
	
	// Preloads the native ad used on the detail screen
	override fun s() {
		if(AppPreferences.instance.isNativeAdsInfoDetail()) {
			// Same preference gate the detail screen checks before adding its "ads" row.
			AdPools.nativeInfoDetailPool.refresh(itemView.context, 30000L, 2)
		}
	}
}
