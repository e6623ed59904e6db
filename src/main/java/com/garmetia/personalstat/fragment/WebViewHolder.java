/*
 * Only stores a WebViewServiceLawsFragment and a WebView given at construction; nothing here reads
 * them.
 */
package com.garmetia.personalstat.fragment;

import android.webkit.WebView;

final class WebViewHolder {
    final WebViewServiceLawsFragment fragment;
    private final WebView webView;

    WebViewHolder(WebViewServiceLawsFragment fragment, WebView view) {
        this.fragment = fragment;
        webView = view;
    }
}
