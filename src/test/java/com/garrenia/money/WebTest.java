/*
 * Tests the emergency-contact list and the web-backed screens under Robolectric by clicking views
 * and reading what the shadows recorded. The shadows give the next started intent, a WebView's
 * last loaded URL and its goBack count. fragment() turns the HomeActivity pager to a page and
 * returns an attached fragment of the wanted type. Started intents are taken one at a time with
 * getNextStartedActivity, so each read consumes the intent started by the click just before it.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.garrenia.lab_test.WebViewActivity;
import com.garrenia.ui.AdsActivity;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.home.BlogFragment;
import com.garrenia.ui.home.EmergencyContactListActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.MyEmergencyContactFragment;
import com.garrenia.ui.home.SettingsFragment;
import com.garrenia.util.MyWebViewActivity;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Areas 17 and 18: emergency contacts and web content. */
public class WebTest extends MoneyTestBase {

    /**
     * Switches without a smooth scroll and idles, so the pager attaches the page's fragment. It
     * returns the first attached fragment of the type, wherever it sits, or fails naming the
     * missing type.
     */
    static <T extends Fragment> T fragment(HomeActivity home, Class<T> type, int page) {
        home.mViewPager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 17.1: the facilities listed by the server can be called; so can my own contact. */
    @Test
    public void callAFacilityOrMyEmergencyContact() throws Exception {
        signedInPatient("sos171@example.com");
        EmergencyContactListActivity a = (EmergencyContactListActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), EmergencyContactListActivity.class));
        waitFor(() -> texts(a).contains("Riverside Hospital"));
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row 1 is the facility whose number is asserted below.
        list.getChildAt(1).findViewById(R.id.callIcon).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The click only opens the dialer with the number (ACTION_DIAL); it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01-500200", dial.getData().toString());
        // Tab 1 holds the patient's own contact.
        a.mViewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the call icon of each MyEmergencyContactFragment attached; the assert below reads
        // only the next intent started.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyEmergencyContactFragment) ((MyEmergencyContactFragment) f).mCallIcon.performClick();
        }
        assertEquals("tel:09000000000", shadowOf(a).getNextStartedActivity().getData().toString());
    }

    /** 18.1: the tips tab shows the blog; Up goes back inside it; intent:// links open the app or its store page. */
    @Test
    public void healthTipsInTheBlogTab() throws Exception {
        signedInPatient("web181@example.com");
        HomeActivity home = (HomeActivity) launch();
        // Page 3 is the blog tab.
        BlogFragment blog = fragment(home, BlogFragment.class, 3);
        WebView web = blog.mWebView;
        assertEquals(home.getString(R.string.blog_url), shadowOf(web).getLastLoadedUrl());
        web.loadUrl("https://portal.example/blog/post-1");
        // Telling the shadow that the page can go back makes Up go back inside the WebView instead
        // of leaving; one goBack and a still-running activity prove it.
        shadowOf(web).setCanGoBack(true);
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!home.isFinishing());

        String link = "intent://chat/#Intent;scheme=msg;package=com.example.wallet;end";
        // The package is not installed yet, so the client is expected to open the package's store
        // page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wallet",
                shadowOf(home).getNextStartedActivity().getData().toString());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.wallet";
        // After the package is installed in the shadow package manager, the same link must open
        // that package, as a browsable intent.
        shadowOf(home.getPackageManager()).installPackage(app);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.wallet", open.getPackage());
        assertTrue(open.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** 18.2: Settings opens the about page in a custom tab and the website in the app's web view. */
    @Test
    public void aboutAndWebsiteFromSettings() throws Exception {
        signedInPatient("web182@example.com");
        HomeActivity home = (HomeActivity) launch();
        // Page 4 is settings.
        SettingsFragment settings = fragment(home, SettingsFragment.class, 4);
        settings.getView().findViewById(R.id.about).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(home.getString(R.string.about_us_url), tab.getData().toString());
        settings.mHopeUrl.performClick();
        // Starts the intent the website click produced, so the web view of that activity can be
        // read.
        Activity site = start(shadowOf(home).getNextStartedActivity());
        assertEquals(WebViewActivity.class, site.getClass());
        assertEquals(home.getString(R.string.main_url),
                shadowOf((WebView) ((WebViewActivity) site).binding.webView).getLastLoadedUrl());
        // MyWebViewActivity, started directly, loads the about page URL.
        MyWebViewActivity about = (MyWebViewActivity) start(new Intent(home, MyWebViewActivity.class));
        assertEquals(home.getString(R.string.about_us_url), shadowOf(about.webView).getLastLoadedUrl());
    }

    /** 18.3: closing the ad screen goes to the start screen. */
    @Test
    public void closingTheAdStartsTheApp() throws Exception {
        AdsActivity ads = (AdsActivity) start(new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class));
        ads.adsCloseBtn.performClick();
        assertTrue(ads.isFinishing());
        // Closing finishes the ad screen and starts SplashScreenActivity.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
    }
}
