/*
 * Backs a RecyclerView feed in which each entry of the posts list becomes one row: an image post,
 * an empty placeholder, a horizontal list of followed users, or a native ad. Binding an image post
 * loads its picture and the author's avatar with Glide, shows compact share and like counts
 * through formatCount, and wires taps to a like toggle, a report popup, an author-only delete,
 * profile navigation and sharing. Sharing goes through shareWithAd, which may show an interstitial
 * first; InterstitialLoadCallback and InterstitialShowCallback write the shared interstitialAd
 * field and later call shareImage. shareImage downloads the full bitmap, saves it as a JPEG under
 * Pictures and opens the system share chooser. Server calls go through one Retrofit ApiService,
 * while login state, per-post share flags and the share counter live in Preferences.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.UsuarioActivity;

import app.binding.BottomsheetReportarBinding;
import app.binding.ItemPostBinding;
import app.image.ApiClient;
import app.image.ApiService;

import app.model.OwnPhraseModel;
import app.model.ProfileResponse;
import app.model.User;

import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Extends the raw RecyclerView.Adapter so that several holder classes can be returned;
 * onBindViewHolder casts each holder back according to its view type.
 */
public class FeedAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns ITEM_POST for posts typed "image" and otherwise the code stored in
     * the model, so these values must match the model's view types. ITEM_EMPTY and ITEM_ADS rows
     * get holders but no work in onBindViewHolder.
     */
    private static final int ITEM_EMPTY = 0;
    private static final int ITEM_POST = 1;
    private static final int ITEM_FOLLOW = 2;
    private static final int ITEM_ADS = 4;

    /**
     * Each key is the smallest count that uses that suffix; the static block at the end of the
     * class fills the table and formatCount reads it with floorEntry.
     */
    private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();
    private final Activity activity;
    /**
     * Held by reference, so the adapter sees changes the owner makes to this list. Every adapter
     * position indexes it directly, including ad, follow and empty rows.
     */
    private final List<OwnPhraseModel> posts;
    /**
     * Shared by every follow row; each bind of such a row builds a fresh UserListAdapter over this
     * same list.
     */
    private List<User> followItems = new ArrayList<>();
    private final Preferences preferences = App.getPreferencias();
    /**
     * InterstitialLoadCallback writes this field when a load finishes. It and
     * InterstitialShowCallback clear it, and shareWithAd shows the ad only when the field is
     * non-null.
     */
    InterstitialAd interstitialAd;
    /**
     * Built once per adapter and used for likes, reports, deletes and share counts.
     */
    ApiService api = ApiClient.getApi().create(ApiService.class);
    /**
     * Kept in a field so the asynchronous delete callbacks can dismiss the dialog that deletePost
     * opened.
     */
    private ProgressDialog progressDialog;

    public FeedAdapter(List<OwnPhraseModel> posts, Activity context) {
        this.posts = posts;
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each type has its own layout. Image posts use view binding, while the other holders find
        // their views by id.
        if (viewType == ITEM_EMPTY) {
            View itemView = inflater.inflate(R.layout.item_vazio, parent, false);
            return new EmptyViewHolder(itemView);
        } else if (viewType == ITEM_POST) {
            ItemPostBinding binding = ItemPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PostViewHolder(binding);
        } else if (viewType == ITEM_FOLLOW) {
            View itemView = inflater.inflate(R.layout.item_seguindo, parent, false);
            return new FollowViewHolder(itemView);
        } else if (viewType == ITEM_ADS) {
            View itemView = inflater.inflate(R.layout.item_admob_native_ads, parent, false);
            return new AdViewHolder(itemView);
        } else {
            // Unknown type codes are inflated as posts. onBindViewHolder binds only ITEM_POST and
            // ITEM_FOLLOW, so such a row stays as inflated.
            ItemPostBinding binding = ItemPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PostViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument. The click
        // listeners below capture this value, so they act on the index the row had when it was
        // bound.
        int adapterPosition = holder.getAdapterPosition();
        int viewType = getItemViewType(adapterPosition);

        switch (viewType) {
            case ITEM_POST:
                final PostViewHolder postHolder = (PostViewHolder) holder;

                // Shared by the background load and the avatar load below.
                RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                // The background is decoded to at most 500 by 500 pixels. A thumbnail at 15
                // percent of that size shows first, and a transparent drawable fills the view
                // while loading or on error.
                Glide.with(activity)
                    .load(posts.get(adapterPosition).getImageUrl())
                    .apply(myOptions)
                    .override(500, 500)
                    .thumbnail(0.15f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_transparant)
                    .error(R.drawable.bg_transparant)
                    .into(postHolder.binding.backgroundImage);

                // The avatar shows the default profile drawable while loading and when its URL
                // fails.
                Glide.with(activity)
                    .load(posts.get(adapterPosition).getUserImage())
                    .apply(myOptions)
                    .placeholder(R.drawable.profile)
                    .error(R.drawable.profile)
                    .into((postHolder.binding.profileImage));

                // Counts pass through formatCount, so 1234 shares display as 1.2k.
                postHolder.binding.shareCountText.setText(formatCount(posts.get(adapterPosition).getShares()));
                postHolder.binding.likeCountText.setText(formatCount(posts.get(adapterPosition).getLikes()));
                postHolder.binding.nameText.setText(posts.get(adapterPosition).getUserName());
                Preferences preferencias = App.getPreferencias();

                final int userId = posts.get(adapterPosition).getUserId();
                // Signed-in user id, or -1 when LOGGED is not "TRUE" in any letter case. When
                // signed in, ID_USER must parse as an int, or binding throws
                // NumberFormatException.
                final int logado = "TRUE".equalsIgnoreCase(preferencias.getString("LOGGED")) ? Integer.parseInt(preferencias.getString("ID_USER")) : -1;

                postHolder.binding.menuButton.setOnClickListener(v -> showPopupMenu(postHolder, v));

                // Delete is offered only on posts whose author id equals the signed-in id.
                postHolder.binding.deleteButton.setVisibility(logado == userId ? View.VISIBLE : View.GONE);

                postHolder.binding.deleteButton.setOnClickListener(v -> confirmDelete(preferencias, adapterPosition, v));

                // Share, profile and like listeners are attached only when the post is not
                // downloading; a holder bound during a download keeps whatever listeners it held
                // before.
                if (!posts.get(adapterPosition).isDownloading()) {
                    postHolder.binding.progressGroup.setVisibility(View.GONE);

                    if (!posts.get(adapterPosition).isDownloading()) {
                        postHolder.binding.progressGroup.setVisibility(View.GONE);
                    } else {
                        postHolder.binding.progressGroup.setVisibility(View.VISIBLE);
                        postHolder.binding.progressBar.setProgress(posts.get(adapterPosition).getDownloadProgress());
                        postHolder.binding.progressText.setText("Baixando: " + posts.get(adapterPosition).getDownloadProgress() + "%");
                    }

                    postHolder.binding.shareButton.setOnClickListener(v -> onShareClick(adapterPosition, v));
                    postHolder.binding.nameText.setOnClickListener(v -> openUserProfile(userId, adapterPosition, v));
                    postHolder.binding.profileImage.setOnClickListener(v -> openUserAvatar(userId, adapterPosition, v));

                    postHolder.binding.likeButton.setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            // The server answers with the post's new like total, which replaces
                            // the shown count. A failed call or an empty body leaves the count as
                            // it was.
                            api.addVideoLike(posts.get(adapterPosition).getId()).enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        postHolder.binding.likeCountText.setText(formatCount(response.body()));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {
                                }
                            });
                            AppUtils.logEvent("adaptador_curtir");
                        }

                        @Override
                        public void unLiked(LikeButton likeButton) {
                            // Mirrors liked(): the returned total replaces the count, and failures
                            // change nothing on screen.
                            AppUtils.logEvent("imagem_descurtir");
                            api.deleteVideoLike(posts.get(adapterPosition).getId()).enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        postHolder.binding.likeCountText.setText(formatCount(response.body()));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {
                                }
                            });
                        }
                    });
                }
                break;
            case ITEM_FOLLOW:
                FollowViewHolder followViewHolder = (FollowViewHolder) holder;

                // Each bind builds a new horizontal layout manager and adapter for the nested
                // list, so nothing from an earlier bind of this holder is reused.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                UserListAdapter userListAdapter = new UserListAdapter(followItems, activity);

                followViewHolder.followList.setHasFixedSize(true);
                followViewHolder.followList.setAdapter(userListAdapter);
                followViewHolder.followList.setLayoutManager(linearLayoutManager);
                userListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per model, so ad, follow and empty rows must each exist as entries in posts.
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A post whose type is exactly "image" is drawn as ITEM_POST whatever view type it stores;
        // a null or any other type defers to getViewType.
        if (posts.get(position).getType() != null && posts.get(position).getType().equals("image"))
            viewType = ITEM_POST;
        else
            viewType = posts.get(position).getViewType();
        return viewType;
    }

    private static String formatCount(long count) {
        // Negating Long.MIN_VALUE overflows back to itself, so the value is raised by one before
        // the sign is split off.
        if (count == Long.MIN_VALUE)
            return formatCount(Long.MIN_VALUE + 1);
        // Negatives format as the positive value with a leading minus, so -1500 gives -1.5k.
        if (count < 0)
            return "-" + formatCount(-count);
        if (count < 1000)
            return Long.toString(count);

        // Picks the largest threshold not above count. From 1000 up the "k" entry always
        // qualifies; 2500000, for example, picks 1000000 and M.
        Map.Entry<Long, String> e = SUFFIXES.floorEntry(count);

        if (e != null) {
            Long divideBy = e.getKey();
            String suffix = e.getValue();
            // Dividing by a tenth of the threshold keeps one decimal digit: for 1234 with k, 1234
            // / 100 = 12.
            long truncatedFloor = count / (divideBy / 10); // the number part of the output times 10
            // Drops that digit: 12 / 10 = 1.
            long truncated = truncatedFloor / 10;
            // A decimal appears only below 10 units and only when it is nonzero: 12 gives 1.2k, 10
            // gives 1k, and 15000 gives 150 and then 15k with no decimal.
            boolean hasDecimal = truncatedFloor < 100 && (truncatedFloor / 10d) != truncated;
            return hasDecimal ? truncatedFloor / 10d + suffix : truncated + suffix;
        }
        return ""; // Fallback para casos inesperados
    }


    /**
     * Opens a bottom sheet listing the report reasons from the array resource. Picking one sends
     * that reason for the given post id through sendReport, which also closes the sheet.
     */
    private void showReportDialog(int id) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        BottomsheetReportarBinding binding = BottomsheetReportarBinding.inflate(activity.getLayoutInflater());
        bottomSheetDialog.setContentView(binding.getRootView());

        ArrayList<String> reasons = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_reportar, reasons);
        binding.feedbackList.setAdapter(adapter);
        // The listener's own id parameter is named id_ so that it does not hide the post id taken
        // from the method argument.
        binding.feedbackList.setOnItemClickListener((parent, view, position, id_) -> onReasonSelected(id, reasons, bottomSheetDialog, parent, view, position, id_));
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed for
        // the rows to appear.
        reasons.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.array_reportar)));
        adapter.notifyDataSetChanged();
        bottomSheetDialog.show();
    }


    /**
     * Sends the report while a progress dialog blocks the screen. Every outcome dismisses both the
     * progress dialog and the reasons sheet, and the toast tells success apart from an HTTP error
     * or a failed call.
     */
    private void sendReport(int id, String contents, Dialog dialog) {
        ProgressDialog progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.progress_login));
        api.reportStatus(id, contents).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                String message;
                if (response.isSuccessful()) {
                    // Only the HTTP status is checked; the response body is not read.
                    message = activity.getResources().getString(R.string.message_sended);
                } else {
                    message = activity.getString(R.string.no_connexion);
                }
                AppUtils.showToast(activity.getApplicationContext(), message);
                progressDialog.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressDialog.dismiss();
                dialog.dismiss();
                AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.no_connexion));
            }
        });
    }

    private void onReasonSelected(int id, ArrayList<String> list, BottomSheetDialog bottomSheetDialog, AdapterView<?> parent, View view, int position, long id_) {
        // The clicked position indexes the same list that backs the sheet's adapter.
        String reason = list.get(position);
        sendReport(id, reason, bottomSheetDialog);
    }

    /**
     * Looks up the post by the holder's binding position at click time, not the bind-time index
     * the other listeners capture. It returns true for every item, so the menu treats each click
     * as handled.
     */
    private boolean onMenuItemClick(PostViewHolder postHolder, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.denunciar) {
            showReportDialog(posts.get(postHolder.getBindingAdapterPosition()).getId());
        }
        return true;
    }

    private void showPopupMenu(PostViewHolder postHolder, View anchor) {
        // The popup is anchored to the row's menu button from the binding.
        PopupMenu popupMenu = new PopupMenu(activity, postHolder.binding.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_denunciar, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(postHolder, item));
        popupMenu.show();
    }

    /**
     * Sends the delete with the signed-in id and token, or with 0 and an empty token when signed
     * out, behind a progress dialog kept in the field.
     */
    private void deletePost(Preferences preferences, int position, DialogInterface dialog, int which) {
        progressDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.operation_progress), true);

        int logged = 0;
        String token = "";

        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            logged = Integer.parseInt(preferences.getString("ID_USER"));
            token = preferences.getString("TOKEN_USER");
        }

        api.deleteStatus(posts.get(position).getId(), logged, token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                progressDialog.dismiss();
                // On success the posts list is not changed here. The author's profile screen opens
                // with a fade, and this activity is finished.
                if (response.isSuccessful()) {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_success));
                    // The author's id, name and image are read from posts at the captured position
                    // when the reply arrives; these are the same extras openUserProfile sends.
                    Intent intent = new Intent(activity, UsuarioActivity.class);
                    intent.putExtra("id", posts.get(position).getUserId());
                    intent.putExtra("name", posts.get(position).getUserName());
                    intent.putExtra("image", posts.get(position).getUserImage());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    activity.finish();
                } else {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_failed));
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_failed));
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Deletion runs only from the positive button. The negative button has no listener and only
     * closes the dialog.
     */
    private void confirmDelete(Preferences preferences, int position, View v) {
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.delete_statsu)
            .setMessage(R.string.confirm_delete)
            .setPositiveButton(R.string.delete, (dialog, which) -> deletePost(preferences, position, dialog, which))
            .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Logs the tap, then defers to shareWithAd, which may show an interstitial before the share.
     */
    private void onShareClick(int position, View v) {
        AppUtils.logEvent("adaptador_compartilhar");
        shareWithAd(position);
    }

    /**
     * Opens the author's profile screen with id, name and image extras. openUserAvatar below
     * builds the same intent under the same analytics event.
     */
    private void openUserProfile(int userId, int position, View v) {
        AppUtils.logEvent("adaptador_usuario");
        Intent intent = new Intent(activity, UsuarioActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", posts.get(position).getUserName());
        intent.putExtra("image", posts.get(position).getUserImage());
        activity.startActivity(intent);
    }

    private void openUserAvatar(int userId, int position, View v) {
        AppUtils.logEvent("adaptador_usuario");
        Intent intent = new Intent(activity, UsuarioActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", posts.get(position).getUserName());
        intent.putExtra("image", posts.get(position).getUserImage());
        activity.startActivity(intent);
    }

    /**
     * Holder for ITEM_EMPTY rows; the layout is shown as inflated, with nothing bound.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the generated binding for the post layout so onBindViewHolder and the menu code reach
     * its views without lookups.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        private final ItemPostBinding binding;

        PostViewHolder(ItemPostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field initializer runs after super(itemView) has set itemView, so the lookup finds
         * the nested list in the inflated row.
         */
        private final RecyclerView followList = itemView.findViewById(R.id.recycle_view_follow_items);

        FollowViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static so it can use the adapter's activity and preferences. Each holder requests one
     * native ad when it is constructed, so a recycled holder keeps the ad it already loaded.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout adContainer;
        /**
         * The last ad this holder showed, kept so it can be destroyed when a newer one arrives.
         */
        private NativeAd currentAd;

        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_adplaceholder);

            AdLoader.Builder builder = new AdLoader.Builder(activity, "NATIVE_AD_UNIT_ID");
            // Every loaded ad is routed to onAdLoaded.
            builder.forNativeAd(this::onAdLoaded);

            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            // The listener overrides nothing, so a failed load leaves the container as inflated.
            builder.withAdListener(new AdListener() {
            }).build().loadAd(preferences.getAdRequest());
        }

        private void onAdLoaded(NativeAd nativeAd) {
            // If the activity is going away, the view is not bound and the new ad is destroyed. An
            // ad this holder held earlier is destroyed either way.
            if (currentAd != null) {
                currentAd.destroy();
            }
            if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }
            currentAd = nativeAd;
            // A fresh ad view is inflated for each ad and replaces whatever the container held.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            bindNativeAd(nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, and then attaches the
     * ad. Each lookup is wrapped in requireNonNull, so a layout that lacks one of these ids throws
     * NullPointerException.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        final MediaView mediaView = Objects.requireNonNull(adView.getMediaView());

        // Image children added to the media view scale to fill it by center cropping, with their
        // bounds adjusted to the image.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Media content is set only when the ad has some; otherwise the media view stays empty.
        if (nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        // Stops focus from passing into the ad's child views.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // Missing text assets become INVISIBLE so they keep their space in the layout, while a
        // missing icon below becomes GONE and collapses.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // A rating, when present, is passed to the RatingBar as a float.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Attached last, once every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        // Only video content gets lifecycle callbacks; ads with images only skip this block.
        VideoController vc = nativeAd.getMediaContent() != null ? nativeAd.getMediaContent().getVideoController() : null;

        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void loadInterstitial(Integer position) {
        // Each call starts a new load. The callback stores the result in interstitialAd and later
        // shares this position, unless shareWithAd points the shown ad at the tapped one.
        InterstitialAd.load(activity, "INTERSTITIAL_AD_UNIT_ID", App.getPreferencias().getAdRequest(), new InterstitialLoadCallback(this, position));
    }

    /**
     * The per-post downloading flag blocks a second save of the same post until this one ends. It
     * is set here and cleared at the end of onResourceReady or in onLoadFailed. Glide loads the
     * full image as a Bitmap, without the size limit used for the row.
     */
    final void shareImage(Integer position) {
        if (!posts.get(position).isDownloading()) {
            posts.get(position).setDownloading(true);
            Glide.with(activity)
                .asBitmap()
                .load(posts.get(position).getImageUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int id = posts.get(position).getId();

                        int logado = 0;
                        String token = "";

                        // When signed out, user 0 and an empty token are sent, as in deletePost.
                        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
                            logado = Integer.parseInt(preferences.getString("ID_USER"));
                            token = preferences.getString("TOKEN_USER");
                        }

                        // The "<id>_share" preference reports each post's share to the server once
                        // per preferences store. It is set before the call, so a failed call is
                        // not retried.
                        if (!preferences.getString(id + "_share").equals("true")) {
                            preferences.putString(id + "_share", "true");
                            api.addStatusShare(id, logado, token).enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {
                                }
                            });
                        }

                        OutputStream fos = null;
                        try {
                            int sdk = android.os.Build.VERSION.SDK_INT;
                            // Android 10 and later write through MediaStore into a folder under
                            // Pictures. Older versions write a file in the public Pictures
                            // directory and share it through FileProvider.
                            if (sdk >= android.os.Build.VERSION_CODES.Q) {
                                ContentResolver resolver = activity.getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                // The post title serves as both the display name and the title.
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, posts.get(position).getTitle());
                                contentValues.put(MediaStore.MediaColumns.TITLE, posts.get(position).getTitle());
                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "Frases de Maloka");

                                // A null uri skips both the share and the write, because fos stays
                                // null.
                                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                if (uri != null) {
                                    fos = resolver.openOutputStream(uri);

                                    MediaScannerConnection.scanFile(activity, new String[]{uri.getPath()}, null, this::onMediaScanned);

                                    String shareMessage = activity.getResources().getString(R.string.download_more_from_link);
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/jpeg");
                                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    // The chooser is launched here, and the JPEG bytes are written
                                    // in the shared block below within this same call.
                                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.compartilhar)));
                                }
                            } else {
                                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Frases de Maloka";
                                File file = new File(imagesDir);
                                if (!file.exists()) {
                                    file.mkdir();
                                }
                                // getName keeps only the last path part, so a title "a/b" is saved
                                // as b.jpeg inside the folder.
                                String imageName = new File(posts.get(position).getTitle() + ".jpeg").getName();
                                File image = new File(imagesDir, imageName);

                                fos = new FileOutputStream(image);
                                MediaScannerConnection.scanFile(activity, new String[]{image.toString()}, null, this::onFileScanned);

                                // The FileProvider authority is the package name plus ".provider",
                                // and it must match the provider the app declares.
                                Uri uri = FileProvider.getUriForFile(activity, App.getInstance().getPackageName() + ".provider", image);
                                Intent intent = new Intent(Intent.ACTION_SEND);

                                String shareMessage = activity.getResources().getString(R.string.download_more_from_link);
                                intent.setType("image/jpeg");
                                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.compartilhar)));
                            }

                            if (fos != null) {
                                // Quality 100 is the maximum JPEG quality; the toast reports
                                // whether compress succeeded.
                                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                                    AppUtils.showToast(App.getInstance(), activity.getString(R.string.imagem_salva));
                                } else {
                                    AppUtils.showToast(App.getInstance(), "Erro ao salvar imagem");
                                }
                                // The finally block closes the stream again, which the Closeable
                                // contract makes a no-op.
                                fos.flush();
                                fos.close();
                            }
                        } catch (Exception e) {
                            // Any exception while inserting, opening or writing shows the same
                            // error toast as a failed compress.
                            e.printStackTrace();
                            AppUtils.showToast(App.getInstance(), "Erro ao salvar imagem");
                        } finally {
                            try {
                                if (fos != null) fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Cleared once the save attempt ends, so the post can be shared again.
                        posts.get(position).setDownloading(false);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppUtils.showToast(App.getInstance(), "Erro ao salvar imagem");
                        // A failed image load clears the flag too, after the error toast.
                        posts.get(position).setDownloading(false);
                    }

                    private void onMediaScanned(String path, Uri uri) {
                    }

                    private void onFileScanned(String path, Uri uri) {
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        }
    }

    /**
     * Each call starts a new interstitial load, but the check below reads interstitialAd as it
     * stands now. Loading is asynchronous, so that field normally holds an ad from an earlier
     * call.
     */
    public void shareWithAd(Integer position) {
        loadInterstitial(position);
        // After two shares, an interstitial is shown first when one is loaded
        if (2 <= preferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
            if (interstitialAd != null) {
                // The show callback wraps a new load callback for this position, so dismissing the
                // ad shares the tapped post. InterstitialShowCallback also clears interstitialAd
                // once the ad shows.
                interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(new InterstitialLoadCallback(this, position)));
                interstitialAd.show(activity);
            } else {
                // No ad is ready, so the share runs at once.
                shareImage(position);
            }
        } else {
            // Below the threshold the share runs directly and the counter grows by one. At 2 this
            // branch no longer runs, so the counter stops growing: counts 0 and 1 share directly,
            // and from the third share on, every share checks for an ad.
            shareImage(position);
            preferences.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferences.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
        }
    }

    static {
        // Thresholds rise by factors of 1000. E at 10^18 is the last one that fits in a long,
        // whose maximum is about 9.22 × 10^18.
        SUFFIXES.put(1_000L, "k");
        SUFFIXES.put(1_000_000L, "M");
        SUFFIXES.put(1_000_000_000L, "G");
        SUFFIXES.put(1_000_000_000_000L, "T");
        SUFFIXES.put(1_000_000_000_000_000L, "P");
        SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }
}
