/*
 * Loads one page of items for a grade and subject and passes the result to a
 * TeachingListTextBookView. loadData first calls hideProgress, then sends a GET with gradeId,
 * subjectId, pageNo and pageSize as query parameters and an md5 header over gradeId followed by
 * subjectId. Success with data goes to loadTeachingListTextBookDataSuccess, success with null data
 * goes to showNodata, and a false success flag goes to showError with the server's code and
 * message. A failed request goes to showError with code "12".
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

public class TeachingListTextBookPresenter {
    TeachingListTextBookView baseView;

    public TeachingListTextBookPresenter(TeachingListTextBookView teachingListTextBookView) {
        this.baseView = teachingListTextBookView;
    }

    /**
     * 加载教辅列表
     */
    public void loadData(final String gradeId, final String subjectId, String index, String pageSize) {
        // hideProgress is called before the request is sent, not when the response comes back.
        baseView.hideProgress();

        OkGo.<String>get(UrlCinfig.TeachingListTextBook)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(gradeId+subjectId))
                .params("gradeId",gradeId)
                .params("subjectId",subjectId)
                .params("pageNo",index)
                .params("pageSize",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Lg.mE(s);
                        // Unlike the grade loaders, the body is parsed without trimming.
                        TeachingTextBookInfo tiseTextBookInfo = GsonTools.getPerson(s, TeachingTextBookInfo.class);
                        Lg.mE(tiseTextBookInfo.toString());
                        // Here success with null data means an empty result, and a false success
                        // flag carries the server's error code and message.
                        if (tiseTextBookInfo.isSuccess()) {
                            if (tiseTextBookInfo.getData() != null) {
                                baseView.loadTeachingListTextBookDataSuccess(tiseTextBookInfo.getData());
                            } else {
                                baseView.showNodata();
                            }
                        } else{
                            baseView.showError(tiseTextBookInfo.getCode(), tiseTextBookInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request has no server code, so the fixed code "12" and the
                        // load_failed text are used.
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
