/*
 * Feeds the player screen's pager with one page per video. onBindViewHolder sets up the
 * PlayerMaloka with the video URL and title, loads the thumbnail as its poster, and wires the like
 * text and download button. toggleLike runs through Retrofit and download through a plain Thread;
 * both report back on the PlayerActivity's main thread. The liked set is the only like state. It
 * starts empty for each adapter, and the count shown is the one in the model, updated from the
 * server's answer.
 */
package com.galnetra.frasesdemaloka.adapters;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.views.atividades.PlayerActivity;
import com.galnetra.frasesdemaloka.views.widgets.PlayerMaloka;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.image.ApiClient;
import app.image.ApiService;
import app.model.OwnPhraseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One full-screen page per video of the player: the video and its title in a PlayerMaloka, the
 * like count (a tap likes, a second tap unlikes), the views count and a download button.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    /**
     * Held by reference; positions in it are the pager's page positions.
     */
    private final List<OwnPhraseModel> videos;
    private final PlayerActivity activity;
    private final ApiService apiService = ApiClient.getApi().create(ApiService.class);
    /**
     * Ids of the videos liked on this screen.
     */
    private final Set<Integer> liked = new HashSet<>();

    public VideoAdapter(List<OwnPhraseModel> videos, PlayerActivity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the page.
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        OwnPhraseModel video = videos.get(position);
        // getImageUrl is the full-file URL from "original", which for a video status is the video
        // itself.
        holder.player.setUp(video.getImageUrl(), video.getTitle());
        Glide.with(activity).load(video.getThumbnail()).into(holder.player.posterImageView);
        showLikes(holder.likeText, video);
        holder.viewsText.setText(activity.getString(R.string.video_visualizacoes, video.getViews()));
        // Listeners are set again on every bind, so a recycled holder acts on the video now bound
        // to it.
        holder.likeText.setOnClickListener(v -> toggleLike(holder.likeText, video));
        holder.downloadButton.setOnClickListener(v -> download(video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    private void showLikes(TextView likeText, OwnPhraseModel video) {
        // The label depends on this screen's liked set and the number on the model, e.g. 5 likes
        // not yet liked here shows video_curtir with 5.
        int text = liked.contains(video.getId()) ? R.string.video_curtido : R.string.video_curtir;
        likeText.setText(activity.getString(text, video.getLikes()));
    }

    /**
     * Likes the video, or unlikes it when liked here before, and shows the server's count.
     */
    private void toggleLike(TextView likeText, OwnPhraseModel video) {
        // The choice is fixed at tap time; the callback applies it to the set only if the server
        // answers with a count.
        boolean unlike = liked.contains(video.getId());
        Call<Integer> call = unlike ? apiService.deleteVideoLike(video.getId()) : apiService.addVideoLike(video.getId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A non-2xx answer or an empty body changes neither the set nor the count, and
                // shows no toast.
                if (response.isSuccessful() && response.body() != null) {
                    if (unlike) {
                        liked.remove(video.getId());
                    } else {
                        liked.add(video.getId());
                    }
                    // The body is the new like count, e.g. 6 after liking a video that had 5.
                    video.setLike(response.body());
                    showLikes(likeText, video);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // Reached on transport or parsing failures, not on a non-2xx answer.
                AppUtils.showToast(activity, R.string.video_erro_curtir);
            }
        });
    }

    /**
     * Saves the video file in the app's Movies folder. Back waits while it runs.
     */
    private void download(OwnPhraseModel video) {
        // Set on the main thread before the worker starts, so the flag is already up when the
        // first bytes arrive.
        activity.isDownloading = true;
        // The file name is the status's server name, so downloading the same video again writes
        // over the same file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), video.getLocal());
        new Thread(() -> {
            boolean saved;
            // try-with-resources closes both streams on every path. Any exception, whether opening
            // the URL, reading or writing, ends with saved false.
            try (InputStream in = new URL(video.getImageUrl()).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies each chunk as it is read, up to 8192 bytes at a time, until read reports
                // no more data.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            // A final copy, because saved is assigned in more than one branch and the lambda needs
            // an effectively final value.
            boolean done = saved;
            // The flag reset and the toast run on the main thread, where the activity's views may
            // be touched.
            activity.runOnUiThread(() -> {
                activity.isDownloading = false;
                AppUtils.showToast(activity, done ? R.string.video_salvo : R.string.video_erro_baixar);
            });
        }).start();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final PlayerMaloka player;
        final TextView likeText;
        final TextView viewsText;
        final Button downloadButton;

        VideoHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse these references.
            player = itemView.findViewById(R.id.video_player);
            likeText = itemView.findViewById(R.id.video_curtir);
            viewsText = itemView.findViewById(R.id.video_visualizacoes);
            downloadButton = itemView.findViewById(R.id.video_baixar);
        }
    }
}
