/*
 * Opens WebActivity with a "type" and an "id" extra and checks what each kind of page shows. The
 * agreement and privacy pages are checked by the URL the WebView loads. The about page, system
 * messages and articles are checked by the HTML handed to the WebView. The open helper builds the
 * intent, web finds the WebView, and html waits for its content before reading it. Every test
 * begins with Host.fresh().
 */
package com.valnevik.musicalinstruments.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.ApiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 31: the pages: user agreement, privacy, about us, a system message, an article. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Both extras are always put, even when null; a null type is the case the first test expects
     * to show the user agreement.
     */
    private static WebActivity open(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return Host.open(intent);
    }

    private static ShadowWebView web(WebActivity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        // The WebView is assumed to be the container's last child; if the container were empty,
        // the index would be -1 and getChildAt would return null.
        return shadowOf((WebView) container.getChildAt(container.getChildCount() - 1));
    }

    /** The HTML the page shows, once it has come. */
    private static String html(WebActivity activity) {
        ShadowWebView web = web(activity);
        // The page content comes back asynchronously, so the helper waits until
        // loadDataWithBaseURL has been called rather than reading at once and finding null.
        Host.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementAndPrivacyLoadTheServersPage() throws Exception {
        // The two arrays are paired by index: a null type must show the agreement title and
        // "privacy" the privacy title, yet both are expected to load the same URL.
        String[] types = {null, "privacy"};
        int[] titles = {R.string.user_agreement, R.string.user_privacy};
        for (int i = 0; i < types.length; i++) {
            WebActivity activity = open(types[i], null);
            assertTrue(Host.texts(activity.findViewById(R.id.title_bar)).contains(activity.getString(titles[i])));
            assertEquals(ApiManager.USER_AGREEMENT_URL, web(activity).getLastLoadedUrl());
        }
        // The test also opens an HTTP connection to that URL. It needs the URL to answer 200 with
        // a body holding both headings.
        HttpURLConnection page = (HttpURLConnection) new URL(ApiManager.USER_AGREEMENT_URL).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token, decoded as
            // UTF-8.
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(text.contains("用户协议") && text.contains("隐私政策"));
        }
    }

    @Test
    public void aboutUsShowsTheServersText() {
        WebActivity activity = open("about", null);
        assertTrue(html(activity).contains("乐器App：买卖乐器"));
        assertTrue(Host.texts(activity.findViewById(R.id.title_bar)).contains(activity.getString(R.string.set_about_us)));
    }

    @Test
    public void aSystemMessageAndAnArticleShowTitleTimeAndText() {
        Host.logIn("13800000001");
        // Each row holds the type, the id, the expected title, the expected time and a fragment of
        // the body. Title and time are searched for among all texts in the window, the body only
        // in the WebView's HTML.
        String[][] pages = {
                {"sys", "2", "乐器交流圈上线了", "2024-05-20 10:00:00", "发布动态"},
                {"info", "4", "春季乐器节本周末开幕", "2024-05-10 09:00:00", "百余家琴行参展"}};
        for (String[] p : pages) {
            WebActivity activity = open(p[0], p[1]);
            assertTrue(html(activity).contains(p[4]));
            assertTrue(Host.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(p[2], p[3])));
        }
    }
}
