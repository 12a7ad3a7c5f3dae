/*
 * Loads the grade list from a fixed endpoint and hands the result to a TeachingGradeView. loadData
 * sends one asynchronous GET and parses the trimmed body into TeachingGradeInfo. Success with data
 * goes to loadGradeDataSuccess, success with null data goes to showError with the server's code
 * and message, and a false success flag goes to showNodata. A failed request goes to showError
 * with code "12" and the load_failed string.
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

public class TeachingGradePresenter {
    /**
     * Receives all callbacks from loadData; it is set only in the constructor.
     */
    TeachingGradeView baseView;

    public TeachingGradePresenter(TeachingGradeView teachingGradeView) {
        this.baseView = teachingGradeView;
    }


    /**
     * 加载获取教辅年级信息数据
     */
    public void loadData(  ) {
        OkGo.<String>get(UrlCinfig.TeachingGrade)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        Log.e("教辅年级","11111111111111: "+s);
                        // Trimming before parsing keeps stray whitespace around the body out of
                        // the Gson input.
                        TeachingGradeInfo tiseGradeInfo = GsonTools.getPerson(s.trim(), TeachingGradeInfo.class);
                        Log.e("教辅年级","解析完的教辅年级信息" + tiseGradeInfo.toString());
                        Log.e("教辅年级","解析完的教辅年级信息是否成功"+tiseGradeInfo.isSuccess());


                        // The server's success flag decides the branch: true with null data is
                        // treated as an error, false as no data.
                        if (tiseGradeInfo.isSuccess()) {
                            Log.e("教辅年级","2222222222222222");

                            if (tiseGradeInfo.getData() != null) {
                                baseView.loadGradeDataSuccess(tiseGradeInfo.getData());

                            } else {
                                Log.e("教辅年级","3333333333333333");
                                baseView.showError(tiseGradeInfo.getCode(), tiseGradeInfo.getMessage());
                            }
                        } else{
                            Log.e("教辅年级","4444444444444444444");
                            baseView.showNodata();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("教辅年级","55555555555555555555");
                        // With no server reply to read, the fixed code "12" and the localized
                        // load_failed text are passed instead.
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }

}
