/*
 * Renders a list of phrases as images, with a highlight marker and a delete button shown only on
 * phrases whose author id matches the logged-in user id stored in Preferences. Deleting is a
 * chain: the button opens confirmDelete, whose positive button calls deletePhrase, which shows a
 * progress dialog and sends an asynchronous Retrofit deleteStatus request. On a successful
 * response the adapter's list is left as is; instead the author's UsuarioActivity is started and
 * the hosting activity is finished. The progressDialog field is what connects deletePhrase to its
 * callbacks, which dismiss it.
 */
package app.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.UsuarioActivity;

import app.image.ApiClient;
import app.image.ApiService;

import app.binding.OwnPhraseItemBinding;

import app.model.OwnPhraseModel;
import app.model.ProfileResponse;

import java.util.List;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.uteis.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class OwnPhraseAdapter extends RecyclerView.Adapter<OwnPhraseAdapter.OwnPhraseViewHolder> {

    /**
     * Set by deletePhrase and dismissed by both of its Retrofit callbacks.
     */
    private ProgressDialog progressDialog;
    private final ApiService apiService;
    private final List<OwnPhraseModel> phrases;
    private final Activity activity;

    public OwnPhraseAdapter(List<OwnPhraseModel> phrases, Activity activity) {
        // One Retrofit service is built per adapter from the instance ApiClient returns, and is
        // reused for every delete.
        this.apiService = ApiClient.getApi().create(ApiService.class);
        this.phrases = phrases;
        this.activity = activity;
    }

    /**
     * Sends the delete request for the phrase at posicao and handles the outcome. dialog and which
     * come from the confirm button and are not used here.
     */
    private void deletePhrase(final Preferences preferencias,
                              final int posicao,
                              DialogInterface dialog,
                              int which) {
        // The last argument makes the progress dialog indeterminate. It is shown before the
        // request starts and stays up until a callback dismisses it.
        progressDialog = ProgressDialog.show(
                activity,
                null,
                activity.getResources().getString(R.string.operation_progress),
                true);

        // These defaults are sent unchanged when the LOGGED preference is not "TRUE", compared
        // ignoring case.
        int idUsuario = 0;
        String token = "";

        if ("TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"))) {
            // parseInt throws NumberFormatException if ID_USER is not a decimal integer, and
            // nothing here catches it.
            idUsuario = Integer.parseInt(preferencias.getString("ID_USER"));
            token = preferencias.getString("TOKEN_USER");
        }

        // enqueue runs the call asynchronously, so this method returns while the progress dialog
        // is still showing.
        apiService.deleteStatus(phrases.get(posicao).getId(), idUsuario, token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Reached on a network error or when the response cannot be converted; the failure
                // toast is shown, then the dialog is closed.
                AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_failed));
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // The dialog is dismissed before the branch so that both the success path and the
                // HTTP-error path close it.
                progressDialog.dismiss();

                // isSuccessful is true only for HTTP 2xx codes; for example, a 404 or a 500 takes
                // the else branch and shows the failure toast.
                if (response.isSuccessful()) {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_success));

                    // The phrase at posicao is still in the list, so its author id, name and image
                    // can be read for the profile screen that replaces this one.
                    Intent intent = new Intent(activity, UsuarioActivity.class);
                    intent.putExtra("id", phrases.get(posicao).getUserId());
                    intent.putExtra("name", phrases.get(posicao).getUserName());
                    intent.putExtra("image", phrases.get(posicao).getUserImage());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    activity.finish();
                } else {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.post_delete_failed));
                }

            }
        });

    }

    /**
     * Asks before deleting. The negative button has a null listener, so pressing it only closes
     * the dialog.
     */
    private void confirmDelete(final Preferences preferencias,
                               final int position,
                               View view) {
        new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                .setTitle(R.string.delete_statsu)
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> deletePhrase(preferencias, position, dialog, which))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public void onBindViewHolder(OwnPhraseViewHolder holder, final int posicao) {
        // The index captured by the lambdas below comes from getAdapterPosition at bind time, not
        // from the posicao parameter.
        final int position = holder.getAdapterPosition();

        // The value stays -1 when no one is logged in, so the delete button is then hidden unless
        // an item's userId is also -1.
        int userId = -1;
        final Preferences preferencias = App.getPreferencias();

        if ("TRUE".equalsIgnoreCase(preferencias.getString("LOGGED"))) {
            userId = Integer.parseInt(preferencias.getString("ID_USER"));
        }

        // Glide shows the transparent drawable while the image loads and keeps it if the load
        // fails.
        Glide.with(activity)
                .load(phrases.get(position).getImageUrl())
                .error(R.drawable.bg_transparant)
                .placeholder(R.drawable.bg_transparant)
                .into(holder.binding.phraseImage);

        // Only the author of the phrase may delete it
        if (userId == phrases.get(position).getUserId()) {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.binding.deleteButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is GONE; a gone view cannot be tapped.
        holder.binding.deleteButton.setOnClickListener((view) -> confirmDelete(preferencias, position, view));

        if (phrases.get(position).isHighlighted()) {
            holder.binding.highlightView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.highlightView.setVisibility(View.GONE);
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    @Override
    public OwnPhraseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        OwnPhraseItemBinding binding = OwnPhraseItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new OwnPhraseViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the item's views without lookups.
     */
    static class OwnPhraseViewHolder extends RecyclerView.ViewHolder {

        private final OwnPhraseItemBinding binding;

        OwnPhraseViewHolder(OwnPhraseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
