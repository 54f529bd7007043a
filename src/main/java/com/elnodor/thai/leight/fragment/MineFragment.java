/*
 * Runs the personal-center screen. init sets the notice icon from AdPreferences and shows or hides
 * the provider text depending on whether the provider string resource is empty. It also loads a
 * feed ad into flFeed. viewClick, wired by the generated binding, dispatches each tap by view id
 * to an activity, the personalized-ad toggle or the provider screen.
 */
package com.elnodor.thai.leight.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.activity.AdviceActivity;
import com.elnodor.thai.leight.activity.PrivacyActivity;
import com.elnodor.thai.leight.activity.ProviderActivity;
import com.elnodor.thai.leight.ad.AdFragment;
import com.elnodor.thai.leight.ad.AdPreferences;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

public class MineFragment extends AdFragment {
    
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * Filled from the provider string resource in init and reused by viewClick, so both agree on
     * whether the value is empty.
     */
    private String providerNumber = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        topBar.setTitle("个人中心").setTextSize(QMUIDisplayHelper.dp2px(context, 20));
        // The icon mirrors the stored preference, so the first tap on it in viewClick flips from
        // the state shown.
        if (AdPreferences.isPersonalizedAdEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        this.providerNumber = App.getInstance().getString(R.string.provider);
        // An empty resource hides the row; a non-empty one is shown as its text.
        if (TextUtils.isEmpty(this.providerNumber)) {
            tvProvider.setVisibility(View.GONE);
        }else{
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(providerNumber);
        }
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_user_notice, R.id.tv_provider, R.id.qib_advice, R.id.qib_private, R.id.qib_user})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            // Privacy and user agreement open the same activity, told apart by the second
            // argument, 0 or 1.
            case R.id.qib_private:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Each tap flips the stored preference and swaps the icon and toast to match. For
                // example, enabled becomes disabled and shows the close icon.
                if (AdPreferences.isPersonalizedAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPreferences.setPersonalizedAdEnabled(false);
                    Toast.makeText(getActivity(), "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPreferences.setPersonalizedAdEnabled(true);
                    Toast.makeText(getActivity(), "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_provider:
                // Kept as a guard, although init already hides the row when the value is empty.
                if (TextUtils.isEmpty(providerNumber)) {
                    showTip("备案号为空");
                } else {
                    ProviderActivity.start(context, providerNumber);
                }
                break;
            default:
                break;
        }
    }
}
