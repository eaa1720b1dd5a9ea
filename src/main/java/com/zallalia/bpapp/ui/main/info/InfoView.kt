/*
 * Displays one info topic as a card. The layout is inflated once when the view is created. bind
 * then fills the card from an InfoModel and sets a click that shows an interstitial, and
 * InfoAdClickHandler opens the detail screen.
 */
package com.zallalia.bpapp.ui.main.info

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads.AdPools
import app.bloodpressure.util.bindClick
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.InfoModel
import com.google.android.material.card.MaterialCardView

class InfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
	init {
		LayoutInflater.from(context).inflate(R.layout.item_info, this)
	}
	
	fun bind(data: InfoModel, position: Int) {
		findViewById<MaterialCardView>(R.id.card_view)!!.setCardBackgroundColor(data.color)
		findViewById<ImageView>(R.id.icon_image)!!.setImageResource(data.icon)
		findViewById<TextView>(R.id.title_text)!!.setText(data.title)
		// Shifts the cloud further left for later rows; for example, position 3 gives -60 pixels.
		findViewById<ImageView>(R.id.cloud_image)!!.translationX = (-20f * position)
		
		this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBgView))
		this.background = null
		
		// Show the interstitial first; the handler opens the detail screen
		bindClick {
			val interstitialPool = AdPools.intersInfoPool
			// The context is cast to Activity, so the view must sit in an Activity context or the
			// click throws.
			interstitialPool.showAds(context as Activity,true, true, InfoAdClickHandler(position, this, it, data))
		}
	}
}
