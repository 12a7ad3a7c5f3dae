/*
 * Renders one filter option row whose entry may be a class time, a newer class period, an area or
 * a service center. bindData checks the entry's runtime type in that order and takes its display
 * name. It shows the check mark only when that name equals the selection stored in UserInfoUtil
 * for the same kind of option. Any other type shows 无 (none) with no check mark.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

public class TimeShaixuanViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    OnItemClick onItemClick;
    private ImageView iv_right;
    private TextView tv_name;

    public TimeShaixuanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
    }

    public void bindData(Object bean) {
        // Default label for an entry that matches none of the four known types.
        String name = "无";
        if (bean instanceof YewubanliFragment.Classtime){
            YewubanliFragment.Classtime bean1 = (YewubanliFragment.Classtime) bean;
            name = bean1.getClassTimeName();
            // Selection is matched by name, not by id, using case-sensitive equals. An empty or
            // null stored name never marks a row, and the stored id is only logged.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanClassTimeName()) && UserInfoUtil.getBaobanClassTimeName().equals(bean1.getClassTimeName())){
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 上课时间",UserInfoUtil.getBaobanClassTimeId()+ ": 选中");
            }else {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 上课时间",UserInfoUtil.getBaobanClassTimeId()+ ": 不选中");
            }
        }else if (bean instanceof ActivityYewubanliTime.ClassTimeNew){
            ActivityYewubanliTime.ClassTimeNew bean1 = (ActivityYewubanliTime.ClassTimeNew) bean;
            name = bean1.getPeriodName();
            // Class periods compare against the same stored class time name as Classtime entries,
            // so either kind can show as selected for one saved value.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanClassTimeName()) && UserInfoUtil.getBaobanClassTimeName().equals(bean1.getPeriodName())){
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 上课时间",UserInfoUtil.getBaobanClassTimeId()+ ": 选中");
            }else {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 上课时间",UserInfoUtil.getBaobanClassTimeId()+ ": 不选中");
            }
        }else if (bean instanceof YewubanliFragment.Area){
            YewubanliFragment.Area bean1 = (YewubanliFragment.Area) bean;
            name = bean1.getAreaName();
            // Areas compare against the stored area name, under the same empty-name rule.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanAreaName()) && UserInfoUtil.getBaobanAreaName().equals(bean1.getAreaName())){
                iv_right.setVisibility(View.VISIBLE);
            }else {
                iv_right.setVisibility(View.GONE);
            }
        }else if (bean instanceof YewubanliFragment.ServerCenter){
            YewubanliFragment.ServerCenter bean1 = (YewubanliFragment.ServerCenter) bean;
            name = bean1.getServicecenterName();
            // Service centers compare against their own stored name.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanServerCenterName()) && UserInfoUtil.getBaobanServerCenterName().equals(bean1.getServicecenterName())){
                iv_right.setVisibility(View.VISIBLE);
            }else {
                iv_right.setVisibility(View.GONE);
            }
        }else {
            // Hiding the mark here clears one left over from an earlier bind of this recycled row.
            iv_right.setVisibility(View.GONE);
        }
        tv_name.setText(name);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress myprogress, int mode);

        void gotoResult(InteractChapterAndMyProgress myprogress);
    }



}
