/*
 * Bottom sheet for editing the profile name, username and picture kept in Preferences under
 * "infos_nome", "infos_usuario" and "infos_imagem". The fields are filled from those keys in
 * onCreateView. Tapping the picture or the edit icon runs openGallery, whose picker result goes to
 * pickImageLauncher. That launcher starts a square crop through cropImageLauncher, which stores
 * and shows the cropped file. Save validates the username, writes the fields and closes, and
 * closing by any route posts an empty fragment result to the parent fragment manager.
 */
package app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import app.binding.InformacoesBinding;

import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import java.io.File;

public class EditProfileSheet extends BottomSheetDialogFragment {

    private InformacoesBinding binding;
    private Activity activity;
    private Preferences preferences;
    /**
     * Path of the last cropped file, set only by the crop callback. saveProfile writes it again
     * when present.
     */
    private String imagePath;

    /**
     * Returns false when the username is blank after trimming, shorter than 3 characters, rejected
     * by AppUtils.isValidUsername or caught by AppUtils.hasForbiddenWords; it also puts an error
     * on the field and moves focus there. A null text counts as valid. For example, "ab" fails the
     * length check, while "  ab" has length 4 and goes on to the AppUtils checks.
     */
    private boolean validateUsername() {
        if (binding.userEdit.getText() != null) {
            if (binding.userEdit.getText().toString().trim().isEmpty() || binding.userEdit.getText().length() < 3) {
                binding.userEdit.setError(getString(R.string.error_short_value));
                focusAndShowKeyboard(binding.userEdit);
                return false;
            } else if (!AppUtils.isValidUsername(binding.userEdit.getText().toString()) || AppUtils.hasForbiddenWords(binding.userEdit.getText().toString())) {
                binding.userEdit.setError(getString(R.string.error_usuario));
                focusAndShowKeyboard(binding.userEdit);
                return false;
            }
        }
        return true;
    }

    /**
     * The picker opens only once the read permission for the running API level is granted.
     * Otherwise it may ask for permission and returns, so the user has to tap again. The sheet
     * asks itself, so the grant does not reach the host's code-0 handler (Criar's background pick).
     */
    private void openGallery() {
        Intent picPhoto = null;
        // API levels above M and below TIRAMISU need READ_EXTERNAL_STORAGE, and TIRAMISU and later
        // need READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // After a denial the rationale is shown before the request goes out again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AppUtils.showToast(activity, getString(R.string.permissoes_texto));
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
            }
            picPhoto = new Intent();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                    AppUtils.showToast(activity, getString(R.string.permissoes_texto));
                }
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 0);
                return;
            }
            picPhoto = new Intent();
        }
        // picPhoto stays null only when SDK_INT is M or lower, and then nothing is launched.
        if (picPhoto == null) {
            return;
        }
        picPhoto.setAction(Intent.ACTION_GET_CONTENT);
        picPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        picPhoto.setType("image/*");
        pickImageLauncher.launch(picPhoto);

    }

    /**
     * Both launchers are registered as field initializers, which run during construction and so
     * before the fragment is created, as registerForActivityResult requires.
     */
    ActivityResultLauncher<CropImageContractOptions> cropImageLauncher = registerForActivityResult(new CropImageContract(), result -> {
        if (result.isSuccessful()) {
            // The path is decoded first, and only a readable bitmap is stored. The path goes
            // straight into "infos_imagem", so it persists even if the sheet is closed without
            // saving.
            Bitmap imageSelected = BitmapFactory.decodeFile(result.getUriFilePath(activity, true));
            if (imageSelected != null) {
                imagePath = result.getUriFilePath(activity, true);
                preferences.putString("infos_imagem", imagePath);
                // Glide is bound to App.getInstance() here rather than to the fragment and given
                // the decoded bitmap. The profile drawable serves as placeholder and error image.
                Glide.with(App.getInstance())
                        .load(imageSelected)
                        .placeholder(R.drawable.profile)
                        .error(R.drawable.profile)
                        .into(binding.profileImage);
            }
        }
    });

    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick or a result without data ends the chain here. Otherwise the
                // returned Uri is passed on to be cropped.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        CropImageOptions cropOptions = new CropImageOptions();
                        // A fixed 1:1 ratio makes every crop square. Multi-touch resizing is off,
                        // and moving the crop window from its centre is on.
                        cropOptions.multiTouchEnabled = false;
                        cropOptions.centerMoveEnabled = true;
                        cropOptions.fixAspectRatio = true;
                        cropOptions.aspectRatioX = 1;
                        cropOptions.aspectRatioY = 1;
                        CropImageContractOptions options = new CropImageContractOptions(data.getData(), cropOptions);
                        cropImageLauncher.launch(options);
                    }
                }
            }
    );

    private void saveProfile(View v) {
        if (!validateUsername()) {
            return;
        }

        // String concatenation turns the Editable into its text.
        preferences.putString("infos_nome", binding.nameEdit.getText() + "");
        String username = binding.userEdit.getText() + "";
        // Any "@" anywhere leaves the trimmed text as typed; otherwise one is put in front, so "
        // abc " is stored as "@abc".
        if (username.contains("@")) {
            preferences.putString("infos_usuario", "" + username.trim());
        } else {
            preferences.putString("infos_usuario", "@" + username.trim());
        }

        if (imagePath != null) {
            preferences.putString("infos_imagem", imagePath);
        }

        AppUtils.showToast(activity, R.string.informacoes_salvas);
        // dismiss leads to onDismiss, which signals the host.
        dismiss();

    }

    private void onChangePhotoClick(View v) {
        openGallery();
    }

    private void onSelectPhotoClick(View v) {
        openGallery();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void focusAndShowKeyboard(View view) {
        // The soft input mode is only changed when the view actually takes focus.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.saveButton.setOnClickListener(this::saveProfile);
        binding.profileImage.setOnClickListener(this::onChangePhotoClick);
        binding.editImage.setOnClickListener(this::onSelectPhotoClick);
        binding.closeImage.setOnClickListener(this::onCloseClick);
        binding.userEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs after every edit, so errors show while typing and not only on
                // save.
                if (binding.userEdit.getId() == R.id.edit_usuario) {
                    validateUsername();
                }
            }
        });

        AppUtils.registerEventListener(this);

    }

    /**
     * Tells the host that the sheet closed, so it can show the stored card again.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        getParentFragmentManager().setFragmentResult("informacoes_fragmento", new Bundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Preferences is fetched here because onCreateView, which runs after onCreate, reads the
        // stored values from it.
        preferences = App.getPreferencias();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = InformacoesBinding.inflate(inflater, container, false);
        binding.nameEdit.setText(preferences.getString("infos_nome"));
        binding.userEdit.setText(preferences.getString("infos_usuario"));
        // A stored picture path is loaded from its file with Glide, falling back to the profile
        // drawable if the file cannot be read.
        if (preferences.getString("infos_imagem") != null) {
            File profileFile = new File(preferences.getString("infos_imagem"));
            Glide.with(this)
                    .load(profileFile)
                    .placeholder(R.drawable.profile)
                    .error(R.drawable.profile)
                    .into(binding.profileImage);
        }
        AppUtils.logScreen("InformacoesFragmento");

        return binding.getRootView();
    }

}
