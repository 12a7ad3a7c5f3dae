/*
 * Shows a class ranking for one practice type inside a tab-style host. Each time the fragment
 * becomes visible it resets the shared RankingActivity.practiceLevelId to 1 and posts a signed
 * JSON request built from static ids held by MainActivity, RankingActivity and Logining. Depending
 * on the isok flag given to initData, the reply either fills two summary TextViews and a
 * RankInfoAdapter list, or is only reported back through the RankHuiDiao callback. Requests are
 * tagged with the fragment so that onDestroy can cancel any still pending.
 */
package com.talvorix.parent.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.RankingActivity;
import com.talvorix.parent.Adapter.RankInfoAdapter;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.RankingInfo;
import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.views.LoadingDialog;
import com.talvorix.parent.views.OWLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The lint check is suppressed because of the argument constructor; a fragment recreated by the
 * framework goes through the empty constructor, so type stays 1 and rankhuidiao and levelsBean
 * stay null.
 */
@SuppressLint("ValidFragment")
public class RankingFragment extends Fragment {
    @BindView(R.id.textView_fragemnt_ranking_defen)
    TextView tx_defen;
    @BindView(R.id.textView_fragemnt_ranking_time)
    TextView tx_time;
    @BindView(R.id.recyclerView_ranking)
    RecyclerView recyclerView;
    RankInfoAdapter adapter;
    Dialog mydialog;
    /**
     * Sent as practiceTypeId and handed back through RankHuiDiao.type, so each instance ranks one
     * practice type.
     */
    int type = 1;
    /**
     * Replaced by the levels list of each successful reply; only its size is read, to choose the
     * visibility passed to xianyintubiao.
     */
    public List<RankingInfo.DataBean.LevelsBean> levelsBean = null;
    LoadingDialog dialog_jiazai;

    public RankingFragment() {

    }

    public RankingFragment(int type, RankHuiDiao huidiao) {
        this.type = type;
        rankhuidiao = huidiao;
        levelsBean = new ArrayList<>();
    }

    /**
     * May be null (empty constructor), so every call on it below is null-checked.
     */
    RankHuiDiao rankhuidiao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen here, before initData, because initData and the callbacks write to
        // the bound views directly.
        View v = inflater.inflate(R.layout.fragment_ranking, null);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * isok true is the quiet mode: no loading dialog, the summary texts and list stay cleared, and
     * the result goes only to the callback. Needs the view already created, since it touches the
     * bound fields at once.
     */
    public void initData(boolean isok) {
        Lg.mE("jiazaiyici~~~~~");
        dialog_jiazai = new LoadingDialog(getActivity(), "正在加载中...");
        tx_defen.setText("");
        tx_time.setText("");
        // A fresh, emptied adapter is set on every load so rows from an earlier level or type are
        // not shown while the request runs.
        adapter = new RankInfoAdapter(null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(null);
        httpgetData(MainActivity.clazzId, MainActivity.lessonId, "" + RankingActivity.practiceLevelId, isok);
    }

    /**
     * Builds a square loading dialog half the screen width wide, for example 540 by 540 pixels on
     * a 1080-pixel-wide display.
     */
    private Dialog shuaxinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NoBackGroundDialog);
        OWLoadingView view = (OWLoadingView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_jiazai, null);
        view.startAnim();
        view.setColor(ColorTemplate.rgb("#000000"));
        view.setAutoStartAnim(true);

        builder.setView(view);
        // The size is set on the window of the dialog returned by show, so it applies to the
        // dialog already on screen.
        Dialog dialog = builder.show();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();// 获取属性
        params.width = screenWidth / 2;
        params.height = screenWidth / 2;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * The practice level sent is read from RankingActivity.practiceLevelId at call time, alongside
     * the given class and lesson ids.
     */
    private void httpgetData(String classid, String keciid, String gkid, boolean isok) {
        if (!isok) {
            dialog_jiazai.show();
        }
        Map<String, String> map = new HashMap<>();
        // The student id always comes from the first merchant entry of the logged-in student, the
        // same value used in the md5 header.
        map.put("studentId", Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant());
        map.put("clazzId", classid);
        map.put("lessonId", keciid);
        map.put("lessonNum", MainActivity.lessonNum);
        map.put("practiceLevelId", RankingActivity.practiceLevelId + "");
        map.put("practiceTypeId", type + "");
        JSONObject jsonObject = new JSONObject(map);
        // request signature: MD5 of student id, class id and lesson id
        OkGo.<String>post(UrlCinfig.GET_Ranking)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant() + classid + keciid))
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RankingInfo rankingInfo = GsonTools.getPerson(s, RankingInfo.class);
                        if (rankingInfo.isSuccess()) {
                            levelsBean = rankingInfo.getData().getLevels();
                            // An empty level list tells the callback GONE; any levels tell it
                            // VISIBLE, whichever mode is active.
                            if (levelsBean.size() == 0) {
                                tx_defen.setText("暂无排名");
                                if (rankhuidiao != null) rankhuidiao.xianyintubiao(View.GONE);
                            } else {
                                if (rankhuidiao != null) rankhuidiao.xianyintubiao(View.VISIBLE);
                            }
                            if (isok) {
                                if (rankhuidiao != null) rankhuidiao.type(type);
                            } else {
                                // In the normal mode this overwrites any text set just above, so
                                // the summary always shows the class averages here.
                                tx_defen.setText("班级平均得分：" + rankingInfo.getData().getClazzAvgScore());
                                tx_time.setText("班级平均用时：" + rankingInfo.getData().getClazzAvgUsedTime());
                                adapter.setNewData(rankingInfo.getData().getRanks());
                            }
                        } else {
                            // A reply marked unsuccessful always hides via the callback, then
                            // either reports the type or shows zeroed averages and the server
                            // message.
                            if (rankhuidiao != null) rankhuidiao.xianyintubiao(View.GONE);
                            if (isok) {
                                if (rankhuidiao != null) rankhuidiao.type(type);
                            } else {
                                tx_defen.setText("班级平均得分:0");
                                tx_time.setText("班级平均用时:0:00:00");
                                adapter.setNewData(null);
                                Snackbar.make(recyclerView, rankingInfo.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        Lg.mE(s);
                        // Reached in both branches; in quiet mode the dialog was never shown but
                        // is still closed.
                        dialog_jiazai.close();
                    }

                    // On transport failure the callback is not called, even in quiet mode; the
                    // error text and empty list are shown instead.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        tx_defen.setText("网络请求失败！");
                        adapter.setNewData(null);
                        Snackbar.make(recyclerView, "网络请求失败！", Snackbar.LENGTH_SHORT).show();
                        dialog_jiazai.close();
                    }
                });
    }

    public interface RankHuiDiao {
        void xianyintubiao(int keshi);

        void type(int type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible guards against the hint arriving before the view exists; that first case is
        // picked up by onResume instead.
        if (isVisibleToUser && isVisible()) {
            RankingActivity.practiceLevelId = 1;
            initData(true);
            Log.e("aaa", "setUserVisibleHint 中加载数据........." + type);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only for the page currently marked visible, so off-screen pages in the same host
        // do not each fire a request.
        if (this.getUserVisibleHint()) {
            Log.e("aaa", "onResume中加载数据........." + type);
            RankingActivity.practiceLevelId = 1;
            initData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the tag given in httpgetData, so no callback runs against this fragment's
        // views after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
