/*
 * Fetches a textbook's details by id alone and reports them to a TeachingDetailView. loadData
 * sends a GET request; the callback hides the progress indicator, then passes the data on or
 * reports an error or no data.
 */
package com.talvorix.parent.Interactiveteaching;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingDetailPresenter {
    TeachingDetailView baseView;

    public TeachingDetailPresenter(TeachingDetailView teachingDetail) {
        this.baseView = teachingDetail;
    }

    public void loadData(String textbookId, final int type) {
        // No passport id is sent: the header is toMD5Str of textbookId alone, so textbook "T9"
        // hashes just "T9".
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
                        // Network failures report the fixed code "12" and the load_failed string
                        // resource, without the HTTP status.
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
