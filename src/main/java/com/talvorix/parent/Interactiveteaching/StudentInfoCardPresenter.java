/*
 * Fetches one student's info card over HTTP and passes the outcome to a StudentInfoCardView.
 * loadData shows progress and sends a GET that carries the student id both as a query parameter
 * and as an MD5 header. The callback then hides progress and calls exactly one of loadDataSuccess,
 * showError or showNodata.
 */
package com.talvorix.parent.Interactiveteaching;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

public class StudentInfoCardPresenter {
    /**
     * Set once by the constructor; both callbacks call it without a null check.
     */
    StudentInfoCardView baseView;

    public StudentInfoCardPresenter(StudentInfoCardView teachingDetail) {
        this.baseView = teachingDetail;
    }

    /**
     * The md5 header is the hash of the same studentId that is sent as the parameter. tag(this)
     * ties the request to this presenter so OkGo can cancel it by tag.
     */
    public void loadData(String studentId) {
        baseView.showProgress();
        ((GetRequest) OkGo.get(UrlCinfig.StudentInfoCard).tag(this).headers("md5",
                MD5Utils.toMD5Str(studentId))
                .params("studentId", studentId)).execute(new
                StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        StudentInfoCardInfo studentInfoCardInfo = GsonTools.getPerson(s, StudentInfoCardInfo.class);
                        Lg.mE(studentInfoCardInfo.toString());
                        baseView.hideProgress();
                        // A true success flag with null data is reported through showError with
                        // the server's code and message. A false flag goes to showNodata instead.
                        if (studentInfoCardInfo.isSuccess()) {
                            if (studentInfoCardInfo.getData() != null) {
                                baseView.loadDataSuccess(studentInfoCardInfo.getData());
                            } else {
                                baseView.showError(studentInfoCardInfo.getCode(), studentInfoCardInfo.getMessage());
                            }
                        } else {
                            baseView.showNodata();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        baseView.hideProgress();
                        super.onError(call, response, e);
                        // Network failures pass the same fixed text as both the code and the
                        // message.
                        baseView.showError("服务器连接异常", "服务器连接异常");
                    }
                });
    }
}
