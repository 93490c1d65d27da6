/*
 * Robolectric tests that drive this package's UsuarioActivity against the API through the
 * statically imported helpers: each test logs in, opens the profile with a user id, a name and a
 * photo URL, and waits until the follow button is enabled. Only then does it check the screen,
 * comparing it with answers read straight from the API with api and data. The helpers id, listIn,
 * open and text come from the test class of the same name in the views.activities package.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static com.galnetra.frasesdemaloka.AndroidHost.api;
import static com.galnetra.frasesdemaloka.AndroidHost.data;
import static com.galnetra.frasesdemaloka.AndroidHost.file;
import static com.galnetra.frasesdemaloka.AndroidHost.logIn;
import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static com.galnetra.frasesdemaloka.views.activities.UsuarioActivityTest.id;
import static com.galnetra.frasesdemaloka.views.activities.UsuarioActivityTest.listIn;
import static com.galnetra.frasesdemaloka.views.activities.UsuarioActivityTest.open;
import static com.galnetra.frasesdemaloka.views.activities.UsuarioActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.EditarActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older profile screen keeps its own jobs: the trusted badge, follow, the lists and edit. */
@RunWith(RobolectricTestRunner.class)
public class UsuarioActivityTest {

    /** The callers pass the user's photo URL, as stored at login. */
    private final String avatar = file("u1.png");

    @Test
    public void showsTheTrustedBadgeFollowsAndListsTheUsers() throws Exception {
        // The follower count is read before the screen opens, so every later check is relative to
        // it. The test also expects the click below to add a follow, so this login must not
        // already follow user 1.
        JsonObject me = logIn("antigo");
        int before = data(api("GET", "user/get/1/" + id(me), null)).get("followers").getAsInt();
        UsuarioActivity activity = open(UsuarioActivity.class, 1, "Ana Souza", avatar);
        TextView follow = activity.findViewById(R.id.follow_button);
        // The test waits for the follow button to be enabled before checking anything; asserting
        // earlier would race the profile load.
        waitFor(() -> follow.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_trusted).getVisibility());
        assertEquals(String.valueOf(before), text(activity, R.id.followers_count));

        // After the click, the label, the count on screen and the count on the server must all
        // show before + 1.
        follow.performClick();
        waitFor(() -> follow.isEnabled());
        assertEquals(activity.getString(R.string.txt_following), follow.getText().toString());
        assertEquals(String.valueOf(before + 1), text(activity, R.id.followers_count));
        assertEquals(before + 1, data(api("GET", "user/get/1/" + id(me), null)).get("followers").getAsInt());

        activity.findViewById(R.id.followers_layout).performClick();
        ListView rows = listIn(R.id.dialog_list_view, activity.getString(R.string.txt_followers));
        assertEquals(before + 1, rows.getAdapter().getCount());
        // Index before is the last of before + 1 rows, so the new follower must come last (for
        // example, before = 3 gives 4 rows, and row 3 must be "antigo").
        View last = rows.getAdapter().getView(before, null, rows);
        assertEquals("antigo", ((TextView) last.findViewById(R.id.text_view_name_item_user)).getText().toString());
        activity.findViewById(R.id.followings_layout).performClick();
        rows = listIn(R.id.dialog_list_view, activity.getString(R.string.txt_followings));
        // Followings are not counted by hand: the expected row count is whatever the API lists for
        // user 1.
        assertEquals(api("GET", "user/followings/1", null).getAsJsonArray().size(), rows.getAdapter().getCount());
    }

    @Test
    public void onesOwnProfileHasNoBadgeAndItsEditButtonOpensTheEditor() throws Exception {
        JsonObject me = logIn("dono");
        UsuarioActivity activity = open(UsuarioActivity.class, Integer.parseInt(id(me)), "Dono", avatar);
        // The test waits on the follow button even though it ends up GONE, because its enabled
        // state is still the sign that loading has finished.
        waitFor(() -> activity.findViewById(R.id.follow_button).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_trusted).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.follow_button).getVisibility());
        activity.findViewById(R.id.edit_button).performClick();
        // getNextStartedActivity gives the intent of the activity that the click started, so this
        // checks the editor was launched.
        assertEquals(EditarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
