/*
 * Supplies the fixed choices the pickers offer: eight colour ints, three watermark drawable ids
 * and the language lists for translation. The source list is the target list with automatic
 * detection put first.
 */
package com.elnodor.thai.leight.core;

import android.graphics.Color;

import com.elnodor.thai.leight.entity.LanguageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Fixed lists the pages pick from: colours, watermark icons and the translation's languages.
 */
public class ColorPalette {

    public static List<Integer> getColors() {
        // Arrays.asList gives a fixed-size list: callers can read or set entries, but add and
        // remove throw UnsupportedOperationException.
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0);
    }

    public static List<Integer> getWatermarkIcons() {
        return Arrays.asList(R.drawable.ic_watermark_1, R.drawable.ic_watermark_2, R.drawable.ic_watermark_3);
    }

    /**
     * The translation's source languages: automatic detection, then the target languages.
     */
    public static List<LanguageModel> getSourceLanguages() {
        // getTargetLanguages builds a fresh list on every call, so inserting "auto" at index 0
        // never changes a target list handed out elsewhere. The result is auto, zh, en, ja, ko,
        // fr.
        List<LanguageModel> list = getTargetLanguages();
        list.add(0, new LanguageModel("auto", "自动检测"));
        return list;
    }

    public static List<LanguageModel> getTargetLanguages() {
        List<LanguageModel> list = new ArrayList<>();
        list.add(new LanguageModel("zh", "中文"));
        list.add(new LanguageModel("en", "英语"));
        list.add(new LanguageModel("ja", "日语"));
        list.add(new LanguageModel("ko", "韩语"));
        list.add(new LanguageModel("fr", "法语"));
        return list;
    }
}
