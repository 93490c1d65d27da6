/*
 * Exercises PlayerActivity's vertical video pager against the app's API client. Each test opens
 * the activity with an intent built by video, shaped like the videos tab's. Loading, likes,
 * downloads and ads finish off the main thread, so the tests wait with waitFor. Requests are
 * observed through the OkHttp cache of ApiClient: its request count shows a new fetch and its
 * stored URLs show which page was asked for. Ad fill is a static switch, turned on in single tests
 * and off again after each.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.file;
import static com.galnetra.frasesdemaloka.AndroidHost.unreachable;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.widgets.PlayerMaloka;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.TestAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.image.ApiClient;
import app.image.ApiService;
import cn.jzvd.Jzvd;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The video player against the API stand-in, whose videos are 17 "Sexta chegou" (12 likes), 16
 * "Boa noite, até amanhã" (61) and 15 "Bom dia com alegria" (80), newest first. Only videos with
 * more than 50 likes join the pager after the opening one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @After
    public void noFill() {
        TestAds.setFill(false);
    }

    @Test
    public void pagesShowEachVideosUrlTitleAndCounts() throws Exception {
        PlayerActivity activity = open(video(17, "Sexta chegou", 12, 40)).setup().get();
        RecyclerView pager = pager(activity);
        // 3 pages: the opening video 17, then 16 (61 likes) and 15 (80), the two above the
        // threshold of 50.
        waitFor(() -> pager.getAdapter().getItemCount() == 3);

        // Each row is id, title, likes and views. 40 comes from the opening intent's extra, while
        // 160 and 210 come from the server's list.
        String[][] pages = {{"17", "Sexta chegou", "12", "40"}, {"16", "Boa noite, até amanhã", "61", "160"},
                {"15", "Bom dia com alegria", "80", "210"}};
        for (int i = 0; i < pages.length; i++) {
            // Scrolling only asks for the page, and its holder appears after a layout pass, hence
            // the wait.
            pager.scrollToPosition(i);
            // A final copy of i, because the lambda cannot capture the changing loop variable.
            int position = i;
            waitFor(() -> pager.findViewHolderForAdapterPosition(position) != null);
            android.view.View page = pager.findViewHolderForAdapterPosition(i).itemView;
            PlayerMaloka player = page.findViewById(R.id.video_player);
            assertEquals(url(pages[i][0]), player.jzDataSource.getCurrentUrl());
            assertEquals(pages[i][1], player.titleTextView.getText().toString());
            assertEquals("Curtir · " + pages[i][2], text(page, R.id.video_curtir));
            assertEquals(pages[i][3] + " visualizações", text(page, R.id.video_visualizacoes));
        }
    }

    @Test
    public void leavingAPageReleasesItsPlayer() throws Exception {
        PlayerActivity activity = open(video(17, "Sexta chegou", 12, 40)).setup().get();
        RecyclerView pager = pager(activity);
        waitFor(() -> pager.getAdapter().getItemCount() == 3 && pager.getChildCount() > 0);
        PlayerMaloka first = pager.getChildAt(0).findViewById(R.id.video_player);
        // Making the first page's player current lets its release on leaving the page show up as
        // CURRENT_JZVD becoming null.
        Jzvd.setCurrentJzvd(first);

        pager.smoothScrollToPosition(1);
        waitFor(() -> pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && pager.findViewHolderForAdapterPosition(0) == null);
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void reachingTheLastPageAsksForTheNextPage() throws Exception {
        PlayerActivity activity = open(video(17, "Sexta chegou", 12, 40)).setup().get();
        RecyclerView pager = pager(activity);
        waitFor(() -> pager.getAdapter().getItemCount() == 3);
        // Counted after the first load, so the next-page fetch shows up as exactly one more
        // request.
        int requests = cache().requestCount();

        pager.smoothScrollToPosition(2);
        waitFor(() -> cache().requestCount() == requests + 1);
        // The next request is page 1 of the "video/all" listing, and the pager still holds 3 pages
        // after it.
        assertTrue(cachedUrl("video/all/1/"));
        assertEquals(3, pager.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestLeavesTheEndOfTheListAskingAgain() throws Exception {
        PlayerActivity activity = open(video(17, "Sexta chegou", 12, 40)).setup().get();
        RecyclerView pager = pager(activity);
        waitFor(() -> pager.getAdapter().getItemCount() == 3);
        // Replaces the activity's private videoService with the object unreachable returns, so the
        // next-page request fails. The field name must match the activity's.
        ReflectionHelpers.setField(activity, "videoService", unreachable(ApiService.class));

        pager.smoothScrollToPosition(2);
        // Once the scroll settles, canLoadMore must be true again, so the end of the list can ask
        // again.
        waitFor(() -> pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && ReflectionHelpers.<Boolean>getField(activity, "canLoadMore"));
    }

    @Test
    public void aLikeAndAnUnlikeShowTheServersCount() throws Exception {
        PlayerActivity activity = open(video(16, "Boa noite, até amanhã", 61, 160)).setup().get();
        RecyclerView pager = pager(activity);
        waitFor(() -> pager.getChildCount() > 0);
        TextView like = pager.getChildAt(0).findViewById(R.id.video_curtir);

        like.performClick();
        // The like count comes from the server's reply: 61 becomes 62, then 61 again after the
        // unlike.
        waitFor(() -> like.getText().toString().equals("Curtido · 62"));
        like.performClick();
        waitFor(() -> like.getText().toString().equals("Curtir · 61"));
    }

    @Test
    public void theSwipeHintShowsOnlyTheFirstTime() throws Exception {
        open(video(17, "Sexta chegou", 12, 40)).setup();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals("Arraste para cima ^^ para ver mais", shadowOf(hint).getMessage().toString());

        // Cleared so a dialog left from the first opening is not read as one from the second.
        ShadowAlertDialog.reset();
        open(video(17, "Sexta chegou", 12, 40)).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backWaitsForADownloadThenOpensMainWhenOpenedFromElsewhere() throws Exception {
        // The "from" extra is what makes closing open MainActivity instead of only finishing.
        PlayerActivity activity = open(video(15, "Bom dia com alegria", 80, 210).putExtra("from", "notificacao")).setup().get();
        RecyclerView pager = pager(activity);
        waitFor(() -> pager.getChildCount() > 0);

        pager.getChildAt(0).findViewById(R.id.video_baixar).performClick();
        // A download is still running, so back is refused with a toast and the activity stays.
        activity.onBackPressed();
        assertEquals("Aguarde o download do video.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The saved toast marks the end of the download, after which closing is allowed.
        waitFor(() -> "Vídeo salvo".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.close_tab_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerShowsAndTheFifthCountedVideoBringsAnInterstitial() throws Exception {
        TestAds.setFill(true);
        ActivityController<PlayerActivity> controller = open(video(17, "Sexta chegou", 12, 40));
        // Two counted before: with the opening video and videos 16 and 15 the count reaches 5.
        controller.get().itemsSinceAd = 2;
        // The counter is set before setup so it already holds 2 when the first videos are counted.
        PlayerActivity activity = controller.setup().get();
        waitFor(() -> pager(activity).getAdapter().getItemCount() == 3);
        // Reaching 5 shows the interstitial and resets the counter to 0.
        assertEquals(0, activity.itemsSinceAd);
        shadowOf(Looper.getMainLooper()).idle();
        int requests = cache().requestCount();

        // Dismissing the interstitial must lead to exactly one more API request.
        TestAds.dismissShownAd();
        waitFor(() -> cache().requestCount() == requests + 1);
        assertTrue(((ViewGroup) activity.findViewById(R.id.container_layout)).getChildAt(0) instanceof AdView);
    }

    private static ActivityController<PlayerActivity> open(Intent intent) {
        return Robolectric.buildActivity(PlayerActivity.class, intent);
    }

    /** The extras the videos tab sends for a seed video of the stand-in. */
    private static Intent video(int id, String title, int like, int views) {
        // "local" and "original" both follow the "s" + id + ".mp4" naming, so video(17, …) points
        // at s17.mp4.
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("id", id).putExtra("title", title).putExtra("like", like).putExtra("views", views)
                .putExtra("local", "s" + id + ".mp4").putExtra("original", url(String.valueOf(id)));
    }

    private static String url(String id) {
        return file("s" + id + ".mp4");
    }

    private static RecyclerView pager(PlayerActivity activity) {
        return activity.findViewById(R.id.recycler_view_videos);
    }

    private static String text(android.view.View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The HTTP cache of the app's API client: it sees every request the app sends. */
    private static Cache cache() {
        // The cache is read from the call factory of ApiClient's client, cast to OkHttpClient.
        return ((OkHttpClient) ApiClient.getApi().callFactory()).cache();
    }

    private static boolean cachedUrl(String part) throws Exception {
        // A substring match among the cached URLs is enough to show that request was sent.
        for (java.util.Iterator<String> urls = cache().urls(); urls.hasNext(); ) {
            if (urls.next().contains(part)) {
                return true;
            }
        }
        return false;
    }
}
