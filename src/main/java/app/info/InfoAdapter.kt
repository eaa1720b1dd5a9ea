/*
 * Fills a RecyclerView with InfoItem rows, showing a text card for most items and a native ad slot
 * for items whose title is exactly "ads". getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and checks that its required child views exist before building the
 * binding, and onBindViewHolder passes the item to the holder's bind. Ad rows take an ad from a
 * shared pool each time they are bound, and hide themselves when the preference turns these ads
 * off.
 */
package app.info

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdPools
import app.base.adapter.BaseAdapter
import app.base.adapter.BaseViewHolder
import com.zallalia.bpapp.databinding.ItemInfoDetailBinding
import com.zallalia.bpapp.databinding.ItemInfoNativeAdsBinding
import com.zallalia.bpapp.databinding.NativeRefLayoutBinding
import app.prefs.AppPreferences
import app.progress.InfoItem
import ads.NativeAdUnit
import com.zallalia.bpapp.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class InfoAdapter(context: Context) : BaseAdapter<InfoItem> (context) {
    override fun getItemViewType(position: Int): Int {
        // Type 0 is an ad row and 1 a detail row; the comparison is exact and case-sensitive, so a
        // title of "Ads" still gives a detail row.
        return if (mDatas[position].title != "ads") 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the native ad row, everything else is a detail row
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_native_ads, parent, false)
            val layout = view as RelativeLayout
            // The ad views sit inside the nativeRefLayout child, so that child is checked first
            // and its absence fails before any of the inner lookups run.
            val refView = ViewBindings.findChildViewById<View>(view, R.id.nativeRefLayout)
            if (refView == null) {
                val resourceName = view.resources.getResourceName(R.id.nativeRefLayout)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // missingId always holds the ID of the lookup about to run, so when a lookup returns
            // null the exception below names that view; for example, a missing ad_body stops the
            // chain with missingId equal to R.id.ad_body.
            var missingId = R.id.ad_advertiser
            if (ViewBindings.findChildViewById<TextView>(refView, R.id.ad_advertiser) != null) {
                missingId = R.id.ad_badge
                if (ViewBindings.findChildViewById<ImageView>(refView, R.id.ad_badge) != null) {
                    missingId = R.id.ad_body
                    if (ViewBindings.findChildViewById<TextView>(refView, R.id.ad_body) != null) {
                        missingId = R.id.ad_call_to_action
                        if (ViewBindings.findChildViewById<MaterialButton>(refView, R.id.ad_call_to_action) != null) {
                            missingId = R.id.ad_headline
                            if (ViewBindings.findChildViewById<TextView>(refView, R.id.ad_headline) != null) {
                                missingId = R.id.ad_logo
                                if (ViewBindings.findChildViewById<ImageView>(refView, R.id.ad_logo) != null) {
                                    missingId = R.id.ad_media
                                    if (ViewBindings.findChildViewById<MediaView>(refView, R.id.ad_media) != null) {
                                        // Assumes the nativeRefLayout view is a FrameLayout; any
                                        // other type throws ClassCastException rather than the
                                        // missing-view error.
                                        val container = refView as FrameLayout
                                        missingId = R.id.ad_price
                                        if (ViewBindings.findChildViewById<TextView>(refView, R.id.ad_price) != null) {
                                            missingId = R.id.ad_unit_content
                                            if (ViewBindings.findChildViewById<RelativeLayout>(refView, R.id.ad_unit_content) != null) {
                                                missingId = R.id.native_ad_view
                                                if (ViewBindings.findChildViewById<NativeAdView>(refView, R.id.native_ad_view) != null) {
                                                    missingId = R.id.shimmer_view_container
                                                    if (ViewBindings.findChildViewById<ShimmerFrameLayout>(refView, R.id.shimmer_view_container) != null) {
                                                        // The same FrameLayout fills both constructor
                                                        // arguments, so the binding's root is the container
                                                        // itself.
                                                        val refBinding = NativeRefLayoutBinding(container, container)
                                                        val adsBinding = ItemInfoNativeAdsBinding(layout, layout, refBinding)
                                                        return AdViewHolder(adsBinding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returns null; the resource name turns
            // the numeric ID into a readable message.
            val resourceName = refView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_detail, parent, false)
        // Same step-ahead scheme as the ad branch: card_view must be present even though only
        // title_text ends up in the binding.
        var missingId = R.id.card_view
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_view) != null) {
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            if (titleText != null) {
                val detailBinding = ItemInfoDetailBinding(view as RelativeLayout, titleText)
                return DetailViewHolder(detailBinding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Every holder created above extends InfoViewHolder, so the cast holds for both row types.
        return (holder as InfoViewHolder).bind(mDatas[pos])
    }

    /**
     * Shared base type that lets onBindViewHolder treat detail and ad holders alike.
     */
    abstract class InfoViewHolder(binding: ViewBinding) : BaseViewHolder<InfoItem, ViewBinding>(binding)

    class DetailViewHolder(val binding: ItemInfoDetailBinding) : InfoViewHolder(binding) {
        override fun bind(data: Any?) {
            val label = data as InfoItem
            // Only info is shown; the title serves solely to choose the row type.
            binding.titleText.text = label.info
        }
    }

    class AdViewHolder(val binding: ItemInfoNativeAdsBinding) : InfoViewHolder(binding) {
        override fun bind(data: Any?) {
            // The preference is read on every bind, so a change applies as rows are rebound.
            if (AppPreferences.isNativeAdsInfoDetail()) {
                binding.root.visibility = View.VISIBLE

                // A new load is requested from the pool on each bind; when it yields null nothing
                // is bound and the row stays visible with no ad content.
                val nativeAd = AdPools.nativeInfoDetailPool.load(context, false, null) as NativeAdUnit?

                Log.e("@@@XXX", "Info detail native ads render $nativeAd")
                if (nativeAd != null) {
                    nativeAd.bindView(binding.nativeRefLayout.adNativeContainer)
                }
            } else {
                // GONE rather than INVISIBLE, so a disabled ad row takes no space in the list.
                binding.root.visibility = View.GONE
            }
        }
    }
}
