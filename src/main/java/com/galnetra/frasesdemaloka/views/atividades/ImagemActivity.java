/*
 * Shows a single image screen: the picture, its author with a follow control and trust badge, a
 * like counter and a native ad, with actions to save the image to the gallery or share it.
 * onCreate reads the launching intent's extras into fields, then finds views, wires listeners,
 * binds the image and author, and starts the server calls for follow state and view registration.
 * Save and share clicks go through onActionClick, which may show an interstitial first, then
 * performAction, loadAndSave and saveImage, which ends in registerShare. Per-image flags such as
 * "<id>_view", "<id>_share" and "reaction_<id>" are kept in the shared preferences, so a view or
 * share is reported at most once for a given id while those keys persist.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.image.ApiClient;
import app.image.ApiService;
import app.model.ProfileResponse;
import app.model.Attribute;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagemActivity extends AppCompatActivity {

    private Preferences preferencias;
    /**
     * Created when the field is initialised, so the Retrofit service exists before onCreate runs;
     * every server call on this screen goes through it.
     */
    private ApiService apiService = ApiClient.getApi().create(ApiService.class);
    /**
     * Image id taken from the intent extras; it builds the preference keys and is sent on the
     * like, unlike, view and share calls.
     */
    private int id;
    /**
     * local, when set, is a file path that bindData loads instead of urlImagem; a non-null
     * fromScreen makes back navigation open MainActivity instead of returning to the previous
     * screen.
     */
    private String urlImagem, local, fromScreen, title, user, userimage;
    private int userid;
    /**
     * URL that loadAndSave downloads for saving and sharing; onCreate copies urlImagem into it, so
     * saving always downloads from that URL, even when the displayed image came from local.
     */
    private String shared;
    /**
     * Like count shown on screen; clicks adjust it locally and server responses overwrite it with
     * the count the server returns.
     */
    private int like;

    private ImageView imageView, imagemConfiavel;
    private LikeButton likeButton, saveButton, shareButton;
    private CircleImageView avatarUsuario;
    private TextView likeCountText, nomeUsuario, subscribeID;

    private RelativeLayout rlUsuario;
    private FrameLayout adViewContainer;
    private UnifiedNativeAd nativeAd;
    private InterstitialAd interstitialAd;

    /**
     * Thresholds used by formatCount, each mapped to its suffix; TreeMap.floorEntry picks the
     * largest threshold not above the value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Must run before setListeners and bindData, which use these fields; the native ad request
     * starts here, after the container has been found.
     */
    private void initViews() {
        imagemConfiavel = findViewById(R.id.imagem_confiavel);
        adViewContainer = findViewById(R.id.admobContainer);
        imageView = findViewById(R.id.imageview);
        likeCountText = findViewById(R.id.like_count_text);
        likeButton = findViewById(R.id.like_button);
        shareButton = findViewById(R.id.share_button);
        saveButton = findViewById(R.id.save_button);
        nomeUsuario = findViewById(R.id.nameAuthor);
        avatarUsuario = findViewById(R.id.imageAuthor);
        subscribeID = findViewById(R.id.subscribeID);
        rlUsuario = findViewById(R.id.rlFonte);

        loadNativeAd();
    }

    /**
     * A local file path takes priority over urlImagem; the default drawables show while loading
     * and when a load fails, for both the image and the avatar.
     */
    private void bindData() {
        RequestCreator rcImagem;
        if (local != null) {
            File file = new File(local);
            rcImagem = Picasso.get().load(file);
        } else {
            rcImagem = Picasso.get().load(urlImagem);
        }
        rcImagem.placeholder(R.drawable.background_default);
        rcImagem.error(R.drawable.background_default);
        rcImagem.into(imageView);

        RequestCreator imagemUser = Picasso.get().load(userimage);
        imagemUser.placeholder(R.drawable.avatar_default);
        imagemUser.error(R.drawable.avatar_default);
        imagemUser.into(avatarUsuario);

        nomeUsuario.setText(user);
        likeCountText.setText(formatCount(like));
    }

    /**
     * The interstitial object is created once and reused; a new request is sent only while
     * isLoaded() is false, so a call made with an ad already loaded does nothing.
     */
    private void loadInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Formata contagens grandes com sufixo (k, M, G, ...), com no máximo uma casa decimal.
     */
    public static String formatCount(long value) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is formatted as one more than
        // that; other negatives are formatted by their magnitude with a leading minus.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value);

        // Values reaching here are at least 1000, so floorEntry always finds an entry; for
        // 2_500_000 it returns 1_000_000 with "M".
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e != null ? e.getKey() : 0L;
        String suffix = e != null ? e.getValue() : "";

        // Dividing by a tenth of the threshold keeps one extra digit: 1234 / 100 = 12, 2_500_000 /
        // 100_000 = 25, 15_000 / 100 = 150.
        long truncated = value / (divideBy / 10);
        // A decimal is shown only when the scaled value has at most two digits and its last digit
        // is not zero: 12 gives "1.2k", 10 gives "1k", and 150 gives "15k" because three digits
        // drop the decimal.
        boolean hasDecimal = truncated < 100 && ((truncated / 10d) != (truncated / 10));
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Writes the bitmap as a JPEG named after title into a "Frases de Maloka" folder under
     * Pictures and, when andShare is true, opens a share chooser for it. On Android 10 and later
     * the entry is created through MediaStore with a relative path; earlier versions write
     * straight to the public Pictures directory. Failing to open the stream surfaces as
     * IOException to loadAndSave, while a failed compress only changes the toast text.
     */
    private void saveImage(Bitmap bitmap, Boolean andShare) throws IOException {
        OutputStream fos = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
            contentValues.put(MediaStore.MediaColumns.TITLE, title);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Frases de Maloka/");

            // insert returns null when the row cannot be created; then fos stays null, nothing is
            // written and no chooser opens, but registerShare still runs.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (imageUri != null) {
                fos = resolver.openOutputStream(imageUri);
                // The completion callback is empty; the scan is only requested so the gallery
                // picks up the new entry.
                MediaScannerConnection.scanFile(this, new String[] { imageUri.getPath() }, null, (path, uri) -> {});

                if (andShare) {
                    Intent compartilhar = new Intent(Intent.ACTION_SEND);
                    compartilhar.setType("image/jpeg");
                    compartilhar.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(compartilhar, getString(R.string.share_using)));
                }
            }
        } else {
            // mkdir creates only the last level, so the Pictures directory itself has to exist
            // already.
            String imagensDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Frases de Maloka/";
            File dir = new File(imagensDir);
            if (!dir.exists())
                dir.mkdir();

            File image = new File(imagensDir, title + ".jpeg");

            fos = new FileOutputStream(image);
            MediaScannerConnection.scanFile(this, new String[] { image.toString() }, null, (path, uri) -> {});

            // The authority must match a FileProvider declared in the manifest as the package name
            // plus ".provider"; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, App.getInstance().getPackageName() + ".provider", image);

            // As on the branch above, the chooser opens only when andShare is true.
            if (andShare) {
                Intent compartilhar = new Intent(Intent.ACTION_SEND);
                compartilhar.setType("image/jpeg");
                compartilhar.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(compartilhar, getString(R.string.share_using)));
            }
        }

        if (fos != null) {
            // Quality 100 is the highest JPEG setting; the toast reports whether compress
            // succeeded, then the stream is flushed and closed.
            String msg = (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) ? getString(R.string.image_saved) : "Erro ao salvar imagem";
            AppUtils.showToast(App.getInstance(), msg);

            fos.flush();
            fos.close();
        }

        // Runs after every call that does not throw, for plain saves as well as shares.
        registerShare();
    }

    /**
     * Registers each asset view with the ad view, then fills it, or hides it when the ad lacks
     * that asset. Missing text assets become INVISIBLE and keep their space, while a missing icon
     * becomes GONE. setNativeAd comes only after every view has been registered and filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // The lifecycle callback only forwards onVideoEnd to the default implementation, so video
        // ads get no extra handling.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Downloads shared as a bitmap with Picasso and hands it to saveImage; share selects whether a
     * chooser follows the save. A failed download reaches the empty onBitmapFailed, so the user
     * gets no message.
     */
    private void loadAndSave(Boolean share) {
        Picasso.get().load(shared).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    saveImage(bitmap, share);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(App.getInstance(), "Erro ao salvar imagem");
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
        });
    }

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which wraps long output and ends it with a
     * newline.
     */
    private String encodeBase64(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }


    /**
     * On Android 6.0 and later, when write-storage permission is not granted, this opens
     * PermissoesActivity and finishes the current screen. Both branches of the rationale check
     * build the same intent, so the outcome does not depend on it. Below 6.0 nothing happens.
     */
    public void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            Intent intent;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                intent = new Intent(getApplicationContext(), PermissoesActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), PermissoesActivity.class);
            }

            startActivity(intent);
            overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
            finish();
        }
    }

    /**
     * Reports a share for this image id at most once: the "<id>_share" flag is set before the
     * request, so a failed request is not retried. Logged-out users are sent as id 0 with an empty
     * token. When LOGGED is true, ID_USER must hold an integer string or parseInt throws
     * NumberFormatException.
     */
    private void registerShare() {
        int idUser = 0;
        String tokenUser = "";

        Boolean logged = "TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"));
        if (logged) {
            idUser = Integer.parseInt(preferencias.getString("ID_USER"));
            tokenUser = preferencias.getString("TOKEN_USER");
        }

        if (!preferencias.getString(id + "_share").equals("true")) {
            preferencias.putString(id + "_share", "true");

            apiService.addStatusShare(id, idUser, tokenUser).enqueue(new Callback<Integer>() {
                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                }
            });
        }
    }

    /**
     * Loads the author's profile as seen by the current user, who is -1 when logged out. The
     * follow control is shown whenever that id differs from the author's, and it is disabled only
     * for logged-in users until the request completes. The "trusted" attribute toggles the badge,
     * "follow" sets the label, and other keys are ignored.
     */
    private void carregarFollow() {
        int idUser = -1;

        Boolean LOGGED = "TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"));

        if (LOGGED) {
            subscribeID.setEnabled(false);
            idUser = Integer.parseInt(preferencias.getString("ID_USER"));
        }

        if (idUser != userid) {
            subscribeID.setVisibility(View.VISIBLE);
        }

        apiService.getUser(userid, idUser).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                subscribeID.setEnabled(true);
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            Attribute attribute = response.body().getData().get(i);

                            if (attribute.getKey().equals("trusted")) {
                                if (attribute.getValue().equals("true")) {
                                    imagemConfiavel.setVisibility(View.VISIBLE);
                                } else {
                                    imagemConfiavel.setVisibility(View.GONE);
                                }
                            }

                            if (attribute.getKey().equals("follow")) {
                                if (attribute.getValue().equals("true")) {
                                    subscribeID.setText(getString(R.string.seguindo));
                                } else {
                                    subscribeID.setText(getString(R.string.seguir));
                                }
                            }
                        }
                    }
                }
                // Re-enabled after any response, successful or not, just as onFailure does for
                // network errors.
                subscribeID.setEnabled(true);
            }
        });
    }

    /**
     * Save and share pass fixed action codes, 90007 and 90006, which performAction maps back to a
     * share flag.
     */
    private void setListeners() {
        subscribeID.setOnClickListener(v -> {
            followUser();
        });

        rlUsuario.setOnClickListener(v -> {
            Intent it = new Intent(ImagemActivity.this, UsuarioActivity.class);
            it.putExtra("id", userid);
            it.putExtra("name", user);
            it.putExtra("image", userimage);
            startActivity(it);
        });

        // Same navigation as onBackPressed: screens opened with a "from" extra go to MainActivity
        // and finish, others return normally.
        findViewById(R.id.btnVoltar).setOnClickListener(v -> {
            if (fromScreen != null) {
                Intent intent = new Intent(ImagemActivity.this, MainActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        saveButton.setOnClickListener(v -> onActionClick(90007));

        shareButton.setOnClickListener(v -> onActionClick(90006));

        // The like button toggles its own state; these callbacks only adjust the count and report
        // the change to the server.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton button) {
                onUnlikeClicked(id);
            }

            @Override
            public void liked(LikeButton button) {
                onLikeClicked(id);
            }
        });
    }

    /**
     * Requests one native ad whose video starts muted; load failures are ignored and leave the
     * container as it was.
     */
    private void loadNativeAd() {
        AdLoader.Builder adLoader = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");

        adLoader.forUnifiedNativeAd(nativeAd -> {
            // Only the latest native ad is kept. The one held before is passed to destroy() before the
            // field is replaced.
            if (ImagemActivity.this.nativeAd != null) {
                ImagemActivity.this.nativeAd.destroy();
            }

            ImagemActivity.this.nativeAd = nativeAd;
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
            populateNativeAd(nativeAd, adView);
            // Clearing first keeps a single ad view in the container when a new ad arrives.
            adViewContainer.removeAllViews();
            adViewContainer.addView(adView);
        });


        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader.withNativeAdOptions(adOptions);

        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {

            }
        });

        AdRequest adRequest = new Preferences(this).getAdRequest();

        adLoader.build().loadAds(adRequest, 1);
    }

    /**
     * Counts save and share clicks in the "ADMOB_INTERSTITIAL_COUNT_CLICKS" preference. Starting
     * from 0, the first four clicks run at once and raise it to 4; the fifth shows a loaded
     * interstitial, resets the counter to 0 and runs the action when the ad closes. If no ad is
     * loaded at that point, the action runs and the counter stays at 4, so the next click tries
     * again.
     */
    public void onActionClick(Integer acao) {
        loadInterstitialAd();

        // Exibe o intersticial a cada 4 cliques, se já estiver carregado
        if (4 <= preferencias.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {

            if (interstitialAd.isLoaded()) {
                preferencias.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                interstitialAd.show();
                // On close, the next ad starts loading and the clicked action finally runs.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadInterstitialAd();
                        performAction(acao);
                    }
                });
            } else {
                performAction(acao);
            }
        } else {
            performAction(acao);
            preferencias.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferencias.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
        }
    }

    /**
     * The local count is raised before the request, but the label is redrawn only from the count
     * the server returns, which replaces the local value. A successful like also stores the "like"
     * reaction; on failure the raised local count remains.
     */
    public void onLikeClicked(Integer id) {
        like++;
        apiService.likeImage(id).enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        like = response.body();
                        likeCountText.setText(formatCount(like));
                        saveReaction();
                    }
                }
            }
        });
    }

    /**
     * Mirrors onLikeClicked with a decrement; the stored reaction is left unchanged.
     */
    public void onUnlikeClicked(Integer id) {
        like--;
        apiService.unlikeImage(id).enqueue(new Callback<Integer>() {
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        like = response.body();
                        likeCountText.setText(formatCount(like));
                    }
                }
            }
        });
    }

    /**
     * Maps 90006 to save-and-share and 90007 to save only; any other code returns without doing
     * anything.
     */
    public void performAction(Integer acao) {
        boolean share;
        switch (acao) {
            case 90006:
                share = true;
                break;
            case 90007:
                share = false;
                break;
            default:
                return;
        }

        loadAndSave(share);
    }

    /**
     * The toolbar back button and the home menu item follow this same rule.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen != null) {
            Intent intent = new Intent(ImagemActivity.this, MainActivity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        // The held native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Extras are read before anything uses them; several are read and their values discarded.
     * Without extras, id and userid stay 0 and the strings stay null. preferencias is assigned
     * before carregarFollow, saveReaction and registerView, which read it, and views are found
     * before listeners and binding. saveReaction here stores the "like" reaction for this image on
     * every open and shows the count from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imagem);
        checkPermissions();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromScreen = extras.getString("from");
            id = extras.getInt("id");
            title = extras.getString("title");
            extras.getString("kind");
            extras.getString("thumbnail");
            userid = extras.getInt("userid");
            user = extras.getString("user");
            userimage = extras.getString("userimage");
            extras.getString("type");
            urlImagem = extras.getString("original"); //URL DA IMAGEM
            extras.getString("extension");
            extras.getInt("downloads");
            extras.getInt("views");
            extras.getBoolean("review");
            extras.getString("created");
            local = extras.getString("local");
            like = extras.getInt("like");
        }

        shared = urlImagem;

        preferencias = App.getPreferencias();

        loadInterstitialAd();
        initViews();
        setListeners();

        bindData();
        carregarFollow();
        saveReaction();
        registerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumes the home item by returning true after the same navigation as the back button.
        if (id == android.R.id.home) {
            if (fromScreen != null) {
                Intent intent = new Intent(ImagemActivity.this, MainActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking again on resume sends the user to PermissoesActivity if the permission was
        // revoked while the screen was in the background.
        checkPermissions();
    }

    /**
     * Registrar visualização da imagem uma só vez
     */
    public void registerView() {
        // Marks "<id>_view" before the request, so a failed request is not retried; this check
        // ignores case, while registerShare compares exactly. Logged-out users send 0 and an empty
        // token.
        int idUser = 0;
        String tokenUser = "";

        Boolean LOGGED = "TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"));

        if (LOGGED) {
            idUser = Integer.parseInt(preferencias.getString("ID_USER"));
            tokenUser = preferencias.getString("TOKEN_USER");
        }

        if (!"true".equalsIgnoreCase(preferencias.getString(id + "_view"))) {
            preferencias.putString(id + "_view", "true");

            // O id é enviado deslocado e codificado em Base64
            String result = encodeBase64("" + (id + 55463938));
            // The id plus the fixed offset is turned into decimal text and then encoded; the
            // server's response is ignored.
            apiService.viewImage(result, idUser, tokenUser).enqueue(new Callback<Integer>() {
                @Override
                public void onFailure(Call<Integer> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {

                }
            });
        }
    }


    /**
     * Logged-out users are sent to EntrarActivity. Otherwise the label shows the wait text and the
     * control stays disabled during the request; result code 200 sets the following label, 202
     * sets the follow label, and any other code leaves the wait text. The control is re-enabled
     * after any response or failure.
     */
    public void followUser() {
        if (("TRUE".equalsIgnoreCase(preferencias.getString("LOGGED")))) {

            subscribeID.setText(getResources().getString(R.string.aguarde));
            subscribeID.setEnabled(false);

            String idUser = preferencias.getString("ID_USER");
            String tokenUser = preferencias.getString("TOKEN_USER");

            apiService.followUser(userid, Integer.parseInt(idUser), tokenUser).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    subscribeID.setEnabled(true);
                }

                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getCode().equals(200)) {
                                subscribeID.setText(getString(R.string.seguindo));
                            } else if (response.body().getCode().equals(202)) {
                                subscribeID.setText(getString(R.string.seguir));
                            }
                        }
                    }
                    subscribeID.setEnabled(true);
                }
            });
        } else {
            startActivity(new Intent(ImagemActivity.this, EntrarActivity.class));
        }
    }

    /**
     * Stores "like" under "reaction_<id>" and redraws the count from the like field; called on
     * every open and after each successful like.
     */
    public void saveReaction() {
        preferencias.putString("reaction_" + id, "like");
        likeCountText.setText(formatCount(like));
    }
}
