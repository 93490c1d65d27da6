/*
 * Edits a profile made of a display name, a username and a round avatar, all kept in Preferences
 * under "infos_nome", "infos_usuario" and "infos_imagem". onCreate gets the Preferences object
 * before bindViews, which reads those keys to fill the fields and load the stored image. Picking
 * an avatar runs through three steps. openGallery first needs read-storage permission.
 * pickImageLauncher then sends the chosen Uri to a square crop, and cropLauncher shows the result
 * and stores its file path at once. Saving runs validateUsername, stores the name and an
 * "@"-prefixed username, and closes the screen.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.FileUtils;
import com.galnetra.frasesdemaloka.uteis.InputValidator;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class InformacoesActivity extends AppCompatActivity {

    private MaterialButton saveButton;
    private AppCompatEditText nameEditText, userEditText;
    private ImageView pickImageButton, closeButton;
    private CircleImageView avatarImage;
    private Preferences preferences;
    /**
     * File path of the last cropped image. It stays null until a crop resolves to a path, so
     * saving without a new image keeps the stored one.
     */
    private String imagePath;

    /**
     * Splits text into one-character strings and counts those found in specialChars, returning
     * true only when the count is zero. Empty text gives true. Example: "ana_b" passes, since "_",
     * "@" and "." are not in the set, while "ana b" fails on the space.
     */
    public static boolean hasNoSpecialCharacters(String text) {
        String[] arraySpcialCaracteres = new String[text.length()];
        String specialChars = " !#$%&'()*+,-/:;<=>?[]^`{|}~";
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            arraySpcialCaracteres[i] = Character.toString(ch);
        }
        for (String item : arraySpcialCaracteres) {
            if (specialChars.contains(item))
                count++;
        }
        return count == 0;
    }

    /**
     * The keyboard is requested only when the view actually took focus, and the input mode applies
     * to the whole window.
     */
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Both launchers are registered as field initializers so they exist before the activity
     * starts, which registerForActivityResult requires. CropImage.getActivityResult reads the crop
     * outcome from the returned Intent.
     */
    ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // Resultado do recorte da imagem
                CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                if (cropResult != null) {
                    Uri croppedImageUri = cropResult.getUri();
                    if (croppedImageUri != null) {
                        // Mostra a imagem recortada e guarda o caminho do arquivo
                        Picasso.get().load(croppedImageUri)
                                .placeholder(R.drawable.avatar_generic)
                                .error(R.drawable.avatar_generic)
                                .into(avatarImage);
                        // The path is stored here, at crop time, so a new avatar stays saved even
                        // if the user closes the screen without pressing save. When FileUtils
                        // returns null the image is only shown.
                        imagePath = FileUtils.getFilePath(InformacoesActivity.this, croppedImageUri);
                        if (imagePath != null)
                            preferences.putString("infos_imagem", imagePath);
                    }
                }
            }
        }
    });

    /**
     * Receives the picked image and chains straight into the crop screen. Cancelling the picker
     * does nothing.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            Uri selectedImageUri = data.getData();
            FileUtils.getFilePath(InformacoesActivity.this, selectedImageUri);
            CropImage.ActivityBuilder requestCrop = CropImage.activity(selectedImageUri);
            // Zero padding starts the crop window over the whole image, and the 1:1 ratio with a
            // 1080 by 1080 request gives a square avatar.
            requestCrop.setInitialCropWindowPaddingRatio(0.0f);
            requestCrop.setRequestedSize(1080,1080);
            requestCrop.setAspectRatio(1,1);
            Intent cropIntent = requestCrop.getIntent(InformacoesActivity.this);
            cropLauncher.launch(cropIntent);
        }
    });

    /**
     * preferences must be set before bindViews, which reads the stored values through it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacoes);
        preferences = App.getPreferencias();
        bindViews();
        setupListeners();
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow acts like back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in openGallery, which asks for one permission, so only
        // the first result is checked. On grant the gallery opens without another tap.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    public void setupListeners() {
        // Validates the username on every edit, so errors show while typing and not only on save.
        userEditText.addTextChangedListener(new UsernameWatcher(userEditText));

        saveButton.setOnClickListener(view -> {
            // chama a validação
            if (!validateUsername()) {
                return;
            }

            preferences.putString("infos_nome", "" + nameEditText.getText());
            // Example: " ana " is trimmed and stored as "@ana". Text that already holds an "@"
            // anywhere, such as "a@b", is stored trimmed without a prefix.
            String USUARIO = "" + userEditText.getText();
            if (USUARIO.contains("@")) {
                preferences.putString("infos_usuario", "" + USUARIO.trim());
            } else {
                preferences.putString("infos_usuario", "@" + USUARIO.trim());
            }

            if (imagePath != null)
                preferences.putString("infos_imagem", imagePath);

            AppUtils.showMessage(this, "As informações foram salvas com sucesso");

            finish();
        });
        avatarImage.setOnClickListener(v -> openGallery());
        pickImageButton.setOnClickListener(view -> openGallery());
        closeButton.setOnClickListener(view -> finish());
    }

    private void openGallery() {
        // Without read-storage permission this only requests it under code 0, and
        // onRequestPermissionsResult reopens the gallery once it is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // resolveActivity returns null when no installed app handles the image request, so a
            // message is shown instead of launching.
            if (intent.resolveActivity(getPackageManager()) != null) {
                pickImageLauncher.launch(intent);
            } else {
                AppUtils.showMessage(App.getInstance(), "Ops... nenhum app de galeria encontrado.");
            }
        }
    }

    public void bindViews() {
        nameEditText = findViewById(R.id.edit_nome);
        pickImageButton = findViewById(R.id.editar_imagem);
        avatarImage = findViewById(R.id.imagem_editar);
        closeButton = findViewById(R.id.img_fechar);
        userEditText = findViewById(R.id.edit_usuario);
        saveButton = findViewById(R.id.btnSalvar);

        nameEditText.setText(preferences.getString("infos_nome"));
        userEditText.setText(preferences.getString("infos_usuario"));

        // A stored path is loaded as a file, and a missing or unreadable file falls back to the
        // generic avatar through Picasso's error image.
        if (preferences.getString("infos_imagem") != null) {
            File imgFile = new File(preferences.getString("infos_imagem"));
            Picasso.get().load(imgFile)
                    .placeholder(R.drawable.avatar_generic)
                    .error(R.drawable.avatar_generic)
                    .into(avatarImage);
        }
    }

    /**
     * Returns false, with an error on the field, at the first rule broken: text blank after
     * trimming or shorter than 3 characters, then any character from hasNoSpecialCharacters' set
     * or a word InputValidator forbids. Example: "   a" has length 4 and is not blank, so it
     * passes the first rule but fails the second on its spaces. Null text passes.
     */
    private boolean validateUsername() {
        if (userEditText.getText() != null) {
            if (userEditText.getText().toString().trim().isEmpty() || userEditText.getText().length() < 3) {
                userEditText.setError(getString(R.string.err_caracteres_insuficiente));
                focusAndShowKeyboard(userEditText);
                return false;
            } else if (!hasNoSpecialCharacters(userEditText.getText().toString()) ||
                    InputValidator.containsForbiddenWord(userEditText.getText().toString())) {
                userEditText.setError(getString(R.string.err_caracteres_proibidos));
                focusAndShowKeyboard(userEditText);
                return false;
            }
        }
        return true;
    }

    private class UsernameWatcher implements TextWatcher {
        private final View watchedView;

        private UsernameWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        public void afterTextChanged(Editable editable) {
            // The id check limits validation to the username field, and only afterTextChanged does
            // any work.
            if (watchedView.getId() == R.id.edit_usuario) {
                validateUsername();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }
}
