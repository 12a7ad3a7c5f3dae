/*
 * Uploads per-module usage times for one passport and date to the statistics endpoint and reports
 * the outcome to a ReportModuleUseTimeView. reportModuleUseTime fills a
 * ReportModuleUseTimeRequest, serializes it to JSON and posts it with OkGo, signing the call with
 * an md5 header. The response string is parsed into ReportModuleUseTimeInfo, and its success flag
 * chooses between the view's success and failure callbacks; transport errors also go to failure.
 * Module carries one module's name and time and can be built from a stored ReportModuleUseTimeDB
 * row.
 */
package com.talvorix.parent.statistics;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.storage.ReportModuleUseTimeDB;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReportModuleUseTimeApi {
    /**
     * Receives the progress, success and failure callbacks; fixed by the constructor.
     */
    ReportModuleUseTimeView mReportModuleUseTimeView;
    public ReportModuleUseTimeApi(ReportModuleUseTimeView view){
        this.mReportModuleUseTimeView = view;
    }

    public void reportModuleUseTime(String passportId,String dateStr,String opPlatform,List<Module> modules){
        // showProgress is paired with hideProgress in both the success and error paths.
        mReportModuleUseTimeView.showProgress();
        ReportModuleUseTimeRequest request = new ReportModuleUseTimeRequest();
        {
            request.setPassportId(passportId);
            request.setDateStr(dateStr);
            request.setOpPlatform(opPlatform);
            request.setModules(modules);
        }

        PostRequest getRequest = OkGo.post(UrlCinfig.ReportModuleUseTime);
        // Tagging with this instance ties the request to its reporter in OkGo's request queue.
        getRequest.tag(this)
                .headers("md5", MD5Utils.toMD5Str(passportId+dateStr))
                .upJson(GsonImpl.GsonString(request))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        mReportModuleUseTimeView.hideProgress();
                        Lg.mE(response);
                        ReportModuleUseTimeInfo reportModuleUseTimeInfo = GsonTools.getPerson(response,ReportModuleUseTimeInfo.class);
                        Lg.mE(reportModuleUseTimeInfo.toString());
                        // A body that parses but reports no success still goes to the failure
                        // callback, carrying the server's own code and message.
                        if (reportModuleUseTimeInfo.isSuccess()){
                            mReportModuleUseTimeView.reportModuleUseTimeSuccess();
                        }else {
                            mReportModuleUseTimeView.reportModuleUseTimeFailure(reportModuleUseTimeInfo.getCode(),reportModuleUseTimeInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mReportModuleUseTimeView.hideProgress();
                        // Network or HTTP errors report the fixed code "12" with the app's
                        // load_failed string in place of any server message.
                        mReportModuleUseTimeView.reportModuleUseTimeFailure("12",SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
    /**
     * Body of the upload; passportId and dateStr also feed the md5 header, so both must hold the
     * same values in body and header.
     */
    public static class ReportModuleUseTimeRequest {
        private String passportId;
        private String dateStr;
        private String opPlatform;
        private List<Module> modules;

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getOpPlatform() {
            return opPlatform;
        }

        public void setOpPlatform(String opPlatform) {
            this.opPlatform = opPlatform;
        }

        public List<Module> getModules() {
            return modules;
        }

        public void setModules(List<Module> modules) {
            this.modules = modules;
        }
    }

    public static class Module{
        private String name;
        /**
         * Usage time as a long, copied from the stored row by convetTo.
         */
        private long usetime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getUsetime() {
            return usetime;
        }

        public void setUsetime(long usetime) {
            this.usetime = usetime;
        }

        /**
         * Builds an upload entry from one stored row and logs the converted name and time.
         */
        public static Module convetTo(ReportModuleUseTimeDB db){
            Module module = new Module();
            {
                // The stored time passes through its string form, so it must print as a whole
                // number or parseLong throws NumberFormatException.
                module.setUsetime(Long.parseLong(db.getUsetime()+""));
                module.setName(db.getModuleName());
                Log.e("STATISTICSTAG","转换上传的请求参数:"+module.getName()+" time:"+module.getUsetime());
            }
            return module;
        }
    }
}
