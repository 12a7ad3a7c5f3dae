/*
 * Hosts one content fragment chosen by the "frgment_id" Intent extra, which defaults to 3. The
 * title bar is set to match and the fragment is added to all_frameLayout. The same id decides the
 * back action: on the message page (7) it opens ContactActivity instead of finishing. Each resume
 * reports the student passport id through Statistics.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.AboutUsFragment;
import com.talvorix.parent.Fragment.InteractionFragment;
import com.talvorix.parent.Fragment.MainFragment;
import com.talvorix.parent.Fragment.MessageFragment;
import com.talvorix.parent.Fragment.RewardSetFragment;
import com.talvorix.parent.Fragment.StudyLogFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.FragmentUtils;
import com.talvorix.parent.statistics.Statistics;

public class AllActivity extends BaseActivity {
    /**
     * Read in init and again in lifeOnClick, so it must keep the id that was shown.
     */
    int frgment_id = 3;
    MainFragment mainFragment = null;
    StudyLogFragment studyLogFragment = null;//学习日志
    RewardSetFragment rewardSetFragment = null;
    MessageFragment messageFragment = null;
    AboutUsFragment aboutUsFragment = null;
    InteractionFragment interactionFragment = null;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
    }

    @Override
    protected void init() {

        fragmentManager = getSupportFragmentManager();
        if (getIntent() != null) {
            // Falls back to 3, the homework report, when the extra is missing.
            frgment_id = getIntent().getIntExtra("frgment_id", 3);
        }
        xuanzefragment(frgment_id);
    }

    @Override
    protected void lifeOnClick() {
        // For id 7 ContactActivity is started and this activity is not finished, so it stays
        // underneath.
        if (frgment_id == 7) {
            openContact();
        } else {
            finish();
        }
    }

    @Override
    protected void rightOnClick() {
    }


    @Override
    public void onRefresh() {
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        Statistics.reportAgo(UserInfoUtil.getStudentPassportId());
    }

    //3.作业报告  6.奖励 5.天天学习 9.课堂互动
    public void xuanzefragment(int fid) {
        // Only ids 3, 5, 6, 7, 8 and 9 are handled; any other id (e.g. 4) leaves the container
        // empty and the title unset. Each handled case creates a new fragment, adds it, then hides
        // the others and shows it. Case 7 alone passes true as the second title argument and skips
        // setLiftImageMenu.
        switch (fid) {
            case 3://作业报告
                setTitBarName("作业报告", false, false);
                setLiftImageMenu(true);
                mainFragment = MainFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, mainFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(mainFragment);
                break;
            case 5://天天学习
                setTitBarName("学习日志", false, false);
                setLiftImageMenu(true);
                studyLogFragment = StudyLogFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, studyLogFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(studyLogFragment);
                break;
            case 6://奖励
                setTitBarName("奖励", false, false);
                setLiftImageMenu(true);
                rewardSetFragment = RewardSetFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, rewardSetFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(rewardSetFragment);
                break;
            case 7://消息页
                setTitBarName("消息", true, false);
                messageFragment = MessageFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, messageFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(messageFragment);
                break;
            case 8://关于我们
                setTitBarName("关于我们", false, false);
                setLiftImageMenu(true);
                aboutUsFragment = AboutUsFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, aboutUsFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(aboutUsFragment);
                break;
            case 9://课堂互动
                setTitBarName("课堂报告", false, false);
                setLiftImageMenu(true);
                interactionFragment = InteractionFragment.newInstance();
                FragmentUtils.addFragment(fragmentManager, interactionFragment, R.id.all_frameLayout);
                FragmentUtils.hideAllShowFragment(interactionFragment);
                break;
            default:
                break;
        }

    }

    void openContact() {
        Intent intent = new Intent(this, ContactActivity.class);
        startActivity(intent);
    }
}
