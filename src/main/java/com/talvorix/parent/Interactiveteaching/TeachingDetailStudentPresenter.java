/*
 * Loads a textbook's details by id for a TeachingDetailView, with the same request and reply
 * handling as TeachingDetailPresenter. It differs in two ways: it shows the progress indicator
 * before sending, and it reports network failures with the HTTP status instead of a fixed code.
 */
package com.talvorix.parent.Interactiveteaching;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingDetailStudentPresenter {
    TeachingDetailView baseView;

    public TeachingDetailStudentPresenter(TeachingDetailView teachingDetail) {
        this.baseView = teachingDetail;
    }

    public void loadData(String textbookId, final int type) {
        // Both callbacks hide the indicator again, so each loadData call pairs one show with one
        // hide.
        baseView.showProgress();

        OkGo.get(UrlCinfig.TextBookDetail)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(textbookId))
                .params("textbookId", textbookId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        baseView.hideProgress();
                        Lg.mE(s);
                        TeachingDetailInfo teachingDetailInfo = GsonTools.getPerson(s, TeachingDetailInfo.class);
                        Lg.mE(teachingDetailInfo.toString());
                        // Success with data reaches loadTeachingDetailDataSuccess; success without
                        // data becomes showError with the server's code and message; an
                        // unsuccessful reply becomes showNodata.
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
                        // The status is turned into text by appending "", so 404 becomes "404",
                        // and a view must also accept an empty code when there is no response.
                        super.onError(call, response, e);
                        baseView.hideProgress();
                        // Failures report the HTTP status code and message taken from the
                        // response, or the exception's message when there is no response.
                        if (response != null) {
                            baseView.showError(response.code() + "", response.message());
                        } else {
                            baseView.showError("", e.getMessage());
                        }
                    }
                });
    }
}
