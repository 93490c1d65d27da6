package app.image;

import android.util.Log;

import app.util.AppUtils;

import com.galnetra.frasesdemaloka.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import la.v_2;

import u9.b0_2;
import u9.c_2;
import u9.d0_2;
import u9.d_2;
import u9.f0_2;
import u9.y_2;

/**
 * Lazily builds one API instance and returns the same one afterwards.
 */
public class ApiClient {
    private static v_2 apiInstance;

    public static v_2 getApi() {
        if (apiInstance == null) {
            // Uses three 10-second limits plus the cache from createCache.
            b0_2 client = new b0_2.a_2().a(ApiClient.createLoggingInterceptor()).a(ApiClient.createOfflineCacheInterceptor()).b(ApiClient.createOnlineCacheInterceptor()).d(ApiClient.createCache()).e(10, TimeUnit.SECONDS).J(10, TimeUnit.SECONDS).K(10, TimeUnit.SECONDS).c();
            v_2.b_2 builder = new v_2.b_2();
            apiInstance = builder.b(AppUtils.decode("aHR0cHM6Ly9hcHAubWFsb2thLm1lL2FwaS8=")).f(client).a(ma.a_2.f()).d();
        }
        return apiInstance;
    }

    private static c_2 createCache() {
        try {
            // 10485760 bytes is a 10 MiB cache in "imagens-cache". Any failure returns null, and
            // the client is built with that null.
            return new c_2(new File(App.getInstance().getCacheDir(), "imagens-cache"), 10485760L);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static ia.a_2 createLoggingInterceptor() {
        ia.a_2 interceptor = new ia.a_2(message -> Log.d("HttpLoggingInt", message));
        // Level NONE, so nothing is printed.
        interceptor.d(ia.a_2.a_3.NONE);
        return interceptor;
    }

    private static y_2 createOfflineCacheInterceptor() {
        return chain -> {
            d0_2 request = chain.f();
            if (!App.hasNetwork()) {
                // Only when offline is the request rewritten, with a cache directive built from 30
                // days. Online requests pass through unchanged.
                request = request.i().b(new d_2.a_2().d(30, TimeUnit.DAYS).a()).a();
            }
            return chain.b(request);
        };
    }

    private static y_2 createOnlineCacheInterceptor() {
        return chain -> {
            f0_2 response = chain.b(chain.f());
            // Every response is rebuilt with a Cache-Control header built from 2 days, whatever
            // the server sent.
            return response.f0().j("Cache-Control", new d_2.a_2().c(2, TimeUnit.DAYS).a().toString()).c();
        };
    }
}
