/*
 * Pages one user's posted images into a three-column grid. onCreateView wires the grid,
 * pull-to-refresh and the retry button, then calls loadImages for page 0. Every successful page is
 * appended to the shared images list, which moves page forward and reopens loading. The scroll
 * listener asks for the next page when the last item comes into view, and reloadImages clears the
 * list and starts again from page 0. canLoadMore gates every scroll-started load. It stays false
 * while a call is in flight and after an empty page, and after a failure only refresh or retry
 * loads again.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import app.adapters.OwnPhraseAdapter;

import app.binding.FragmentUsuarioBinding;

import app.image.ApiClient;
import app.image.ApiService;

import app.model.OwnPhraseModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The images a user posted, in a grid, on the profile screens. The argument "user" is the
 * profile's id. The next page loads when the grid is scrolled to its end.
 */
public class UserImagesFragment extends Fragment {

    /**
     * Index of the next page to request; it starts at 0 and grows by one per successful response.
     */
    private Integer page = 0;
    private int userId;
    private boolean canLoadMore = true;
    private GridLayoutManager layoutManager;
    private ApiService apiService;
    private FragmentUsuarioBinding binding;
    private OwnPhraseAdapter imagesAdapter;
    /**
     * Shared with imagesAdapter, which reads it directly, so each change here is followed by
     * notifyDataSetChanged.
     */
    private final List<OwnPhraseModel> images = new ArrayList<>();

    private void reloadImages() {
        // Cleared and announced before page is reset, so the grid empties at once instead of
        // showing stale rows during the reload.
        images.clear();
        imagesAdapter.notifyDataSetChanged();
        page = 0;
        loadImages();
    }

    /**
     * One's own profile lists through getMyStatuses, any other through getUserStatuses.
     */
    private void loadImages() {
        // Closed before the call goes out. onScrolled fires many times during one scroll, and this
        // stops it from enqueuing the same page twice.
        canLoadMore = false;
        (page == 0 ? binding.loadLayout : binding.loadMoreLayout).setVisibility(View.VISIBLE);
        Preferences preferences = App.getPreferencias();
        // True only when logged in and the stored ID_USER text equals userId; e.g. userId 42
        // matches "42".
        boolean own = "TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))
                && String.valueOf(userId).equals(preferences.getString("ID_USER"));
        // The two calls take page and userId in different orders.
        Call<List<OwnPhraseModel>> call = own ? apiService.getMyStatuses(page, userId)
                : apiService.getUserStatuses("id", AppUtils.getLanguage(), userId, page);
        call.enqueue(new Callback<List<OwnPhraseModel>>() {
            @Override
            public void onFailure(@NonNull Call<List<OwnPhraseModel>> call, @NonNull Throwable t) {
                showResult(false);
            }

            @Override
            public void onResponse(@NonNull Call<List<OwnPhraseModel>> call, @NonNull Response<List<OwnPhraseModel>> response) {
                // A failed or bodiless response adds nothing and leaves page and canLoadMore
                // untouched, so loading stays closed until refresh or retry.
                if (response.isSuccessful() && response.body() != null) {
                    images.addAll(response.body());
                    imagesAdapter.notifyDataSetChanged();
                    page++;
                    // An empty page is the end of the list.
                    canLoadMore = !response.body().isEmpty();
                }
                // A 2xx with a null body still counts as success here, so an empty list then shows
                // the no-images notice.
                showResult(response.isSuccessful());
            }
        });
    }

    /**
     * Hides the loading views, then shows the list, the "no images" notice or the retry block.
     */
    private void showResult(boolean success) {
        // Callbacks can arrive after onDestroyView cleared binding; then no view is touched.
        if (binding == null) {
            return;
        }
        binding.swipeRefresh.setRefreshing(false);
        binding.loadLayout.setVisibility(View.GONE);
        binding.loadMoreLayout.setVisibility(View.GONE);
        binding.errorBinding.getRoot().setVisibility(success ? View.GONE : View.VISIBLE);
        // Example: page 0 answers [] with success, so images is empty and errorLayout is shown
        // while the retry block stays hidden.
        binding.errorLayout.setVisibility(success && images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments. A missing "user"
        // key gives 0.
        userId = requireArguments().getInt("user");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUsuarioBinding.inflate(inflater, container, false);
        apiService = ApiClient.getApi().create(ApiService.class);
        layoutManager = new GridLayoutManager(requireActivity(), 3);
        imagesAdapter = new OwnPhraseAdapter(images, requireActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(imagesAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. With 30 items, a last visible position
                // of 29 gives 30 >= 30, so the next page loads.
                if (dy > 0 && canLoadMore && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount()) {
                    loadImages();
                }
            }
        });
        // Both refresh and retry go through reloadImages, so both restart from page 0.
        binding.swipeRefresh.setOnRefreshListener(this::reloadImages);
        binding.errorBinding.buttonTryAgain.setOnClickListener(view -> reloadImages());
        loadImages();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so showResult can tell that the view is gone and ignore late callbacks.
        binding = null;
    }
}
