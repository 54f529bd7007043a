package com.elnodor.thai.leight.view;

import android.content.Context;
import android.content.DialogInterface;

import com.elnodor.thai.leight.entity.LanguageModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * A menu of languages by title; the listener gets the picked index and closes the dialog itself.
 */
public class LanguageDialog extends QMUIDialog.MenuDialogBuilder {

    public LanguageDialog(Context context) {
        super(context);
    }

    public LanguageDialog addItems(List<LanguageModel> languages, DialogInterface.OnClickListener listener) {
        for (LanguageModel language : languages) {
            addItem(language.getTitle(), listener);
        }
        return this;
    }
}
