package com.elnodor.thai.leight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cast.CastReceiver;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    MainActivity main;

    @Before
    public void setUp() {
        for (CastReceiver receiver : CastReceiver.find()) receiver.disconnect();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view showing text in the latest dialog (or its clickable parent). */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void checkConnectionLetsTheUserPickAReceiver() {
        main.checkConnection();
        assertFalse(App.getInstance().isConnected());
        tapInDialog("客厅电视");
        assertTrue(App.getInstance().isConnected());
        assertEquals("客厅电视", CastReceiver.current().getName());
        assertEquals(CastReceiver.CONNECTED, CastReceiver.current().getState());

        // Connected: no new choice; a receiver that went away clears the connection.
        ShadowDialog.reset();
        main.prepareCast();
        assertNull(ShadowDialog.getLatestDialog());
        CastReceiver.current().disconnect();
        main.checkConnection();
        assertFalse(App.getInstance().isConnected());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
