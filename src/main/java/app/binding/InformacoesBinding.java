/*
 * Gives typed access to the activity_informacoes layout: a save button, two text inputs, an edit
 * image, a circular profile image and a close image under a LinearLayout root. inflate inflates
 * detached, attaches to the parent if asked, then calls bind. bind looks up each child in turn and
 * builds the holder only if all six are present. There is no one-argument inflate, so callers
 * always pass a parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galnetra.frasesdemaloka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InformacoesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputEditText userEdit;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Same object as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  private InformacoesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText nameEdit, @NonNull TextInputEditText userEdit,
      @NonNull ImageView editImage, @NonNull CircleImageView profileImage,
      @NonNull ImageView closeImage, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.userEdit = userEdit;
    this.editImage = editImage;
    this.profileImage = profileImage;
    this.closeImage = closeImage;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static InformacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // False with a null parent is fine.
    View root = inflater.inflate(R.layout.activity_informacoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformacoesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in this order, and the first null breaks out with id still naming that
      // view. For example, a layout lacking edit_usuario reports edit_usuario, and editar_imagem
      // and the later ids are never checked.
      id = R.id.btnSalvar;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edit_nome;
      TextInputEditText nameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.edit_usuario;
      TextInputEditText userEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (userEdit == null) {
        break missingId;
      }

      id = R.id.editar_imagem;
      ImageView editImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.imagem_editar;
      // Cast to the library's CircleImageView; a plain ImageView with this id throws
      // ClassCastException, not the missing-view error.
      CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.img_fechar;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type is never
      // mistaken for a missing child.
      LinearLayout container = (LinearLayout) rootView;

      return new InformacoesBinding((LinearLayout) rootView, saveButton, nameEdit, userEdit,
          editImage, profileImage, closeImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
