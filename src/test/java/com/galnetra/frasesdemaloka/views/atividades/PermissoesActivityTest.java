/*
 * Covers the storage permission gate from both sides. A home screen built without the grant must
 * start PermissoesActivity and finish. The gate's button must request both storage permissions
 * under request code 786. The test feeds results straight into onRequestPermissionsResult, so it
 * controls which outcome the activity sees.
 */
package com.galnetra.frasesdemaloka.views.atividades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galnetra.frasesdemaloka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissoesActivityTest {

    /**
     * The order is read, then write, because assertArrayEquals compares the requested array
     * element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Without the storage permission the home screen hands over to this gate. */
    @Test
    public void mainSendsTheUserHereWhileThePermissionIsMissing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PermissoesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The button asks for both permissions; a denial keeps the gate, both granted open the home. */
    @Test
    public void grantingBothOpensMain() {
        PermissoesActivity activity = Robolectric.buildActivity(PermissoesActivity.class).setup().get();
        activity.findViewById(R.id.button_permission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(786, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // In Robolectric the request itself queues a started activity. Taking it here keeps the
        // null check below from seeing it.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog

        activity.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A single denial among the results must start nothing and keep the gate open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The application's grant is set before the all-granted result, so the app's permission
        // state agrees with the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
