/*
 * Drives the main screen's videos tab against the server and checks both the list it fills and the
 * player launch a row tap causes. The test grants the storage permission, builds MainActivity and
 * taps the videos menu. It then waits until the list view and its adapter both exist, because the
 * list is filled after the tab is shown. Finally it checks the row count and titles, clears any
 * activity starts queued earlier, taps the third row and reads the extras of the player intent.
 */
package com.galnetra.frasesdemaloka.ui.fragments;

import static com.galnetra.frasesdemaloka.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;
import com.galnetra.frasesdemaloka.views.atividades.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @Test
    public void theVideosTabListsTheServersVideosAndOpensTheTappedOne() throws Exception {
        // The permission is granted on the application before the activity is built, so
        // MainActivity already holds it during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu_videos).performClick();
        // Both checks are needed: the list view is absent until the tab's view is inflated, and
        // its adapter stays null until the data arrives.
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null);

        ListView list = list(activity);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Sexta chegou", list.getAdapter().getItem(0));
        assertEquals("Bom dia com alegria", list.getAdapter().getItem(2));
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        shadowOf(list).performItemClick(2);

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(15, player.getIntExtra("id", 0));
        assertEquals("Bom dia com alegria", player.getStringExtra("title"));
        assertEquals("s15.mp4", player.getStringExtra("local"));
        // Only the path suffix is checked, so the assertion does not depend on the server's base
        // address.
        assertTrue(player.getStringExtra("original").endsWith("/files/s15.mp4"));
        assertTrue(player.getIntExtra("like", 0) > 50);
        assertEquals(210, player.getIntExtra("views", 0));
    }

    private static ListView list(MainActivity activity) {
        return activity.findViewById(R.id.lista_videos);
    }
}
