/*
 * Fetches the subject list from the server and reports the outcome to a TeachingSubjectView.
 * loadData sends an asynchronous GET through OkGo, and the response body is parsed with Gson into
 * a TeachingSubjectInfo. The callback then picks one of three view methods:
 * loadSubjectDataSuccess, showError or showNodata.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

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

public class TeachingSubjectPresenter {
    TeachingSubjectView baseView;
    public  TeachingSubjectPresenter(TeachingSubjectView baseView){
        this.baseView=baseView;
    }

    public void loadData() {
        String username =  "";
        // Tagging the request with this presenter lets OkGo cancel it later by the same tag; the
        // md5 header is computed from username.
        OkGo.get(UrlCinfig.TeachingSubject)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(username))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("教辅","111111111");
                        Lg.mE(s);
                        TeachingSubjectInfo teachingSubjectInfo = GsonTools.getPerson(s,TeachingSubjectInfo.class);
                        Lg.mE(teachingSubjectInfo.toString());
                        // A failed result calls showNodata. A successful result with null data
                        // calls showError, passing the server's own code and message.
                        if (teachingSubjectInfo.isSuccess()) {
                            Log.e("教辅","22222222222222");
                            if (teachingSubjectInfo.getData() != null) {
                                Log.e("教辅","3333333333333");
                                baseView.loadSubjectDataSuccess(teachingSubjectInfo.getData());
                            }else {
                                Log.e("教辅","44444444444444444");
                                baseView.showError(teachingSubjectInfo.getCode(),teachingSubjectInfo.getMessage());
                            }
                        }else {
                            baseView.showNodata();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
