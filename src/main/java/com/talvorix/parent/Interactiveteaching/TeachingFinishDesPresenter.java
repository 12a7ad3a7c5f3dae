/*
 * Fetches one record from a fixed endpoint for a TeachingFinishDesView and routes the parsed
 * result to one of that view's callbacks. loadData sends an asynchronous GET with an md5 header
 * built from the student's passport id, then parses the trimmed body into FinishDesInfo. Success
 * with data goes to loadFinishDesDataSuccess, success with null data goes to showError with the
 * server's code and message, a false success flag goes to showNodata, and a failed request goes to
 * showError with code "12" and the load_failed string. The view given to the constructor is the
 * only state and receives every outcome.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.data.FinishDesInfo;
import com.talvorix.parent.Interactiveteaching.view.TeachingFinishDesView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class TeachingFinishDesPresenter {
    /**
     * Receives every outcome of loadData; it is set once in the constructor and used without a
     * null check.
     */
    TeachingFinishDesView mTeachingFinishDesView;

    public TeachingFinishDesPresenter(TeachingFinishDesView teachingFinishDesView) {
        this.mTeachingFinishDesView = teachingFinishDesView;
    }

    /**
     * 加载获取教辅年级信息数据
     */
    public void loadData(  ) {
        // Tagging the request with this presenter lets OkGo cancel it by that tag.
        OkGo.<String>get(UrlCinfig.TeachingFinishDes)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        Log.e("教辅年级","11111111111111: "+s);
                        // The body is trimmed before Gson parsing so surrounding whitespace or
                        // line breaks do not reach the parser.
                        FinishDesInfo finishDesInfo = GsonTools.getPerson(s.trim(), FinishDesInfo.class);
                        Log.e("教辅年级","解析完的教辅年级信息" + finishDesInfo.toString());
                        Log.e("教辅年级","解析完的教辅年级信息是否成功"+finishDesInfo.isSuccess());


                        // A true success flag with null data is reported as an error, while a
                        // false success flag is reported as "no data".
                        if (finishDesInfo.isSuccess()) {
                            Log.e("教辅年级","2222222222222222");

                            if (finishDesInfo.getData() != null) {
                                mTeachingFinishDesView.loadFinishDesDataSuccess(finishDesInfo.getData());

                            } else {
                                Log.e("教辅年级","3333333333333333");
                                mTeachingFinishDesView.showError(finishDesInfo.getCode(), finishDesInfo.getMessage());
                            }
                        } else{
                            Log.e("教辅年级","4444444444444444444");
                            mTeachingFinishDesView.showNodata();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("教辅年级","55555555555555555555");
                        // A failed request carries no server code, so the fixed code "12" and the
                        // app's load_failed text are passed instead.
                        mTeachingFinishDesView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
