/*
 * Process-wide holder of a Volley ImageLoader with its own request queue and a small in-memory
 * bitmap cache. init must run before getInstance, which returns null until then. Each init call
 * builds a new instance and queue in place of the old one.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ApiClient {

    private static ApiClient mInstance;

    private final ImageLoader imageLoader;

    private ApiClient(Context context) {
        RequestQueue queue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so at most 20 bitmaps are kept and the
            // least recently used is evicted first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static void init(Context context) {
        // Keeping only the application context stops the singleton from holding on to an activity.
        mInstance = new ApiClient(context.getApplicationContext());
    }

    public static ApiClient getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
