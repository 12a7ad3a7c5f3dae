/*
 * Caches the views of one merchant row and shows the merchant's name. A tick is visible only for
 * the merchant whose id is stored in UserInfoUtil.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.R;

public class SwitchMerchantViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    private TextView tv_merchantName;
    private ImageView iv_selected;

    public SwitchMerchantViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        this.rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_merchantName = (TextView) itemView.findViewById(R.id.tv_merchantName);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
    }

    public void bindData(StudentInfo.DataBean.StudentMerchantBeanListBean bean) {
        // Both ids must be non-empty before they are compared, so an empty stored id never marks a
        // row. The match ignores case, so "M01" equals "m01".
        if (!TextUtils.isEmpty(bean.getMerchantId()) && !TextUtils.isEmpty(UserInfoUtil.getMerchantId()) && bean.getMerchantId().equalsIgnoreCase(UserInfoUtil.getMerchantId())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unselected row reserves no space for the tick.
            // Both branches set visibility so recycled holders are reset.
            iv_selected.setVisibility(View.GONE);
        }
        tv_merchantName.setText(bean.getMerchantName());
    }
}
