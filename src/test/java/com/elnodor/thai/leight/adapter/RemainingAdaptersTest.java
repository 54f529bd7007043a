package com.elnodor.thai.leight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.core.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import youtoube.yinshipin.clip.R;

/** The remaining adapters, each given its data in a list. */
@RunWith(RobolectricTestRunner.class)
public class RemainingAdaptersTest {

    private RecyclerView list;

    private View show(RecyclerView.Adapter<?> adapter, int position, int id) {
        if (list == null) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            activity.setContentView(list);
        }
        if (list.getAdapter() != adapter) list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int fill(ColorAdapter adapter, int position) {
        return ((GradientDrawable) show(adapter, position, R.id.iv_item).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theCheckedSwatchIsFilled() {
        ColorAdapter adapter = new ColorAdapter();
        int third = ColorPalette.getColors().get(2);
        assertEquals(ColorPalette.getColors().get(0).intValue(), fill(adapter, 0));
        assertEquals(Color.TRANSPARENT, fill(adapter, 2));

        assertTrue(adapter.selectPosition(2));
        assertEquals(third, fill(adapter, 2));
        assertEquals(Color.TRANSPARENT, fill(adapter, 0));
    }
}
