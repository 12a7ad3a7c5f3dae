/*
 * Fetches one textbook's details together with the current student's progress and reports them to
 * a TeachingDetailAndProgressView. loadData shows the progress indicator and sends a GET request.
 * The callback hides the indicator, then calls loadTeachingDetailDataSuccess, showError or
 * showNodata.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingDetailAndMyProgressPresenter {
    TeachingDetailAndProgressView baseView;

    public TeachingDetailAndMyProgressPresenter(TeachingDetailAndProgressView teachingDetail) {
        this.baseView = teachingDetail;
    }

    public void loadData(String textbookId, final int type) {
        baseView.showProgress();

        // The md5 header is computed over the student passport id followed by the textbook id with
        // no separator, so "P1" and "T9" give toMD5Str("P1T9"); tag(this) marks the request with
        // this presenter so it can be cancelled by that tag.
        OkGo.get(UrlCinfig.TextBookDetailAndMyProgress)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId() + textbookId))
                .params("passportId", UserInfoUtil.getStudentPassportId())
                .params("textbookId", textbookId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hiding comes first so the indicator is cleared even if parsing below
                        // fails.
                        baseView.hideProgress();
                        Log.e("zk报错", "成功成功成功");
                        Lg.mE(s);
                        TeachingDetailAndMyProgressInfo teachingDetailInfo = GsonTools.getPerson(s, TeachingDetailAndMyProgressInfo.class);
                        Lg.mE(teachingDetailInfo.toString());
                        // Success with data loads the detail; success without data goes to
                        // showError with the server's code and message; an unsuccessful reply goes
                        // to showNodata.
                        if (teachingDetailInfo.isSuccess()) {
                            if (teachingDetailInfo.getData() != null) {
                                baseView.loadTeachingDetailDataSuccess(teachingDetailInfo.getData());
                            } else {
                                baseView.showError(teachingDetailInfo.getCode(), teachingDetailInfo.getMessage());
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
                        // Network failures report the fixed code "12" with the load_failed string,
                        // looked up through the application because the presenter holds no
                        // Context.
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
