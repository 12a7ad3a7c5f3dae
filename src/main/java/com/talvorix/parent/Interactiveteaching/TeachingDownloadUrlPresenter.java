/*
 * Requests TeachingdownloadUrl data for a textbook on behalf of a passport id and student name,
 * and reports to a TeachingDownloadUrlView. loadData shows the progress indicator and sends a GET
 * request. The callback hides the indicator, then calls loadSubjectDataSuccess, showNodata or
 * showTeachingDownloadUrlError.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingDownloadUrlPresenter {
    TeachingDownloadUrlView baseView;

    public TeachingDownloadUrlPresenter(TeachingDownloadUrlView teachingDownloadUrlView) {
        this.baseView = teachingDownloadUrlView;
    }

    public void loadData(String passportId, String textbookId,String studentName) {
        baseView.showProgress();
        // The md5 header covers passportId followed by textbookId, so "P1" and "T9" give
        // toMD5Str("P1T9"); studentName is sent as a parameter but is not part of it.
        OkGo.get(UrlCinfig.TeachingDownloadUrl)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(passportId + textbookId ))
                .params("passportId", passportId)
                .params("textbookId",textbookId)
                .params("studentName",studentName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        baseView.hideProgress();
                        Lg.mE(s);
                        TeachingDownloadUrlInfo teachingDownloadUrlInfo = GsonTools.getPerson(s, TeachingDownloadUrlInfo.class);
                        Lg.mE(teachingDownloadUrlInfo.toString());
                        // The branches differ from the detail presenters: success without data
                        // means no data, while an unsuccessful reply goes to
                        // showTeachingDownloadUrlError with the server's code and message.
                        if (teachingDownloadUrlInfo.isSuccess()) {
                            if (teachingDownloadUrlInfo.getData() != null) {
                                baseView.loadSubjectDataSuccess(teachingDownloadUrlInfo.getData());
                            } else {
                                baseView.showNodata();
                            }
                        } else {
                            baseView.showTeachingDownloadUrlError(teachingDownloadUrlInfo.getCode(), teachingDownloadUrlInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failed response body is read as text only for the log; any exception
                        // from the conversion is dropped and leaves errlog as the empty string.
                        String errlog = "";
                        try {
                            errlog = StringConvert.create().convertSuccess(response);
                        } catch (Exception e1) {

                        }
                        Log.e("zp报错", errlog);
                        baseView.hideProgress();
                        // The HTTP status is reported as text, so 500 becomes "500", together with
                        // its message; without a response the code is empty and the exception's
                        // message is used.
                        if (response != null) {
                            baseView.showTeachingDownloadUrlError(response.code() + "", response.message());
                        } else {
                            baseView.showTeachingDownloadUrlError("", e.getMessage());
                        }
                    }
                });
    }
}
