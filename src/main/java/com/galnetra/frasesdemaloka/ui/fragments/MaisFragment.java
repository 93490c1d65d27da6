/*
 * Shows a dialog with two buttons: create an image or send one. Each button goes through open,
 * which starts the chosen activity and then dismisses the dialog so it does not stay above the new
 * screen.
 */
package com.galnetra.frasesdemaloka.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galnetra.frasesdemaloka.views.activities.CriarActivity;
import com.galnetra.frasesdemaloka.views.atividades.EnviarImagemActivity;

import app.binding.BottomsheetMaisBinding;

/**
 * The "mais" modal of the home screen: create an image or send one.
 */
public class MaisFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BottomsheetMaisBinding binding = BottomsheetMaisBinding.inflate(inflater, container, false);
        binding.createButton.setOnClickListener(v -> open(CriarActivity.class));
        binding.sendButton.setOnClickListener(v -> open(EnviarImagemActivity.class));
        return binding.getRootView();
    }

    /** Opens the chosen screen and closes the modal. */
    private void open(Class<?> screen) {
        // requireContext throws IllegalStateException if the dialog is no longer attached when the
        // tap arrives.
        startActivity(new Intent(requireContext(), screen));
        // Dismissed after starting the activity, so the dialog closes as the new screen opens.
        dismiss();
    }
}
