package com.galnetra.frasesdemaloka.views.atividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.galnetra.frasesdemaloka.App;
import com.galnetra.frasesdemaloka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformacoesActivityTest {

    @Test
    public void showsTheStoredCardValidatesTheUsernameAndSaves() {
        App.getPreferencias().put("infos_nome", "Bia");
        App.getPreferencias().put("infos_usuario", "@bia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformacoesActivity.class);
        InformacoesActivity activity = Robolectric.buildActivity(InformacoesActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.edit_nome);
        TextView user = activity.findViewById(R.id.edit_usuario);
        assertEquals("Bia", name.getText().toString());
        assertEquals("@bia", user.getText().toString());

        user.setText("bi");
        assertEquals(activity.getString(R.string.err_caracteres_insuficiente), user.getError().toString());
        user.setText("bia maloka");
        assertEquals(activity.getString(R.string.err_caracteres_proibidos), user.getError().toString());
        user.setText("merda_bia");
        assertEquals(activity.getString(R.string.err_caracteres_proibidos), user.getError().toString());
        activity.findViewById(R.id.btnSalvar).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("@bia", App.getPreferencias().getString("infos_usuario"));

        name.setText("Bia Maloka");
        user.setText("bia.maloka");
        activity.findViewById(R.id.btnSalvar).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Bia Maloka", App.getPreferencias().getString("infos_nome"));
        assertEquals("@bia.maloka", App.getPreferencias().getString("infos_usuario"));
    }
}
