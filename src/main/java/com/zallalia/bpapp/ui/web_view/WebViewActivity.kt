/*
 * Shows a web page whose address and toolbar title arrive as intent extras, with JavaScript on and
 * link navigation kept inside the same view. The binding is assembled by hand after checking that
 * the layout holds the web view, and the toolbar back arrow closes the screen.
 */
package com.zallalia.bpapp.ui.web_view

import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.zallalia.bpapp.R
import com.zallalia.bpapp.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    companion object {

    }

    override fun inflateBinding(): ActivityWebViewBinding {
        // The layout is inflated without a parent; if the web_view child is absent, the thrown
        // exception names its resource ID.
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.web_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityWebViewBinding(view as LinearLayoutCompat, webView)
    }

    override fun setupObservers() {

        // Without a "url" extra nothing is loaded and the custom client is never set.
        intent.getStringExtra("url")?.let {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // The link is loaded into this same view and true is returned, so navigation
                    // stays here rather than going to another app; a null url is ignored.
                    url?.let {
                        view?.loadUrl(url)
                    }
                    return true
                }
            }
            binding.webView.loadUrl(it)
        }

        intent.getStringExtra("title")?.let {
            supportActionBar?.title = it
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Items other than home return false without calling the superclass handler.
        return false
    }



}
