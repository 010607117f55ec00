// Stand-in for AgentWeb (com.just.agentweb): web pages open inside the view; links to other apps
// (any scheme but http and https) are not followed, the only way (DISALLOW) the app asks for.
package com.just.agentweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
