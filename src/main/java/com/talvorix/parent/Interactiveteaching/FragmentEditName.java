/*
 * Lets the user edit a name and save it. initView binds the views, creates the personal-info
 * presenter with this fragment as its callback view, and wires three clicks: the clear button
 * empties the field, the right-hand title text runs save, and the left image closes the fragment.
 * save rejects empty or non-Chinese input with a toast and otherwise sends the name to the
 * presenter; when the presenter reports success through modify2CpersonalInfoSuccess, a toast is
 * shown and the fragment is removed.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvorix.parent.Chat.BaseLoadDataFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Interactiveteaching.view.Modify2CpersonalInfoView;
import com.talvorix.parent.R;

public class FragmentEditName extends BaseLoadDataFragment implements Modify2CpersonalInfoView {
    private FragmentPersonalSetting.Modify2CPersonalInfoPresenter mModify2CpersonalInfoPresenter;

    private ImageView imgBtn_back;
    private ImageButton ib_clear;
    private EditText edt_name;
    private TextView base_textView_you;

    public static FragmentEditName newInstance() {
        FragmentEditName fragmentEditName = new FragmentEditName();
        return fragmentEditName;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        imgBtn_back = (ImageView) view.findViewById(R.id.base_imageView_zuo);
        ib_clear = (ImageButton) view.findViewById(R.id.ib_clear);
        edt_name = (EditText) view.findViewById(R.id.edt_name);
        base_textView_you = (TextView) view.findViewById(R.id.base_textView_you);

        this.loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        mModify2CpersonalInfoPresenter = new FragmentPersonalSetting.Modify2CPersonalInfoPresenter(this);

        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_name.setText("");
            }
        });
        base_textView_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        imgBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_name;
    }

    @Override
    public void modify2CpersonalInfoSuccess() {
        ToastUtil.showShortToast(getContext(), "姓名保存成功");
        removeFragment();
    }

    @Override
    public void modify2CpersonalInfoFailure(String errors, String msg) {

    }

    //校验输入的是不是汉语，通过后保存
    void save() {
        // Empty input is checked before isChinese because isChinese returns true for an empty
        // string, so without this branch an empty name would be sent.
        String name = edt_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(getContext(), "没有输入姓名，请重新填写");
        } else if (isChinese(name) == false) {
            ToastUtil.showShortToast(getContext(), "姓名格式错误，请全部填写中文");
        } else {
            // Only the passport id and the name carry values; the five remaining arguments are
            // sent as empty strings. The outcome arrives later through the
            // Modify2CpersonalInfoView callbacks, not as a return value.
            mModify2CpersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(), name, "", "", "", "", "");
        }


    }

    //判断单个汉字
    public static boolean isChinese(char c) {
        // Inclusive range test on one UTF-16 code unit: a Latin 'a' (0x61) or a space (0x20) is
        // below 0x4E00 and fails, and each half of a surrogate pair lies above 0x9FA5, so
        // characters outside the Basic Multilingual Plane fail too.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }

    //判断汉字
    public static boolean isChinese(String str) {
        // Returns false for null and on the first character that fails the single-char test, and
        // true otherwise; an empty string has nothing to fail and returns true. Example: "张三"
        // passes, while "张3" stops at '3' (0x33).
        boolean temp = false;
        if (str == null) return temp;
        char[] ch = str.toCharArray();
        for (char c : ch) {
            if (!isChinese(c)) {
                return temp;
            }
        }
        temp = true;
        return temp;
    }
}
