// Stand-in for AgentWeb (com.just.agentweb): the builder chain WebActivity calls, ending in a
// plain WebView that fills the given container. The URL loader and the web creator are the
// WebView and this object themselves.
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final ViewGroup parent;
    private final WebView webView;

    private AgentWeb(Builder b) {
        parent = b.parent;
        webView = new WebView(b.activity);
        webView.setWebViewClient(new DefaultWebClient());
        parent.addView(webView, b.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
        return this;
    }

    public WebView getUrlLoader() {
        return webView;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void destroy() {
        parent.removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * The library shows a loading progress bar above the page for this call; this stub ignores
         * it and shows none.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setSecurityType(SecurityType ignored) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ignored) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
