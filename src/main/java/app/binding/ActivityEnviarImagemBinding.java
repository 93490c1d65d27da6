/*
 * Holds direct references to the children of the activity_enviar_imagem layout, with its
 * RelativeLayout root exposed both by getRoot and as relativeLayout. Either inflate method builds
 * the tree and hands its root to bind. bind looks up the ten required children by id in a fixed
 * order; the first one absent ends the search with a NullPointerException naming it. Instances are
 * immutable once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnetra.frasesdemaloka.R;

public final class ActivityEnviarImagemBinding {
    /**
     * Private root; relativeLayout points to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView btnPublicar;

    @NonNull
    public final MaterialButton fabUpload;

    @NonNull
    public final ImageView imgFechar;

    @NonNull
    public final LinearLayout llSelecionar;

    @NonNull
    public final AppCompatImageView previaImagem;

    @NonNull
    public final ProgressBar progressoEnviar;

    /**
     * Not looked up: bind stores the root view here, so it needs no id in the layout and can never
     * be the missing view.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final AppCompatImageView selecionarImagem;

    @NonNull
    public final RelativeLayout tb;

    @NonNull
    public final TextView textoErro;

    @NonNull
    public final AppCompatTextView tituloTb;

    /**
     * Private; only bind creates instances, passing views already checked for null.
     */
    private ActivityEnviarImagemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView btnPublicar, @NonNull MaterialButton fabUpload,
            @NonNull ImageView imgFechar, @NonNull LinearLayout llSelecionar,
            @NonNull AppCompatImageView previaImagem, @NonNull ProgressBar progressoEnviar,
            @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView selecionarImagem,
            @NonNull RelativeLayout tb, @NonNull TextView textoErro,
            @NonNull AppCompatTextView tituloTb) {
        this.rootView = rootView;
        this.btnPublicar = btnPublicar;
        this.fabUpload = fabUpload;
        this.imgFechar = imgFechar;
        this.llSelecionar = llSelecionar;
        this.previaImagem = previaImagem;
        this.progressoEnviar = progressoEnviar;
        this.relativeLayout = relativeLayout;
        this.selecionarImagem = selecionarImagem;
        this.tb = tb;
        this.textoErro = textoErro;
        this.tituloTb = tituloTb;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityEnviarImagemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; when attachToParent is true the root is added
     * afterwards, which needs a non-null parent.
     */
    @NonNull
    public static ActivityEnviarImagemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enviar_imagem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a RelativeLayout root: the cast filling relativeLayout runs after the first six
     * lookups and throws ClassCastException for any other type, before the last four children are
     * searched.
     */
    @NonNull
    public static ActivityEnviarImagemBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        missingId: {
            // Ids mix naming styles, camelCase btnPublicar beside snake_case fab_upload; each is
            // used exactly as defined in R.id.
            id = R.id.btnPublicar;
            AppCompatTextView btnPublicar = ViewBindings.findChildViewById(rootView, id);
            if (btnPublicar == null) {
                break missingId;
            }

            id = R.id.fab_upload;
            MaterialButton fabUpload = ViewBindings.findChildViewById(rootView, id);
            if (fabUpload == null) {
                break missingId;
            }

            id = R.id.img_fechar;
            ImageView imgFechar = ViewBindings.findChildViewById(rootView, id);
            if (imgFechar == null) {
                break missingId;
            }

            id = R.id.llSelecionar;
            LinearLayout llSelecionar = ViewBindings.findChildViewById(rootView, id);
            if (llSelecionar == null) {
                break missingId;
            }

            id = R.id.previa_imagem;
            AppCompatImageView previaImagem = ViewBindings.findChildViewById(rootView, id);
            if (previaImagem == null) {
                break missingId;
            }

            id = R.id.progressoEnviar;
            ProgressBar progressoEnviar = ViewBindings.findChildViewById(rootView, id);
            if (progressoEnviar == null) {
                break missingId;
            }

            // No id is recorded for this step, so a root of the wrong type bypasses the missing-id
            // message below.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.selecionar_imagem;
            AppCompatImageView selecionarImagem = ViewBindings.findChildViewById(rootView, id);
            if (selecionarImagem == null) {
                break missingId;
            }

            id = R.id.tb;
            RelativeLayout tb = ViewBindings.findChildViewById(rootView, id);
            if (tb == null) {
                break missingId;
            }

            id = R.id.texto_erro;
            TextView textoErro = ViewBindings.findChildViewById(rootView, id);
            if (textoErro == null) {
                break missingId;
            }

            id = R.id.titulo_tb;
            AppCompatTextView tituloTb = ViewBindings.findChildViewById(rootView, id);
            if (tituloTb == null) {
                break missingId;
            }

            // Argument order must match the constructor: two AppCompatImageView and three
            // RelativeLayout values are in play, so a swap would compile but bind the wrong views.
            return new ActivityEnviarImagemBinding((RelativeLayout) rootView, btnPublicar, fabUpload,
                    imgFechar, llSelecionar, previaImagem, progressoEnviar, relativeLayout, selecionarImagem,
                    tb, textoErro, tituloTb);
        }
        // id still names the lookup that failed, since every break directly follows its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
