/*
 * Checks the WebView screens. Each activity loads a page from the app's assets, keeps universal
 * access from file URLs off, shows and hides its loading label, takes its title from the page and
 * handles back. The page-facing bridge object is reached through the WebView shadow and invoked by
 * reflection. The Query tab's WebFragment is checked the same way. The last test posts to a phone/
 * endpoint through ApiService before and after signIn, to see the reply change with the session.
 */
package com.fenbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetor.app.fragments.WebFragment;
import com.fenbetor.app.ui.BearInsuranceActivity;
import com.fenbetor.app.ui.InjuryInsuranceActivity;
import com.fenbetor.app.ui.MainActivity;
import com.fenbetor.app.ui.MedicalInsuranceActivity;
import com.fenbetor.app.ui.PensionInsuranceActivity;
import com.fenbetor.app.ui.PublicQueryActivity;
import com.fenbetor.app.ui.ResidentMedicareActivity;
import com.fenbetor.app.ui.ResidentPensionActivity;
import com.fenbetor.app.ui.UnemployedInsuranceActivity;
import com.fenbetor.app.ui.WebViewActivity;
import com.fenbetor.app.ui.WorkerMedicareActivity;
import com.fenbetor.app.ui.WorkerPensionActivity;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ApiService;
import com.fenbetor.net.ResponseCallback;
import com.fenbetor.stsb.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class WebScreensTest extends AppTestBase {
    /**
     * Prefix of URLs that WebView resolves to the APK's assets folder.
     */
    static final String ASSETS = "file:///android_asset/";

    /**
     * Looks up the JavaScript interface registered under jsbrige and calls the first public method
     * with that name. Overloads are not told apart, and NoSuchMethodException is thrown if none
     * matches.
     */
    static Object bridge(WebViewActivity activity, String method, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("jsbrige");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // setAccessible lets a public method of a non-public bridge class be invoked by
                // reflection.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** Each web screen loads its bundled page, whose scripts reach no other origin through file access. */
    @Test
    public void everyScreenLoadsItsAssetPage() throws Exception {
        List<Class<? extends WebViewActivity>> screens = Arrays.asList(PensionInsuranceActivity.class, InjuryInsuranceActivity.class, BearInsuranceActivity.class,
                UnemployedInsuranceActivity.class, MedicalInsuranceActivity.class, PublicQueryActivity.class,
                WorkerPensionActivity.class, WorkerMedicareActivity.class, ResidentPensionActivity.class,
                ResidentMedicareActivity.class);
        for (Class<? extends WebViewActivity> screen : screens) {
            WebViewActivity activity = Robolectric.buildActivity(screen).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            // Universal access from file URLs must be off on every screen.
            assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals(activity.getUrl(), url);
            // Cuts off the prefix and the query string to get the asset path: ASSETS +
            // phone/html/model/listServices.html?code100=phone/Public gives
            // phone/html/model/listServices.html. A URL without '?' would make indexOf return -1
            // and substring throw.
            try (InputStream page = app.getAssets().open(url.substring(ASSETS.length(), url.indexOf('?')))) {
                // read returns -1 at the end of a stream, so a positive first byte shows the asset
                // exists and is not empty.
                assertTrue(page.read() > 0);
            }
        }
    }

    /** Loading label and page title follow the page; back goes back in history, else closes. */
    @Test
    public void titleLoadingAndBack() {
        WebViewActivity activity = Robolectric.buildActivity(PensionInsuranceActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        TextView loading = activity.findViewById(R.id.show_loading);
        // The client callbacks are driven by hand; the loading label is VISIBLE on start and GONE,
        // not INVISIBLE, on finish.
        shadow.getWebViewClient().onPageStarted(webView, activity.getUrl(), null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, activity.getUrl());
        assertEquals(View.GONE, loading.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(webView, "服务列表");
        // A second title that is just the page's file name must not replace the readable title
        // received before it.
        shadow.getWebChromeClient().onReceivedTitle(webView, "listServices.html");
        assertEquals("服务列表", activity.titleView.getText().toString());

        // With history, back calls goBack once and the activity stays; without history, back
        // finishes the activity.
        shadow.setCanGoBack(true);
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The page's bridge gives the token, or says 没有登录！, and sets the title. */
    @Test
    public void javascriptBridge() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(MedicalInsuranceActivity.class).setup().get();
        assertEquals(app.getAccessToken(), bridge(activity, "getAccessToken"));
        JSONObject info = new JSONObject((String) bridge(activity, "getBaseInfo"));
        assertEquals("1", info.getString("resultCode"));
        assertEquals(app.getAccessToken(), info.getString("accessToken"));
        bridge(activity, "setTitle", "医保账户");
        // A title set from the page appears only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("医保账户", activity.titleView.getText().toString());

        // With no token, getAccessToken returns an empty string and shows 没有登录！, and getBaseInfo
        // reports resultCode 0.
        app.setAccessToken(null);
        assertEquals("", bridge(activity, "getAccessToken"));
        assertEquals("没有登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", new JSONObject((String) bridge(activity, "getBaseInfo")).getString("resultCode"));
    }

    /** The Query tab's page, as closed to other origins, its title, loading label and back. */
    @Test
    public void queryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 1 of the main screen is the Query tab's WebFragment.
        WebFragment query = (WebFragment) main.getSupportFragmentManager().getFragments().get(1);
        WebView webView = query.getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ASSETS + "phone/html/model/listServices.html?code100=phone/Public", shadow.getLastLoadedUrl());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, query.getView().findViewById(R.id.show_loading).getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(webView, "服务列表");
        assertEquals("服务列表", query.title.getText().toString());
        shadow.setCanGoBack(true);
        query.getView().findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
    }

    /** The pages' data: the signed-in person's records from phone/..., none without sign-in. */
    @Test
    public void pageDataForSignedInPerson() {
        // A one-element array lets the anonymous callback store the reply, since it cannot assign
        // a local variable.
        ApiResult[] reply = new ApiResult[1];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResult(ApiResult result) {
                reply[0] = result;
            }
        };
        ApiService.postToBaseUrl("/phone/YangLao/queryZgGrCbJbxx", null, callback);
        await(() -> reply[0] != null);
        // Without sign-in, the endpoint answers with resultCode 0.
        assertEquals(0, reply[0].resultCode);

        signIn(CARD_DUE);
        // The holder is cleared so that await waits for the new reply, not the previous one.
        reply[0] = null;
        ApiService.postToBaseUrl("/phone/YangLao/queryZgGrCbJbxx", null, callback);
        await(() -> reply[0] != null);
        // The first record of list must carry 参保状态 正常参保. optJSONArray returns null when list is
        // missing, so such a reply fails here with a NullPointerException.
        assertEquals("正常参保", reply[0].body.optJSONArray("list").optJSONObject(0).optString("参保状态"));
    }
}
