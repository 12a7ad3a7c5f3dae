/*
 * Shows the parent's coin totals and the list of reward rules, and lets the parent delete rules
 * and add new ones through a dialog. setfragmentdata is the single reload entry point: it checks
 * the logged-in user, fetches the three totals into tx_s, then starts getRenWuList, which fills
 * both rule adapters and stops the swipe-refresh spinner. A reload runs from initData, from
 * pull-to-refresh, when the fragment is shown again after being hidden, and on every onResume
 * after the first. A successful delete or add re-runs getRenWuList. The dialog's views, selected
 * type and arrow flag are fields shared by showDialog, its listeners and putRewardRule.
 */
package com.talvorix.parent.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.talvorix.parent.Activity.AddRewardActivity;
import com.talvorix.parent.Activity.RecordActivity;
import com.talvorix.parent.Adapter.MySpinnerAdapter;
import com.talvorix.parent.Adapter.RewardRule2Adapter;
import com.talvorix.parent.Adapter.RewardRuleAdapter;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.Entity.RewardRule;
import com.talvorix.parent.Entity.RewardType;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 类说明：代币界面
 */

public class RewardSetFragment extends BaseFragment {

    @BindView(R.id.refreshLayout_rewardset)
    SwipeRefreshLayout refreshLayout;

    /**
     * Bound in annotation order and filled from the response keys in that order: index 0 gets
     * totalVcoin, 1 weekVcoin, 2 totalRewardVcoin. Index 0 also anchors the Snackbars shown below.
     */
    @BindViews({R.id.textView_fragemnt_rewardset_daibinumber, R.id.textView_fragemnt_rewardset_daibibenzhou, R.id.textView_fragemnt_rewardset_yijiangli})
    TextView[] tx_s;

    @BindView(R.id.recyclerView_fragment_rewaedset_renwuliebiao)
    MyListView renwu_recyclerView;

    RewardRuleAdapter rw_adapter;
    RewardRule2Adapter rw_adapter2;

    /**
     * Row callbacks for rw_adapter2. onShanchu casts the row item to RewardRule.DataBean and
     * deletes it by its rule id, which relies on rw_adapter2 holding only the DataBean list set in
     * getRenWuList.
     */
    RewardRule2Adapter.MyClickListener onItemClickListener = new RewardRule2Adapter.MyClickListener() {
        @Override
        public void onShanchu(BaseAdapter adapter, View view, int position) {
            Lg.mE("删除" + adapter.getItem(position).toString());
            RewardRule.DataBean databean = (RewardRule.DataBean) adapter.getItem(position);
            deleteRenWuData(databean.getRewardRuleId());

        }

        @Override
        public void onItemView(BaseAdapter adapter, View view, int position) {
            Lg.mE("全局~~" + adapter.getItem(position).toString());
        }
    };

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {

        return refreshLayout;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_rewardset, null);

        return v;
    }

    public static RewardSetFragment newInstance() {

        return new RewardSetFragment();
    }

    public static int getFragmentId() {
        return 6;
    }


    /**
     * Both adapters must exist before setfragmentdata runs, because the list callback in
     * getRenWuList writes into both of them.
     */
    @Override
    protected void initData() {

        rw_adapter = new RewardRuleAdapter(null);
        rw_adapter2 = new RewardRule2Adapter(onItemClickListener, getActivity());
        renwu_recyclerView.setAdapter(rw_adapter2);

        setfragmentdata();

    }

    /**
     * Opens AddRewardActivity. When the parent returns, onResume reloads the rules, since
     * chushihua is already true by then.
     */
    @OnClick(R.id.linearLayout_rewrdset_tianjiajiangli)
    void putguize(View v) {

        Intent intent = new Intent(getActivity(),AddRewardActivity.class);

        startActivity(intent);

    }

    /**
     * Buying coins only logs and shows a maintenance toast; no request is made.
     */
    @OnClick(R.id.textView_rewrdset_goumaidaibi)
    void goumai(View v) {
        Lg.mE("购买代币点击事件");
        Toast.makeText(getActivity(), "系统维护中...", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.textView_fragemnt_rewardset_jianglijilu)
    void jianglijilu(View v) {
        Lg.mE("跳转奖励记录记录界面");
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        // The "type" extra tells RecordActivity which log to show: "jianglilog" here for rewards,
        // "shoplog" below for purchases.
        intent.putExtra("type", "jianglilog");
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.textView_fragemnt_rewardset_goumaijilu)
    void goumaijilu(View v) {
        Lg.mE("跳转购买代币记录界面");
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        intent.putExtra("type", "shoplog");
        getActivity().startActivity(intent);

    }



    ///////////////////////网络请求数据设定//////////////////////////////////////////////
    /**
     * 请求 家长代币详细信息
     */
    private void setfragmentdata() {


        // Every request below keys on the student passport id, so both the user and its data must
        // be present. Otherwise only a toast is shown (if still attached to a context) and the
        // rule list is not requested.
        if (Logining.user != null && Logining.user.getData() != null) {

            // The md5 header is the MD5 of the same passport id that is sent as the parameter. The
            // body arrives as a String on the main thread, so the callback can set views directly.
            OkGo.get(UrlCinfig.ParentRewardInfo)
                    .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
                    .params("passportId", Logining.user.getData().getStudentPassportId())
                    .getCall(StringConvert.create(), RxAdapter.create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Lg.mE("开始请求前显示对话框");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    Lg.mE("代币数据：" + s);

                    // HttpMsg is used only for its success flag. The same string is then parsed
                    // again with org.json to read the values inside "data".
                    HttpMsg httpMsg = GsonTools.getPerson(s, HttpMsg.class);
                    if (httpMsg.isSuccess()) {

                        JSONObject js = null;
                        // All three getString calls run before any setText. A missing key
                        // therefore throws before any view changes, and the exception is only
                        // printed, leaving all three totals as they were.
                        try {
                            js = new JSONObject(s);
                            js = js.getJSONObject("data");
                            String totalVcoin = js.getString("totalVcoin");
                            String weekVcoin = js.getString("weekVcoin");
                            String totalRewardVcoin = js.getString("totalRewardVcoin");

                            tx_s[0].setText(totalVcoin);
                            tx_s[1].setText(weekVcoin);
                            tx_s[2].setText(totalRewardVcoin);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    throwable.printStackTrace();
                }
            });
            // Started right after the totals subscription, so the two requests run together and
            // may finish in either order. Only this list request turns the refresh spinner off.
            getRenWuList();


        } else {

            if (getContext() != null)
                ToastUtil.showLongToast(getContext(), "获取家长奖励金币统计失败!");
        }
    }

    /**
     * 请求任务列表数据
     */
    private void getRenWuList() {
        OkGo.get(UrlCinfig.RewardRuleList)
                .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
                .params("passportId", Logining.user.getData().getStudentPassportId())
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Lg.mE("开始请求前显示对话框");

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Turns the spinner off whatever the outcome; the error callback below does the
                // same.
                setRefreshing(false);

                Lg.mE("任务列表数据：" + s);

                RewardRule rewaedRule = GsonTools.getPerson(s, RewardRule.class);

                if (rewaedRule.isSuccess()) {

                    Lg.mE("任务列表数据：" + rewaedRule);
                    rw_adapter.setNewData(rewaedRule.getData());
                    rw_adapter2.setData(rewaedRule.getData());


                } else {
                    // On failure rw_adapter2 gets an empty list, so rules from an earlier load
                    // disappear instead of staying on screen.
                    List<RewardRule.DataBean> list=new ArrayList<>();
                    rw_adapter2.setData(list);
                    rw_adapter.setNewData(null);

                    Snackbar.make(tx_s[0], "暂无奖励任务", Snackbar.LENGTH_SHORT).show();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                throwable.printStackTrace();
                setRefreshing(false);


            }
        });

    }
    /**
     * 删除任务列表数据
     */
    private void deleteRenWuData(String guizeid) {
        // Here the md5 header is computed from the rule id alone, matching the rewardRuleId
        // parameter, not from the passport id.
        OkGo.get(UrlCinfig.DeleteRewardRule)
                .headers("md5", MD5Utils.toMD5Str(guizeid))
                .params("rewardRuleId", guizeid)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Lg.mE("开始请求前显示对话框");

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Lg.mE("任务列表数据：" + s);

                HttpMsg rewaedRule = GsonTools.getPerson(s, HttpMsg.class);

                // Only a successful delete reloads the list. A failed delete or a network error
                // changes nothing on screen.
                if (rewaedRule != null && rewaedRule.isSuccess()) {
                    getRenWuList();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                throwable.printStackTrace();


            }
        });

    }

    /**
     * Daily limit sent as toplimitOneday with every new rule and included in its md5 header. No
     * dialog field changes it.
     */
    static int morencishu = 3;//每天默认次数


    Spinner dlg_Spinner;
    EditText editText_dialog_jinbi;

    ///////////////////////以下是添加奖励Dialog///////////////////////////////////////////////
    ImageView im_xzfangan, im_guanbi;
    MySpinnerAdapter dialog_adapter;

    /**
     * 弹出的Dialog条目
     */
    AdapterView.OnItemSelectedListener dialog_jl_l = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        rrdataBean = dialog_adapter.getItem(position);
            im_xzfangan.setSelected(false);
            dianji = false;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            im_xzfangan.setSelected(false);
            dianji = false;
        }
    };

    Dialog jiangli_dialog;
    /**
     * 弹出框 点击事件
     */
    View.OnClickListener dialog_l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                default:
                    //关闭按钮的点击事件
                    jiangli_dialog.dismiss();
                    break;

                case R.id.spinner_dialog_rewardset_name://下拉列表
                    //点击上拉和下拉的效果切换
                    if (dianji) {
                        im_xzfangan.setSelected(false);
                        dianji = false;

                    } else {
                        im_xzfangan.setSelected(true);
                        dianji = true;

                    }

                    break;

                // rrdataBean stays null until the spinner reports a selection. Once it is set,
                // putRewardRule checks the type and the amount.
                case R.id.button_dialog_rewardset_isok://家长确认新增按钮
                    if(rrdataBean!=null )
                    putRewardRule(rrdataBean);
                else
                        Toast.makeText(getActivity(),"请重新选择一次奖励方案",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Kept in step with im_xzfangan's selected state: true while the arrow shows the list as open.
     */
    boolean dianji = false;

    /**
     * Builds a fresh dialog on each call, rebinding the view fields and creating a new spinner
     * adapter, then starts loading reward types. The arrow flag is reset so every dialog opens
     * with the arrow closed.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NoBackGroundDialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rewaedset_tianjiajiangli, null);
        im_xzfangan = (ImageView) view.findViewById(R.id.imageView_dialog_rewardset_xuanzefangan);
        im_guanbi = (ImageView) view.findViewById(R.id.imageView_dialog_rewardset_guanbi);
        dlg_Spinner = (Spinner) view.findViewById(R.id.spinner_dialog_rewardset_name);
        Button isok = (Button) view.findViewById(R.id.button_dialog_rewardset_isok);

        editText_dialog_jinbi = (EditText) view.findViewById(R.id.editText_dialog_rewardset_jinbishu);
        // Accepts only the digits 0-9, so the amount can have no sign or decimal point when
        // putRewardRule parses it.
        editText_dialog_jinbi.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        dialog_adapter=new MySpinnerAdapter(getActivity());
        dlg_Spinner.setAdapter(dialog_adapter);

        dialogSetData();
        dlg_Spinner.setOnItemSelectedListener(dialog_jl_l);


        dianji = false;
        im_xzfangan.setSelected(false);

        im_guanbi.setOnClickListener(dialog_l);
        isok.setOnClickListener(dialog_l);

        builder.setView(view);
        jiangli_dialog = builder.show();


    }

    /**
     * Reward type currently chosen in the dialog spinner. It is set only by onItemSelected.
     */
    RewardType.DataBean rrdataBean = null;

    /**
     * Loads reward types, with this fragment as the request tag. Only a successful, non-empty
     * result inserts the placeholder and fills the spinner; a failed or empty result leaves the
     * spinner without entries.
     */
    private void dialogSetData() {
        OkGo.get(UrlCinfig.ListRewardType)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                       Lg.mE(s);
                        RewardType rewardRule=GsonTools.getPerson(s,RewardType.class);
                        // Example: the server returns types A and B, the list becomes
                        // [placeholder, A, B], and position 0 is selected. That selection fires
                        // onItemSelected, so rrdataBean becomes the placeholder.
                        if(rewardRule.isSuccess() && rewardRule.getData().size()>0){
                            List<RewardType.DataBean> list = rewardRule.getData();
                            list.add(0, new RewardType.DataBean("0", "请选择奖励类型"));
                            dialog_adapter.setData(rewardRule.getData());
                            dlg_Spinner.setSelection(0,true);

                        }


                    }

                });


    }


    /*添加奖励*/
    private void putRewardRule(final RewardType.DataBean dataBean) {


        // Type "0" is the placeholder added in dialogSetData, so confirming without a real choice
        // lands here.
        if (dataBean.getRewardType().equals("0")) {
            Toast.makeText(getActivity(), "请选择奖励方案", Toast.LENGTH_SHORT).show();
        } else {
            String numberstr = editText_dialog_jinbi.getText().toString().trim();
            if (!numberstr.equals("")) {
                // Example: "007" parses to 7 and is accepted, while "0" parses to 0 and is
                // rejected below.
                int numbers = Integer.parseInt(numberstr);
                if (numbers > 0) {
                    String studentid = Logining.user.getData().getStudentPassportId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("passportId", studentid);
                    params.put("rewardType", dataBean.getRewardType() + "");
                    params.put("vcoinOneTime", numbers + "");
                    params.put("toplimitOneday", morencishu + "");
                    // Example body for passport P, type T and 5 coins:
                    // {"passportId":"P","rewardType":"T","vcoinOneTime":"5","toplimitOneday":"3"}.
                    // Every value is sent as a string.
                    JSONObject jsonObject = new JSONObject(params);
                    // The md5 input joins passport id, type, daily limit and amount in that order.
                    // Example: P, T, 3, 5 hash the string "PT35", with the limit placed before the
                    // amount.
                    OkGo.post(UrlCinfig.AddRewardRule).tag(this)
                            .headers("md5", MD5Utils.toMD5Str(studentid + dataBean.getRewardType() + morencishu + numbers))
                            .upJson(jsonObject.toString())
                            .execute(new StringCallback() {


                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Lg.mE(s);
                                    HttpMsg msg = GsonTools.getPerson(s, HttpMsg.class);
                                    if (msg != null) {
                                        // The server message is shown whether the add succeeded or
                                        // not, and only success reloads the list. The dialog
                                        // closes in every case, and onError closes it too.
                                        Snackbar.make(tx_s[0], msg.getMessage(), Snackbar.LENGTH_LONG).show();
                                        if (msg.isSuccess()) {
                                            getRenWuList();

                                        }
                                    }
                                    jiangli_dialog.dismiss();

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    jiangli_dialog.dismiss();
                                }
                            });

                } else {
                    Toast.makeText(getActivity(), "奖励金币数不能为0", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "奖励金币数不能为空", Toast.LENGTH_SHORT).show();
            }

        }
    }




    /**
     * Showing or hiding a fragment does not call onResume, so becoming visible again reloads the
     * data here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Lg.mE("flass 不在最前端界面显示  ");
        } else {

            Lg.mE("true  重新显示到最前端中   ");
            setfragmentdata();

        }
    }


    /**
     * Keeps the first onResume from loading, because initData starts the first load. Each later
     * resume, such as returning from AddRewardActivity or RecordActivity, reloads the data.
     */
    boolean chushihua = false;

    @Override
    public void onResume() {
        super.onResume();

        if (chushihua) {

            setfragmentdata();
        }
        chushihua = true;
    }

    /**
     * Pull-to-refresh reloads both the totals and the rules. getRenWuList's callbacks stop the
     * spinner.
     */
    @Override
    public void onRefresh() {


        setfragmentdata();
    }
}
