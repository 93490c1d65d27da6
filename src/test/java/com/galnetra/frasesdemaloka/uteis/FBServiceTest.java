/*
 * Feeds FCM data messages to FBService and inspects what Robolectric's NotificationManager shadow
 * records. Each test builds a RemoteMessage and passes it to onMessageReceived, then fetches the
 * notification posted under the message's id. assertPosted checks its channel, texts, icons and
 * picture, and tapped reads the intent its content PendingIntent would fire. The "type" data key
 * selects the channel and the target screen, and messages without a known type post nothing.
 */
package com.galnetra.frasesdemaloka.uteis;

import static com.galnetra.frasesdemaloka.AndroidHost.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.SplashActivity;
import com.galnetra.frasesdemaloka.views.atividades.UsuarioActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FBServiceTest {

    private FBService service;
    private NotificationManager manager;

    @Before
    public void start() {
        // A fresh service is created before each test through Robolectric's service controller.
        service = Robolectric.buildService(FBService.class).create().get();
        // The system notification manager, whose shadow lists everything the service posted.
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A status opens the splash with the status's fields. */
    @Test
    public void statusNotification() {
        // Id "41" appears both as message data and as the expected notification id, because
        // receive looks the notification up by that id. Setting "kind" to "image" goes with the
        // "canal_imagens" channel asserted next.
        Notification notification = receive(message("status", "41")
                .addData("kind", "image").addData("status_downloads", "5").addData("status_views", "9")
                .addData("status_userid", "2").addData("status_font", "0").addData("status_like", "3")
                .addData("status_user", "Bruno").addData("status_original", file("u1.png")), 41);
        assertPosted(notification, "canal_imagens", true);
        Intent open = tapped(notification);
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(41, open.getIntExtra("id", 0));
        assertEquals(9, open.getIntExtra("views", 0));
        assertEquals("Bruno", open.getStringExtra("user"));
        assertEquals("notification", open.getStringExtra("from"));
    }

    /** A link opens in the browser; without an icon the bundled large icon is used. */
    @Test
    public void linkNotification() {
        // Built by hand instead of with message, so it carries neither "image" nor "icon". That is
        // why assertPosted expects no big picture here and the large icon still has to be present.
        RemoteMessage.Builder link = new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "link")
                .addData("id", "42").addData("title", "Título").addData("message", "Mensagem")
                .addData("link", "https://example.org/novidade");
        Notification notification = receive(link, 42);
        assertPosted(notification, "cana_url", false);
        Intent open = tapped(notification);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/novidade", open.getDataString());
    }

    /** A user message opens that user's profile. */
    @Test
    public void userNotification() {
        Notification notification = receive(message("user", "43").addData("name_user", "Carla").addData("image_user", file("u1.png")), 43);
        assertPosted(notification, "canal_usuario", true);
        Intent open = tapped(notification);
        assertEquals(UsuarioActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(43, open.getIntExtra("id", 0));
        assertEquals("Carla", open.getStringExtra("name"));
        assertEquals(file("u1.png"), open.getStringExtra("image"));
    }

    /** Without a known type nothing is posted. */
    @Test
    public void messageWithoutTypePostsNothing() {
        // The first message has no "type" key at all; the second has type "outro", which matches
        // no case. The manager must stay empty after both.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("id", "44").addData("title", "T").build());
        service.onMessageReceived(message("outro", "45").build());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Common data for every typed message: title "Título" and text "Mensagem", which assertPosted
     * expects, plus an image and an icon taken from the same test file.
     */
    private static RemoteMessage.Builder message(String type, String id) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", type).addData("id", id)
                .addData("title", "Título").addData("message", "Mensagem").addData("image", file("u1.png")).addData("icon", file("u1.png"));
    }

    private Notification receive(RemoteMessage.Builder message, int id) {
        // The id is passed separately because the shadow indexes posted notifications by id;
        // assertNotNull fails the test if nothing was posted under it.
        service.onMessageReceived(message.build());
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        return notification;
    }

    /** Title, text, icons and (when the message has an image) the big picture. */
    private void assertPosted(Notification notification, String channel, boolean picture) {
        assertEquals(channel, notification.getChannelId());
        assertEquals("Título", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Mensagem", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notificacao, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        // EXTRA_PICTURE holds the big-picture bitmap. The picture flag says whether the message
        // had an image, so a missing picture and an unexpected one both fail.
        Bitmap big = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(picture, big != null);
    }

    private static Intent tapped(Notification notification) {
        // A PendingIntent made for several activities saves a list, while one made for a single
        // activity saves just one intent. Either way the last intent is the screen the tap ends
        // on; with two saved intents, index 1 is returned.
        List<Intent> intents = shadowOf(notification.contentIntent).getSavedIntents() == null
                ? List.of(shadowOf(notification.contentIntent).getSavedIntent())
                : List.of(shadowOf(notification.contentIntent).getSavedIntents());
        return intents.get(intents.size() - 1);
    }
}
