/*
 * Watches a WebView's navigation for a WebViewBridge owner. URLs that begin with the owner's
 * bridge scheme go to owner.onCustomUrl and are consumed. Other URLs are reported through
 * WebViewBridge.onMatchedUrl with a reload flag. Page start and finish events call
 * owner.onPageChange. The callbacks share two flags and the first original URL they see, which
 * lets shouldOverrideUrlLoading judge whether a reload is needed. The final override decision
 * depends on the owner's client holder, its navigation setting and UrlRouter.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ObservedWebViewClient extends WebViewClient {
    private WebViewBridge owner;
    private boolean shouldOverrideLoadingEnabled=false;
    private boolean pageStarted = false;
    private boolean pageFinished = false;
    private String originalUrl = null;

    ObservedWebViewClient(WebViewBridge owner) {
        this.owner = owner;
    }

    /**
     * True only when the delegate from the owner's ClientHolder holds a client whose class is a
     * subclass of WebViewClient; a null client or a plain WebViewClient counts as no custom
     * client.
     */
    private boolean hasCustomClient(){
        ClientHolder holder = owner.getClientHolder();
        ClientDelegate delegate = (ClientDelegate) ClientHolder.dispatch(new Object[]{holder}, -16482278, 16482278, System.identityHashCode(holder));
        WebViewClient client = delegate.getClient();
        if(client != null && !client.getClass().equals(WebViewClient.class)) {
            return true;
        }
        return false;
    }


    private boolean needsReload(WebView webView) {
        // Both flags are true only after onPageStarted has run with no finish or override since;
        // onPageFinished and shouldOverrideUrlLoading each leave started=false and finished=true.
        boolean pageFinishedFlaw = pageFinished && pageStarted;
        // The page counts as changed only when both the WebView's original URL and the remembered
        // one are non-null and differ.
        boolean originalPageChanged = webView.getOriginalUrl() != null &&
                originalUrl != null &&
                !webView.getOriginalUrl().equals(originalUrl);
        return pageFinishedFlaw || originalPageChanged;
    }

    private boolean handleCustomUrl(WebView webView, String url) {
        if ((url.startsWith(owner.getBridgeScheme()))) {
            // Recording the original URL here gives needsReload a baseline for later navigations.
            originalUrl = webView.getOriginalUrl();
            owner.onCustomUrl(webView, owner.getBridgeScheme(),
                    url.substring(owner.getBridgeScheme().length()));
            return true;
        }
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request overload forwards the URL string so both WebView callback paths share one
        // decision.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (handleCustomUrl(webView, url)) {return true;}
        // Only the first original URL seen is kept, so later navigations are compared against it.
        if (originalUrl == null) {
            originalUrl = webView.getOriginalUrl();
        }
        // needsReload runs before the flags are reset below, so it sees the state left by earlier
        // page events.
        WebViewBridge.onMatchedUrl(new Object[]{owner, webView, url, Boolean.valueOf(needsReload(webView))},
                -1529446607, 1529446608, System.identityHashCode(owner));
        pageStarted = false;
        pageFinished = true;
        // Returning false lets the WebView load the URL itself; only when there is no custom
        // client and navigation is enabled does UrlRouter decide.
        if (hasCustomClient()) {return false;}
        if (!owner.isNavigationEnabled()) {return false;}
        return UrlRouter.route(webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        owner.onPageChange(webView);
        pageStarted = true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        owner.onPageChange(webView);
        pageStarted = false;
        shouldOverrideLoadingEnabled=false;
        pageFinished = true;
        // A URL recorded earlier by a bridge call or an override is kept, so finishing a page
        // never replaces it.
        if(originalUrl==null){
            originalUrl=webView.getOriginalUrl();
        }
    }
}
