/*
 * Loads one page of a student's wrong-answer questions for a bought textbook and passes the rows
 * to a TeachingAlreadyErrorQuestionView. loadData packs the paging and filter values into a
 * ReqArg, serialises it as a JSON POST body and adds an md5 header. The callback hides progress,
 * then shows the rows, the empty state or an error. ReqArg defines the body's shape, so its field
 * names become the JSON keys.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestionInfo;
import com.talvorix.parent.Interactiveteaching.view.TeachingAlreadyErrorQuestionView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingAlreadyBuyErrorQuestionPresenter {
    TeachingAlreadyErrorQuestionView baseView;

    public TeachingAlreadyBuyErrorQuestionPresenter(TeachingAlreadyErrorQuestionView teachingDetail) {
        this.baseView = teachingDetail;
    }
    /**
     * Paging values pass through as strings, for example pageNo "1" and pageSize "10", with no
     * parsing or range check here.
     */
    public void loadData(String textbookId, String passportId, String errorType, String pageNo, String PageSize, String textbookVersionId) {
        baseView.showProgress();
        ReqArg reqArg = new ReqArg();
        reqArg.setTextbookId(textbookId);
        reqArg.setPassportId(passportId);
        reqArg.setErrorType(errorType);
        reqArg.setPageNo(pageNo);
        reqArg.setPageSize(PageSize);
        ((PostRequest) OkGo.post(UrlCinfig.TeachingErrorQuestion).tag(this).headers("md5",
                MD5Utils.toMD5Str(passportId + textbookId))
                .upJson(GsonImpl.GsonString(reqArg))).execute(new
                StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        baseView.hideProgress();
                        Log.e("zk报错", "成功成功成功");
                        Lg.mE(s);
                        TeachingErrorQuestionInfo teachingErrorQuestionInfo = GsonTools.getPerson(s, TeachingErrorQuestionInfo.class);
                        Lg.mE(teachingErrorQuestionInfo.toString());
                        if (teachingErrorQuestionInfo.isSuccess()) {
                            // An empty rows list is treated like missing data and shows the empty
                            // state rather than an empty list.
                            if (teachingErrorQuestionInfo.getData() != null && teachingErrorQuestionInfo.getData().getRows().size() != 0) {
                                baseView.loadTeachingErrorQuestionSuccess(teachingErrorQuestionInfo.getData().getRows());
                            } else {
                                baseView.showNodata();
                            }
                        } else {
                            // A false success flag passes the server's code and message to
                            // showError.
                            baseView.showError(teachingErrorQuestionInfo.getCode(), teachingErrorQuestionInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        baseView.hideProgress();
                        super.onError(call, response, e);
                        Log.e("zk报错", "失败失败失败");
                        // Connection failures report code "12" with the load_failed string from
                        // the application's resources.
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
    /**
     * Plain bean that GsonImpl.GsonString turns into the JSON body; renaming a field changes the
     * key that is sent.
     */
    public static class ReqArg {
        private String textbookId;
        private String passportId;
        private String errorType;
        private String pageNo;
        private String pageSize;


        public String getTextbookId() {
            return textbookId;
        }

        public void setTextbookId(String textbookId) {
            this.textbookId = textbookId;
        }

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }

        public String getErrorType() {
            return errorType;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
}
