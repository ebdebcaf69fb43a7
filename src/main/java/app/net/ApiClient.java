/*
 * Builds the Retrofit clients that the app's HTTP calls go through, one for API_BASE_URL and one
 * for VOICE_BASE_URL, each cached in a static field on its first call. Both use Gson for bodies,
 * 140 s connect and 100 s read timeouts, and post callbacks to the Android main looper, so
 * Callback methods run on the UI thread. Each call builds a fresh OkHttpClient, but only the
 * client from the first call per field is kept, since later calls reuse the cached Retrofit.
 * Changes to the client setup therefore affect only a process that has not called the method yet.
 */
package app.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.zalvozo.indianweather.api.APIUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Set lazily by their factory methods and then reused for the life of the process.
     */
    private static Retrofit retrofit = null, voiceRetrofit = null;

    public static ApiService createApiService() {
        // Configured but not attached to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(140, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Passes every request through unchanged
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();


                        Request request = requestBuilder.build();
                        // The rebuilt request is identical to the original; a header added to
                        // requestBuilder before build() would reach every call made through this
                        // client.
                        return chain.proceed(request);
                    }
                })
                .build();

        // On later calls this check skips the builder, so the okHttpClient just built is not used.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.API_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }

        // create returns a new proxy each time, but every proxy shares the cached Retrofit and its
        // first OkHttpClient.
        return retrofit.create(ApiService.class);
    }

    public static ApiService createVoiceApiService() {
        // Configured but not attached to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(140, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // Passes every request through unchanged
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();


                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .build();

        if (voiceRetrofit == null) {
            // Same setup as retrofit except for the base URL; since it creates the same ApiService
            // interface, any endpoint could be called against either host.
            voiceRetrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.VOICE_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }

        return voiceRetrofit.create(ApiService.class);
    }
}
