/*
 * Binds one row of a selectable option list. The row shows the option's name, and it shows a check
 * image only when that name equals the value stored through UserInfoUtil for the same kind of
 * option. bindData switches on the item's runtime type, so one holder serves subjects, terms,
 * class levels, class time periods and teachers. The holder also stores an OnItemClick callback
 * that is set through its setter.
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

public class CommanShaiXuanZhuanBanViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public, unlike the other views, so code outside the holder can reach the row's root layout.
     */
    public RelativeLayout rl_root;
    private TextView tv_name;
    /**
     * Check image, and the only selection indicator this holder sets.
     */
    private ImageView iv_right;

    OnItemClick onItemClick;

    /**
     * The views are looked up once per holder here and reused on every later bind.
     */
    public CommanShaiXuanZhuanBanViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }

    private void initView() {
        rl_root = itemView.findViewById(R.id.rl_root);
        this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        this.iv_right = itemView.findViewById(R.id.iv_right);
    }

    /**
     * Holders are recycled, so each type branch sets iv_right explicitly to VISIBLE or GONE. This
     * way a check shown for an earlier item never lingers. Selection is matched by name, not id: a
     * stored subject name equal to the item's subject name shows the check whatever the ids are.
     */
    public void bindData(Object data) {
        // Fallback label kept when data matches none of the handled types.
        String name = "无";

        if (data instanceof YewubanliFragment.Subject) {
            YewubanliFragment.Subject subject = (YewubanliFragment.Subject) data;
            name = subject.getSubjectName();

            // The isEmpty guard treats an unset stored name (null or empty) as nothing selected,
            // and it keeps equals from being called on null.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanSubjectName()) &&  UserInfoUtil.getBaobanSubjectName().equals(subject.getSubjectName())) {
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 学科",UserInfoUtil.getBaobanSubjectId()+": 选中");
            } else  {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 学科",UserInfoUtil.getBaobanSubjectId()+": 不选中");
            }
        } else if (data instanceof YewubanliFragment.Term) {
            YewubanliFragment.Term term = (YewubanliFragment.Term) data;
            name = term.getTermName();
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanTermName()) &&  UserInfoUtil.getBaobanTermName().equals(term.getTermName())) {
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 学期",UserInfoUtil.getBaobanTermId()+": 选中");
            } else  {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 学期",UserInfoUtil.getBaobanTermId()+": 不选中");
            }
        } else if (data instanceof YewubanliFragment.ClassLevel) {
            YewubanliFragment.ClassLevel  classLevel = (YewubanliFragment.ClassLevel) data;
            name = classLevel.getClasslevelName();
            // Class levels match against the stored class level name rather than an id, the same
            // way subjects and terms do.
            if (!TextUtils.isEmpty(UserInfoUtil.getZhuanBanClassLevel()) &&  UserInfoUtil.getZhuanBanClassLevel().equals(classLevel.getClasslevelName())) {
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 班次",name+": 选中  ："+UserInfoUtil.getZhuanBanClassLevel());
            } else  {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 班次",name+": 不选中 ："+UserInfoUtil.getZhuanBanClassLevel());
            }
        }  else if (data instanceof ActivityYewubanliTime.ClassTimeNew) {
            // ClassTimeNew is nested in ActivityYewubanliTime, not YewubanliFragment, but it
            // follows the same name comparison.
            ActivityYewubanliTime.ClassTimeNew classTimeNew = (ActivityYewubanliTime.ClassTimeNew) data;
            name = classTimeNew.getPeriodName();
            if (!TextUtils.isEmpty(UserInfoUtil.getZhuanBanClassTimeNew()) &&  UserInfoUtil.getZhuanBanClassTimeNew().equals(classTimeNew.getPeriodName())) {
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 学期",UserInfoUtil.getZhuanBanClassTimeNew()+": 选中");
            } else  {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 学期",UserInfoUtil.getZhuanBanClassTimeNew()+": 不选中");
            }
        } else if (data instanceof YewubanliFragment.XesTeacher) {
            YewubanliFragment.XesTeacher xesTeacher = (YewubanliFragment.XesTeacher) data;
            name = xesTeacher.getTeacherName();
            if (!TextUtils.isEmpty(UserInfoUtil.getZhuanBanTeacher()) &&  UserInfoUtil.getZhuanBanTeacher().equals(xesTeacher.getTeacherName())) {
                iv_right.setVisibility(View.VISIBLE);
                Log.e("选中kk 学期",UserInfoUtil.getZhuanBanClassTimeNew()+": 选中");
            } else  {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 学期",UserInfoUtil.getZhuanBanClassTimeNew()+": 不选中");
            }
        } else {
            iv_right.setVisibility(View.GONE);
        }

        // The label is written last, so every branch, including the fallback, sets the row text.
        tv_name.setText(name);
    }



    /**
     * Callback contract with two hooks for an InteractChapterAndMyProgress item; the holder only
     * stores the implementation.
     */
    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress bean, int is_end);

        void gotoResult(InteractChapterAndMyProgress bean);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
