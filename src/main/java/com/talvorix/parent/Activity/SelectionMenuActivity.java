/*
 * Shows the student's classes in a single-column list and returns the tapped class to the calling
 * activity. init builds the list, then getclassdata fetches the classes for the current student.
 * When they arrive, the class matching MainActivity.clazzId is flagged as selected before the list
 * is shown. A tap clears every flag, marks the tapped row, and puts its id, registration id and
 * name into a result intent with code 1000 before finishing. The loading dialog is shown before
 * the request and dismissed on both success and error.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Adapter.ClassInfoAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.ClassInfo;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程列表
 */

public class SelectionMenuActivity extends BaseActivity {
    /**
     * Starts empty; getclassdata fills it with setNewData once the response arrives.
     */
    private ClassInfoAdapter classInfoAdapter;
    @BindView(R.id.recyclerView_selection_menu_class)
    RecyclerView class_recyclerView;
    /**
     * Name of the selected class. Loading sets it when the current class is pre-selected, and a
     * tap overwrites it before it is sent back.
     */
    String className_str = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_menu);
    }

    @Override
    protected void init() {
        setTitBarName("课程设置",true,false);
        setLiftImageMenu(true);
        setLifeNameImage("",R.dimen.px_78);
        // Created with no data so the list can be attached now and filled asynchronously.
        classInfoAdapter = new ClassInfoAdapter(null);
        class_recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with span 1 lays the classes out as one column.
        class_recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        class_recyclerView.setAdapter(classInfoAdapter);
        // The click listener is registered as an item touch listener, so row taps reach
        // onSimpleItemClick with the adapter position.
        class_recyclerView.addOnItemTouchListener(onclassItemClickListener);
        getclassdata();
    }

    @Override
    protected void lifeOnClick() {
        // Finishing here sets no result, so the caller receives no class extras.
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setDialogText() {
        return "加载班级课次中";
    }

    private void setMoRenKeCi(){
    }
    /**
     * 设置选中状态并返回所选班级
     */
    private OnItemClickListener onclassItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only one row may be flagged, so every isorok flag is cleared before the tapped row
            // is set.
            for (ClassInfo.DataBean item : classInfoAdapter.getData()) {
                item.isorok = false;
            }
            className_str = classInfoAdapter.getData().get(position).getClazzName();
            classInfoAdapter.getData().get(position).isorok = true;

            ClassInfo.DataBean bean = classInfoAdapter.getData().get(position);
            classInfoAdapter.notifyDataSetChanged();
            Intent intent =  new Intent();
            // Ids become strings by concatenation, so a null id would be sent as the text "null".
            intent.putExtra("clazzId", ""+classInfoAdapter.getData().get(position).getClazzId());
            intent.putExtra("registId", ""+ classInfoAdapter.getData().get(position).getRegistId());
            intent.putExtra("clazzName", className_str);
            // The lesson name is always the fixed first-lesson label, whatever class is picked.
            intent.putExtra("lessonName", "第1课次");
            // The caller reads result code 1000 together with these extras; finish closes the list
            // right away.
            setResult(1000,intent);
            finish();
        }
    };


    private void getclassdata() {
        dialog.show();
        // The md5 header is the hash of the same student id that is sent as the studentId
        // parameter.
        OkGo.<String>get(UrlCinfig.StudentClazzs).tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getInstance().getStudentIdInMerchant()))
                .params("studentId", UserInfoUtil.getInstance().getStudentIdInMerchant())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        ClassInfo cfi = GsonTools.getPerson(s, ClassInfo.class);
                        Lg.mE(cfi.toString());
                        // When MainActivity holds a current class id, the matching entry is
                        // flagged and its name is kept in className_str, so the list opens with
                        // that class highlighted. Otherwise the data is shown with no row flagged.
                        if (MainActivity.clazzId != ""){
                            for(ClassInfo.DataBean d : cfi.getData()){
                                if (d.getClazzId().equals(MainActivity.clazzId)){
                                    d.isorok = true;
                                    String interactiveRegistId = d.getRegistId();
                                    className_str = d.getClazzName();
                                }
                            }
                            classInfoAdapter.setNewData(cfi.getData());
                            dialog.dismiss();
                        } else {
                            classInfoAdapter.setNewData(cfi.getData());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the dialog is dismissed, and the list stays empty.
                        dialog.dismiss();
                    }

                });
    }
}
