package app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.api.APIUrls;

import app.util3.Constants;
import app.util3.LoadingDialog;

public class MapFragment extends Fragment {
    /**
     * Stays empty when the fragment has no arguments Bundle, since readArguments only assigns it
     * inside the null check.
     */
    private String url = "";
    private String title;
    private WebView webView;
    private LoadingDialog loadingDialog;
    private Context context;


    public MapFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_maps, container, false);
        initViews(root);
        readArguments();
        setupWebView();
        return root;
    }

    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString(Constants.ALERT_TYPE_KEY);
            // Bundle.getString with a default gives APIUrls.ZALVOZO_MAP_URL both when the key is
            // absent and when it maps to null.
            url = getArguments().getString(Constants.MAP_TYPE_KEY, APIUrls.ZALVOZO_MAP_URL);
        }
    }

    private void initViews(View root) {
        // The dialog is built from the host activity, which is available here because onCreateView
        // runs after onAttach.
        loadingDialog = LoadingDialog.create(getActivity());
        // Non-cancelable, so back presses do not close it; only onPageFinished hides it.
        loadingDialog.setCancelable(false);
        webView = root.findViewById(R.id.webview_zalvozo_website);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLongClickable(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url.replace("http://",
                        "https://"));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including the reloads issued from
                // shouldOverrideUrlLoading.
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("Loader finished---");
                // The isShowing check skips dismiss when no start callback showed the dialog or it
                // was already hidden.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });



        // Comes after setWebViewClient, so the callbacks for this first load reach the client
        // above.
        webView.loadUrl(url);
    }
}
