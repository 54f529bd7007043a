/*
 * A test screen that launches a media picker for one picture, up to nine pictures, up to nine
 * videos, or up to nine audio files, and then shows a short message about what was picked. A
 * launcher registered in onAttach carries a request code from 1 to 4 through PickerMediaContract,
 * and the result callback switches on that code to build the message. Views are reached through
 * findCachedView, an id-keyed cache that onDestroyView empties.
 */
package com.elnodor.thai.leight.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import youtoube.yinshipin.clip.R;
import com.elnodor.thai.leight.base.BaseFragment;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.entity.PickerMediaResult;
import com.elnodor.thai.leight.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach. The click handlers skip launching while it is still null.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Maps view ids to views found under getView(). It is created on first use and cleared when
     * the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initListener() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle(R.string.app_name);
        ((Button) findCachedView(R.id.btn_pick_picture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerLauncher != null) {
                    // Request code 1 asks for a single picture, and the callback reads back only
                    // the first item's path.
                    pickerLauncher.launch(new PickerMediaParameter().picture().requestCode(1));
                }
            }
        });
        ((Button) findCachedView(R.id.btn_pick_pictures)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerLauncher != null) {
                    // Codes 2 to 4 allow up to 9 items, and the callback reports how many came
                    // back.
                    pickerLauncher.launch(new PickerMediaParameter().picture().max(9).requestCode(2));
                }
            }
        });
        ((Button) findCachedView(R.id.btn_pick_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().video().max(9).requestCode(3));
                }
            }
        });
        ((Button) findCachedView(R.id.btn_pick_audio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerLauncher != null) {
                    pickerLauncher.launch(new PickerMediaParameter().audio().max(9).requestCode(4));
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered during attach because androidx requires result launchers to be registered
        // before the fragment is created, not when a button is clicked.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // Results whose isPicker() is false stop here and show no message.
                if (!result.isPicker()) {
                    return;
                }
                String message;
                switch (result.getRequestCode()) {
                    case 1:
                        // Code 1 shows the first item's path. Codes 2 to 4 show the count, so
                        // picking 3 videos under code 3 builds a message containing 3.
                        message = result.getResultData().get(0).getPath();
                        break;
                    case 2:
                        message = "选择了" + result.getResultData().size() + "张图片";
                        break;
                    case 3:
                        message = "选择了" + result.getResultData().size() + "个视频";
                        break;
                    case 4:
                        message = "选择了" + result.getResultData().size() + "个音频";
                        break;
                    // Unknown request codes return without showing anything.
                    default:
                        return;
                }
                showTip(findCachedView(R.id.topbar), message);
            }
        });
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under getView() and caches it. Before the
     * view exists or after it is gone, getView() is null, so the result is null and nothing is
     * cached. A lookup that finds nothing stores null, which the next call treats as a miss and
     * searches again.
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
        // The cached views belong to the destroyed hierarchy, so the cache is emptied to make
        // later lookups search the new view.
        clearFindViewByIdCache();
    }
}
