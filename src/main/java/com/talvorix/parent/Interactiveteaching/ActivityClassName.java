/*
 * Provides AppActivity with the layout activity_edit_name, the container fragment_container and a
 * FragmentPersonalInfoClass as its first fragment. Both title-bar actions just close the activity.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.AppActivity;
import com.talvorix.parent.Chat.BaseFragment;
import com.talvorix.parent.R;

/**
 * 修改姓名或班级页面
 */
public class ActivityClassName extends AppActivity {

    @Override
    protected BaseFragment getFirstFragment() {

        // Built with four empty strings, so the fragment starts with no values passed in.
        return FragmentPersonalInfoClass.newInstance("", "", "", "");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }
}
