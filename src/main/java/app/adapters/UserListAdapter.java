/*
 * Shows a list of users as avatars with short names, built from the item_seguindo_stories binding.
 * Glide loads each avatar and uses the profile drawable while loading, on error, and for users
 * whose image string is empty. Tapping a row's item layout opens UsuarioActivity with that user's
 * id, image and name, using a fade transition.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.UsuarioActivity;

import app.binding.ItemSeguindoStoriesBinding;

import app.model.User;

import java.util.List;

/**
 * Package-private, so only code in app.adapters can create it.
 */
class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    private final List<User> users;
    private final Activity activity;

    UserListAdapter(List<User> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    /**
     * Builds the intent from the application context and starts it from the activity, then applies
     * a fade transition.
     */
    private void openUserProfile(final int position, View view) {
        Intent intent = new Intent(activity.getApplicationContext(), UsuarioActivity.class);
        intent.putExtra("id", users.get(position).getId());
        intent.putExtra("image", users.get(position).getImage());
        intent.putExtra("name", users.get(position).getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int posicao) {
        // Users without an image get the default profile drawable
        (!users.get(posicao).getImage().isEmpty()
                ? Glide.with(activity).load(users.get(posicao).getImage())
                : Glide.with(activity).load(R.drawable.profile))
                .error(R.drawable.profile)
                .placeholder(R.drawable.profile)
                .into(holder.binding.imageViewFollowIten);

        // Shows getShortName rather than the full name that is passed to the profile screen.
        holder.binding.textViewFollowItmeLabel.setText(users.get(posicao).getShortName());

        // Only itemLayout receives the tap; posicao is captured at bind time.
        holder.binding.itemLayout.setOnClickListener((view) -> openUserProfile(posicao, view));

    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    @Override
    public UserViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ItemSeguindoStoriesBinding binding = ItemSeguindoStoriesBinding.inflate(LayoutInflater
                .from(parent.getContext()), parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set the image and label directly.
     */
    protected static class UserViewHolder extends RecyclerView.ViewHolder {
        private final ItemSeguindoStoriesBinding binding;

        UserViewHolder(final ItemSeguindoStoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
