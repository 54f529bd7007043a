/*
 * Looks up the filing record for an app or site name and shows it in a text view. The name arrives
 * as the "provider" extra written by start, and the search button later replaces it with the
 * trimmed box text. queryIcp sends an HTTP GET, parses the reply into a ProviderModel, and the
 * observer writes either five record fields in blue or a failure line in red. searchText and
 * retryCount are shared by the click handler, the query and its error retries.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.entity.ProviderModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import youtoube.yinshipin.clip.R;

public class ProviderActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    /**
     * Name sent in the query; set in init from the intent and in onSearchClick from the box before
     * each query runs.
     */
    private String searchText = "";
    /**
     * Starts at 1, and onError re-runs the query while it is 1 or 2. That allows at most three
     * attempts: 1 becomes 2, 2 becomes 3, and 3 gives up with a toast. Each search starts again
     * at 1.
     */
    private int retryCount = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void init() {
        // The box shows the name from start, and the first query runs at once with that same
        // name.
        searchText = getIntent().getStringExtra("provider");
        search.setText(searchText);
        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qibSearch.setOnClickListener(this::onSearchClick);
        queryIcp();
    }

    /**
     * Builds the request from searchText, so callers set it first. RxLife.toMain delivers results
     * on the main thread and ties the subscription to this activity's lifecycle, which lets the
     * callbacks touch views directly. Every call shows the loading view again, including retries.
     */
    private void queryIcp() {
        showLoading("正在查询");
        // Uri.encode escapes the name for the query string, so spaces or Chinese characters reach
        // the server intact.
        String url = "https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(searchText);
        RxHttp.get(url)
                .asClass(ProviderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<ProviderModel>() {
                    @Override
                    public void onNext(ProviderModel model) {
                        hideLoading();
                        // Only a 200 code with a non-null data map goes on to parsing; anything
                        // else falls through to the failure text below.
                        if (model.getCode() == 200) {
                            Map<String, String> data = model.getData();
                            if (data != null) {
                                try {
                                    String list = data.get("list");
                                    // The list value is array text; removing every '[' and ']'
                                    // turns a one-element array such as [{...}] into {...}, which
                                    // JSONObject can parse.
                                    list = list.replace("[", "").replace("]", "");
                                    JSONObject record = new JSONObject(list);
                                    // getString throws JSONException if a key is missing, and an
                                    // empty list leaves no object; either ends in the failure text.
                                    String serviceName = record.getString("serviceName");
                                    String serviceLicence = record.getString("serviceLicence");
                                    String unitName = record.getString("unitName");
                                    String updateRecordTime = record.getString("updateRecordTime");
                                    String natureName = record.getString("natureName");
                                    result.setText(
                                            "App名称: " + serviceName + "\n\n" +
                                                    "网站备案/许可证号:" + serviceLicence + "\n\n" +
                                                    "主办单位名称:" + unitName + "\n\n" +
                                                    "审核日期:" + updateRecordTime + "\n\n" +
                                                    "主办单位性质:" + natureName
                                    );
                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached on a non-200 code, null data, or a JSONException; the successful
                        // path returns before this.
                        showToast("查询失败，请稍候再试");
                        result.setText("App未备案/备案号填写错误");
                        result.setTextColor(Color.parseColor("#FF0606"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Retry the query a limited number of times before giving up
                        if (retryCount > 2) {
                            showToast("查询失败，请稍候再试");
                            return;
                        }
                        retryCount++;
                        // Starts a fresh request with the same searchText; the count is not reset
                        // here, so the limit holds across the whole chain.
                        queryIcp();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        searchText = search.getText().toString().trim();
        // Gives each new search its own retry budget, unaffected by failures of an earlier query.
        retryCount = 1;
        // Click listeners run on the main thread, where runOnUiThread runs the Runnable at once,
        // so the query starts before this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    queryIcp();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    showErrorTip(topBar, "查询失败，请重试！");
                }
            }
        });
    }

    public static void start(Context context, String provider) {
        Intent starter = new Intent(context, ProviderActivity.class);
        starter.putExtra("provider", provider);
        context.startActivity(starter);
    }
}
