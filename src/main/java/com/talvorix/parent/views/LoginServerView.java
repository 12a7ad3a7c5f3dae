/*
 * Compound login view that inflates its layout into itself and wires up the child views it
 * contains. Callers read the typed account and password as strings and supply the login button's
 * click listener. The forgot-password text opens ActivityForgetPwd, and the alert text hands its
 * click to a callback stored by attachedUserAlert. Two text watchers keep shared flags that record
 * whether each field is non-empty.
 */
package com.talvorix.parent.views;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.ActivityForgetPwd;
import com.talvorix.parent.R;

public class LoginServerView extends RelativeLayout {
	Button btn_login_login;
	EditText edtTxt_account;
	EditText edtTxt_pwd;
	TextView tv_forgetpwd;
    TextView tv_alert_text;
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * Set by the password watcher's afterTextChanged on each edit: true once the field holds at
	 * least one character, false when it is cleared.
	 */
	boolean hasInputInPwd;
	boolean hasInputUserName;

	public LoginServerView(Context context) {
		this(context, null);
	}

	public LoginServerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		mLayoutInflater = LayoutInflater.from(mContext);
		// Passing this view as parent with attachToRoot true makes the layout's views children of
		// this view, which is what lets the findViewById calls in initView find them.
		mLayoutInflater.inflate(R.layout.view_login, this, true);
		initView();
	}

	/**
	 * Must run after the layout is inflated, otherwise every findViewById here returns null and
	 * the listener setup fails.
	 */
	public void initView() {
		edtTxt_account = (EditText) findViewById(R.id.edtTxt_account);
		edtTxt_pwd = (EditText) findViewById(R.id.edtTxt_pwd);
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
		tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
        tv_alert_text = (TextView) findViewById(R.id.tv_alert_text);
		edtTxt_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hasInputInPwd = s.length() > 0 ? true : false;
				boolean hasInput = hasInputInPwd && hasInputUserName;
			}
		});
		edtTxt_account.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hasInputUserName = s.length() > 0 ? true : false;
				boolean hasInput = hasInputInPwd && hasInputUserName;
			}
		});

		tv_forgetpwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityForgetPwd.class);
				mContext.startActivity(intent);
			}
		});

        // The handler calls the stored callback directly, so attachedUserAlert must have been
        // called before the alert text can be tapped.
        tv_alert_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                aLertInterface.bindAlert();
            }
        });
	}

	/**
	 * Each call replaces the button's previous listener, since a View holds only one click
	 * listener.
	 */
	public void addOnClickListenerToLoginBtn(OnClickListener onClickListener) {
		btn_login_login.setOnClickListener(onClickListener);
	}

	public String getUserName() {
		return edtTxt_account.getText().toString();
	}

	public String getPassword() {
		return edtTxt_pwd.getText().toString();
	}
	
	/**
	 * Filled only by attachedUserAlert and read by the alert text's click handler.
	 */
	public BindUserALertInterface aLertInterface;
	/**
	 * 绑定提示用户是否绑定时间接口
	 *
	 */
	public interface  BindUserALertInterface{
		public void bindAlert();
	}
	
	/**
	 * 绑定提示用户是否绑定时间接口
	 * @param bindUserALertInterface
	 */
	
	public void attachedUserAlert(
			BindUserALertInterface bindUserALertInterface) {
		aLertInterface = bindUserALertInterface;
		
	}
}
