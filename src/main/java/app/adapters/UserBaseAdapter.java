/*
 * Feeds a list of User objects to a classic AdapterView. getView inflates an item_usuario row and
 * loads the avatar with Glide, using the launcher icon as the fallback image. It then sets the
 * name and makes a tap open UsuarioActivity with the user's id, image and name.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.activities.UsuarioActivity;

import app.model.User;

import java.util.List;

public class UserBaseAdapter extends BaseAdapter {

    private final List<User> users;
    private final Activity activity;

    public UserBaseAdapter(List<User> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    /**
     * Builds the intent from the application context and starts it from the activity, then applies
     * a fade transition.
     */
    private void openUserProfile(final int posicao, View view) {
        Intent intent = new Intent(activity.getApplicationContext(), UsuarioActivity.class);
        intent.putExtra("id", users.get(posicao).getId());
        intent.putExtra("image", users.get(posicao).getImage());
        intent.putExtra("name", users.get(posicao).getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public User getItem(final int position) {
        return users.get(position);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    /**
     * The id is read with intValue() and then widened to long, so a value outside the int range
     * would wrap.
     */
    @Override
    public long getItemId(final int posicao) {
        return users.get(posicao).getId().intValue();
    }

    @Override
    public View getView(final int posicao, View view, final ViewGroup parent) {
        // The inflater comes from the application context, not from the activity.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call whenever the inflater is found, so the view passed
        // in for reuse is replaced; it is kept only if the lookup returns null.
        if(layoutInflater != null)
            view = layoutInflater.inflate(R.layout.item_usuario, null);

        ImageView image = view.findViewById(R.id.image_view_user_iten);
        TextView text = view.findViewById(R.id.text_view_name_item_user);

        // Users without an image get the launcher icon
        (!users.get(posicao).getImage().isEmpty()
                ? Glide.with(activity).load(users.get(posicao).getImage())
                : Glide.with(activity).load(R.mipmap.ic_launcher))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.drawable.profile)
                .into(image);

        // Fills the name from the user at posicao.
        text.setText(users.get(posicao).getName());

        // The listener captures posicao for this call, so a tap opens that user's profile.
        view.setOnClickListener((view1) -> openUserProfile(posicao, view1));
        return view;
    }
}
