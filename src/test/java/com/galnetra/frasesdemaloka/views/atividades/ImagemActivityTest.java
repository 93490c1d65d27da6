/*
 * Tests the image viewer screen against the backend. It opens the screen with the extras the feed
 * would pass for a seeded user's status. It then polls the server's list to confirm views, likes,
 * follows and shares. Counts are read before opening and compared afterwards, so every check is a
 * change against that starting value rather than a fixed number. NATIVE graphics mode lets the
 * loaded image report real sizes, and the ad fill switch is reset after each test because it is
 * static.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.data;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.R;
import com.google.android.gms.ads.TestAds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagemActivityTest {

    @Before
    public void setUp() {
        // Storage permission is granted so that saving an image can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestAds.setFill(false);
    }

    @Test
    public void showsTheImageCountsOneViewAndLikesWithTheServerCount() throws Exception {
        JsonObject s = status(0);
        int id = s.get("id").getAsInt();
        Intent intent = intent(s);
        // One like is added on the server before the screen opens, so the server's count runs one
        // ahead of the like extra in the intent.
        api("POST", "status/add/like", "id=" + id);
        ImagemActivity activity = open(intent);

        assertEquals(s.get("user").getAsString(), text(activity, R.id.nameAuthor));
        // The count first shown comes from the intent extra, which does not yet include the extra
        // server like.
        assertEquals(ImagemActivity.formatCount(s.get("like").getAsInt()), text(activity, R.id.like_count_text));
        waitFor(() -> ((ImageView) activity.findViewById(R.id.imageview)).getDrawable().getIntrinsicWidth() == 96);
        // Opening records one view, so the server count must rise by exactly one from the value
        // read before opening.
        waitFor(() -> count(id, "views") == s.get("views").getAsInt() + 1);

        // The count shown is the server's (one like more than the screen knew of), not the screen's own.
        activity.findViewById(R.id.like_button).performClick();
        // After the tap the server holds the original count, plus the earlier like, plus this one:
        // +2. A screen adding one to its own count would show only +1.
        String liked = ImagemActivity.formatCount(s.get("like").getAsInt() + 2);
        waitFor(() -> liked.equals(text(activity, R.id.like_count_text)));
        assertEquals(s.get("like").getAsInt() + 2, count(id, "like"));
        activity.findViewById(R.id.like_button).performClick();
        // Tapping again removes this like, leaving the server at +1.
        String unliked = ImagemActivity.formatCount(s.get("like").getAsInt() + 1);
        waitFor(() -> unliked.equals(text(activity, R.id.like_count_text)));

        // Reopening the same status must not add a second view. The sleep gives any extra request
        // time to land before the count is checked.
        open(intent);
        Thread.sleep(300);
        assertEquals(s.get("views").getAsInt() + 1, count(id, "views"));
    }

    @Test
    public void theAuthorRowOpensTheProfileAndFollowsOnlyWhenLoggedIn() throws Exception {
        JsonObject s = status(0);
        ImagemActivity activity = open(intent(s));
        activity.findViewById(R.id.rlFonte).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(s.get("userid").getAsInt(), profile.getIntExtra("id", 0));
        assertEquals(s.get("user").getAsString(), profile.getStringExtra("name"));
        // While logged out, the follow button sends the user to the login screen instead of
        // following.
        activity.findViewById(R.id.subscribeID).performClick();
        assertEquals(EntrarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // logIn stores a session, so the next open treats the reader as logged in.
        JsonObject me = logIn("Leitor");
        ImagemActivity logged = open(intent(s));
        TextView follow = logged.findViewById(R.id.subscribeID);
        // Waits until the button is enabled and shows the not-following label before tapping.
        waitFor(() -> follow.isEnabled() && follow.getText().toString().equals(logged.getString(R.string.seguir)));
        follow.performClick();
        waitFor(() -> follow.isEnabled() && follow.getText().toString().equals(logged.getString(R.string.seguindo)));
        // The server itself confirms that this reader now follows the author.
        assertEquals("true", data(api("GET", "user/get/" + s.get("userid").getAsInt() + "/" + me.get("id").getAsString(), null)).get("follow").getAsString());
        // When logged in, following starts no other activity.
        assertNull(shadowOf(logged).getNextStartedActivity());
    }

    @Test
    public void saveStoresTheImageAndShareOpensTheShareSheetCountingOneShare() throws Exception {
        JsonObject s = status(1);
        int id = s.get("id").getAsInt();
        ImagemActivity activity = open(intent(s));

        activity.findViewById(R.id.save_button).performClick();
        waitFor(() -> activity.getString(R.string.image_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Saving only writes the image; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.share_button).performClick();
        Intent send = waitForShareSheet(activity);
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
        // The share count rises by one. The sleep and recheck make sure it does not rise a second
        // time.
        waitFor(() -> count(id, "shares") == s.get("shares").getAsInt() + 1);
        Thread.sleep(300);
        assertEquals(s.get("shares").getAsInt() + 1, count(id, "shares"));
    }

    @Test
    public void afterFourActionsTheNextWaitsForTheInterstitialAndANativeAdIsShown() throws Exception {
        TestAds.setFill(true);
        ImagemActivity activity = open(intent(status(0)));
        ViewGroup ads = activity.findViewById(R.id.admobContainer);
        // With fill on, the native ad is inflated into the container as its only child.
        assertEquals(1, ads.getChildCount());
        assertEquals("Stand-in ad", text(activity, R.id.ad_headline));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_call_to_action).getVisibility());

        // The first four actions each open the share sheet with no ad in between.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.share_button).performClick();
            waitForShareSheet(activity);
        }
        // The fifth action waits on the interstitial, so no activity has started yet.
        activity.findViewById(R.id.share_button).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Dismissing the shown ad releases the pending share, so the share sheet then opens.
        TestAds.dismissShownAd();
        waitForShareSheet(activity);
    }

    @Test
    public void formatCountShortensWithOneDecimalBelowTen() {
        // Below 1000 a number shows as it is. 1234 becomes 1.2k with one decimal, while 15000 has
        // two leading digits and shows 15k with none.
        assertEquals("999", ImagemActivity.formatCount(999));
        assertEquals("1k", ImagemActivity.formatCount(1000));
        assertEquals("1.2k", ImagemActivity.formatCount(1234));
        assertEquals("15k", ImagemActivity.formatCount(15_000));
        assertEquals("1.5M", ImagemActivity.formatCount(1_500_000));
        assertEquals("-1.5M", ImagemActivity.formatCount(-1_500_000));
        // Long.MIN_VALUE, about −9.22 × 10^18, keeps its sign and takes the E suffix, giving
        // -9.2E.
        assertEquals("-9.2E", ImagemActivity.formatCount(Long.MIN_VALUE));
    }

    /** The intent of a status as the feed's JSON gives it. */
    private static Intent intent(JsonObject s) {
        // The extras copy the fields of a status in the feed's JSON; views and shares are not
        // passed.
        return new Intent(RuntimeEnvironment.getApplication(), ImagemActivity.class)
                .putExtra("id", s.get("id").getAsInt())
                .putExtra("title", s.get("title").getAsString())
                .putExtra("userid", s.get("userid").getAsInt())
                .putExtra("user", s.get("user").getAsString())
                .putExtra("userimage", s.get("userimage").getAsString())
                .putExtra("original", s.get("original").getAsString())
                .putExtra("like", s.get("like").getAsInt());
    }

    private static ImagemActivity open(Intent intent) {
        ImagemActivity activity = Robolectric.buildActivity(ImagemActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** An image of seed user 1, as the server lists it now. */
    private static JsonObject status(int index) throws IOException {
        // The list is fetched fresh on every call, so index picks whatever the server lists first
        // for user 1 at that moment.
        return api("GET", "status/by/user/0/id/pt/1", null).getAsJsonArray().get(index).getAsJsonObject();
    }

    /**
     * Scans the same list for the status with this id and reads one counter. An IOException or a
     * missing status fails the test as an AssertionError.
     */
    private static int count(int id, String field) {
        try {
            for (JsonElement s : api("GET", "status/by/user/0/id/pt/1", null).getAsJsonArray()) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    return s.getAsJsonObject().get(field).getAsInt();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no status " + id);
    }

    private static Intent waitForShareSheet(Activity activity) {
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the polling lambda, which cannot assign
        // a local variable.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
