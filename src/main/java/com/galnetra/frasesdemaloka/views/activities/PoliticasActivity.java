/*
 * Loads the URL from the intent into the layout's WebView and shows the title extra in the
 * toolbar. The toolbar's navigation button finishes the activity.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.PoliticasBinding;

/**
 * Shows a policy page (the "url" extra) inside the app, with the "titulo" extra in the toolbar.
 */
public class PoliticasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PoliticasBinding binding = PoliticasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        binding.toolbar.setTitle(getIntent().getStringExtra("titulo"));
        // The toolbar is not set as the action bar, so its own navigation listener handles the
        // back arrow.
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
