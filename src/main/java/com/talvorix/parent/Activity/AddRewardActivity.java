/*
 * Adds a reward rule: the user picks a reward type from a spinner loaded from the server and
 * enters a positive coin amount, and the rule is posted for the logged-in student. dialogSetData
 * fills the spinner after inserting a placeholder entry whose type is "0". The selection listener
 * stores the chosen entry in rrdataBean and shows the hint text only while the placeholder is
 * selected. The confirm button goes through putRewardRule, which rejects the placeholder, empty
 * input and zero, then posts JSON with a hash header. A successful reply shows its message and
 * closes the screen.
 */
package com.talvorix.parent.Activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Adapter.MySpinnerAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.Entity.RewardType;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.KeyboardUtils;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddRewardActivity extends BaseActivity {

    MySpinnerAdapter dialog_adapter;
    Spinner dlg_Spinner;
    EditText editText_dialog_jinbi;
    /**
     * Fixed per-day cap of 3, sent as toplimitOneday and also folded into the md5 header. It is
     * static, so it is shared by every instance.
     */
    private static int morencishu = 3;
    ImageView im_xzfangan;
    /**
     * Tracks the selected state of the arrow image. It is reset to false on any selection or
     * no-selection event.
     */
    boolean dianji = false;
    /**
     * Stays null until the spinner reports a selection; the confirm handler checks for this.
     */
    RewardType.DataBean rrdataBean = null;
    @BindView(R.id.textView_spinner_dialog_rewardset_tishi)
    TextView tx_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reward);
    }

    @Override
    protected void init() {
        // The hint starts visible because the placeholder is the first entry selected once the
        // list loads.
        tx_tishi.setVisibility(View.VISIBLE);
        setTitBarName("添加奖励", true, false);
        setLiftImageMenu(true);
        setLifeNameImage("", R.dimen.px_78);

        im_xzfangan = (ImageView) findViewById(R.id.imageView_dialog_rewardset_xuanzefangan);
        dlg_Spinner = (Spinner) findViewById(R.id.spinner_dialog_rewardset_name);
        Button isok = (Button) findViewById(R.id.button_dialog_rewardset_isok);
        editText_dialog_jinbi = (EditText) findViewById(R.id.editText_dialog_rewardset_jinbishu);
        // The field accepts digits only, so parseInt later never sees a sign, a space or a decimal
        // point.
        editText_dialog_jinbi.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        dialog_adapter = new MySpinnerAdapter(this);
        dlg_Spinner.setAdapter(dialog_adapter);

        // The request is asynchronous, so the item-selected listener set just below is already in
        // place when the reply fills the spinner.
        dialogSetData();

        dlg_Spinner.setOnItemSelectedListener(dialog_jl_l);
        dianji = false;
        im_xzfangan.setSelected(dianji);
        isok.setOnClickListener(dialog_l);
    }

    private void dialogSetData() {
        ((GetRequest) OkGo.get(UrlCinfig.ListRewardType).tag(this)
                .headers("md5", MD5Utils.toMD5Str("")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        RewardType rewardRule = GsonTools.getPerson(s, RewardType.class);
                        // The spinner is filled only on a successful reply with at least one type.
                        // The placeholder is inserted at index 0 of the same list the adapter
                        // receives, and setSelection(0, true) then selects it.
                        if (rewardRule.isSuccess() && rewardRule.getData().size() > 0) {
                            List<RewardType.DataBean> list = rewardRule.getData();
                            list.add(0, new RewardType.DataBean("0", "请选择奖励类型"));
                            dialog_adapter.setData(rewardRule.getData());
                            dlg_Spinner.setSelection(0, true);
                        }
                    }
                });

    }

    View.OnClickListener dialog_l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.hideSoftInput(AddRewardActivity.this);
            switch (v.getId()) {
                case R.id.button_dialog_rewardset_isok://按下确定按钮
                    // A null rrdataBean means no selection event has arrived yet, for example
                    // while the type list is still loading or after it failed to load.
                    if (rrdataBean != null) {
                        putRewardRule(rrdataBean);
                    } else {
                        Toast.makeText(AddRewardActivity.this, "请重新选择一次奖励方案", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.spinner_dialog_rewardset_name://点击下拉项
                    if (dianji) {
                        im_xzfangan.setSelected(false);
                        dianji = false;
                    } else {
                        im_xzfangan.setSelected(true);
                        dianji = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    AdapterView.OnItemSelectedListener dialog_jl_l = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Every selection replaces rrdataBean, including the placeholder. A type of "0" marks
            // the placeholder and keeps the hint visible.
            rrdataBean = dialog_adapter.getItem(position);
            if (rrdataBean.getRewardType().equals("0")) {
                tx_tishi.setVisibility(View.VISIBLE);
            } else {
                tx_tishi.setVisibility(View.GONE);

            }
            Lg.mE(rrdataBean.toString());
            im_xzfangan.setSelected(false);
            dianji = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            im_xzfangan.setSelected(false);
            dianji = false;
        }
    };

    private void putRewardRule(RewardType.DataBean dbean) {
        // Validation order is placeholder, then empty input, then zero. Examples: "" is rejected
        // as empty, "0" or "000" parses to 0 and is rejected, and "25" passes.
        if (dbean.getRewardType().equals("0")) {
            Toast.makeText(this, "请选择奖励方案", Toast.LENGTH_SHORT).show();
        } else {
            String numberstr = editText_dialog_jinbi.getText().toString().trim();
            if (!numberstr.equals("")) {
                int numbers = Integer.parseInt(numberstr);
                if (numbers > 0) {
                    String studentid = Logining.user.getData().getStudentPassportId();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("passportId", studentid);
                    params.put("rewardType", dbean.getRewardType() + "");
                    params.put("vcoinOneTime", numbers + "");
                    params.put("toplimitOneday", morencishu + "");
                    // Every value in the map is a string, including the numbers. The md5 header
                    // hashes studentid + rewardType + 3 + coins concatenated; for type "2" and 25
                    // coins that is studentid followed by "2", "3" and "25".
                    JSONObject jsonObject = new JSONObject(params);

                    ((PostRequest) OkGo.post(UrlCinfig.AddRewardRule)
                            .tag(this).headers("md5", MD5Utils.toMD5Str(
                            studentid + dbean.getRewardType() + morencishu + numbers))
                            .upJson(jsonObject.toString()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Lg.mE(s);
                                    HttpMsg msg = GsonTools.getPerson(s, HttpMsg.class);
                                    // A reply that does not parse gives no feedback. The message
                                    // is always shown when parsed, but the screen closes only on
                                    // success, so a failed attempt can be retried.
                                    if (msg != null) {
                                        Snackbar.make(im_xzfangan, msg.getMessage(), Snackbar.LENGTH_LONG).show();
                                        if (msg.isSuccess()) {
                                            finish();
                                        }
                                    }
                                    Lg.mE("完成了");
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                } else
                    Toast.makeText(this, "奖励金币数不能为0", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "奖励金币数不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }
}
