/*
 * Builds a shareable picture: a phrase card with name, handle and profile picture over a
 * background image, with controls for text, size, borders, colour theme, aspect ratio and a seal
 * badge. onCreate takes the phrase from the intent, fills the views from preferences, wires the
 * listeners and starts loading the interstitial and rewarded ads. Choosing a background goes
 * through a permission check, a gallery pick, then a cropper fixed to the current ratio, and ends
 * in Glide drawing into imgfundo. Saving renders rlImagem to an image, either once a loaded
 * interstitial is dismissed or at once when none is loaded. Profile edits are re-read through a
 * fragment result or onResume, gated by returningFromInfo.
 */
package com.galnetra.frasesdemaloka.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;

import app.binding.ActivityCriarBinding;

import java.io.File;

import constants.Constants;

import com.galnetra.frasesdemaloka.uteis.AppUtils;
import com.galnetra.frasesdemaloka.uteis.Preferences;

import app.fragments.EditProfileSheet;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class CriarActivity extends AppCompatActivity {

    /**
     * Registered as a field initialiser, so it exists before the activity starts, as the Activity
     * Result API requires. Crop results go to onCropResult.
     */
    ActivityResultLauncher<CropImageContractOptions> cropImageLauncher = registerForActivityResult(new CropImageContract(), this::onCropResult);

    /**
     * Gallery results go to onGalleryResult, which passes the chosen URI on to the cropper.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onGalleryResult);

    private String phrase = "";

    /**
     * Set when the profile sheet opens; the next reloadInfo reloads name, user and picture, then
     * clears it.
     */
    private boolean returningFromInfo = false;

    private ActivityCriarBinding binding;

    private Preferences preferences;

    private InterstitialAd interstitialAd;

    private RewardedAd rewardedAd;

    /**
     * Holds either "4:5" or "1:1", as set by applyRatio. onGalleryResult reads it to fix the crop
     * ratio. The initial "4:5" matches item 1, which the ratio dialog preselects.
     */
    private String aspectRatio = "4:5";
    /**
     * Appended to "malokaapp" to form the saved file's name. applyRatio resets it to empty.
     */
    private String shareSuffix = "";

    /**
     * Works out the banner width in dp as pixels divided by density. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392. The adaptive size then sets
     * the height for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {
        binding.btnSelo.setOnClickListener(v -> showSealDialog(v));
        binding.imgPerfil.setOnClickListener(v -> showInfoFragment(v));
        binding.textoNome.setOnClickListener(v -> showInfoFragmentFromName(v));
        binding.btnTamanho.setOnClickListener(v -> changeTextSize(v));
        binding.fraseTexto.setOnClickListener(v -> editPhraseText(v));
        binding.btnImagem.setOnClickListener(v -> pickImage(v));
        binding.btnFrase.setOnClickListener(v -> editPhrase(v));
        binding.btnBaixar.setOnClickListener(v -> saveImage(v));
        binding.btnBordas.setOnClickListener(v -> toggleBorders(v));
        binding.btnProporcao.setOnClickListener(v -> showRatioDialog(v));
        binding.btnEscuro.setOnClickListener(v -> showThemeDialog(v));
        // onCardDrag returns true for every event, so the card keeps getting the MOVE events that
        // follow the first DOWN.
        binding.cardviewFrase.setOnTouchListener((v, event) -> onCardDrag(v, event));
    }

    private void populateViews() {
        // Must be assigned before loadBannerAd below and before loadRewardedAd in onCreate, since
        // both read it.
        preferences = App.getPreferencias();

        binding.fraseTexto.setText(phrase);
        binding.textoNome.setText(preferences.getString("infos_nome"));
        binding.textoUsuario.setText(preferences.getString("infos_usuario"));

        RequestBuilder<Drawable> imageRequest;
        // With no stored path, the default icon loads. A stored path whose file is missing or
        // can't be decoded also ends on criar_icone, through error().
        if (preferences.getString("infos_imagem") != null) {
            File imgFile = new File(preferences.getString("infos_imagem"));
            imageRequest = Glide.with(this).load(imgFile);
        } else {
            imageRequest = Glide.with(this).load(R.drawable.criar_icone);
        }
        imageRequest
                .error(R.drawable.criar_icone)
                .centerCrop()
                .into(binding.imgPerfil);

        Glide.with(this).load(R.drawable.fundo).into(binding.imgfundo);

        loadBannerAd();
    }

    private void pickImage(View v) {
        requestStoragePermissionAndPick();
        AppUtils.logEvent("selecionar_imagem");
    }

    private void editPhrase(View v) {
        AppUtils.showEditPhraseDialog(this, binding.fraseTexto);
        AppUtils.logEvent("btn_editarfrase");
    }

    private void saveImage(View v) {
        AppUtils.logEvent("btn_baixar_imagem");
        // Refuses to save while the text still equals the default prompt (ignoring case) or is
        // empty. For example, an untouched card shows frase_vazia instead of saving.
        if (!getString(R.string.editar_texto).equalsIgnoreCase(binding.fraseTexto.getText().toString())
                && !binding.fraseTexto.getText().toString().equalsIgnoreCase("")) {
            showInterstitialAdOrShare();
        } else {
            AppUtils.showMessage(this, R.string.frase_vazia);
        }
    }

    private void toggleBorders(View v) {
        AppUtils.logEvent("btn_bordas");
        AppUtils.showBordersDialog(this, binding.cardviewFrase);
    }

    /**
     * Maps the dialog index to a ratio for rlImagem: 0 gives "1:1" and 1 gives "4:5". Any other
     * index returns before anything changes. The ratio takes effect as soon as an item is tapped,
     * and both dialog buttons, having null listeners, only close the dialog.
     */
    private void applyRatio(ConstraintSet constraintSet, DialogInterface dialog, int which) {
        int viewId;
        String aspectRatioString;

        switch (which) {
            case 1:
                viewId = binding.rlImagem.getId();
                aspectRatioString = "4:5";
                break;
            case 0:
                viewId = binding.rlImagem.getId();
                aspectRatioString = "1:1";
                break;
            default:
                return;
        }
        constraintSet.setDimensionRatio(viewId, aspectRatioString);
        aspectRatio = aspectRatioString;
        shareSuffix = "";
        // Applying the set that was cloned from the live layout changes only rlImagem's ratio and
        // keeps every other constraint.
        constraintSet.applyTo(binding.constraintLayout);
    }

    private void showRatioDialog(View v) {
        AppUtils.logEvent("criar_proporcao");
        final ConstraintSet constraintSet = new ConstraintSet();
        // Cloned once per dialog, so each tap edits this same copy of the current constraints
        // before reapplying it.
        constraintSet.clone(binding.constraintLayout);

        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.proporcao))
                .setSingleChoiceItems(Constants.ASPECT_RATIOS, 1, (dialog, which) -> applyRatio(constraintSet, dialog, which))
                .setPositiveButton(getString(R.string.aplicar), null)
                .setNegativeButton(R.string.cancelar, null)
                .create()
                .show();
    }

    private void applyColorTheme(DialogInterface dialog, int which) {
        // Index 0 takes the palette from colour resources and 1 sets fixed parsed colours. Other
        // indices change nothing. Like the ratio, this applies on tap, not on the Apply button.
        switch (which) {
            case 0:
                binding.cardviewFrase.setCardBackgroundColor(
                        ContextCompat.getColor(this, R.color.color_fundo_trans));
                binding.textoUsuario.setTextColor(
                        ContextCompat.getColor(this, R.color.color_text_logo));
                binding.fraseTexto.setTextColor(
                        ContextCompat.getColor(this, R.color.color_nome));
                binding.textoNome.setTextColor(
                        ContextCompat.getColor(this, R.color.color_nome));
                break;
            case 1:
                binding.cardviewFrase.setCardBackgroundColor(Color.parseColor("#dd16202a"));
                binding.textoUsuario.setTextColor(Color.parseColor("#92a0ab"));
                binding.fraseTexto.setTextColor(Color.parseColor("#f4f9fd"));
                binding.textoNome.setTextColor(Color.parseColor("#fdfdfd"));
                break;
        }
    }

    private void showThemeDialog(View v) {
        AppUtils.logEvent("btn_tema");
        String[] themes = getResources().getStringArray(R.array.temas);

        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.cor_da_frase))
                .setSingleChoiceItems(themes, 0, (dialog, which) -> applyColorTheme(dialog, which))
                .setPositiveButton(getString(R.string.aplicar), null)
                .setNegativeButton(R.string.cancelar, null)
                .create()
                .show();
    }

    /**
     * Keeps the card centred on the finger. The finger's screen Y is taken into rlImagem, the
     * card's parent: with rlImagem at 100 on screen, a card height of 200 and a rawY of 600, Y
     * becomes 400. It moves only while the finger is within rlImagem's height.
     */
    private boolean onCardDrag(View v, MotionEvent event) {
        int[] parentOnScreen = new int[2];
        binding.rlImagem.getLocationOnScreen(parentOnScreen);
        float y = event.getRawY() - parentOnScreen[1];
        // The card moves only on ACTION_MOVE; DOWN and UP just fall through to return true.
        if (event.getAction() == MotionEvent.ACTION_MOVE && y < binding.rlImagem.getHeight()) {
            int halfHeight = binding.cardviewFrase.getHeight() / 2;
            binding.cardviewFrase.setY(y - halfHeight);
        }
        return true;
    }

    private void onSealDialogConfirmed(DialogInterface dialog, int which) {
        // The only handler for the confirm button; the rest of the seal flow is in showRewardedAd.
        showRewardedAd();
    }

    private void showSealDialog(View v) {
        AppUtils.logEvent("btn_selo");
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.liberar_selo))
                .setMessage(getString(R.string.liberar_selo_texto))
                .setPositiveButton(getString(R.string.liberar_selo_posi), (dialog, which) -> onSealDialogConfirmed(dialog, which))
                .setNegativeButton(R.string.cancelar, null)
                .create()
                .show();
    }

    private void showInfoFragment(View v) {
        // Raised before the sheet opens, so the next reloadInfo, from the fragment result or
        // onResume, re-reads the profile.
        returningFromInfo = true;
        // The tag "informacoes_fragmento" is the same string as the fragment result key listened
        // for in onCreate.
        new EditProfileSheet().show(getSupportFragmentManager(), "informacoes_fragmento");
    }

    private void showInfoFragmentFromName(View v) {
        // Same as showInfoFragment; the name text opens the same sheet with the same tag.
        returningFromInfo = true;
        new EditProfileSheet().show(getSupportFragmentManager(), "informacoes_fragmento");
    }

    private void changeTextSize(View v) {
        AppUtils.showTextSizeDialog(this, binding.fraseTexto);
        AppUtils.logEvent("criar_tamanho_texto");
    }

    private void editPhraseText(View v) {
        AppUtils.showEditPhraseDialog(this, binding.fraseTexto);
        AppUtils.logEvent("editar_frase");
    }

    /**
     * Acts only when the crop succeeded. A file that fails to decode leaves the current
     * background.
     */
    private void onCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            // The decoded Bitmap is handed to Glide directly. error() falls back to the fundo
            // drawable if Glide fails to draw it.
            Bitmap bitmap = BitmapFactory.decodeFile(result.getUriFilePath(getApplicationContext(), true));
            if (bitmap != null) {
                Glide.with(this)
                        .load(bitmap)
                        .error(R.drawable.fundo)
                        .into(binding.imgfundo);
            }
        }
    }

    private void onGalleryResult(ActivityResult result) {
        // A cancelled pick, or an OK result with no data Intent, stops here without opening the
        // cropper.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.multiTouchEnabled = false;
                cropOptions.centerMoveEnabled = true;
                // The crop frame follows the ratio chosen on screen. "4:5" gives a 4 by 5 frame,
                // and any other value, so "1:1", gives 1 by 1. With fixAspectRatio set, the user
                // can't resize the frame away from that ratio.
                if (aspectRatio.equalsIgnoreCase("4:5")) {
                    cropOptions.aspectRatioX = 4;
                    cropOptions.aspectRatioY = 5;
                } else {
                    cropOptions.aspectRatioX = 1;
                    cropOptions.aspectRatioY = 1;
                }
                cropOptions.fixAspectRatio = true;
                CropImageContractOptions cropRequest = new CropImageContractOptions(data.getData(), cropOptions);
                cropImageLauncher.launch(cropRequest);
            }
        }
    }

    private void onBackClick(View v) {
        // Closes the screen without the back_enter and back_exit transition used in onBackPressed.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the reverse animations for the transition out that finishing has just started.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCriarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: binding must exist before populateViews, and populateViews assigns
        // preferences, which loadRewardedAd reads.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The phrase comes from the "frase" extra. Without extras, the default prompt is used,
            // which saveImage treats as empty.
            phrase = extras.getString("frase");
        } else {
            phrase = getString(R.string.editar_texto);
        }
        binding.imgFechar.setOnClickListener(v -> onBackClick(v));
        populateViews();
        setupClickListeners();
        // The screen stays resumed while the sheet is open, so this listener, not onResume,
        // applies edits made in the sheet.
        getSupportFragmentManager().setFragmentResultListener("informacoes_fragmento", this, (key, result) -> {
            returningFromInfo = true;
            reloadInfo();
        });
        loadInterstitialAd();
        loadRewardedAd();
    }

    private void requestStoragePermissionAndPick() {
        Intent intent;
        int sdkVersion = Build.VERSION.SDK_INT;
        // API levels above M and below TIRAMISU need READ_EXTERNAL_STORAGE, and TIRAMISU and later
        // need READ_MEDIA_IMAGES. Each branch either requests its permission or, if it is already
        // granted, opens the picker.
        if (sdkVersion > Build.VERSION_CODES.M && sdkVersion < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // After a denial the rationale is shown before the request goes out again.
                // Request code 0 must match onRequestPermissionsResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AppUtils.showToast(this, getString(R.string.permissoes_texto));
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // Opens a system picker limited to openable image content, and the result goes
                // through pickImageLauncher.
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                pickImageLauncher.launch(intent);
            }
        } else if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                    AppUtils.showToast(this, getString(R.string.permissoes_texto));
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 0);
            } else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                pickImageLauncher.launch(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request code 0 calls the method again, which now finds the permission held
        // and opens the picker. A denial or an empty result does nothing more.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissionAndPick();
        }
    }

    private void loadInterstitialAd() {
        // The image is saved when the ad is dismissed, not when the ad is shown. interstitialAd is
        // assigned only here and cleared once shown, as an ad shows only once.
        InterstitialAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", App.getPreferencias().getAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The file name is "malokaapp" plus shareSuffix, the same name as the
                        // direct save in showInterstitialAdOrShare.
                        AppUtils.saveViewAsImage(CriarActivity.this, binding.rlImagem, "malokaapp" + shareSuffix);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    private void showInterstitialAdOrShare() {
        // When no ad is loaded, or the only one was already used and cleared, the image is saved
        // at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd = null;
        } else {
            AppUtils.saveViewAsImage(this, binding.rlImagem, "malokaapp" + shareSuffix);
        }
    }

    public void loadBannerAd() {
        // The banner is built in code so its size can come from getAdSize. It then goes into the
        // adView container from the layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(getAdSize());
        // Blocks focus to the banner's descendants, so it does not take focus away from the
        // editor's views.
        mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Reads preferences, so it must run after populateViews has assigned that field, as
        // populateViews does just before calling this.
        mAdView.loadAd(preferences.getAdRequest());
        binding.adView.addView(mAdView);
    }

    private void onRewardEarned(RewardItem reward) {
        // Shows the seal badge once the rewarded ad grants its reward.
        binding.imgVerificado.setVisibility(View.VISIBLE);
    }

    private void loadRewardedAd() {
        // Loads only when no ad is held, so calling this again after a successful load does
        // nothing. A failed load leaves the field null, and showRewardedAd then reveals the badge
        // directly.
        if (rewardedAd == null) {
            RewardedAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", preferences.getAdRequest(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    rewardedAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd loadedAd) {
                    rewardedAd = loadedAd;
                }
            });
        }
    }

    private void showRewardedAd() {
        // With no loaded ad, the else branch shows the badge at once.
        if (rewardedAd != null) {
            // After a dismissal the ad is dropped and reloaded. After a failed show, it is dropped and
            // imgVerificado is shown.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedAd = null;
                    binding.imgVerificado.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            // The reward listener passed to show also shows imgVerificado.
            rewardedAd.show(this, rewardItem -> onRewardEarned(rewardItem));
        } else {
            binding.imgVerificado.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false, so nothing is reloaded; populateViews has already
        // filled the views.
        reloadInfo();
    }

    /**
     * Also called when the profile sheet closes, as the screen is not paused under the sheet (and
     * a resume after the sheet's gallery pick has already cleared the flag).
     */
    private void reloadInfo() {
        // The flag is cleared after a reload, so a second call does nothing. For example, the
        // result listener reloads when the sheet closes, and a later onResume sees false and
        // skips. A null preferences field leaves the flag set for a later call.
        if (returningFromInfo && preferences != null) {
            binding.textoNome.setText(preferences.getString("infos_nome"));
            binding.textoUsuario.setText(preferences.getString("infos_usuario"));
            // With no stored image path, the current profile picture is left as it is rather than
            // reset to the icon.
            if (preferences.getString("infos_imagem") != null) {
                File imgFile = new File(preferences.getString("infos_imagem"));
                Glide.with(this)
                        .load(imgFile)
                        .error(R.drawable.criar_icone)
                        .centerCrop()
                        .into(binding.imgPerfil);
            }
            returningFromInfo = false;
        }
    }
}
