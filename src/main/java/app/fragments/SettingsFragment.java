/*
 * Shows a fixed list of titles from the R.array.titulos string array. onCreateView inflates the
 * layout, and onViewCreated wraps each string in an OwnPhraseModel and hands the list to a
 * TitlesAdapter in a vertical list.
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

import com.galnetra.frasesdemaloka.R;

import app.adapters.TitlesAdapter;

import app.binding.FragmentConfigsBinding;

import app.model.OwnPhraseModel;

import com.galnetra.frasesdemaloka.uteis.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {

    private FragmentConfigsBinding binding;
    private Activity activity;

    /**
     * Builds a new list on every call, one item per array string in array order, with only the
     * text set. getResources needs the fragment to be attached to a context.
     */
    public List<OwnPhraseModel> loadTitles() {
        String[] titlesList = getResources().getStringArray(R.array.titulos);
        List<OwnPhraseModel> returnList = new ArrayList<>();
        for (String s : titlesList) {
            OwnPhraseModel titleItem = new OwnPhraseModel();
            titleItem.setText(s);
            returnList.add(titleItem);
        }
        return returnList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        TitlesAdapter titlesAdapter = new TitlesAdapter(loadTitles(), activity);

        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list view
        // itself, so it can skip a full layout on item changes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(titlesAdapter);

        AppUtils.logScreen("ConfiguracoesFragmento");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached. The activity is kept for the
        // layout manager and the adapter.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConfigsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
