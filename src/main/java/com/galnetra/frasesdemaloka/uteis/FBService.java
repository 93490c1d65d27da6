/*
 * Turns Firebase Cloud Messaging data messages into system notifications. onMessageReceived reads
 * the "type" key and passes the payload to one of three builders. "status" opens SplashActivity
 * with a whole item described in extras, "link" opens a URI in whatever app views it, and "user"
 * opens UsuarioActivity. Each builder fetches its optional picture and icon through
 * downloadBitmap, registers its own channel on Android 8.0 and later, and posts under the number
 * in the "id" key. No state is kept between messages, so each call works only from the payload it
 * receives.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.MainActivity;
import com.galnetra.frasesdemaloka.views.atividades.SplashActivity;
import com.galnetra.frasesdemaloka.views.atividades.UsuarioActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FBService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        // An empty map from getData() is ignored. A missing or unrecognised "type" also posts nothing.
        if (remoteMessage.getData().size() > 0) {
            // These keys are read for every type, and any of them may be absent and hold null. A
            // null image or icon address makes downloadBitmap return null, so the notification
            // falls back to the bundled icon and the plain layout.
            String type = remoteMessage.getData().get("type");
            // Each builder parses this value with Integer.parseInt to get the notification number.
            // A missing or non-numeric value, such as null or "7a", throws NumberFormatException
            // and nothing is posted.
            String id = remoteMessage.getData().get("id");
            String title = remoteMessage.getData().get("title");
            String image = remoteMessage.getData().get("image");
            String icon = remoteMessage.getData().get("icon");
            String message = remoteMessage.getData().get("message");

            if (type != null) {
                // Types are matched exactly and case-sensitively, so "Status" or any other value
                // matches no case and the message is dropped.
                switch (type) {

                    case "status":
                        String kind = remoteMessage.getData().get("kind");
                        // Reads the same "id" key as id above, so the item extra and the
                        // notification number are always the same value.
                        String statusId = remoteMessage.getData().get("id");
                        String statusReview = remoteMessage.getData().get("status_review");
                        // Downloads, views, user id, font and like are later parsed with
                        // Integer.parseInt, so each must be present and a whole number. For
                        // example "12" becomes 12, while null or "12.0" throws before the
                        // notification is built.
                        String statusDownloads = remoteMessage.getData().get("status_downloads");
                        String statusViews = remoteMessage.getData().get("status_views");
                        String statusUser = remoteMessage.getData().get("status_user");
                        String statusUserId = remoteMessage.getData().get("status_userid");
                        String statusFont = remoteMessage.getData().get("status_font");
                        String statusUserImage = remoteMessage.getData().get("status_userimage");
                        String statusThumbnail = remoteMessage.getData().get("status_thumbnail");
                        String statusOriginal = remoteMessage.getData().get("status_original");
                        String statusExtension = remoteMessage.getData().get("status_extension");
                        String statusColor = remoteMessage.getData().get("status_color");
                        String statusCreated = remoteMessage.getData().get("status_created");
                        String statusLike = remoteMessage.getData().get("status_like");
                        // Defaulting here lets the later equals("true") run on a non-null string.
                        // Any value other than exactly "true", including this default, gives a
                        // false "review" extra.
                        if (statusReview == null) {
                            statusReview = "false";
                        }

                        showStatusNotification(id, title, image, icon, message, kind, statusId, statusReview, statusDownloads, statusViews, statusUser, statusUserId, statusFont, statusExtension, statusThumbnail, statusOriginal, statusColor, statusUserImage, statusCreated, statusLike);
                        break;
                    case "link":
                        // Handed to Uri.parse, and the resulting URI becomes the data of an
                        // ACTION_VIEW intent, so the tap opens whichever installed app handles
                        // that URI.
                        String notification_link = remoteMessage.getData().get("link");
                        showLinkNotification(id, title, image, icon, message, notification_link);
                        break;

                    case "user":
                        String notification_name_user = remoteMessage.getData().get("name_user");
                        String notification_image_user = remoteMessage.getData().get("image_user");
                        showUserNotification(id, title, image, icon, message, notification_name_user, notification_image_user);
                        break;

                }
            }
        }

    }


    /**
     * Both images are fetched synchronously before anything is built, so the post waits for the
     * slower of the two downloads. The tap opens an ACTION_VIEW intent stacked on top of
     * MainActivity's declared parent chain.
     */
    private void showLinkNotification(String id, String title, String image, String icon, String message, String notification_link) {

        // The downloads block the calling thread. FirebaseMessagingService delivers
        // onMessageReceived off the main thread, which is why network I/O can run here.
        Bitmap bitmapImage = downloadBitmap(image);
        Bitmap bitmapIcon = downloadBitmap(icon);

        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse(notification_link));

        // The bundled large icon is decoded on every call, even when a downloaded icon is used
        // instead.
        Bitmap iconNotification = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notificacao_grande);
        int idNotification = Integer.parseInt(id);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each type posts to its own channel id, so links, account news and images can be silenced
        // separately in system settings.
        String NOTIFICATION_CHANNEL_ID = "cana_url";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On 8.0 and later the channel, not the builder, decides lights and vibration.
            // Registering an id that already exists leaves its importance and vibration as first
            // set, so editing these values does not reach installs where the channel is already
            // registered.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Links", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Links utéis pra você");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates pause and vibration lengths in milliseconds: wait 100,
            // vibrate 200, wait 100, vibrate 400, and so on through all nine entries.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notificacao);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        // A downloaded icon takes priority. When the address was absent or the download or decode
        // failed, the bundled ic_notificacao_grande bitmap is shown instead.
        if (bitmapIcon != null)
            notificationBuilder.setLargeIcon(bitmapIcon);
        else
            notificationBuilder.setLargeIcon(iconNotification);

        // Without a downloaded picture the notification keeps the plain title-and-text layout.
        if (bitmapImage != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmapImage);
            notificationBuilder.setStyle(bigPictureStyle);
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        // Inserts the parent activities declared for MainActivity in the manifest beneath the link
        // intent, so they form the back stack behind the opened target.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(linkIntent);
        // Request code 0 is shared by every link notification. FLAG_ONE_SHOT lets each pending
        // intent fire only once, and FLAG_IMMUTABLE keeps the receiver from changing or filling in
        // the intent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(resultPendingIntent);
        if (notificationManager != null) {
            // Posting under a number that is already shown replaces that notification instead of
            // adding a second one.
            notificationManager.notify(idNotification, notificationBuilder.build());
        }

    }

    /**
     * Follows the same flow as the link builder, on the canal_usuario channel. Here the tap opens
     * UsuarioActivity with the user's id, name and image in extras.
     */
    private void showUserNotification(String id, String title, String image, String icon, String message, String notification_name_user, String notification_image_user) {

        Bitmap bitmapImage = downloadBitmap(image);
        Bitmap bitmapIcon = downloadBitmap(icon);

        Intent userIntent = new Intent(FBService.this, UsuarioActivity.class);
        // A per-millisecond action makes this intent differ from the one in any earlier
        // notification. Because of that, the shared request code 0 with FLAG_UPDATE_CURRENT does
        // not overwrite the extras an older notification still holds.
        userIntent.setAction(Long.toString(System.currentTimeMillis()));
        userIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // This is the same id that numbers the notification, so both parse from the one key and
        // fail together on a bad value.
        userIntent.putExtra("id", Integer.parseInt(id));
        userIntent.putExtra("name", notification_name_user);
        userIntent.putExtra("image", notification_image_user);
        userIntent.putExtra("from", "notification");

        Bitmap iconNotification = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notificacao_grande);
        int idNotification = Integer.parseInt(id);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_ID = "canal_usuario";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Usuário", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Informações sobre sua conta");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notificacao);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        if (bitmapIcon != null)
            notificationBuilder.setLargeIcon(bitmapIcon);
        else
            notificationBuilder.setLargeIcon(iconNotification);

        if (bitmapImage != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmapImage);
            notificationBuilder.setStyle(bigPictureStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(userIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(resultPendingIntent);
        if (notificationManager != null) {
            notificationManager.notify(idNotification, notificationBuilder.build());
        }

    }

    /**
     * Converts every numeric field to an int extra before any notification work starts. The tap
     * opens SplashActivity carrying the whole item, on the canal_imagens channel.
     */
    private void showStatusNotification(String id, String title, String image, String icon, String message, String kind, String statusId, String statusReview, String statusDownloads, String statusViews, String statusUser, String statusUserId, String statusFont, String statusExtension, String statusThumbnail, String statusOriginal, String statusColor, String statusUserImage, String statusCreated, String statusLike) {

        Bitmap bitmapImage = downloadBitmap(image);
        Bitmap bitmapIcon = downloadBitmap(icon);

        Intent statusIntent = new Intent(FBService.this, SplashActivity.class);
        statusIntent.setAction(Long.toString(System.currentTimeMillis()));
        statusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        statusIntent.putExtra("from", "notification");
        statusIntent.putExtra("id", Integer.parseInt(statusId));
        statusIntent.putExtra("kind", kind);
        statusIntent.putExtra("review", statusReview.equals("true"));
        statusIntent.putExtra("downloads", Integer.parseInt(statusDownloads));
        statusIntent.putExtra("views", Integer.parseInt(statusViews));
        statusIntent.putExtra("user", statusUser);
        statusIntent.putExtra("userid", Integer.parseInt(statusUserId));
        statusIntent.putExtra("font", Integer.parseInt(statusFont));
        statusIntent.putExtra("userimage", statusUserImage);
        statusIntent.putExtra("thumbnail", statusThumbnail);
        statusIntent.putExtra("original", statusOriginal);
        statusIntent.putExtra("extension", statusExtension);
        statusIntent.putExtra("color", statusColor);
        statusIntent.putExtra("created", statusCreated);
        statusIntent.putExtra("like", Integer.parseInt(statusLike));

        Bitmap iconNotification = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notificacao_grande);
        int idNotification = Integer.parseInt(id);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_ID = "canal_imagens";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Imagens", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Novas imagens e etc");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notificacao);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        if (bitmapIcon != null)
            notificationBuilder.setLargeIcon(bitmapIcon);
        else
            notificationBuilder.setLargeIcon(iconNotification);

        if (bitmapImage != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmapImage);
            notificationBuilder.setStyle(bigPictureStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        // Unlike the other two builders, the back stack here comes from SplashActivity's declared
        // parents rather than MainActivity's.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(statusIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(resultPendingIntent);
        if (notificationManager != null) {
            notificationManager.notify(idNotification, notificationBuilder.build());
        }


    }


    // Downloads an image from the given address; returns null if it is missing or fails to load
    public Bitmap downloadBitmap(String url) {
        // A null address skips the network entirely and returns null.
        if (url != null) {
            HttpURLConnection connection = null;
            try {
                // Any failure in this block lands in the catch, where it is printed and the method
                // returns null. That covers a malformed URL, a connect or read error, or
                // getInputStream throwing on an HTTP error status.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image, so
                    // callers see the same null as for a failed download.
                    return BitmapFactory.decodeStream(input);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after the return inside the try, so the connection
                // is released on both success and failure. The try-with-resources has already
                // closed the stream by then.
                if (connection != null) connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onNewToken(String token) {
        // Defers entirely to the superclass, and this class keeps no copy of the token.
        super.onNewToken(token);
    }
}
