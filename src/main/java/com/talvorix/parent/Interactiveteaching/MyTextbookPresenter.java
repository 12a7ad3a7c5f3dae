/*
 * Loads the textbooks for one passport, grade and subject with OkGo and hands the result to a
 * MyTextBookView. loadData sends the three ids as request parameters plus an md5 header over their
 * concatenation, parses the body into MyTextBookInfo, and passes its data list on. Network
 * failures go to showError instead.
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

public class MyTextbookPresenter {
    MyTextBookView baseView;

    public MyTextbookPresenter(MyTextBookView textBookView) {
        this.baseView = textBookView;
    }


    public void loadData(String passPortId, String gradeID, String subjectID) {
        OkGo.get(UrlCinfig.Mytext)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(passPortId + gradeID + subjectID))
                .params("passportId", passPortId)
                .params("gradeId", gradeID)
                .params("subjectId", subjectID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        MyTextBookInfo myTextBookInfo = GsonTools.getPerson(s, MyTextBookInfo.class);
                        Lg.mE(myTextBookInfo.toString());
                        // Every branch calls loadMyTextBookDataSuccess with getData(), so the view
                        // receives a list that may be null or empty, even when isSuccess is false,
                        // and must handle both.
                        if (myTextBookInfo.isSuccess()) {
                            if (myTextBookInfo.getData() != null && myTextBookInfo.getData().size() > 0) {
                                baseView.loadMyTextBookDataSuccess(myTextBookInfo.getData());
                            } else {
                                baseView.loadMyTextBookDataSuccess(myTextBookInfo.getData());
                            }
                        } else {
                            baseView.loadMyTextBookDataSuccess(myTextBookInfo.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //加载失败
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
