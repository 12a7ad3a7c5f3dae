/*
 * Edit-name screen that supplies its layout, container id and starting fragment (FragmentEditName)
 * to AppActivity. Both title-bar buttons simply close the screen.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.AppActivity;
import com.talvorix.parent.Chat.BaseFragment;
import com.talvorix.parent.R;

public class ActivityEditName extends AppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;  
    }

    @Override
    protected void init() {

    }

    @Override
    protected BaseFragment getFirstFragment() {
        return FragmentEditName.newInstance();
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {
        // The right button also just finishes; nothing is saved from this activity.
        finish();
    }


}
