/*
 * Exercises the stories feed of MainActivity in Portuguese against the local API server. It covers
 * the first page with its ad rows, the next page on scrolling to the end, a reload on pull-down,
 * and the error panel with try again when the server cannot be reached. openFeed grants storage
 * permission, opens the tab, waits until the list has items, and drains any activities started
 * meanwhile. Expected counts come from calling the server directly with AndroidHost.api and
 * comparing against the adapter.
 */
package app.fragments;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.ConnectException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import app.image.ApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The Stories tab on a Portuguese device: pages of statuses from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class RecentPhrasesFragmentTest {

    /** The main screen with its Stories tab tapped, once the first page is on screen. */
    public static MainActivity openFeed() throws Exception {
        // Granted before the activity starts, so the permission screen does not get in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu_stories).performClick();
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 0);
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    public static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rvRecentes);
    }

    /** The row at a position, after laying the list out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
        // The list is laid out 12000 pixels tall so that a whole page with its ad rows fits and
        // every holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 12000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean loadMoreShown(MainActivity activity) {
        return activity.findViewById(R.id.llLoad).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFirstPageShowsTheNewestStatusesAfterAnAdRow() throws Exception {
        MainActivity activity = openFeed();
        RecyclerView list = list(activity);
        // Calling the server directly gives the number of statuses on the first page to expect.
        int shown = api("GET", "status/all/0/id/pt", null).getAsJsonArray().size();
        // an ad row first, then an ad row after every 6 statuses
        assertEquals(1 + shown + shown / 6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.llErro).getVisibility());
        View post = row(list, 1);
        assertTrue(((TextView) post.findViewById(R.id.txtNomePost)).getText().length() > 0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity activity = openFeed();
        RecyclerView list = list(activity);
        int first = list.getAdapter().getItemCount();
        // The second page must be non-empty, or the count check below could never grow.
        assertTrue(api("GET", "status/all/1/id/pt", null).getAsJsonArray().size() > 0);
        // Scrolling far past the end reaches the last row. This must show the load-more panel at
        // once and hide it once the next page has arrived.
        list.scrollBy(0, 100000);
        assertTrue(loadMoreShown(activity));
        waitFor(() -> !loadMoreShown(activity));
        assertTrue(list.getAdapter().getItemCount() > first);
    }

    @Test
    public void pullingDownReloadsFromTheFirstPage() throws Exception {
        MainActivity activity = openFeed();
        RecyclerView list = list(activity);
        int first = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        // The next page is loaded first so that the reload has something to shrink back from.
        waitFor(() -> list.getAdapter().getItemCount() > first);
        list.scrollToPosition(0);
        // Lets the scroll to the top settle so that the downward drag is taken as a pull, not a
        // scroll of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ViewGroup swipe = activity.findViewById(R.id.swipeRecentes);
        // A drag from y 100 down to 1500 in 50-pixel steps, each event 50 ms after the one before
        // it on the same down time.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 500, 1500, 0));
        // Android ends the spinner's animation in its draw pass, which Robolectric leaves out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner is whichever child is not the list. Calling its onAnimationEnd by reflection
        // runs what the end of its animation would have started.
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(0) == list ? swipe.getChildAt(1) : swipe.getChildAt(0), "onAnimationEnd");
        // A reload keeps only the first page, so the count falls back to its first value.
        waitFor(() -> list.getAdapter().getItemCount() == first);
    }

    @Test
    public void withTheServerUnreachableTheErrorShowsAndTryAgainReloads() throws Exception {
        // the app's own client, refusing to connect until the network comes back
        Retrofit api = ApiClient.getApi();
        AtomicBoolean down = new AtomicBoolean(true);
        // While down is true the interceptor throws ConnectException, so every call fails as it
        // would with no route to the server. After that it passes requests straight through.
        OkHttpClient client = ((OkHttpClient) api.callFactory()).newBuilder().addInterceptor(chain -> {
            if (down.get()) throw new ConnectException("Failed to connect to the server");
            return chain.proceed(chain.request());
        }).build();
        // The app's Retrofit is read from the static apiInstance. Replacing it puts the failing
        // client in place, and the finally block restores the original for later tests.
        ReflectionHelpers.setStaticField(ApiClient.class, "apiInstance", api.newBuilder().client(client).build());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.menu_stories).performClick();
            waitFor(() -> activity.findViewById(R.id.llErro) != null
                    && activity.findViewById(R.id.llErro).getVisibility() == View.VISIBLE);
            // While the error panel shows, the list is hidden.
            assertEquals(View.GONE, list(activity).getVisibility());

            // The network is back before the retry, so try again loads the first page.
            down.set(false);
            activity.findViewById(R.id.button_try_again).performClick();
            waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
            assertEquals(View.VISIBLE, list(activity).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.llErro).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(ApiClient.class, "apiInstance", api);
        }
    }
}
