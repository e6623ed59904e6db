/*
 * Keeps a SettingFragment and a WebView; it declares no methods besides its constructor.
 */
package com.garmetia.personalstat.fragment;

import android.webkit.WebView;

final class PushJsInterface {
    private final WebView webView;
    final SettingFragment fragment;

    PushJsInterface(SettingFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

}
