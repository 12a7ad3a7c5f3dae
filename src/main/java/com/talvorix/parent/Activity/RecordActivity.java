/*
 * Shows one of two lists chosen by the Intent's "type" extra: "shoplog" loads purchase history
 * into RechargeHistoryAdapter, and any other value loads reward records into RewardRecordAdapter.
 * init sets up the single RecyclerView with the matching adapter and an empty view, then starts a
 * GET for the logged-in student. The reply is parsed and handed to setNewData, or null on failure.
 * The loading dialog is shown before the request and dismissed on success or error. Only the
 * adapter for the chosen mode is created, so the other field stays null.
 */
package com.talvorix.parent.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Adapter.RechargeHistoryAdapter;
import com.talvorix.parent.Adapter.RewardRecordAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.RechargeHistory;
import com.talvorix.parent.Entity.RewardRecord;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView_record_list)
    RecyclerView recyclerView;
    RewardRecordAdapter adapter;
    RechargeHistoryAdapter adapter2;
    /**
     * Default that applies only when there is no Intent at all.
     */
    String type = "shoplog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
    }

    @Override
    protected void init() {
        // Inflated without a parent and used as the empty view of whichever adapter is chosen.
        View no_view = getLayoutInflater().inflate(R.layout.view_nodata, null);
        if (getIntent() != null) {
            // Callers must pass "type": a missing extra gives null, and the equals check below
            // would then throw.
            type = getIntent().getStringExtra("type");

        }
        setLiftImageMenu(true);
        if (type.equals("shoplog")) {
            setTitBarName("购买记录", true,false);
            setLifeNameImage("", R.dimen.px_78);
            // Starts without data; rows arrive when setshoplogData's reply comes back.
            adapter2 = new RechargeHistoryAdapter(null);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter2);
            adapter2.setEmptyView(no_view);
            setshoplogData();
        } else {
            setTitBarName("奖励记录", true,false);
            setLifeNameImage("", R.dimen.px_78);
            adapter = new RewardRecordAdapter(null);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(no_view);
            setData();
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        // Unlike the other screens, this returns text, and both fetches here show the dialog.
        return "加载中";
    }

    /**
     * Requests reward records with parameter name passportId; the md5 header hashes the passport
     * id alone, with nothing appended.
     */
    private void setData() {
        dialog.show();
        OkGo.get(UrlCinfig.RewardLogList)
                .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
                .params("passportId", Logining.user.getData().getStudentPassportId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        RewardRecord rewardRecord = GsonTools.getPerson(s, RewardRecord.class);
                        // A failed parse and a false success flag are handled alike: the adapter
                        // receives null instead of data.
                        if (rewardRecord != null && rewardRecord.isSuccess()) {
                            adapter.setNewData(rewardRecord.getData());
                        } else {
                            adapter.setNewData(null);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Dismissing here too keeps a failed request from leaving the dialog on
                        // screen.
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same flow as setData, but it sends the id as studentPassportId, parses RechargeHistory and
     * fills adapter2.
     */
    private void setshoplogData() {
        dialog.show();
        OkGo.get(UrlCinfig.RechargeHistoryurl)
                .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
                .params("studentPassportId", Logining.user.getData().getStudentPassportId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        RechargeHistory rechargeHistory = GsonTools.getPerson(s, RechargeHistory.class);
                        if (rechargeHistory != null && rechargeHistory.isSuccess()) {
                            adapter2.setNewData(rechargeHistory.getData());
                        } else {
                            adapter2.setNewData(null);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }
                });
    }
}
