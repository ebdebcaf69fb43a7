/*
 * Shows a weather map web page in a WebView, with a please-wait dialog until the page becomes
 * visible or a request fails. An ad banner view is moved in from MainActivity's static field. The
 * root view is inflated once and kept in rootView, so coming back to the fragment reuses the same
 * WebView and page with no reload and no new dialog. JavaScript alerts and geolocation requests
 * from the page are answered through non-cancelable native dialogs. Their buttons, or the
 * exception handler if a dialog cannot be shown, always settle the page's pending callback.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ironsource.mediationsdk.IronSource;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.MainActivity;

public class WebFragment extends Fragment {
    View rootView;
    WebView webView;
    /**
     * Shown once in onCreateView; the first of onPageCommitVisible, onPageFinished or
     * onReceivedError to run dismisses it.
     */
    ProgressDialog progressDialog;

    private FrameLayout bannerContainer;

    public WebFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still up when the fragment is destroyed, so it does not stay
        // attached to the activity's window past this screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view if there is one
        if (rootView != null) return rootView;

        // Reached only on the first call, so the dialog, the WebView setup and the banner
        // attachment below run once per fragment instance.
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        webView = rootView.findViewById(R.id.webview);

        bannerContainer = rootView.findViewById(R.id.banner_footer);

        initProgressDialog();
        // Shown before setupWebView starts the load, so the page callbacks that dismiss it come
        // after it is visible.
        if (progressDialog != null)
            progressDialog.show();


        setupWebView();

        hideLogo();
        attachBanner();
        return rootView;
    }

    /**
     * MainActivity.bannerLayout is a single shared view and can have only one parent. It is
     * therefore moved into this screen's container at index 0 with match-parent size, and a banner
     * load is then requested for it.
     */
    private void attachBanner() {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        // ViewGroup.addView throws if the child already has a parent, so the view is removed from
        // its current parent first.
        if (MainActivity.bannerLayout.getParent() != null)
            ((ViewGroup) MainActivity.bannerLayout.getParent()).removeView(MainActivity.bannerLayout);

        bannerContainer.addView(MainActivity.bannerLayout, 0, lp);


        if (MainActivity.bannerLayout != null) {
            IronSource.loadBanner(MainActivity.bannerLayout);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Hides MainActivity's static imgMore view when this screen is built; nothing in this class
     * shows it again.
     */
    private void hideLogo() {
        if(MainActivity.imgMore!=null){
            MainActivity.imgMore.setVisibility(View.GONE);
        }
    }


    private void initProgressDialog() {
        // Built from the host activity and non-cancelable, so only the page callbacks or onDestroy
        // close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setEnableSmoothTransition(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setGeolocationEnabled(true);

        // Presents the site with a desktop Windows Chrome user agent instead of the WebView's
        // default one.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");

        // The value is a percentage, so 1 starts the page zoomed out as far as the WebView allows.
        webView.setInitialScale(1);

        // true also deletes cached files on disk. Clearing the cache and history before the first
        // load means each new fragment instance fetches the page fresh and has no back history.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        webView.loadUrl("https://www.nimbusweather.example/weather_map");


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                //hide loading dialog
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.d("Alex", "onReceivedError: " + e);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //hide loading dialog
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.d("Alex", "onReceivedError: " + e);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("Alex", "onReceivedError: " + error);
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.d("Alex", "onReceivedError: " + e.getLocalizedMessage());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("Alex", "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return false;
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                try {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Location")
                            .setMessage(origin + " wants to use your location.")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            callback.invoke(origin, true, false);
                                        }
                                    })
                            .setNegativeButton(android.R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            callback.invoke(origin, false, false);
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {
                    Log.d("Alex", "onGeolocationPermissionsShowPrompt: " + e.getLocalizedMessage());
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                try {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Message")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (Exception e) {
                    Log.d("Alex", "onReceivedError: " + e.getLocalizedMessage());

                    e.printStackTrace();
                    result.confirm();
                }
                return true;
            };
        });

    }

}
