/*
 * Plays a vertical, page-by-page feed of videos. onCreate builds the opening video from the intent
 * extras as the first item of the list the VideoAdapter shows. setupViews then wires the list and
 * requests the first page. Each page from ApiService is filtered by getLocal() against the opening
 * video and the list, and only items with more than 50 likes are appended. Scrolling down to the
 * end asks for the next page, with canLoadMore holding back repeat requests from the scroll
 * listener. A banner ad is added to a container, and an interstitial is shown once five videos
 * have been counted since the last one.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.adapters.VideoAdapter;
import app.image.ApiService;
import app.image.ApiClient;
import com.galnetra.frasesdemaloka.listeners.PlaybackListener;
import app.model.OwnPhraseModel;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.views.widgets.PlayerMaloka;
import com.galnetra.frasesdemaloka.uteis.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ViewPagerLayoutManager layoutManager;

    private VideoAdapter videoAdapter;

    private ProgressBar loadingBar;

    /**
     * -1 means no page is selected yet, so the first onPageSelected call always goes through.
     */
    private int currentPosition = -1;
    /**
     * False while a request started by scrolling is pending. Failures and refused requests set it
     * back to true, as do non-empty successful pages.
     */
    private boolean canLoadMore = true;
    private int firstVisible, visibleCount, totalCount;

    /**
     * The video from the intent extras, whose getLocal() value is excluded from every page.
     */
    OwnPhraseModel currentVideo;
    private Jzvd videoPlayer;

    /**
     * While true, back and the close button are refused with a message.
     */
    public boolean isDownloading = false;

    private ApiService videoService;
    private String fromSource;
    private InterstitialAd interstitialAd;

    private final List<OwnPhraseModel> videos = new ArrayList<>();
    /**
     * Videos counted since the last interstitial, the opening video included.
     */
    public int itemsSinceAd = 0;
    /**
     * The next page of videos to ask the server for.
     */
    private int page = 0;

    /**
     * Acts on the first attached child of the list and pauses it only if that view holds a
     * PlayerMaloka.
     */
    private void pauseCurrentVideo() {
        if (recyclerView != null && recyclerView.getChildAt(0) != null) {
            View itemView = recyclerView.getChildAt(0);
            PlayerMaloka videoPlayer = itemView.findViewById(R.id.video_player);
            if (videoPlayer != null) {
                videoPlayer.goOnPlayOnPause(); // Pausa o vídeo atual
            }
        }
    }

    private void loadInterstitial() {
        // Uses the AdRequest kept by the app's Preferences object. interstitialAd must already
        // exist, so setupViews has to run first.
        interstitialAd.loadAd(App.getPreferencias().getAdRequest());
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units. Example: 1080 px at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadVideos() {
        // Requests the next page. Each result is deduplicated by getLocal() against the opening
        // video and the list, so getLocal() of a result must not be null.
        videoService.getVideos(String.valueOf(page)).enqueue(new Callback<List<OwnPhraseModel>>() {
            @Override
            public void onFailure(Call<List<OwnPhraseModel>> call, Throwable t) {
                // A failed request hides the bar and lets the next scroll to the end try the same
                // page again, since page was not advanced.
                loadingBar.setVisibility(View.GONE);
                canLoadMore = true;
            }

            @Override
            public void onResponse(Call<List<OwnPhraseModel>> call, Response<List<OwnPhraseModel>> response) {
                // Whatever the answer, the bar goes. An empty page ends the list; a refused
                // request may be asked again from the end of the list.
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Returning here leaves canLoadMore false and page unchanged, which is what
                    // stops further loading.
                    if (response.body() == null || response.body().size() == 0) {
                        return;
                    }

                    for(int i=0; i < response.body().size(); i++) {
                        // não adicionar videos repetidos
                        if(!response.body().get(i).getLocal().equals(currentVideo.getLocal())) {
                            boolean jaNaLista = false;
                            // Scans the whole list for each result to find a matching getLocal()
                            // value.
                            for (int j = 0; j < videos.size(); j++) {
                                if (response.body().get(i).getLocal().equals(videos.get(j).getLocal())) {
                                    jaNaLista = true;
                                }
                            }
                            
                            if(!jaNaLista) {
                                // Only results with more than 50 likes are added, and the rest are
                                // dropped.
                                if(response.body().get(i).getLikes() > 50) {
                                    addVideo(response.body().get(i));
                                }

                                // Runs for every new result, added or not. Example: the opening
                                // video makes the count 1, four more adds make it 5, and an ad is
                                // triggered and the count reset; a count of 0 (nothing added
                                // since) triggers none.
                                if (itemsSinceAd != 0 && itemsSinceAd % 5 == 0) {
                                    showInterstitialAd();
                                    itemsSinceAd = 0; // Reseta o contador após mostrar o anúncio
                                }
                            }
                        }
                    }

                    canLoadMore = true;
                    // Advancing only here means an empty page or a refused request leaves page
                    // where it was.
                    page++;
                    videoAdapter.notifyDataSetChanged();
                } else {
                    canLoadMore = true;
                }
            }
        });
    }

    /**
     * Starts loading an ad and shows it from onAdLoaded as soon as it is ready. Closing it
     * requests the next page of videos.
     */
    private void showInterstitialAd() {
        loadInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadVideos();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    public void addVideo(OwnPhraseModel video) {
        // Counts every added video toward the next interstitial and refreshes the adapter after
        // each one.
        videos.add(video);
        itemsSinceAd++; // Incrementa o contador
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // With a "from" extra the activity starts a new MainActivity and finishes, instead of
        // returning to whatever opened it.
        if(!isDownloading) {
            if (fromSource != null) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(2130771980, 2130771981);
                finish();
            } else {
                super.onBackPressed();
                overridePendingTransition(2130771980, 2130771981);
            }
        } else {
            AppUtils.showMessage(this, "Aguarde o download do video.");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this activity is shown, so playback is not cut by the screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_player);

        videoService = ApiClient.getApi().create(ApiService.class);

        Bundle extras = getIntent().getExtras();
        currentVideo = new OwnPhraseModel();
        videoPlayer = findViewById(R.id.video_player);
        // Without extras, currentVideo stays empty and the list starts empty. With extras it is
        // the first item, and setupViews must follow, since it builds the adapter over this list
        // and requests the first page filtered against currentVideo.
        if (extras != null) {
            fromSource = extras.getString("from");
            currentVideo.setId(extras.getInt("id"));
            currentVideo.setTitle(extras.getString("title"));
            currentVideo.setThumbnail(extras.getString("thumbnail"));
            currentVideo.setUserId(extras.getInt("userid"));
            currentVideo.setUser(extras.getString("user"));
            currentVideo.setUserImage(extras.getString("userimage"));
            currentVideo.setType(extras.getString("type"));
            currentVideo.setExtension(extras.getString("extension"));
            currentVideo.setOriginal(extras.getString("original"));
            currentVideo.setDownloads(extras.getInt("downloads"));
            currentVideo.setViews(extras.getInt("views"));
            currentVideo.setReview(extras.getBoolean("review"));
            currentVideo.setCreated(extras.getString("created"));
            currentVideo.setLocal(extras.getString("local"));
            currentVideo.setLike(extras.getInt("like"));
            currentVideo.setKind(extras.getString("kind"));
            currentVideo.setColor(extras.getString("color"));
            videos.add(currentVideo);
        }

        setupViews();

        // Counts the opening video toward the interstitial cadence, whether or not extras supplied
        // it.
        itemsSinceAd ++;
        reloadBannerAd();

        // montar aviso para comoo scroll
        Preferences preferences = App.getPreferencias();

        // The flag is cleared before the dialog shows, so the hint appears once even if it is
        // dismissed without OK.
        if(preferences.getBoolean("mostrar_aviso", true)) {
            preferences.put("mostrar_aviso", false);
            new AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert_Higher)
                    .setMessage("Arraste para cima ^^ para ver mais")
                    .setPositiveButton("OK", (dialog, which) -> {
                        preferences.put("mostrar_aviso", false);
                    }).show();
        }

        loadInterstitial();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    public void setupViews() {
        // Created here so loadInterstitial in onCreate finds it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        ImageView voltarButton = findViewById(R.id.close_tab_button);
        // Mirrors onBackPressed. Here super is AppCompatActivity's, since a lambda shares the
        // activity's this, so this class's override is bypassed.
        voltarButton.setOnClickListener(view -> {
            if (!isDownloading) {
                if (fromSource != null) {
                    startActivity(new Intent(this, MainActivity.class));
                    overridePendingTransition(2130771980, 2130771981);
                    finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(2130771980, 2130771981);
                }
            } else {
                AppUtils.showMessage(this, "Aguarde o download do video.");
            }
        });

        loadingBar = findViewById(R.id.loading_bar);

        videoAdapter = new VideoAdapter(videos, this);
        recyclerView = findViewById(R.id.recycler_view_videos);
        // Item changes never resize the list itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new ViewPagerLayoutManager(this, ViewPagerLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for the end. Example: first visible 3, one visible,
                // 4 items gives 3 + 1 >= 4, so the next page is requested, and canLoadMore is
                // cleared first to stop repeat requests from later scroll events.
                if (dy > 0) {
                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    totalCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.getChildCount();

                    if (canLoadMore && firstVisible + visibleCount >= totalCount) {
                        canLoadMore = false;
                        loadVideos();
                    }
                }
            }
        });

        layoutManager.setOnViewPagerListener(new PlaybackListener() {

            @Override
            public void onPageSelected(int position, boolean next) {
                // Se já é a posição atual, não faz nada
                if (currentPosition == position) return;

                // The player of the page being left is paused before the new position is recorded.
                pauseCurrentVideo();
                currentPosition = position;
            }

            @Override
            public void onPageRelease(boolean isPause, int position) {
                // Releases players only when the page being released is the current one.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onInitComplete() {
                pauseCurrentVideo();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The player of the item that left the list.
                Jzvd videoPlayer = view.findViewById(R.id.video_player);
                // Releases only when the detached item holds the URL of the player now playing,
                // and not while that player is fullscreen.
                if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Runs after the adapter and listeners exist, so the first page fills the list set up
        // above.
        loadVideos();
    }

    /**
     * Builds a new adaptive AdView sized by getAdSize, with a fresh AdRequest rather than the one
     * from Preferences, and adds it to the container. Each call adds one more view.
     */
    public void loadBannerAd() {
        FrameLayout adContainer = findViewById(R.id.container_layout);
        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adView.loadAd(adRequestBuilder.build());
        adContainer.addView(adView);
    }

    public void reloadBannerAd() {
        loadBannerAd();
    }
}
