/*
 * A LinearLayout that inflates item_home into itself and acts as one home tile. bindInfo copies
 * the colour, icon and title from an InfoModel into the tile's card and shifts its cloud image by
 * the tile's position. HomeFragment calls bindInfo once for each of its five tiles.
 */
package com.zallalia.bpapp.ui.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zallalia.bpapp.R
import com.zallalia.bpapp.data.model.InfoModel
import com.google.android.material.card.MaterialCardView

class HomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet): LinearLayout(context, attrs){

    init {
        LayoutInflater.from(context).inflate(R.layout.item_home, this)
    }


    fun bindInfo(infoModel: InfoModel, index: Int) {
        findViewById<MaterialCardView>(R.id.card_view)!!.setCardBackgroundColor(infoModel.color)
        findViewById<ImageView>(R.id.icon_image)!!.setImageResource(infoModel.icon)
        findViewById<TextView>(R.id.title_text)!!.text = infoModel.title
        // The offset grows with position: index 0 leaves the cloud in place, and index 3 moves it
        // 60 px to the left.
        findViewById<ImageView>(R.id.cloud_image)!!.translationX = index * -20f
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBgView))
        // The layout ends with no background of its own, so only the card colour shows.
        background = null
    }
}
