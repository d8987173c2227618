/*
 * Shows a payment gateway page in a WebView inside a pull-to-refresh layout. When the view is
 * created, it reads an order id and an integer amount from the arguments. It signs the sorted
 * request values with HMAC-SHA1, URL-encodes them into a form body and posts that body to the
 * gateway; without an order id and a positive amount nothing is loaded. PaymentWebViewClient hands
 * intent: links to other apps and stops the refresh spinner when a page finishes, while onRefresh
 * reloads the current page. The views are bound in onViewCreated and released in onDestroyView, so
 * every view access must fall between those two calls.
 */
package com.garrenia.ui.topup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.HmacUtils;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import mm.com.hope.R;

public class PaymentGatewayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set by ButterKnife.bind in onViewCreated and null before then, which is why onDestroyView
     * checks it.
     */
    public Unbinder unbinder;

    /**
     * Filled from the layout by the binding and set back to null by unbind, so it is null outside
     * the view's lifetime.
     */
    @BindView(R.id.webview)
    public WebView mWebView;

    @BindView(R.id.srLayout)
    public SwipeRefreshLayout msrLayout;


    public PaymentGatewayFragment() {
    }

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Computes HMAC-SHA1 of string under key copy and returns it as lower-case hex, two digits per
     * byte, so a 20-byte MAC gives 40 characters and a byte 0x0a prints as 0a. The key is read as
     * US-ASCII, but the message uses the platform default charset. Any failure, such as an
     * unavailable algorithm, is rethrown unchecked.
     */
    public static String hmacSha1Hex(String string, String copy) {
        try {
            byte[] keyBytes = copy.getBytes(StandardCharsets.US_ASCII);
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(string.getBytes());
            Formatter formatter = new Formatter();
            for (byte b : rawHmac) {
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    @Override
    public void onRefresh() {
        // Guards against a swipe that arrives after onDestroyView has cleared the binding.
        if (mWebView != null) {
            // The spinner keeps running until onPageFinished turns it off.
            mWebView.reload();
        }
    }

    /**
     * Parses an intent: URI into an Intent that only activities declaring the browsable category
     * can receive. Clearing the component and selector stops the URI from naming a target activity
     * directly. A malformed URI throws URISyntaxException.
     */
    private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Sends intent: links out of the WebView and ends the refresh spinner once a page has loaded.
     */
    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Because startsWith("http") also covers https, only URLs beginning with intent enter
            // this branch; all others return false and the WebView loads them itself.
            if (!url.startsWith("http") && !url.startsWith("https") && url.startsWith("intent")) {

                // URLs containing this host first get a check that the app is installed, so a
                // missing app leads to its store page instead of a failed launch.
                if (url.contains("kbzpay.com")) {
                    // Check if package exists
                    // if exists, then can open it directly
                    // if not exists, then open its Play Store page
                    boolean exist = false;
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package named
                        // by kpay_package_name is not installed, which leaves exist false.
                        getContext().getPackageManager().getApplicationInfo(getString(R.string.kpay_package_name), 0);
                        exist = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                    try {
                        if (exist) {
                            Intent intent = parseBrowsableIntent(url);
                            startActivity(intent);
                            // The hosting activity is finished right after the launch, but this
                            // method keeps running and may still load the fallback below.
                            getActivity().finish();

                            // browser_fallback_url is read from the parsed intent's extras;
                            // returning true after loading it stops the WebView from loading the
                            // intent URL as well.
                            String fallback = intent.getStringExtra("browser_fallback_url");
                            if (fallback != null) {
                                // Opens in webview
                                mWebView.loadUrl(fallback);
                                return true;
                            }
                        } else {
                            // With the app absent, its store details page is opened by package
                            // name.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getString(R.string.kpay_package_name))));
                        }
                    } catch (URISyntaxException e) {
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Intent URLs for any other target are launched without a package check. A bad
                    // URI or a missing matching activity is swallowed, and the method returns
                    // false.
                    try {
                        Intent intent = parseBrowsableIntent(url);
                        startActivity(intent);
                        getActivity().finish();

                        String fallback = intent.getStringExtra("browser_fallback_url");
                        if (fallback != null) {
                            // Opens in webview
                            mWebView.loadUrl(fallback);
                            return true;
                        }
                    } catch (URISyntaxException e) {
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
            // Returning false lets the WebView load the URL itself, including intent URLs whose
            // launch failed or that had no fallback.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The layout is null once the view is destroyed, and a page can still finish loading
            // after that.
            if (msrLayout != null) {
                msrLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Encodes a form value as UTF-8, with spaces as + and reserved characters as %XX; for example,
     * [1,2] becomes %5B1%2C2%5D.
     */
    public final String urlEncode(String input) throws UnsupportedEncodingException {
        return URLEncoder.encode(input, "UTF-8");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain the webview and srLayout ids, because the binding in
        // onViewCreated requires both views.
        return inflater.inflate(R.layout.fragment_blog, container, false);
    }

    @Override
    public void onDestroyView() {
        // This must run before unbind, which sets mWebView to null.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
        }
        // Null if the view was never bound; calling unbind a second time on the same binding
        // throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // HMAC-SHA1 of the ASCII bytes of value, as lower-case hex
    public String hmacSha1Encode(String value) {
        SecretKeySpec secretKey = new SecretKeySpec("YOUR_HMAC_SECRET_KEY".getBytes(StandardCharsets.US_ASCII), "HmacSHA1");
        String hash = Hashing.hmacSha1(secretKey).hashString(value, StandardCharsets.US_ASCII).toString();
        return hash;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ButterKnife finds PaymentGatewayFragment_ViewBinding, which assigns mWebView and
        // msrLayout; both must be set before the lines below use them.
        unbinder = ButterKnife.bind(this, view);

        // PaymentWebViewClient receives the navigation and page-finished callbacks defined above.
        mWebView.setWebViewClient(new PaymentWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());


        // Enable javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // A wide viewport combined with overview mode zooms out, so a page laid out wider than the
        // screen fits on first display.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A swipe calls onRefresh, which reloads the page.
        msrLayout.setOnRefreshListener(this);
        msrLayout.setColorSchemeResources(R.color.color_accent);


        // Stays empty unless a form body is built below, and an empty value skips the POST.
        String url = "";
        String orderId = null;
        int amount = 0;
        // Either key may be absent; a missing AMOUNT reads as 0, which fails the check below.
        if (getArguments() != null) {
            orderId = getArguments().getString("ORDER_ID");
            amount = getArguments().getInt("AMOUNT");
        }
        // A missing order id or a non-positive amount leaves url empty and the page blank; for
        // example, ORDER_ID set with AMOUNT 5000 passes.
        if (orderId != null && amount > 0) {
            String service_name = "YOUR_SERVICE_NAME";
            String merchant_id = "YOUR_MERCHANT_ID";
            String password = "YOUR_MERCHANT_PASSWORD";
            String email = "merchant@shop.example";
            // Integer text such as 5000, used in both the hash input and the body.
            String amountText = String.valueOf(amount);
            String paymentMethod = "";
            // Payment method ids offered on the gateway page
            ArrayList<Integer> paymentMethods = new ArrayList<>(Arrays.asList(1, 2, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16));
            // Gson writes the list compactly as [1,2,6,7,8,9,10,11,12,13,15,16], and this exact
            // text is both hashed and sent.
            paymentMethod = new Gson().toJson(paymentMethods);
            try {
                StringBuilder urlBuilder = new StringBuilder();

                // The hash is taken over the request values in sorted order
                String[] timeStampArray = new String[]{merchant_id, service_name, password, email,
                        orderId, amountText, paymentMethod};
                // Natural String order compares UTF-16 code units: digits sort before upper-case
                // letters and [ sorts after them, so an amount such as 5000 comes ahead of the
                // JSON list.
                Arrays.sort(timeStampArray);
                StringBuffer postParameters = new StringBuffer();
                postParameters.delete(0, postParameters.length());
                // Exactly seven values are joined in sorted order with no separators, so the hash
                // depends on both the order and the exact text.
                postParameters.append(timeStampArray[0]);
                postParameters.append(timeStampArray[1]);
                postParameters.append(timeStampArray[2]);
                postParameters.append(timeStampArray[3]);
                postParameters.append(timeStampArray[4]);
                postParameters.append(timeStampArray[5]);
                postParameters.append(timeStampArray[6]);

                Arrays.toString(timeStampArray);
                postParameters.toString();
                hmacSha1Hex(postParameters.toString(), "YOUR_HMAC_SECRET_KEY");
                hmacSha1Encode(postParameters.toString());
                // Stays empty if HmacUtils throws either caught exception, and the body then
                // carries an empty hashValue.
                String hex = "";
                try {
                    // HmacUtils signs the joined values, and its hex is upper-cased before it is
                    // sent.
                    hex = HmacUtils.hmacSha1Hex(postParameters.toString(), "YOUR_HMAC_SECRET_KEY");
                } catch (SignatureException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
                urlEncode(hex.toUpperCase());

                // Builds a form body of name=value pairs joined by &. Each value is URL-encoded so
                // that characters such as the JSON brackets and commas, or the @ in the email,
                // survive.
                url = urlBuilder
                        .append("merchant_id=")
                        .append(urlEncode(merchant_id))
                        .append("&service_name=")
                        .append(urlEncode(service_name))
                        .append("&password=")
                        .append(urlEncode(password))
                        .append("&email=")
                        .append(urlEncode(email))
                        .append("&order_id=")
                        .append(urlEncode(orderId))
                        .append("&amount=")
                        .append(urlEncode(amountText))
                        .append("&paymentMethods=")
                        .append(urlEncode(paymentMethod))
                        .append("&hashValue=")
                        .append(urlEncode(hex.toUpperCase()))
                        .toString();

            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            }

        }

        // Only a body built above passes this check; the initial empty value skips the POST.
        if (url != "") {
            // postUrl loads the gateway with a POST whose body is the bytes of the form string;
            // every non-ASCII character is already percent-encoded.
            mWebView.postUrl("https://bppays.com/v3/payment", url.getBytes());
        }
        // Stops any refresh indicator, including when nothing was posted.
        msrLayout.setRefreshing(false);
    }
}
