/*
 * Tests the user profile screen UsuarioActivity against the running server. The tests cover
 * following and unfollowing, the follower and following dialogs, the images grid and deleting from
 * it, reporting and blocking, and the edit button on one's own profile. Users are created with
 * logIn and linked through the API with follow, bypassing the app, and the screen is then started
 * with open. The profile loads in the background, so each check first waits for a sign of loading,
 * such as the follow button becoming enabled or a count appearing.
 */
package com.galnetra.frasesdemaloka.views.activities;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.data;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.unreachable;
import static com.galnetra.frasesdemaloka.AndroidHost.upload;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import app.image.ApiService;

@RunWith(RobolectricTestRunner.class)
public class UsuarioActivityTest {

    @Test
    public void loadsTheProfileAndFollowsAndUnfollowsWithTheServer() throws Exception {
        UsuarioActivity loggedOut = open(UsuarioActivity.class, 1, "Ana Souza");
        loggedOut.findViewById(R.id.btn_seguir).performClick();
        // Nobody is logged in yet, so tapping follow starts the sign-in screen.
        assertEquals(EntrarActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        // Creates a fresh user on the server and logs it in on the device; the follow made next is
        // done server-side.
        JsonObject me = logIn("fan");
        follow(1, me);
        // Read with the viewer's id, so these counts already include the follow and serve as the
        // baseline.
        JsonObject ana = data(api("GET", "user/get/1/" + id(me), null));
        UsuarioActivity activity = open(UsuarioActivity.class, 1, "Ana Souza");
        TextView follow = activity.findViewById(R.id.btn_seguir);
        TextView followers = activity.findViewById(R.id.txtSeguidoresUsuario);
        // The button becoming enabled is taken as the sign that the profile has loaded.
        waitFor(() -> follow.isEnabled());
        assertEquals("Ana Souza", text(activity, R.id.text_view_profile_user_activity));
        assertEquals(ana.get("followers").getAsString(), followers.getText().toString());
        assertEquals(ana.get("followings").getAsString(), text(activity, R.id.text_view_following_count_activity_user));
        assertEquals(ana.get("status").getAsString(), text(activity, R.id.text_view_status_count_activity_user));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_view_activity_user_instagram).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_view_activity_user_facebook).getVisibility());
        // The label already reads unfollow because the follow was made on the server before the
        // screen opened.
        assertEquals(activity.getString(R.string.deixar_de_seguir), follow.getText().toString());

        // The e-mail icon, not the avatar, writes to the profile's address.
        activity.findViewById(R.id.image_view_profile_user_activity).performClick();
        // The avatar tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.image_view_activity_user_email).performClick();
        // The mail intent arrives wrapped in a chooser, so the real one is read from EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ana.get("email").getAsString(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        follow.performClick();
        waitFor(() -> follow.isEnabled());
        assertEquals(activity.getString(R.string.seguir), follow.getText().toString());
        // Unfollowing lowers the shown count by exactly one (5 becomes 4), and the server's count
        // agrees.
        assertEquals(String.valueOf(ana.get("followers").getAsInt() - 1), followers.getText().toString());
        assertEquals(ana.get("followers").getAsInt() - 1, data(api("GET", "user/get/1/" + id(me), null)).get("followers").getAsInt());
        follow.performClick();
        waitFor(() -> follow.isEnabled());
        assertEquals(activity.getString(R.string.deixar_de_seguir), follow.getText().toString());
        assertEquals(ana.get("followers").getAsString(), followers.getText().toString());
        // The trailing comma keeps an id of 12 from matching a longer id such as 123 in the
        // followers JSON.
        assertTrue(api("GET", "user/followers/1", null).toString().contains("\"id\":" + id(me) + ","));

        // An abbreviated count stays as it is on unfollow.
        follow(2, me);
        UsuarioActivity bruno = open(UsuarioActivity.class, 2, "Bruno Lima");
        TextView unfollow = bruno.findViewById(R.id.btn_seguir);
        waitFor(() -> unfollow.isEnabled());
        ((TextView) bruno.findViewById(R.id.txtSeguidoresUsuario)).setText("1.2k");
        unfollow.performClick();
        waitFor(() -> unfollow.isEnabled());
        assertEquals(bruno.getString(R.string.seguir), unfollow.getText().toString());
        assertEquals("1.2k", text(bruno, R.id.txtSeguidoresUsuario));

        // A follow request that fails leaves the label as it was.
        ReflectionHelpers.setField(bruno, "apiService", unreachable(ApiService.class));
        unfollow.performClick();
        waitFor(() -> unfollow.isEnabled());
        // After the failure the label is still seguir and the button is enabled again.
        assertEquals(bruno.getString(R.string.seguir), unfollow.getText().toString());
    }

    @Test
    public void followerAndFollowingDialogsListTheServerUsersAndARowOpensThatProfile() throws Exception {
        JsonObject fan = logIn("fan");
        JsonObject star = logIn("star");
        // fan follows star and star follows user 3, so each dialog holds exactly one row.
        follow(Integer.parseInt(id(star)), fan);
        follow(3, star);
        UsuarioActivity activity = open(UsuarioActivity.class, Integer.parseInt(id(star)), "Star");

        activity.findViewById(R.id.linear_layout_followers).performClick();
        // The dialog is found by its title once the server's list has arrived.
        ListView rows = listIn(R.id.user_rows, activity.getString(R.string.seguidores));
        assertEquals(1, rows.getAdapter().getCount());
        // getView builds the row directly, so its name and click can be checked without laying out
        // the list.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(fan.get("name").getAsString(), ((TextView) row.findViewById(R.id.text_view_name_item_user)).getText().toString());
        // Tapping a row opens that user's profile with their id in extra "id".
        row.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Integer.parseInt(id(fan)), profile.getIntExtra("id", 0));

        activity.findViewById(R.id.linear_layout_following).performClick();
        rows = listIn(R.id.user_rows, activity.getString(R.string.seguindo));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Carla Dias", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_view_name_item_user)).getText().toString());
    }

    @Test
    public void theImagesListTheServerStatusesAndTheAuthorDeletesOne() throws Exception {
        JsonObject me = logIn("author");
        // Counts user 3's statuses straight from the server in the app's language; the grid must
        // show the same number.
        int other = api("GET", "status/by/user/0/id/" + AppUtils.getLanguage() + "/3", null).getAsJsonArray().size();
        UsuarioActivity carla = open(UsuarioActivity.class, 3, "Carla Dias");
        RecyclerView carlaGrid = carla.findViewById(R.id.recycler_view_search_fragment);
        waitFor(() -> carlaGrid.getAdapter().getItemCount() == other);
        assertTrue(other > 0);
        // On another user's images the delete button is hidden.
        assertEquals(View.GONE, row(carlaGrid, 0).findViewById(R.id.apagar_minha_frase).getVisibility());

        // Uploads one status as the author; a "code" of 200 means the server accepted it.
        assertEquals(200, upload(me, "minha").getAsJsonObject().get("code").getAsInt());
        UsuarioActivity mine = open(UsuarioActivity.class, Integer.parseInt(id(me)), "Author");
        RecyclerView grid = mine.findViewById(R.id.recycler_view_search_fragment);
        // The new author has only the one uploaded status, so the grid settles at one row.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        View delete = row(grid, 0).findViewById(R.id.apagar_minha_frase);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting finishes the screen and starts the same profile again with the same id;
        // afterwards the server lists no statuses for the author.
        waitFor(mine::isFinishing);
        Intent reopened = shadowOf(mine).getNextStartedActivity();
        assertEquals(UsuarioActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(Integer.parseInt(id(me)), reopened.getIntExtra("id", 0));
        assertEquals(0, api("GET", "status/by/me/0/" + id(me), null).getAsJsonArray().size());
    }

    @Test
    public void reportingOffersTheReasonsAndBlockingHidesTheProfileForGood() throws Exception {
        logIn("blocker");
        UsuarioActivity activity = open(UsuarioActivity.class, 2, "Bruno Lima");
        // Waits for the profile to load before opening the report sheet.
        waitFor(() -> activity.findViewById(R.id.btn_seguir).isEnabled());
        activity.findViewById(R.id.reportar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        ListView reasons = sheet.findViewById(R.id.edit_text_feed_back);
        // The sheet lists one reason per entry of the reportarUsuarios array.
        assertEquals(activity.getResources().getStringArray(R.array.reportarUsuarios).length, reasons.getAdapter().getCount());
        sheet.findViewById(R.id.bloquear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Blocking is confirmed in a dialog and stored in preferences; the test waits for the
        // stored list, whose first entry must be user 2.
        waitFor(() -> !App.getPreferencias().getBlockedUsers().isEmpty());
        assertEquals(2, (int) App.getPreferencias().getBlockedUsers().get(0));
        // Once blocked, the images area is hidden and follow is disabled at once.
        assertEquals(View.GONE, activity.findViewById(R.id.fragmento).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_seguir).isEnabled());

        // Opened again, the notice shows, no images load and follow stays off after the profile loads.
        UsuarioActivity again = open(UsuarioActivity.class, 2, "Bruno Lima");
        TextView notice = again.findViewById(R.id.aviso);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(notice.getText().toString().contains("Bruno Lima"));
        // The images fragment is never added, so its grid view is absent.
        assertNull(again.findViewById(R.id.recycler_view_search_fragment));
        String followers = data(api("GET", "user/get/2/-1", null)).get("followers").getAsString();
        // Waits until the server's follower count is shown, so the follow check below runs after
        // loading.
        waitFor(() -> followers.equals(text(again, R.id.txtSeguidoresUsuario)));
        assertFalse(again.findViewById(R.id.btn_seguir).isEnabled());
    }

    @Test
    public void theEditButtonOnOnesOwnProfileOpensTheEditor() throws Exception {
        JsonObject me = logIn("editor");
        UsuarioActivity activity = open(UsuarioActivity.class, Integer.parseInt(id(me)), "Editor");
        // On one's own profile follow and report are hidden, and edit opens EditarActivity with
        // the same id and name.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_seguir).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reportar).getVisibility());
        activity.findViewById(R.id.button_edit_user_activity).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditarActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Integer.parseInt(id(me)), edit.getIntExtra("id", 0));
        assertEquals("Editor", edit.getStringExtra("name"));
    }

    /** Starts a profile screen as the app's callers do (extras id, name, image). */
    public static <T extends Activity> T open(Class<T> screen, int id, String name) {
        // Passes an empty image extra.
        return open(screen, id, name, "");
    }

    public static <T extends Activity> T open(Class<T> screen, int id, String name, String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", id).putExtra("name", name).putExtra("image", image);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Called with a condition that is already true, so it returns at waitFor's first check.
        waitFor(() -> true);
        return activity;
    }

    /** The ListView of the dialog with that title, once the server's list arrived. */
    public static ListView listIn(int listId, String title) {
        // Checks both the dialog type and its title, since the latest dialog may still be an
        // earlier one or a list with another title.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && title.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText()));
        return ShadowDialog.getLatestDialog().findViewById(listId);
    }

    /** Makes the user follow a profile on the server, past the app. */
    public static void follow(int profile, JsonObject user) throws IOException {
        // The path carries the profile id, the follower's id and the follower's token; the request
        // goes straight to the server.
        api("GET", "user/follow/" + profile + "/" + id(user) + "/" + user.get("token").getAsString(), null);
    }

    public static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** The grid's row at a position, after laying the grid out. */
    private static View row(RecyclerView grid, int position) {
        // Measuring and laying out at a fixed 480 by 800 pixels makes the RecyclerView bind its
        // first rows; without it findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        // Reads the text of a TextView on the activity by view id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
