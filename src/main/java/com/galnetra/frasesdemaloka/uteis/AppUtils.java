/*
 * Static helpers with no state of their own: toasts, intents for links and sharing, Firebase
 * Analytics events, the bundled JSON assets, the bottom sheets of the phrase editor, and rendering
 * a view to a JPEG. The sheet helpers share showSheet, which builds and shows a BottomSheetDialog,
 * and showSlider, which wires a SeekBar to a setter so each change reaches the view while the user
 * drags. Analytics goes through App.getFirebaseAnalytics(). A saved image is handed to
 * SalvoActivity through a FileProvider Uri.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.binding.BordasBinding;
import app.binding.BottomSheetFraseBinding;
import app.binding.BottomSheetTamanhoBinding;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;
import com.galnetra.frasesdemaloka.views.atividades.SalvoActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Scanner;

/**
 * Small helpers shared by the screens: messages, links, sharing, analytics, the bundled data, the
 * phrase editor's sheets and saving an image.
 */
public class AppUtils {

    /**
     * LENGTH_SHORT; showMessage is the same toast with LENGTH_LONG.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the string resource and delegates, so both overloads show the same toast.
     */
    public static void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, int message) {
        showMessage(context, context.getString(message));
    }

    /** Opens the link in the browser. */
    public static void openUrl(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void logEvent(String event) {
        // A null Bundle logs the event with no parameters.
        App.getFirebaseAnalytics().logEvent(event, null);
    }

    /** Logs that a screen was shown. */
    public static void logScreen(String screen) {
        Bundle params = new Bundle();
        // screen_view carrying screen_name is Firebase Analytics' standard screen event, named
        // here by the caller's string.
        params.putString("screen_name", screen);
        App.getFirebaseAnalytics().logEvent("screen_view", params);
    }

    /** Copies the text to the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "frase" only describes the clip; what is pasted is the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("frase", text));
    }

    /** Shares the text with the app the user picks. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show its picker every time instead of a remembered
        // default app; with a null title the system's own title is used.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareWhatsapp(Context context, String text) {
        shareTextTo(context, text, "com.whatsapp");
    }

    public static void shareFacebook(Context context, String text) {
        shareTextTo(context, text, "com.facebook.katana");
    }

    /** Shares the text straight to one app; when it is not installed, says so. */
    private static void shareTextTo(Context context, String text, String packageName) {
        // setPackage limits the send to that one package. When the package is not installed, no
        // activity matches and startActivity throws ActivityNotFoundException, caught below.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(context, R.string.msg_sem_app);
        }
    }

    /** The bundled categories: {"categorias": [{"categoria", "titulo"}, ...]}. */
    public static String loadCategoriesJson(Context context) {
        return loadAsset(context, "categorias.json");
    }

    /** The bundled phrases of the day: {"maloka": [phrase, ...]}. */
    public static String loadDailyPhrasesJson(Context context) {
        return loadAsset(context, "maloka.json");
    }

    /** The bundled phrases of every category: {categoria: [phrase, ...], ...}. */
    public static String loadPhrasesJson(Context context) {
        return loadAsset(context, "frases.json");
    }

    /** The text of a file in assets, or "" when it cannot be read. */
    private static String loadAsset(Context context, String name) {
        // The Scanner decodes the asset as UTF-8. With the delimiter \A, the start of input, its
        // single token is the whole file. try-with-resources closes the stream.
        try (Scanner scanner = new Scanner(context.getAssets().open(name), "UTF-8")) {
            // An empty asset has no token, so hasNext is false and "" is returned instead of
            // next() throwing.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            // A missing or unreadable asset also gives "". Callers that parse the text therefore
            // get an empty string rather than an exception from here.
            return "";
        }
    }

    /** Logs the fragment's screen, named by its class. */
    public static void registerEventListener(Fragment fragment) {
        // getSimpleName gives, for example, "VideosFragment", so the logged screen name follows
        // the class name.
        logScreen(fragment.getClass().getSimpleName());
    }

    /** Gives the analytics the signed-in user's id. */
    public static void identifyUser(String id) {
        App.getFirebaseAnalytics().setUserId(id);
    }

    /** The device's language code (e.g. "pt"), which the feed calls send as their language. */
    public static String getLanguage() {
        // Only the language part of the default locale is returned, so pt-BR gives "pt".
        return Locale.getDefault().getLanguage();
    }

    /** Lets the user rewrite the phrase in a bottom sheet; Apply puts the new text in the view. */
    public static void showEditPhraseDialog(Activity activity, AppCompatTextView textView) {
        // Inflated without a parent, because the dialog becomes its parent in showSheet.
        BottomSheetFraseBinding binding = BottomSheetFraseBinding.inflate(activity.getLayoutInflater(), null, false);
        BottomSheetDialog dialog = showSheet(activity, binding.getRoot());
        // The input starts from the view's current text, so each edit builds on the earlier ones.
        binding.fraseInput.setText(textView.getText());
        binding.applyButton.setOnClickListener(v -> {
            // String.valueOf turns the EditText's Editable into a plain String. Closing without
            // Apply leaves the view as it was.
            textView.setText(String.valueOf(binding.fraseInput.getText()));
            dialog.dismiss();
        });
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    /** A slider sheet for the phrase's text size, in sp. */
    public static void showTextSizeDialog(Activity activity, AppCompatTextView textView) {
        BottomSheetTamanhoBinding binding = BottomSheetTamanhoBinding.inflate(activity.getLayoutInflater(), null, false);
        // getTextSize is in pixels, and dividing by scaledDensity gives sp. At scaledDensity 3, a
        // 48 px size starts the slider at 16. Any value below 8 is raised to 8, so sliding to 0
        // still sets 8 sp.
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        showSlider(binding.seekBar, binding.valueText, Math.round(textView.getTextSize() / scaledDensity),
                size -> textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(size, 8)));
        showSheet(activity, binding.getRoot());
    }

    /** A slider sheet for the rounding of the phrase card's corners, in dp. */
    public static void showBordersDialog(Activity activity, MaterialCardView cardView) {
        BordasBinding binding = BordasBinding.inflate(activity.getLayoutInflater(), null, false);
        float density = activity.getResources().getDisplayMetrics().density;
        // getRadius is in pixels and the slider works in dp. At density 2, a 24 px radius starts
        // the slider at 12, and slider value 12 sets 24 px back.
        showSlider(binding.seekBar, binding.valueText, Math.round(cardView.getRadius() / density),
                radius -> cardView.setRadius(radius * density));
        showSheet(activity, binding.getRootView());
    }

    /** Starts the slider at value and hands every move to apply, showing the value beside it. */
    private static void showSlider(SeekBar seekBar, TextView valueText, int value, Consumer<Integer> apply) {
        // The progress is set before the listener is attached, so this starting value is not
        // applied back to the view. The SeekBar clamps it to its own max.
        seekBar.setProgress(value);
        valueText.setText(String.valueOf(value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueText.setText(String.valueOf(progress));
                apply.accept(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Returns the dialog so callers can dismiss it from their own buttons.
     */
    private static BottomSheetDialog showSheet(Activity activity, View content) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /**
     * Draws the view into a JPEG named after name in the app's pictures folder and opens the
     * "saved" screen with the file's content Uri (extra imagem), which it shows and shares.
     */
    public static void saveViewAsImage(Activity activity, View view, String name) {
        // The bitmap takes the view's current size, so the view must already be laid out.
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and all its children into the bitmap as they appear on screen.
        view.draw(new Canvas(bitmap));
        // getExternalFilesDir is storage private to the app and needs no permission. The
        // millisecond timestamp gives each save a new file, such as name_<millis>.jpg.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG has no alpha channel, so transparent areas of the ARGB bitmap lose their
            // transparency. 95 is the quality on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // After a write failure the message is shown and the saved screen is not opened.
            showMessage(activity, R.string.erro_salvar_imagem);
            return;
        }
        // The authority must match a FileProvider declared as the package name plus ".provider".
        // The content Uri lets other apps read the file when it is shared.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        // The Uri travels as a String extra, so SalvoActivity has to parse it back.
        activity.startActivity(new Intent(activity, SalvoActivity.class).putExtra("imagem", uri.toString()));
    }

    /** A username is letters, digits, dots and underscores, with an optional leading @. */
    public static boolean isValidUsername(String username) {
        // matches requires the whole string to fit. "@ana.b_1" passes. "ana b" and "" fail, and an
        // @ is accepted only at the start.
        return username.matches("@?[A-Za-z0-9._]+");
    }

    /** True when the text contains a word a username may not have. */
    public static boolean hasForbiddenWords(String text) {
        // Delegates to InputValidator, where the word list is kept.
        return InputValidator.containsForbiddenWord(text);
    }
}
