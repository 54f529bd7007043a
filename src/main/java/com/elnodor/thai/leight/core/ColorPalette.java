package com.elnodor.thai.leight.core;

import com.elnodor.thai.leight.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed lists the pages pick from.
 */
public class ColorPalette {

    /**
     * The translation's source languages: automatic detection, then the target languages.
     */
    public static List<LanguageModel> getSourceLanguages() {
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
