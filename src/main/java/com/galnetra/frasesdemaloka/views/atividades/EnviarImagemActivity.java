/*
 * Lets a signed-in user pick an image from the gallery and upload it to the backend, with a
 * horizontal progress dialog showing the upload. gravarFoto opens the picker with request code
 * 1002, or asks for permissions first. onActivityResult turns the chosen URI into a file path and
 * accepts only names containing "malokaapp", setting imagePath and imageName. The send button
 * calls uploadImage only while imagePath is set, and ProgressFileBody reports upload progress back
 * through onProgress. Storage permission is checked in both onCreate and onResume; when it is
 * missing, the screen opens PermissoesActivity and closes itself.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import app.image.ApiClient;
import app.image.ApiService;
import app.image.ProgressFileBody;
import app.model.ProfileResponse;
import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import java.io.File;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnviarImagemActivity extends AppCompatActivity implements ProgressFileBody.ProgressListener {

    private MaterialButton btnSelecionar, btnEnviar;
    private ImageView imgPlaceholder;
    private ProgressDialog progressDialog;
    /**
     * A null imagePath means no image has been accepted; imageName is the file name with its image
     * extensions removed, and it is sent with the upload.
     */
    private String imagePath, imageName = "";
    private AppCompatImageView imgSelecionada;
    private AppCompatTextView statusUpload;

    /**
     * Without write-storage permission this requests camera and storage access with code 0 and
     * does not open the picker, so the user has to tap again after granting it. The
     * resolveActivity check keeps startActivityForResult from being called when no gallery app
     * exists.
     */
    private void gravarFoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1002);
            } else {
                AppUtils.showToast(App.getInstance(), "Ops... nenhum app de galeria encontrado.");
            }
        }
    }

    private void setupClickListeners() {
        btnSelecionar.setOnClickListener(view -> {
            AppUtils.logEvent("btn_selecionar_imagem");
            gravarFoto();
        });

        imgPlaceholder.setOnClickListener(view -> {
            AppUtils.logEvent("enviar_selecionar_imagem");
            gravarFoto();
        });

        btnEnviar.setOnClickListener(view -> {
            AppUtils.logEvent("enviar_imagem");
            if (imagePath == null) {
                AppUtils.showToast(this, getResources().getString(R.string.select_text));
            } else {
                uploadImage();
            }
        });
    }

    private void initViews() {
        // The horizontal style makes setProgress values show as a bar; setCancelable(false) stops
        // the user from dismissing it during an upload.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sending_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        btnSelecionar = findViewById(R.id.btnSelecionar);
        btnEnviar = findViewById(R.id.btnEnviar);
        imgSelecionada = findViewById(R.id.imgSelecionada);
        imgPlaceholder = findViewById(R.id.img_placeholder);
        statusUpload = findViewById(R.id.statusUpload);
    }

    @Override
    public void onProgress(int progress) {
        // Passes the value reported by ProgressFileBody straight to the dialog.
        progressDialog.setProgress(progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the gallery request when it returned OK with data.
        if (requestCode == 1002 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The DATA column holds a filesystem path, which is needed because both the preview
            // and the upload build a File from it.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // With no cursor, no row or no path column, no path is read and nothing is selected.
            imagePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    imagePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            if (imagePath != null) {
                File file = new File(imagePath);
                // Example: "malokaapp_12.jpg" becomes "malokaapp_12". The replaces remove every
                // occurrence, not just a suffix, so "a.png.jpg" becomes "a".
                imageName = file.getName().replace(".jpg", "");
                imageName = imageName.replace(".JPG", "");
                imageName = imageName.replace(".jpeg", "");
                imageName = imageName.replace(".JPEG", "");
                imageName = imageName.replace(".png", "");
                imageName = imageName.replace(".PNG", "");
                // The placeholder is hidden even when the image is refused.
                imgPlaceholder.setVisibility(View.GONE);
                // Only images whose file name contains "malokaapp" are accepted
                if (imageName.startsWith("malokaapp") || imageName.contains("malokaapp")) {
                    Picasso.get().load(file).into(imgSelecionada);
                    btnSelecionar.setVisibility(View.GONE);
                    statusUpload.setText(getString(R.string.selected_text));
                } else {
                    // The refused image is not kept for sending.
                    imagePath = null;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                    // The dialog cannot be dismissed by tapping outside it; its only button
                    // reopens the picker.
                    builder.setCancelable(false).setMessage(R.string.image_not_available).setNegativeButton("Selecionar outra", (dialog, which) -> {
                        gravarFoto();
                    }).show();
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView. If it redirects, finish is requested but the rest of
        // onCreate still runs.
        checkStoragePermission();
        setContentView(R.layout.activity_enviar_imagem);
        initViews();
        setupClickListeners();
        findViewById(R.id.ic_close).setOnClickListener(view -> finish());
    }

    protected void onResume() {
        super.onResume();
        // Checking again on resume catches a permission revoked while the screen was in the
        // background.
        checkStoragePermission();
    }

    public void checkStoragePermission() {
        // Runtime permissions exist only from API 23 (M); on older versions the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Intent intent;
            // Both branches open the same PermissoesActivity.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                intent = new Intent(getApplicationContext(), PermissoesActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), PermissoesActivity.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }

    public void uploadImage() {
        // Integer division truncates, so a 22,000,000-byte file gives 20 and passes; only 21 MiB
        // and above is refused.
        long fileSize = new File(imagePath).length();
        long fileSizeInMB = fileSize / 1024 / 1024;
        if (fileSizeInMB > 20) {
            AppUtils.showToast(this, getString(R.string.file_size));
            return;
        }
        progressDialog.show();
        Preferences preferencias = App.getPreferencias();
        // Each upload creates a new service instance.
        ApiService uploadService = ApiClient.getApi().create(ApiService.class);
        File file = new File(imagePath);
        ProgressFileBody requestFile = new ProgressFileBody(file, this);
        // The multipart field is "uploaded_file" and keeps the original file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        // Sends the user id and token that sign-in saved under "ID_USER" and "TOKEN_USER", along
        // with imageName and the app language.
        Call<ProfileResponse> call = uploadService.uploadImage(body, preferencias.getString("ID_USER"), preferencias.getString("TOKEN_USER"), imageName, AppUtils.getLanguage());
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                AppUtils.showToast(EnviarImagemActivity.this, getString(R.string.service_error));
                progressDialog.dismiss();
                // The dialog is both dismissed and cancelled, and the screen stays open for
                // another try.
                progressDialog.cancel();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Success is judged only by the HTTP status, and the body is not inspected; on
                // success the screen closes, and on any other status it stays open.
                if (response.isSuccessful()) {
                    AppUtils.showToast(EnviarImagemActivity.this, getString(R.string.published_text));
                    finish();
                } else {
                    AppUtils.showToast(EnviarImagemActivity.this, getString(R.string.service_error));
                }
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        });
    }
}
