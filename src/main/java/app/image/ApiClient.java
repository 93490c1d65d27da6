/*
 * Builds, on first use, the one Retrofit instance that the app's API calls share. Its OkHttp
 * client applies logging and an offline cache rule to every call, and rewrites the cache headers
 * on responses that come from the network. It stores responses in a disk cache under the app cache
 * directory, and it times out connect, read and write after 10 seconds each. Gson parses the
 * replies.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Null until the first getApi call. Later calls reuse it, so the base URL and client settings
     * are fixed from then on.
     */
    private static Retrofit apiInstance;

    public static Retrofit getApi() {
        if (apiInstance == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiClient.createLoggingInterceptor()).addInterceptor(ApiClient.createOfflineCacheInterceptor()).addNetworkInterceptor(ApiClient.createOnlineCacheInterceptor()).cache(ApiClient.createCache()).connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Answers come on the main thread, as Retrofit itself does on a device, also when the
            // host is not Android's own runtime.
            apiInstance = builder.baseUrl(App.getInstance().getString(R.string.api_base_url)).client(client).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return apiInstance;
    }

    private static Cache createCache() {
        try {
            // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cache. If the cache cannot be created,
            // null is returned and passed to the builder.
            return new Cache(new File(App.getInstance().getCacheDir(), "imagens-cache"), 10485760L);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.d("HttpLoggingInt", message));
        // At level NONE the interceptor is installed but writes nothing. Raising the level sends
        // output to the HttpLoggingInt tag.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private static Interceptor createOfflineCacheInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Without network, cached answers up to 30 days stale are accepted. With network, the
            // request goes on unchanged.
            if (!App.hasNetwork()) {
                request = request.newBuilder().cacheControl(new CacheControl.Builder().maxStale(30, TimeUnit.DAYS).build()).build();
            }
            return chain.proceed(request);
        };
    }

    /**
     * Registered as a network interceptor, so it runs only on calls that reach the server, and its
     * rewritten response is what the cache stores.
     */
    private static Interceptor createOnlineCacheInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            // Every response is stored with max-age 0, whatever the server sent: online requests
            // always reach the server, and stored answers serve the offline requests.
            return response.newBuilder().header("Cache-Control", new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build().toString()).build();
        };
    }
}
