/*
 * Reward popup that shows a child's name, a short avatar label and a random default coin amount,
 * and hands the chosen amount to a callback. The base constructor runs initView, which finds the
 * views and wires the close and custom-amount actions. setData must then be called to fill in the
 * text and attach the reward button. Pressing reward reads either the default amount or the typed
 * one, depending on which layout is visible.
 */
package com.talvorix.parent.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.model.RewardChildInfo;

import java.util.Random;

public class RewardPop extends CommonPopwindow {

    private ImageView imgClose;
    private TextView imgPhoto;
    private TextView tvMoney;
    private TextView tvName;
    private TextView tvSetReward;
    private TextView btnReward;
    private EditText etInput;
    private View layoutInputReward,layoutMoney;
    private Handler handler = new Handler();
    /**
     * Read at click time, so a later setCallbackReward call changes the target of a button that is
     * already wired.
     */
    CallbackReward callbackReward;

    public interface CallbackReward{
        void onClick(int coinNum);
    }


    public RewardPop(Activity activity){
        super(activity);
    }

    /**
     * Runs inside the superclass constructor, before this class's field initializers; the handler
     * is only used later inside a click, by which time it is set.
     */
    @Override
    public void initView() {
        imgClose = conentView.findViewById(R.id.img_close);
        imgPhoto = conentView.findViewById(R.id.img_photo);
        tvSetReward = conentView.findViewById(R.id.tv_set_reward);
        layoutMoney = conentView.findViewById(R.id.layout_money);
        layoutInputReward = conentView.findViewById(R.id.layout_input_money);
        tvSetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutMoney.setVisibility(View.GONE);
                layoutInputReward.setVisibility(View.VISIBLE);
                // Waits 100 ms so the newly shown input is laid out before focus and the soft
                // keyboard are requested; etInput is assigned further down, before any click can
                // run.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                        etInput.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) etInput.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etInput, 0);
                    }
                },100);

            }
        });
        tvName = conentView.findViewById(R.id.tv_name);
        etInput = conentView.findViewById(R.id.et_money);
        tvMoney = conentView.findViewById(R.id.tv_money);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnReward = conentView.findViewById(R.id.btn_reard);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.pop_reward;
    }
    public void setData(RewardChildInfo.Data rewardChildInfo, CallbackReward callback){
        //得到一个5到14之间的随机数
        int coinNum = 5 + new Random().nextInt(10);
        tvMoney.setText(String.valueOf(coinNum));
        // With null info nothing is filled in and the reward button gets no listener, so pressing
        // it does nothing.
        if(rewardChildInfo != null){
            String userName = rewardChildInfo.getUserName();
            if(!StringUtils.isEmpty(userName)){
                tvName.setText(userName);
                // Keeps the last two characters for the label, e.g. abcd becomes cd; names of one
                // or two characters are used whole.
                int length = userName.length();
                if( length > 2){
                    userName = userName.substring(length -2,length);
                }
                imgPhoto.setText(userName);
            }else{
                tvName.setText("孩子");
                imgPhoto.setText("孩子");
            }
            callbackReward = callback;
            btnReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String coinNum = getCoinNum();
                    if(StringUtils.isEmpty(coinNum)){
                        ToastUtil.showLongToast(context,"请输入奖励的金币数量");
                    }else{
                        // The typed text must be a decimal integer within int range for parseInt
                        // to succeed.
                        int coin = Integer.parseInt(coinNum);
                        if (callbackReward != null){
                            callbackReward.onClick(coin);
                        }
                    }
                }
            });
        }
    }

    public RewardPop.CallbackReward getCallbackReward() {
        return callbackReward;
    }

    public void setCallbackReward(RewardPop.CallbackReward callbackReward) {
        this.callbackReward = callbackReward;
    }

    /**
     * While the custom layout is showing, returns the trimmed typed text, or null if the input is
     * empty; otherwise returns the displayed random amount.
     */
    public String getCoinNum(){
        if(layoutInputReward.getVisibility() == View.VISIBLE){
            if(etInput.getText() != null && !StringUtils.isEmpty(etInput.getText().toString())){
                return etInput.getText().toString().trim();
            }
            return null;
        }
        return  tvMoney.getText().toString();
    }
}
