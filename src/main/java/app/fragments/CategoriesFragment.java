/*
 * Fills a one-column list from the bundled categories JSON. onCreate keeps the activity,
 * onCreateView builds the adapter over the shared categories list, and onViewCreated then parses
 * the JSON into that list and notifies the adapter. After every fourth category an empty type-4
 * entry is inserted into the same list.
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
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.PhraseListAdapter;

import app.binding.FragmentRecentesBinding;

import app.model.Category;

import com.galnetra.frasesdemaloka.uteis.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesFragment extends Fragment {

    private Activity activity;
    private PhraseListAdapter categoriesAdapter;
    private final List<Category> categories = new ArrayList<>();

    /**
     * Counts categories since the last type-4 entry. With 10 categories, entries go in after the
     * 4th and the 8th, giving 12 rows and none after the 10th.
     */
    private Integer itemCounter = 0;

    private void loadCategories() {
        // A view made again for the same fragment (back from another tab) starts the list anew.
        categories.clear();
        itemCounter = 0;
        try {
            // The JSON must hold a "categorias" array whose objects each carry "categoria" and
            // "titulo" strings. A missing key throws JSONException, which keeps the entries added
            // so far and skips the adapter notification.
            JSONArray arrayCategorias = new JSONObject(AppUtils.loadCategoriesJson(activity)).getJSONArray("categorias");

            for (int i = 0; i < arrayCategorias.length(); i++) {
                JSONObject objeto = arrayCategorias.getJSONObject(i);
                Category category = new Category();
                category.setCategory(objeto.getString("categoria"));
                category.setTitle(objeto.getString("titulo"));
                category.setType(1);
                categories.add(category);
                itemCounter++;

                if (itemCounter == 4) {
                    itemCounter = 0;
                    Category adItem = new Category().setType(4);
                    categories.add(adItem);
                }

            }

            // categoriesAdapter is set in onCreateView, which runs before onViewCreated, so it is
            // non-null here.
            categoriesAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCategories();
        AppUtils.logScreen("CategoriasFragmento");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentRecentesBinding binding = FragmentRecentesBinding.inflate(inflater, container, false);

        // A grid with span count 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        categoriesAdapter = new PhraseListAdapter(categories, activity);

        binding.recyclerView.setAdapter(categoriesAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);

        return binding.getRoot();
    }
}
