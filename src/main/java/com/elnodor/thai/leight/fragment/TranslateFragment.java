/*
 * Runs a text translation screen. The input box, the two language pickers and the swap button each
 * call translateInput, which sends the current text with sourceLanguage and targetLanguage to
 * Translator and writes the result into the output view. Two mode buttons record the chosen mode
 * and show an ad. onAdClosed then reads that mode and either requests permissions and opens the
 * photo screen or opens the voice screen. Copy and share act on the output text only when it is
 * non-empty.
 */
package com.elnodor.thai.leight.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnodor.thai.leight.App;
import youtoube.yinshipin.clip.R;
import com.elnodor.thai.leight.core.translate.TranslateCallback;
import com.elnodor.thai.leight.core.translate.Translator;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.core.PermissionUtils;
import com.elnodor.thai.leight.core.ColorPalette;
import com.elnodor.thai.leight.activity.PhotographActivity;
import com.elnodor.thai.leight.activity.TranslateVoiceActivity;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.entity.LanguageModel;
import com.elnodor.thai.leight.view.LanguageDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * 翻译
 */
public final class TranslateFragment extends AdFragment {

    /**
     * Maps view ids to views found under getView(). It is emptied in onDestroyView so a new view
     * hierarchy is searched afresh.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * 模式：0拍照， 1语音
     */
    private int mode;

    /**
     * 翻译源语言
     */
    private String sourceLanguage = "auto";

    /**
     * 翻译目标语言
     */
    private String targetLanguage = "en";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translate;
    }

    @Override
    protected void initListener() {
        ((QMUIAlphaImageButton) findCachedView(R.id.ib_mode1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode must be set before showAd, because onAdClosed reads it to decide which
                // screen to open.
                mode = 0;
                showAd();
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.ib_mode2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 1;
                showAd();
            }
        });

        setupListeners();
    }

    private void setupListeners() {
        // 语言1图标点击事件
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_language1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LanguageDialog(getContext())
                        .addItems(ColorPalette.getSourceLanguages(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's index is mapped back into a fresh call to
                                // getSourceLanguages, so that list must come back in the same
                                // order as the one passed to addItems.
                                LanguageModel language = ColorPalette.getSourceLanguages().get(which);
                                // A source equal to the current target is refused: a toast appears
                                // and the dialog stays open. With the default target "en", picking
                                // the entry whose code is "en" changes nothing.
                                if (TextUtils.equals(targetLanguage, language.getCode())) {
                                    Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                // The code is stored before retranslating, so translateInput uses
                                // the new source language.
                                sourceLanguage = language.getCode();
                                // 显示语言
                                TextView qtvLanguage1 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language1);
                                qtvLanguage1.setText(language.getTitle());
                                // 进行翻译
                                translateInput();
                            }
                        })
                        .show();
            }
        });

        // 语言2图标点击事件
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_language2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LanguageDialog(getContext())
                        .addItems(ColorPalette.getTargetLanguages(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LanguageModel language = ColorPalette.getTargetLanguages().get(which);
                                // Mirrors the source picker. A target equal to the current source
                                // is refused and the dialog stays open.
                                if (TextUtils.equals(sourceLanguage, language.getCode())) {
                                    Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dialog.dismiss();
                                targetLanguage = language.getCode();
                                // 显示语言
                                TextView qtvLanguage2 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language2);
                                qtvLanguage2.setText(language.getTitle());
                                // 进行翻译
                                translateInput();
                            }
                        })
                        .show();
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.ib_translate_language)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping is skipped while the source is "auto", so automatic detection never
                // moves into the target slot. With the defaults "auto" and "en", this button does
                // nothing.
                if (TextUtils.equals(sourceLanguage, "auto")) {
                    return;
                }
                // 保存原有语言
                final String oldSource = sourceLanguage;
                TextView qtvLanguage1 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language1);
                TextView qtvLanguage2 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language2);
                // The source title is read before the first setText overwrites it. Both the label
                // texts and the codes are swapped, so source X with target Y becomes source Y with
                // target X, and the text is then translated again.
                final String language1Title = qtvLanguage1.getText().toString();
                // 更改语言
                qtvLanguage1.setText(qtvLanguage2.getText());
                qtvLanguage2.setText(language1Title);
                sourceLanguage = targetLanguage;
                targetLanguage = oldSource;
                // 进行翻译
                translateInput();
            }
        });

        // 编辑框内容改变监听
        EditText et_translate = (EditText) findCachedView(R.id.et_translate);
        // Every edit, including one that empties the box, retranslates the whole text. There is no
        // delay or batching between keystrokes.
        et_translate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                translateInput();
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.ib_translate_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv_translate = (TextView) findCachedView(R.id.tv_translate);
                String content = tv_translate.getText().toString();
                // Nothing is copied when the output is empty.
                if (content.length() > 0) {
                    App.getInstance().copy(content);
                }
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.ib_translate_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv_translate = (TextView) findCachedView(R.id.tv_translate);
                String content = tv_translate.getText().toString();
                if (content.length() > 0) {
                    // Sharing, like copying, is skipped for empty output.
                    ClipboardHelper.share(getContext(), content);
                }
            }
        });
    }

    /**
     * 调用翻译器进行翻译
     */
    private void translateInput() {
        // 获取输入内容
        EditText et_translate = (EditText) findCachedView(R.id.et_translate);
        String content = et_translate.getText().toString();
        if (content.length() == 0) {
            // 输入为空，清空翻译显示
            TextView tv_translate = (TextView) findCachedView(R.id.tv_translate);
            tv_translate.setText("");
        } else {
            // A result is shown only while the box still holds the text that produced it.
            Translator.translate(this, content, sourceLanguage, targetLanguage, new TranslateCallback() {
                @Override
                public void onSuccess(String result) {
                    TextView tv_translate = (TextView) findCachedView(R.id.tv_translate);
                    if (content.equals(et_translate.getText().toString())) tv_translate.setText(result);
                }
            });
        }
    }

    @Override
    protected void onAdClosed() {
        // The work is posted to the top bar's message queue, so it runs on the UI thread after
        // this ad-close callback has returned.
        QMUITopBarLayout topbar = (QMUITopBarLayout) findCachedView(R.id.topbar);
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (mode == 0) {
                    // 拍照翻译，申请相机和存储权限
                    PermissionUtils.requestFragmentPermissions(TranslateFragment.this, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The photo screen opens only once the permissions are granted, and it
                            // receives the extra TYPE with value 1.
                            AnkoInternals.internalStartActivity(requireActivity(), PhotographActivity.class, new Pair[]{
                                    new Pair<>("TYPE", 1)
                            });
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    // 语音翻译
                    AnkoInternals.internalStartActivity(requireActivity(), TranslateVoiceActivity.class, new Pair[0]);
                }
            }
        });
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same caching as in TestFragment. It returns null with nothing cached while there is no view,
     * and it searches again for ids previously found missing.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views that belong to the destroyed hierarchy so later lookups use the new one.
        clearFindViewByIdCache();
    }

}
