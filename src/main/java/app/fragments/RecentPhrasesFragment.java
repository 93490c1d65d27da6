/*
 * Shows an endless feed of phrases fetched through Retrofit. loadPhrases fills the list from
 * getFirst, and a downward-scroll listener calls loadMorePhrases to append the page held in page.
 * The shared phrases list is cleared and refilled by reloadPhrases and resetPhrases, which run on
 * view creation, on swipe-to-refresh and from the error button. Phrases whose ids are in the
 * seenIds list read from Preferences are skipped. Empty type-4 entries are inserted at the top and
 * after every sixth added phrase, and canLoadMore lets only one page request start at a time.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.App;

import app.adapters.FeedAdapter;

import app.binding.FragmentRecentesBinding;
import app.binding.LayoutErroBinding;

import app.image.ApiService;
import app.image.ApiClient;

import app.model.OwnPhraseModel;
import app.model.PhraseResponse;

import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentPhrasesFragment extends Fragment {

    /**
     * Next page number for getAllStatuses; the first load moves it from 0 to 1.
     */
    private Integer page = 0;
    private LinearLayoutManager layoutManager;
    private ApiService phraseApi;
    private Preferences preferences;
    private FragmentRecentesBinding binding;
    private LayoutErroBinding errorLayoutBinding;
    private Activity activity;
    private FeedAdapter phrasesAdapter;
    private final List<OwnPhraseModel> phrases = new ArrayList<>();
    /**
     * Set false as a page request starts, and back to true only by a page with items or a reload.
     * A failed or empty page therefore stops further loading until the feed is reloaded.
     */
    private boolean canLoadMore = true;
    /**
     * Counts added phrases since the last type-4 entry and carries over between pages. If the
     * first page adds 8, an entry goes after the 6th and the counter ends at 2, so the next entry
     * falls after the 4th phrase of the next page.
     */
    private Integer itemsSinceAd = 0;

    // Pagination variables
    private int visibleCount;
    private int firstVisiblePosition;
    private int totalCount;

    /**
     * Replaced in onCreate by the list stored in Preferences.
     */
    private ArrayList<Integer> seenIds = new ArrayList<>();

    private void showError() {
        binding.errorBinding.getRoot().setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void setupListeners() {
        binding.swipeRefresh.setOnRefreshListener(this::reloadPhrases);
        binding.errorBinding.buttonTryAgain.setOnClickListener(this::resetPhrases);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        phrasesAdapter = new FeedAdapter(phrases, activity);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(phrasesAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked.
                if (dy > 0) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    totalCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.getChildCount();
                    if (canLoadMore) {
                        // True once the last item is on screen. For example, with the first
                        // visible item at 14, 6 children and 20 items, 14 + 6 = 20 starts the next
                        // load.
                        if (firstVisiblePosition + visibleCount >= totalCount) {
                            canLoadMore = false;
                            loadMorePhrases();
                        }
                    }
                }
            }
        });

        AppUtils.logScreen("RecentesFragmento");
    }

    private void reloadPhrases() {
        phrases.clear();
        // The adapter is told about the cleared list before the request, so the old rows disappear
        // while loading.
        phrasesAdapter.notifyDataSetChanged();
        page = 0;
        itemsSinceAd = 0;
        canLoadMore = true;
        loadPhrases();
    }

    /**
     * Same steps as reloadPhrases, with the View parameter the click listener needs.
     */
    private void resetPhrases(View view) {
        phrases.clear();
        phrasesAdapter.notifyDataSetChanged();
        page = 0;
        itemsSinceAd = 0;
        canLoadMore = true;
        loadPhrases();
    }

    private void loadPhrases() {
        binding.swipeRefresh.setRefreshing(true);
        phraseApi.getFirst(AppUtils.getLanguage()).enqueue(new Callback<PhraseResponse>() {
            @Override
            public void onFailure(@NonNull Call<PhraseResponse> call, @NonNull Throwable t) {
                binding.swipeRefresh.setRefreshing(false);
                // A network failure hides the list and shows the error layout with its retry
                // button.
                showError();
            }

            @Override
            public void onResponse(@NonNull Call<PhraseResponse> call, @NonNull Response<PhraseResponse> response) {
                binding.swipeRefresh.setRefreshing(false);
                // A failed status, a missing body or an empty phrase list is treated like a
                // network failure.
                if (response.isSuccessful() && response.body() != null && response.body().getPhrases() != null && !response.body().getPhrases().isEmpty()) {

                    phrases.add(new OwnPhraseModel().setType(4));

                    for (OwnPhraseModel phrase : response.body().getPhrases()) {
                        // A skipped id does not advance itemsSinceAd, so skipped phrases never
                        // count towards the spacing.
                        if (!seenIds.contains(phrase.getId())) {
                            phrases.add(phrase);
                            itemsSinceAd++;
                        }
                        if (itemsSinceAd.equals(6)) {
                            itemsSinceAd = 0;
                            phrases.add(new OwnPhraseModel().setType(4));
                        }
                    }

                    page++;
                    canLoadMore = true;
                    phrasesAdapter.notifyDataSetChanged();
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.errorBinding.getRoot().setVisibility(View.GONE);
                } else {
                    showError();
                }
            }
        });
    }

    private void loadMorePhrases() {
        binding.loadBinding.getRoot().setVisibility(View.VISIBLE);
        phraseApi.getAllStatuses(page, "id", AppUtils.getLanguage()).enqueue(new Callback<List<OwnPhraseModel>>() {
            @Override
            public void onFailure(@NonNull Call<List<OwnPhraseModel>> call, @NonNull Throwable t) {
                binding.loadBinding.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onResponse(@NonNull Call<List<OwnPhraseModel>> call, @NonNull Response<List<OwnPhraseModel>> response) {
                // On an error status or an empty page, canLoadMore stays false and only the
                // loading indicator is hidden.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            if (!seenIds.contains(response.body().get(i).getId())) {
                                phrases.add(response.body().get(i));
                                itemsSinceAd++;
                            }
                            if (itemsSinceAd.equals(6)) {
                                itemsSinceAd = 0;
                                phrases.add(new OwnPhraseModel().setType(4));
                            }
                        }
                        phrasesAdapter.notifyDataSetChanged();
                        page++;
                        canLoadMore = true;
                    }
                }
                binding.loadBinding.getRoot().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        preferences = Objects.requireNonNull(App.getPreferencias());
        seenIds = preferences.getSeenIds();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecentesBinding.inflate(inflater, container, false);
        // The API and the recycler are set up before reloadPhrases, which needs both, and each new
        // view starts the feed again from page 0.
        phraseApi = ApiClient.getApi().create(ApiService.class);
        errorLayoutBinding = LayoutErroBinding.inflate(inflater);
        setupRecycler();
        setupListeners();
        reloadPhrases();
        return binding.getRoot();
    }

}
