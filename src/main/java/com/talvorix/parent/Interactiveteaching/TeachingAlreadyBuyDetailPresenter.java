/*
 * Loads the detail of a textbook the current student has bought and reports it to a
 * TeachingAlreadyBuyDetailView. loadData shows progress, then sends a GET with the textbookId and
 * the student's passport id from UserInfoUtil. The passport id goes out both as a parameter and
 * hashed in the md5 header. Every callback hides progress first, and the parsed response then
 * selects the data, detail-error or no-data view call.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.data.TeachingAlreadyBuyDetailInfo;
import com.talvorix.parent.Interactiveteaching.view.TeachingAlreadyBuyDetailView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingAlreadyBuyDetailPresenter {
    TeachingAlreadyBuyDetailView baseView;

    public TeachingAlreadyBuyDetailPresenter(TeachingAlreadyBuyDetailView teachingDetail) {
        this.baseView = teachingDetail;
    }

    /**
     * Only textbookId comes from the caller. The passport id is read from UserInfoUtil for both
     * the hash and the parameter, so the header is the hash of the passportId being sent.
     */
    public void loadData(String textbookId) {
        baseView.showProgress();
        ((GetRequest) OkGo.get(UrlCinfig.TeachingAlreadyBuyDetail).tag(this).headers("md5",
                MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId()))
                .params("passportId", UserInfoUtil.getStudentPassportId())
                .params("textbookId", textbookId)).execute(new
                StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        baseView.hideProgress();
                        Log.e("zk报错", "成功成功成功");
                        Lg.mE(s);
                        TeachingAlreadyBuyDetailInfo teachingDetailAndMyProgressInfo = GsonTools.getPerson(s, TeachingAlreadyBuyDetailInfo.class);
                        Lg.mE(teachingDetailAndMyProgressInfo.toString());
                        // A success flag with data takes the success path. Success without data
                        // goes to the detail error with the server's code and message. A false
                        // flag shows the empty state.
                        if (teachingDetailAndMyProgressInfo.isSuccess()) {
                            if (teachingDetailAndMyProgressInfo.getData() != null) {
                                baseView.loadTeachingAlreadyBuyDetailSuccess(teachingDetailAndMyProgressInfo.getData());
                            } else {
                                baseView.showTeachingAlreadyBuyDetailError(teachingDetailAndMyProgressInfo.getCode(), teachingDetailAndMyProgressInfo.getMessage());
                            }
                        } else {
                            baseView.showNodata();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        baseView.hideProgress();
                        super.onError(call, response, e);
                        Log.e("zk报错", "失败失败失败");
                        // Network failures always report code "12" together with the app's
                        // load_failed string resource.
                        baseView.showTeachingAlreadyBuyDetailError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
