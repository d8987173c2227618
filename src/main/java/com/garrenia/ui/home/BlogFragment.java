/*
 * Shows a web page from the "URL" argument in a WebView inside a swipe-to-refresh layout.
 * PostWebViewClient stops the refresh spinner when a page finishes, sets the static isBlogPage
 * flag and the action-bar up arrow from the page URL, and hands intent links to other apps. When
 * isFromHome is set, pageCallback is given to HomeActivity so a back press first walks the page
 * history. The first time the fragment becomes visible, a WebChromeClient drives a progress dialog
 * from load progress.
 */
package com.garrenia.ui.home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.ui.topup.TopUpActivity;

import java.net.URISyntaxException;

import mm.com.hope.R;

public class BlogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.webview) public WebView mWebView;
  @BindView(R.id.srLayout) public SwipeRefreshLayout msrLayout;
  public Unbinder unbinder;
  public boolean firstVisit = true;
  /**
   * Static, so it is shared by every instance and keeps the value set by the last finished page.
   */
  public static boolean isBlogPage = false;

  public BlogFragment.PageCallback pageCallback = new BlogFragment.PageCallback() {
    // Steps back in the page's own history first; false leaves the press to the host.
    @Override
    public boolean onBlogBackPressed() {
      if (mWebView != null && mWebView.canGoBack()) {
        mWebView.goBack();
        return true;
      }
      return false;
    }
  };

  /**
   * Lets the host route back presses into the fragment; true means the press was consumed.
   */
  public interface PageCallback {
    boolean onBlogBackPressed();
  }

  /**
   * Both values are read back in onViewCreated.
   */
  public static BlogFragment newInstance(String URL, Boolean isFromHome) {
    BlogFragment fragment = new BlogFragment();
    Bundle args = new Bundle();
    args.putString("URL", URL);
    args.putBoolean("isFromHome", isFromHome);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Stops the refresh spinner and updates action-bar state on each finished page, and decides
   * which links leave the WebView.
   */
  public class PostWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
      if (msrLayout != null){
        msrLayout.setRefreshing(false);
      }
      if (getActivity() instanceof AppCompatActivity) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Action-bar changes apply only while this fragment is the visible one, so a hidden page
        // cannot overwrite the visible page's title.
        if (activity != null && getUserVisibleHint()) {
          // A URL containing the post prefix hides the up arrow and sets isBlogPage to false. Any
          // other URL shows the back arrow with the tips title.
          if ( view.getUrl().contains("https://blog.example/post")){
            isBlogPage = false;
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
          }
          else{
            isBlogPage = true;
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.tab_tips);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_arrow_back_ios_black_24);
          }
        }
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Links starting with http fall through to false, so the WebView loads them itself. Other
      // non-intent schemes also return false.
      if (!url.startsWith("http") && !url.startsWith("https")) {
        // intent:// links are started externally when the KPay app is installed, otherwise a store page opens
        if (url.startsWith("intent")) {
          try {
            String packageName = getContext().getString(R.string.kpay_package_name);
            boolean isTopupPage = isBlogPage;
            PackageManager packageManager = getContext().getPackageManager();
            boolean installed = false;
            try {
              // Throws NameNotFoundException when the package is absent, leaving installed false.
              packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
              installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (!installed) {
              // Without the app, its store listing opens instead.
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
            } else {
              Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              // Clearing the component and selector leaves only the action and data to resolve the
              // target, and the browsable category limits that to browser-startable activities.
              intent.setComponent(null);
              intent.setSelector(null);
              startActivity(intent);
              // The host activity is finished right after launching the external app.
              getActivity().finish();
              String fallbackUrl = intent.getStringExtra("browser_fallback_url");
              if (fallbackUrl != null) {
                mWebView.loadUrl(fallbackUrl);
                return true;
              }
            }

          } catch (URISyntaxException e) {
          } catch (ActivityNotFoundException e) {
          }
        }
        return false;
      }
      return false;
    }

  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_blog, container, false);
  }

  @Override public void onDestroyView() {
    // Detaching the chrome client stops progress callbacks from touching the dialog after the view
    // is gone.
    if(mWebView!=null){
      mWebView.setWebChromeClient(null);
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Pages need JavaScript enabled to run.
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.setWebViewClient(new PostWebViewClient());
    msrLayout.setOnRefreshListener(this);
    msrLayout.setColorSchemeResources(R.color.color_accent);
    String URL = null;
    if (getArguments() != null) {
      URL = getArguments().getString("URL");
      Boolean isFromHome = getArguments().getBoolean("isFromHome");
      // Only fragments created from home register their back handler with HomeActivity.
      if (isFromHome && ((HomeActivity) getActivity()) != null) {
        ((HomeActivity) getActivity()).blogCallback = pageCallback;
      }
    }
    if (URL != null) {
      mWebView.loadUrl(URL);
    }
    // The spinner starts off; onPageFinished clears it again after each swipe reload.
    msrLayout.setRefreshing(false);
  }

  @Override
  public void setUserVisibleHint(boolean isVisible) {
    super.setUserVisibleHint(isVisible);
    // Runs once per instance, on the first time the fragment becomes visible. If the view does not
    // exist yet, no chrome client is installed and later visits skip this block.
    if (isVisible && firstVisit) {
      firstVisit = false;
      final ProgressDialog progressDialog = new ProgressDialog(getContext());
      progressDialog.setCancelable(false);
      progressDialog.setMessage(getResources().getString(R.string.dialog_please_wait));
      if (mWebView != null) {
        mWebView.setWebChromeClient(new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int p) {
            if (progressDialog != null) {
              progressDialog.show();
              progressDialog.setProgress(0);
              getActivity().setProgress(p * 1000);

              progressDialog.incrementProgressBy(p);
              // Evaluated as (p == 100 and showing) or refreshing. For example, p = 100 dismisses
              // the dialog, and so does any progress while a swipe refresh is active.
              if (p == 100 && progressDialog.isShowing() || msrLayout.isRefreshing()) {
                progressDialog.dismiss();
              }
            }
          }
        });
      }
    }
  }

  @Override
  public void onRefresh() {
    // The spinner is turned off in onPageFinished once the reload completes.
    if ( mWebView != null) mWebView.reload();

  }
}
