/*
 * Lets a signed-in user change their display name and profile photo. onCreate reads the id, name
 * and image from the Intent extras, shows them, and wires the close, save and photo controls.
 * Tapping the photo checks the image-read permission for the running Android version, opens a
 * content picker, then passes the picked URI to a square cropper whose output path is kept in
 * imagePath. Saving runs validateName and then updateProfile. updateProfile sends the typed name,
 * plus the cropped file if there is one, to editUser, copies the returned name and image URL into
 * Preferences, and closes the screen.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.galnetra.frasesdemaloka.App;

import app.binding.ActivityEditarBinding;
import app.image.ApiClient;
import app.image.ApiService;
import app.image.ProgressFileBody;

import app.model.ProfileResponse;

import java.io.File;
import java.util.Objects;

import com.galnetra.frasesdemaloka.uteis.Preferences;
import com.galnetra.frasesdemaloka.uteis.AppUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditarActivity extends AppCompatActivity implements ProgressFileBody.ProgressListener {

    private ActivityEditarBinding binding;
    private Preferences preferences;
    /**
     * Built once when the activity object is created and used only by updateProfile.
     */
    private final ApiService apiService = ApiClient.getApi().create(ApiService.class);


    /**
     * imagePath stays null until a crop succeeds, and while it is null updateProfile sends no file
     * part. userName and userImage come only from the launching Intent.
     */
    private String imagePath, userName, userImage;
    private int userId;

    /**
     * The launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity reaches STARTED; registering them later would throw.
     */
    public EditarActivity() {
        cropLauncher = registerForActivityResult(new CropImageContract(), this::onCropResult);
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onPickImageResult
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras, userName and userImage stay null and userId stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getInt("id");
            userName = extras.getString("name");
            userImage = extras.getString("image");
        }

        // Must be assigned before any listener can fire, because updateProfile and onCropResult
        // both read it.
        preferences = App.getPreferencias();
        loadProfileImage();
        setupListeners();
    }

    private void openGallery() {
        Intent intent ;
        // API 24 to 32 check READ_EXTERNAL_STORAGE and API 33 and up check READ_MEDIA_IMAGES; both
        // branches launch the same picker once access is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AppUtils.showToast(this, getString(com.galnetra.frasesdemaloka.R.string.permissoes_texto));
                }
                // Request code 0 is the value onRequestPermissionsResult matches to call
                // openGallery again after a grant. The rationale toast appears only when the
                // system reports that the user has already declined once.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        0);
            } else {
                intent = new Intent();

                // Asks for any openable image; the chosen item comes back through
                // pickImageLauncher to onPickImageResult.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                pickImageLauncher.launch(intent);
            }
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            // Implementation in the new API
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    AppUtils.showToast(this, getString(com.galnetra.frasesdemaloka.R.string.permissoes_texto));
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        0);
            } else {
                intent = new Intent();

                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                pickImageLauncher.launch(intent);
            }

        } else {
            return;
        }

    }

    /**
     * Shows the name and image passed in the extras, not the values in Preferences. Loading as a
     * Bitmap into a CustomTarget lets onResourceReady set the bitmap directly; onLoadCleared swaps
     * in the launcher icon when Glide releases the bitmap, so the view never keeps a released
     * bitmap.
     */
    public void loadProfileImage() {

        binding.textViewNameUser.setText(userName);

        Glide.with(this).asBitmap().load(userImage)
                .error(com.galnetra.frasesdemaloka.R.drawable.profile)
                .placeholder(com.galnetra.frasesdemaloka.R.drawable.profile)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        binding.imageViewEditActivityUserProfile.setImageResource(com.galnetra.frasesdemaloka.R.mipmap.ic_launcher);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.imageViewEditActivityUserProfile.setImageBitmap(resource);
                    }

                });
    }

    private void updateProfile() {

        // Does nothing at all unless the LOGGED preference is TRUE, so the progress bar never
        // appears for a logged-out user.
        if ("TRUE".equalsIgnoreCase(preferences.getString("LOGGED"))) {
            binding.progresso.setVisibility(View.VISIBLE);

            File file = null;
            if (imagePath != null) {
                file = new File(imagePath);

                // Integer division truncates at each step, so the limit rejects only files of at
                // least 21 MiB. For example, 22,020,096 bytes gives 21504 KB and then 21 MB, which
                // is rejected, while 21,000,000 bytes gives 20507 KB and then 20 MB, which passes.
                long fileSizeInBytes = file.length();
                // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                long fileSizeInKB = fileSizeInBytes / 1024;
                // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                long fileSizeInMB = fileSizeInKB / 1024;

                if (fileSizeInMB > 20) {
                    AppUtils.showToast(getApplicationContext(),"Tamanho máximo de arquivo permitido 20MB");
                    binding.progresso.setVisibility(View.GONE);
                    return;
                }
            }

            MultipartBody.Part body = null;
            ProgressFileBody progressFileBody = null;
            if (imagePath != null) {
                // ProgressFileBody wraps the file and reports upload progress back to this
                // activity's onProgress. The part goes out under the form field name
                // uploaded_file.
                progressFileBody = new ProgressFileBody(file, this);
                body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), progressFileBody);
            }

            // Both values were saved by EntrarActivity.registerUser at login. ID_USER must hold a
            // decimal integer, or Integer.parseInt throws before the request is sent.
            String userId = preferences.getString("ID_USER");
            String token = preferences.getString("TOKEN_USER");

            // body is null when no photo was cropped. The four empty strings fill the remaining
            // editUser arguments.
            apiService.editUser(
                    body,
                    Integer.parseInt(userId),
                    token,
                    Objects.requireNonNull(binding.editInputName.getText()).toString(),
                    "",
                    "",
                    "",
                    ""
            ).enqueue(new Callback<ProfileResponse>() {

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    binding.progresso.setVisibility(View.GONE);
                    AppUtils.showToast(getApplicationContext(),getString(com.galnetra.frasesdemaloka.R.string.no_connexion));
                }

                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    if (response.isSuccessful()) {

                        // The typed name is stored first so that it stays if the reply has no
                        // usable name entry. A non-empty name entry then overwrites it, and a
                        // non-empty url entry replaces IMAGE_USER.
                        preferences.putString("NAME_USER", binding.editInputName.getText().toString());
                        if (response.body() != null) {
                            // The reply data is a list of key/value entries, and every entry is
                            // checked against both keys.
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                if (response.body().getData().get(i).getKey().equals("name")) {
                                    String thisName = response.body().getData().get(i).getValue();
                                    if (thisName != null && !thisName.isEmpty()) {
                                        preferences.putString("NAME_USER", thisName);
                                    }
                                }

                                if (response.body().getData().get(i).getKey().equals("url")) {
                                    String urlImage = response.body().getData().get(i).getValue();
                                    if (urlImage != null && !urlImage.isEmpty()) {
                                        preferences.putString("IMAGE_USER", urlImage);
                                    }
                                }

                            }
                        }

                        AppUtils.showToast(getApplicationContext(),getResources().getString(com.galnetra.frasesdemaloka.R.string.perfil_editado));
                        // The screen closes only on success; after an HTTP error it stays open so
                        // the user can save again.
                        finish();
                    } else {
                        AppUtils.showToast(getApplicationContext(),getString(com.galnetra.frasesdemaloka.R.string.error_server));
                    }
                    // Runs after both outcomes; on success it runs just after finish() has been
                    // requested.
                    binding.progresso.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onProgress(int percentage) {
    }


    /**
     * Counts the characters of the text that occur in the fixed set below and returns true only
     * when the count is zero. For example, "Ana" returns true and "Ana3" returns false. An empty
     * string makes no passes through either loop and returns true.
     */
    public static boolean hasNoSpecialChars(String textoDigitado) {
        final int lengthTexto = textoDigitado.length();
        final String[] arrayCaracteresDigitados = new String[lengthTexto];
        int caractereEncontrado = 0;

        for (int i = 0; i < textoDigitado.length(); i++) {
            arrayCaracteresDigitados[i] = Character.toString(textoDigitado.charAt(i));
        }

        for (int i = 0; i < lengthTexto; i++) {
            // The string is searched as plain text with contains, not used as a regex, so the
            // brackets also count as forbidden. Letters, accented letters and spaces are not in it
            // and pass.
            String caractereEspecial = "[\\[!#$%&'()*+,-./:;<=>?@^_`{|}~0123456789\\]]" ;
            if (caractereEspecial.contains(arrayCaracteresDigitados[i])) {
                caractereEncontrado ++;
            }
        }

        return caractereEncontrado == 0;
    }

    private void onCancelClick(View view) { finish(); }

    private void onSaveClick(View view) { submitProfile(); }

    private void onPickImageClick(View view) { openGallery(); }

    /**
     * Assigned in the constructor and launched from onPickImageResult with the picked URI.
     */
    ActivityResultLauncher<CropImageContractOptions> cropLauncher;

    /**
     * The crop output is decoded first, so imagePath is set only when the file is a readable
     * image. If decoding fails, the earlier imagePath and preview stay. The path is also saved
     * under infos_imagem. Glide is tied to the application here, not to this activity.
     */
    private void onCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            Bitmap bitmap = BitmapFactory.decodeFile(
                    result.getUriFilePath(getApplicationContext(), true));
            if (bitmap != null) {
                imagePath = result.getUriFilePath(getApplicationContext(), true);
                preferences.putString("infos_imagem",
                        imagePath);

                Glide.with(App.getInstance())
                        .load(bitmap)
                        .error(com.galnetra.frasesdemaloka.R.drawable.profile)
                        .placeholder(com.galnetra.frasesdemaloka.R.drawable.profile)
                        .into(binding.imageViewEditActivityUserProfile);
            }
        }
    }

    // pick image
    private final ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * Cancelling the picker, or getting no data back, ends the flow without cropping.
     */
    private void onPickImageResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                CropImageOptions options = new CropImageOptions() ;
                options.multiTouchEnabled = false;
                options.centerMoveEnabled = true;
                // fixAspectRatio with both ratios set to 1 forces a square crop; multi-touch
                // resizing is off and dragging the crop window by its centre is on.
                options.fixAspectRatio = true;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                CropImageContractOptions crop = new CropImageContractOptions(data.getData(), options);

                cropLauncher.launch(crop);
            }
        }
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestInputFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }}

    /**
     * Runs validation after every edit. The id check means the watcher validates only when it is
     * attached to the name field.
     */
    private class InputWatcher implements TextWatcher {
        private final View watchedView;

        private InputWatcher(View view) { watchedView = view; }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every keystroke may show the error and pull focus back to the field.
            if (watchedView.getId() == com.galnetra.frasesdemaloka.R.id.edit_input_name) {
                validateName();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    /**
     * Checks in order: "Jo" (2 characters) and "   " (empty after trim) get the short-value error.
     * "Ana3", or a name that AppUtils.hasForbiddenWords flags, gets the special-character error.
     * The length test uses the untrimmed text, so "ab " passes the first check.
     */
    private boolean validateName() {
        if (Objects.requireNonNull(binding.editInputName.getText()).toString().trim().isEmpty() || binding.editInputName.getText().length() < 3) {
            binding.editInputName.setError(getString(com.galnetra.frasesdemaloka.R.string.error_short_value));
            requestInputFocus(binding.editInputName);
            return false;
        } else if (!hasNoSpecialChars(binding.editInputName.getText().toString()) || AppUtils.hasForbiddenWords(binding.editInputName.getText().toString())) {
            binding.editInputName.setError(getString(com.galnetra.frasesdemaloka.R.string.error_short_special));
            requestInputFocus(binding.editInputName);
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant calls openGallery again, which now finds the permission and launches the picker.
        // A denial, or a cancelled request with empty results, does nothing.
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            }
        }
    }

    /**
     * Must run after binding is inflated; the close button finishes without saving.
     */
    public void setupListeners() {

        binding.imgFechar.setOnClickListener(this::onCancelClick);

        binding.editInputName.addTextChangedListener(new EditarActivity.InputWatcher(binding.editInputName));

        binding.editButton.setOnClickListener(this::onSaveClick);

        binding.imageViewEditActivityNameEditPhoto.setOnClickListener(this::onPickImageClick);
    }

    /**
     * Validation runs before any network work, so an invalid name never reaches updateProfile.
     */
    public void submitProfile() {

        if (!validateName()) {
            return;
        }

        updateProfile();
    }
}
