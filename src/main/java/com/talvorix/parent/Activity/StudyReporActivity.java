/*
 * Shows either a study report or an interaction report for one class inside a single frame. init()
 * reads the class name, lesson name, class id and report type from the launching intent and fills
 * the title bar through the base activity's helpers. It then picks the fragment: type "hudong"
 * selects InteractionReportFragment, and any other type selects StudyReporFragment. The chosen
 * fragment is created and added the first time; if it already exists, it is given the new class id
 * and refreshed. Activity results are forwarded to the study report fragment only.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Fragment.InteractionReportFragment;
import com.talvorix.parent.Fragment.StudyReporFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.FragmentUtils;

public class StudyReporActivity extends BaseActivity {
    FragmentManager fragmentManager;
    /**
     * Both fragments stay null until init() creates them, and a non-null value means the fragment
     * is already in the container and only needs its class id updated.
     */
    StudyReporFragment studyReporFragment = null;
    InteractionReportFragment interactionReportFragment=null;
    String clazzname="";
String keciname="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_repor);
    }

    @Override
    protected void init() {
    fragmentManager=getSupportFragmentManager();
        if (getIntent()!=null){
            Intent intent=getIntent();
             clazzname=intent.getStringExtra("clazzname");
             // The lesson name comes from the "kaciname" extra and becomes the title text, and the
             // class name is passed to setxiaoziname.
             keciname=intent.getStringExtra("kaciname");
            setTitBarName(keciname,true,false);
            setLifeNameImage("",R.dimen.px_78);
            setxiaoziname(clazzname,true);
            setLiftImageMenu(true);
           // Only the exact string "hudong" selects the interaction report, and every other value
           // falls through to the study report branch.
           if (intent.getStringExtra("type").equals("hudong")){
               String classId=intent.getStringExtra("classId");
               if (interactionReportFragment==null){
                   interactionReportFragment=InteractionReportFragment.newInstance();
                   // The class id is set before the fragment is added, so it is already in place
                   // when the fragment starts its lifecycle.
                   interactionReportFragment.setClassId(classId);
                   FragmentUtils.addFragment(fragmentManager,interactionReportFragment,R.id.frameLayout_studyrepor);
                   FragmentUtils.hideAllShowFragment(interactionReportFragment);
               }else {
                   interactionReportFragment.setClassId(classId);
                   FragmentUtils.hideAllShowFragment(interactionReportFragment);
                   // An existing fragment keeps its old data until onRefresh() reloads it for the
                   // new class id.
                   interactionReportFragment.onRefresh();

               }
           }else {
               String classId=intent.getStringExtra("classId");
               if (studyReporFragment==null){
                   studyReporFragment= com.talvorix.parent.Fragment.StudyReporFragment.newInstance();
                   studyReporFragment.setClassId(classId);
                   FragmentUtils.addFragment(fragmentManager,studyReporFragment,R.id.frameLayout_studyrepor);
                   FragmentUtils.hideAllShowFragment(studyReporFragment);
               }else {
                   studyReporFragment.setClassId(classId);
                   FragmentUtils.hideAllShowFragment(studyReporFragment);
                   studyReporFragment.onRefresh();
               }
           }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report fragment starts the class picker through this activity and reads its result.
        if (studyReporFragment != null) {
            studyReporFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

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
    public void onRefresh() {

    }
}
