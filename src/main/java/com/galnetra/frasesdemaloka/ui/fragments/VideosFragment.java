/*
 * Fetches the video list from the API when the view is created, fills a ListView with the titles,
 * and opens PlayerActivity on the tapped video with that video's fields as extras. The click
 * listener keeps the response list, so a row's position picks the same video. A failed call shows
 * a toast. Both callbacks do nothing once the fragment is no longer added.
 */
package com.galnetra.frasesdemaloka.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.views.atividades.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.ApiClient;
import app.image.ApiService;
import app.model.OwnPhraseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The videos tab: the server's videos by title. A tap opens the player on the one tapped.
 */
public class VideosFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so it is inflated and returned directly.
        // attachToRoot false leaves attaching it to the container to the fragment.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_videos, container, false);
        // enqueue runs the call asynchronously, so the view is returned before any title exists
        // and the list stays empty until onResponse fills it.
        ApiClient.getApi().create(ApiService.class).getVideos("0").enqueue(new Callback<List<OwnPhraseModel>>() {
            @Override
            public void onResponse(Call<List<OwnPhraseModel>> call, Response<List<OwnPhraseModel>> response) {
                // The response can arrive after the fragment is detached, when requireContext
                // would throw. It also returns early on an HTTP error status or a null body.
                if (!isAdded() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                List<OwnPhraseModel> videos = response.body();
                // titles is built in the same order as videos, so adapter position n is
                // videos.get(n) in the click listener below.
                List<String> titles = new ArrayList<>();
                for (OwnPhraseModel video : videos) {
                    titles.add(video.getTitle());
                }
                listView.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_lista_video, titles));
                listView.setOnItemClickListener((parent, row, position, id) -> openVideo(videos.get(position)));
            }

            @Override
            public void onFailure(Call<List<OwnPhraseModel>> call, Throwable t) {
                if (isAdded()) {
                    // Only the toast is shown, so the list stays empty and nothing retries the
                    // call.
                    AppUtils.showToast(requireContext(), R.string.videos_erro);
                }
            }
        });
        return listView;
    }

    /**
     * Opens the player with the extras it reads for its first page.
     */
    private void openVideo(OwnPhraseModel video) {
        Intent intent = new Intent(requireContext(), PlayerActivity.class);
        // The cast selects the int overload of putExtra, so the player must read id with
        // getIntExtra.
        intent.putExtra("id", (int) video.getId());
        intent.putExtra("title", video.getTitle());
        intent.putExtra("thumbnail", video.getThumbnail());
        intent.putExtra("userid", video.getUserId());
        intent.putExtra("user", video.getUserName());
        intent.putExtra("userimage", video.getUserImage());
        intent.putExtra("type", video.getType());
        intent.putExtra("original", video.getImageUrl());
        intent.putExtra("views", video.getViews());
        intent.putExtra("review", video.isHighlighted());
        intent.putExtra("local", video.getLocal());
        intent.putExtra("like", video.getLikes());
        startActivity(intent);
    }
}
