/*
 * Adapts a list of OwnPhraseModel to RecyclerView rows. Each row inflates an ItemConfigsBinding
 * from the activity's inflater and shows the model's getText(), which is app-side text and is
 * never parsed from JSON.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemConfigsBinding;

import app.model.OwnPhraseModel;

import java.util.List;

/**
 * Shows the text of each OwnPhraseModel in an item_configs row, in list order.
 */
public class TitlesAdapter extends RecyclerView.Adapter<TitlesAdapter.TitleViewHolder> {

    /**
     * Kept by reference. Whoever changes this list must call a notify method afterwards, because
     * getItemCount and onBindViewHolder read it live.
     */
    private final List<OwnPhraseModel> titles;
    private final Activity activity;

    public TitlesAdapter(List<OwnPhraseModel> titles, Activity activity) {
        this.titles = titles;
        this.activity = activity;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the row gets its layout params, but does not attach it, because
        // RecyclerView adds rows itself.
        return new TitleViewHolder(ItemConfigsBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int posicao) {
        holder.binding.categoryText.setText(titles.get(posicao).getText());
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Keeps the binding so each bind reaches categoryText without another lookup.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final ItemConfigsBinding binding;

        TitleViewHolder(final ItemConfigsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
