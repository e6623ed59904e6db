/*
 * Keeps a FunctionTitleFragment and a WebView; it declares no methods besides its constructor.
 */
package com.garmetia.personalstat.fragment;

import android.webkit.WebView;

final class PushInfoJsInterface {
    private final WebView webView;
    final FunctionTitleFragment fragment;

    PushInfoJsInterface(FunctionTitleFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }
}
