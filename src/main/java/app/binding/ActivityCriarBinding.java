/*
 * Holds direct references to every view the activity_criar layout must contain, so callers can
 * reach them without repeated lookups. The two inflate methods turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required child by resource id in a fixed
 * order, and builds an instance only when all of them are found. The first absent child stops the
 * search and raises a NullPointerException naming that id. Once built, an instance never changes:
 * every field is final and set once in the private constructor, and the root is exposed through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnetra.frasesdemaloka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCriarBinding {
    /**
     * Root of the bound tree, kept private and reached only through getRoot; its type fixes what
     * bind casts the supplied view to.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is filled from the child with the matching id; its declared type must
     * match that view's real class, or bind fails with a ClassCastException at the assignment.
     */
    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final AppCompatTextView btnBaixar;

    @NonNull
    public final AppCompatTextView btnBordas;

    @NonNull
    public final AppCompatTextView btnEscuro;

    @NonNull
    public final AppCompatTextView btnFrase;

    @NonNull
    public final AppCompatTextView btnImagem;

    @NonNull
    public final AppCompatTextView btnProporcao;

    @NonNull
    public final AppCompatTextView btnSelo;

    @NonNull
    public final AppCompatTextView btnTamanho;

    /**
     * Filled from the id cardlogo, whose spelling differs from the field name.
     */
    @NonNull
    public final RelativeLayout cardLogo;

    @NonNull
    public final MaterialCardView cardviewFrase;

    /**
     * Filled from the short id cl rather than an id matching the field name, so renaming that
     * layout id means changing bind, not this field.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatTextView fraseTexto;

    @NonNull
    public final ImageView imgFechar;

    /**
     * A CircleImageView from the de.hdodenhof library, found under the id img_perfil.
     */
    @NonNull
    public final CircleImageView imgPerfil;

    @NonNull
    public final ImageView imgVerificado;

    @NonNull
    public final ImageView imgfundo;

    /**
     * Despite the name, this is a HorizontalScrollView, found under the id linearLayout.
     */
    @NonNull
    public final HorizontalScrollView linearLayout;

    @NonNull
    public final RelativeLayout rlImagem;

    @NonNull
    public final RelativeLayout rlTb;

    @NonNull
    public final AppCompatTextView textoNome;

    @NonNull
    public final AppCompatTextView textoUsuario;

    private ActivityCriarBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout adView,
            @NonNull AppCompatTextView btnBaixar, @NonNull AppCompatTextView btnBordas,
            @NonNull AppCompatTextView btnEscuro, @NonNull AppCompatTextView btnFrase,
            @NonNull AppCompatTextView btnImagem, @NonNull AppCompatTextView btnProporcao,
            @NonNull AppCompatTextView btnSelo, @NonNull AppCompatTextView btnTamanho,
            @NonNull RelativeLayout cardLogo, @NonNull MaterialCardView cardviewFrase,
            @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView fraseTexto,
            @NonNull ImageView imgFechar, @NonNull CircleImageView imgPerfil,
            @NonNull ImageView imgVerificado, @NonNull ImageView imgfundo,
            @NonNull HorizontalScrollView linearLayout, @NonNull RelativeLayout rlImagem,
            @NonNull RelativeLayout rlTb, @NonNull AppCompatTextView textoNome,
            @NonNull AppCompatTextView textoUsuario) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnBaixar = btnBaixar;
        this.btnBordas = btnBordas;
        this.btnEscuro = btnEscuro;
        this.btnFrase = btnFrase;
        this.btnImagem = btnImagem;
        this.btnProporcao = btnProporcao;
        this.btnSelo = btnSelo;
        this.btnTamanho = btnTamanho;
        this.cardLogo = cardLogo;
        this.cardviewFrase = cardviewFrase;
        this.constraintLayout = constraintLayout;
        this.fraseTexto = fraseTexto;
        this.imgFechar = imgFechar;
        this.imgPerfil = imgPerfil;
        this.imgVerificado = imgVerificado;
        this.imgfundo = imgfundo;
        this.linearLayout = linearLayout;
        this.rlImagem = rlImagem;
        this.rlTb = rlTb;
        this.textoNome = textoNome;
        this.textoUsuario = textoUsuario;
    }

    /**
     * Returns the view that was passed to bind, already cast to CoordinatorLayout.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout parameters from a container and is attached
     * to nothing.
     */
    @NonNull
    public static ActivityCriarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; instead the root is added to parent afterwards when
     * attachToParent is true, which therefore needs a non-null parent. A parent passed with false
     * still lets the inflater build layout parameters suited to that parent.
     */
    @NonNull
    public static ActivityCriarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which is the
        // tree bind must search.
        View root = inflater.inflate(R.layout.activity_criar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree whose root is a CoordinatorLayout; the cast in the final
     * return throws ClassCastException otherwise, but only after all twenty-two child lookups
     * succeed.
     */
    @NonNull
    public static ActivityCriarBinding bind(@NonNull View rootView) {
        // On the first missing child view, report its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id it
        // tried, landing on the error code below; reaching the return inside means none failed.
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so with several views
            // absent only the earliest is reported: if btn_selo and textoNome are both missing,
            // the message names btn_selo alone.
            id = R.id.adView;
            LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_baixar;
            AppCompatTextView btnBaixar = ViewBindings.findChildViewById(rootView, id);
            if (btnBaixar == null) {
                break missingId;
            }

            id = R.id.btn_bordas;
            AppCompatTextView btnBordas = ViewBindings.findChildViewById(rootView, id);
            if (btnBordas == null) {
                break missingId;
            }

            id = R.id.btn_escuro;
            AppCompatTextView btnEscuro = ViewBindings.findChildViewById(rootView, id);
            if (btnEscuro == null) {
                break missingId;
            }

            id = R.id.btn_frase;
            AppCompatTextView btnFrase = ViewBindings.findChildViewById(rootView, id);
            if (btnFrase == null) {
                break missingId;
            }

            id = R.id.btn_imagem;
            AppCompatTextView btnImagem = ViewBindings.findChildViewById(rootView, id);
            if (btnImagem == null) {
                break missingId;
            }

            id = R.id.btn_proporcao;
            AppCompatTextView btnProporcao = ViewBindings.findChildViewById(rootView, id);
            if (btnProporcao == null) {
                break missingId;
            }

            id = R.id.btn_selo;
            AppCompatTextView btnSelo = ViewBindings.findChildViewById(rootView, id);
            if (btnSelo == null) {
                break missingId;
            }

            id = R.id.btn_tamanho;
            AppCompatTextView btnTamanho = ViewBindings.findChildViewById(rootView, id);
            if (btnTamanho == null) {
                break missingId;
            }

            id = R.id.cardlogo;
            RelativeLayout cardLogo = ViewBindings.findChildViewById(rootView, id);
            if (cardLogo == null) {
                break missingId;
            }

            id = R.id.cardview_frase;
            MaterialCardView cardviewFrase = ViewBindings.findChildViewById(rootView, id);
            if (cardviewFrase == null) {
                break missingId;
            }

            id = R.id.cl;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fraseTexto;
            AppCompatTextView fraseTexto = ViewBindings.findChildViewById(rootView, id);
            if (fraseTexto == null) {
                break missingId;
            }

            id = R.id.img_fechar;
            ImageView imgFechar = ViewBindings.findChildViewById(rootView, id);
            if (imgFechar == null) {
                break missingId;
            }

            id = R.id.img_perfil;
            CircleImageView imgPerfil = ViewBindings.findChildViewById(rootView, id);
            if (imgPerfil == null) {
                break missingId;
            }

            id = R.id.imgVerificado;
            ImageView imgVerificado = ViewBindings.findChildViewById(rootView, id);
            if (imgVerificado == null) {
                break missingId;
            }

            id = R.id.imgfundo;
            ImageView imgfundo = ViewBindings.findChildViewById(rootView, id);
            if (imgfundo == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            HorizontalScrollView linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rl_imagem;
            RelativeLayout rlImagem = ViewBindings.findChildViewById(rootView, id);
            if (rlImagem == null) {
                break missingId;
            }

            id = R.id.rlTb;
            RelativeLayout rlTb = ViewBindings.findChildViewById(rootView, id);
            if (rlTb == null) {
                break missingId;
            }

            id = R.id.textoNome;
            AppCompatTextView textoNome = ViewBindings.findChildViewById(rootView, id);
            if (textoNome == null) {
                break missingId;
            }

            id = R.id.textoUsuario;
            AppCompatTextView textoUsuario = ViewBindings.findChildViewById(rootView, id);
            if (textoUsuario == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order exactly; eleven of them are
            // AppCompatTextView, so swapping two would compile yet bind the wrong views.
            return new ActivityCriarBinding((CoordinatorLayout) rootView, adView, btnBaixar, btnBordas, btnEscuro, btnFrase, btnImagem, btnProporcao, btnSelo, btnTamanho, cardLogo, cardviewFrase, constraintLayout, fraseTexto, imgFechar, imgPerfil, imgVerificado, imgfundo, linearLayout, rlImagem, rlTb, textoNome, textoUsuario);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // points at the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so bind and both inflate methods
        // declare nothing and callers need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
