/*
 * Acts as a single shared reporter that sends one group of stored usage rows at a time and deletes
 * those rows once the server accepts them. reportModuleUseTime remembers the group's rows and
 * date, then passes the upload to its ReportModuleUseTimeApi, which calls back into this object as
 * its view. On success the remembered rows are deleted by id through the application's DAO
 * session; on failure they are only logged and stay stored.
 */
package com.talvorix.parent.statistics;

import android.util.Log;

import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.storage.ReportModuleUseTimeDB;

import java.util.LinkedList;
import java.util.List;

public class ReportModuleUseTimeNetWork implements ReportModuleUseTimeView {
    private static final String STATISTICSTAG = "STATISTICSTAG";
    /**
     * Lazily created by getInstance and then reused.
     */
    private static ReportModuleUseTimeNetWork instance;
    public ReportModuleUseTimeApi reportModuleUseTimePresenter = new ReportModuleUseTimeApi(this);
    String mDateStr;
    /**
     * Rows of the group most recently passed to reportModuleUseTime; a success always deletes
     * these, so one upload must finish before the next starts.
     */
    List<ReportModuleUseTimeDB> mList;

    /**
     * Holds row groups for deleteReportSuccess2, which takes them oldest-first.
     */
    private LinkedList<List<ReportModuleUseTimeDB>> queue =new LinkedList<>();

    public static ReportModuleUseTimeNetWork getInstance() {
        if (instance == null) {
            synchronized (ReportModuleUseTimeNetWork.class) {
                instance = new ReportModuleUseTimeNetWork();
            }
        }
        return instance;
    }

    @Override
    public void reportModuleUseTimeSuccess() {
        Log.e(STATISTICSTAG,"统计分析上报成功");
        //一次上报一组完成
        deleteReportSuccess();
    }

    //一次上报多组时完成后的删除记录操作
    void deleteReportSuccess2(){
        // poll returns null on an empty queue, so nothing is deleted then.
        List<ReportModuleUseTimeDB> mList = queue.poll();
        if (mList != null){
            // mDateStr is the date of the last single-group upload, not of the polled group.
            Log.e(STATISTICSTAG,"删除分组:"+mDateStr);
            for (int i = 0; i < mList.size(); i++) {
                ReportModuleUseTimeDB db = mList.get(i);
                SampleApplicationLike.getInstance().getDaoSession().getReportModuleUseTimeDBDao().deleteByKey(db.getId());
            }
        }
    }

    //一次上报一组时完成后的删除记录操作
    void deleteReportSuccess(){
        if (mList != null){
            Log.e(STATISTICSTAG,"删除分组:"+mDateStr);
            for (int i = 0; i < mList.size(); i++) {
                ReportModuleUseTimeDB db = mList.get(i);
                SampleApplicationLike.getInstance().getDaoSession().getReportModuleUseTimeDBDao().deleteByKey(db.getId());
            }
        }
    }

    @Override
    public void reportModuleUseTimeFailure(String errors, String msg) {
        // Rows are kept, since nothing is deleted on this path.
        Log.e(STATISTICSTAG,"统计分析上报失败");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String message) {
        Log.e(STATISTICSTAG,"上报失败:"+code+" "+message);
    }

    @Override
    public void showNodata() {
        Log.e(STATISTICSTAG,"上报失败:没有数据");
    }

    public void reportModuleUseTime(String passportId, String dateStr, String opPlatform, List<ReportModuleUseTimeApi.Module> modules, List<ReportModuleUseTimeDB> list) {
        mList=list;
        mDateStr=dateStr;
        // 一次上报一组(每组为若干条)数据
        Log.e(STATISTICSTAG,"上传分组:"+dateStr);
        // The platform sent is always the literal "4", not the opPlatform argument.
        reportModuleUseTimePresenter.reportModuleUseTime(passportId,dateStr,"4",modules);

    }
}
