package com.elnodor.thai.leight.core;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * The colours and watermark icons the editing tools offer.
 */
public class ColorPalette {

    public static List<Integer> getColors() {
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0);
    }

    public static List<Integer> getWatermarkIcons() {
        return Arrays.asList(R.drawable.ic_watermark_1, R.drawable.ic_watermark_2, R.drawable.ic_watermark_3);
    }
}
