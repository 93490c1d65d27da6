/*
 * An App subclass used as the application under Robolectric. On creation it starts the local API
 * server, clears FileProvider's static cache, and creates every content provider the manifest
 * declares. Its static helpers let tests wait on the main looper, build a service whose calls
 * always fail to connect, and call the server directly to register a user or upload an image. The
 * direct calls go to the same base URL the app reads from its resources, so tests see the data the
 * app will load.
 */
package com.galnetra.frasesdemaloka;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app as Android starts it, for the tests and the start (robolectric.properties names it):
 * the manifest's content providers are created, which Robolectric leaves out, and the API
 * stand-in answers on loopback.
 */
public class AndroidHost extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every application creation, so each test's app has the server before any
        // activity sends a request.
        ApiServer.ensureStarted();
        // A process starts with FileProvider's static cache empty; Robolectric keeps it from test
        // to test, holding the folders of an earlier test (each test has new ones).
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        try {
            // Reads the provider entries from the package's own manifest info and creates each one
            // with its ProviderInfo. A provider class that cannot be found stops the app from
            // starting.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, and its clock, until the condition holds: at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms of looper time make the ten seconds. The 20 ms real sleep between
        // rounds gives background threads, such as network calls, time to post their results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** An API service of the app whose every call fails as with no connection: a closed port on loopback. */
    public static <T> T unreachable(Class<T> service) throws IOException {
        int port;
        // Binding port 0 gets a free loopback port, and the socket closes at once, so nothing
        // listens there and connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/").addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(service);
    }

    /** The app's API address, as its client reads it. */
    private static String base() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    /** The URL of a file the API stand-in serves, under "files/" of the same host. */
    public static String file(String name) {
        return URI.create(base()).resolve("../files/" + name).toString();
    }

    /** Calls the API stand-in straight, past the app's cache; a form body for POST, else null. */
    public static JsonElement api(String method, String path, String form) throws IOException {
        return send(method, path, "application/x-www-form-urlencoded", form);
    }

    private static JsonElement send(String method, String path, String type, String body) throws IOException {
        // Every request appends the same two fixed segments and a trailing slash to the given
        // path.
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path + "/YOUR_API_KEY/YOUR_API_SECRET/").openConnection();
        c.setRequestMethod(method);
        // A null body skips the output stream entirely, so GET requests send no content.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an HTTP error status, so a failing call reaches the
        // test as an exception instead of being parsed.
        try (Reader reader = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    /** The key/value pairs of a ProfileResponse answer. */
    public static JsonObject data(JsonElement answer) {
        JsonObject pairs = new JsonObject();
        // The answer must hold a "data" array of objects with "key" and "value" fields. Each
        // becomes one property, and a repeated key keeps its last value.
        for (JsonElement pair : answer.getAsJsonObject().getAsJsonArray("data")) {
            pairs.add(pair.getAsJsonObject().get("key").getAsString(), pair.getAsJsonObject().get("value"));
        }
        return pairs;
    }

    /** Registers a fresh user with that name on the server and stores its login as the login screens do. */
    public static JsonObject logIn(String name) throws IOException {
        String encoded = URLEncoder.encode(name, StandardCharsets.UTF_8);
        // Appending System.nanoTime to the username keeps each registration distinct, so repeated
        // calls with one name create new users.
        JsonObject user = data(api("POST", "user/register", "name=" + encoded + "&type=google&username=" + encoded + System.nanoTime()));
        // Each pair maps a preference key to the field of the answer it is copied from. A missing
        // field makes get return null, and the copy below throws.
        String[][] keys = {{"ID_USER", "id"}, {"SALT_USER", "salt"}, {"TOKEN_USER", "token"}, {"NAME_USER", "name"},
                {"TYPE_USER", "type"}, {"USERN_USER", "username"}, {"IMAGE_USER", "url"}, {"TWITTER", "twitter"}};
        for (String[] key : keys) {
            getPreferencias().putString(key[0], user.get(key[1]).getAsString());
        }
        // Set last, after every field is stored.
        getPreferencias().putString("LOGGED", "TRUE");
        return user;
    }

    /** Posts a small PNG as the user's image with that title, as the upload screen does; the server's answer. */
    public static JsonElement upload(JsonObject user, String title) throws IOException {
        StringBuilder body = new StringBuilder();
        // The form fields come first and the file part last. Each part opens with the b0 boundary
        // and ends with CRLF.
        String[][] parts = {{"id", user.get("id").getAsString()}, {"key", user.get("token").getAsString()}, {"title", title}, {"language", AppUtils.getLanguage()}};
        for (String[] part : parts) {
            body.append("--b0\r\nContent-Disposition: form-data; name=\"").append(part[0]).append("\"\r\n\r\n").append(part[1]).append("\r\n");
        }
        body.append("--b0\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\"").append(title)
                .append(".png\"\r\nContent-Type: image/png\r\n\r\npng\r\n--b0--\r\n");
        return send("POST", "image/upload", "multipart/form-data; boundary=b0", body.toString());
    }
}
