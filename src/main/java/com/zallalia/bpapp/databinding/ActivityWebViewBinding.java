/*
 * Holds the activity_web_view root, a LinearLayoutCompat, and the WebView found under it. inflate
 * builds the tree and hands it to bind, which casts the root and looks up web_view.
 */
package com.zallalia.bpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zallalia.bpapp.R;

/** View binding of layout activity_web_view. */
public final class ActivityWebViewBinding implements ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final android.webkit.WebView webView;

    public ActivityWebViewBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView throws, so callers that attach must pass
     * a parent.
     */
    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebViewBinding bind(View rootView) {
        // No null check: if web_view is absent, the binding is still built and webView is null.
        return new ActivityWebViewBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                rootView.findViewById(R.id.web_view));
    }
}
