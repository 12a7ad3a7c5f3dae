/*
 * Fetches the banner list with OkGo and reports the outcome to a ListBannerView. loadData issues a
 * GET tagged with this presenter and an md5 header computed from an empty string, parses the
 * response body into ListBannerInfo, and routes to exactly one view callback: banner data, an
 * error, or no data.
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

public class ListBannerPresenter {
    ListBannerView baseView;

    public ListBannerPresenter(ListBannerView listBannerView) {
        this.baseView = listBannerView;
    }

    public void loadData() {
        OkGo.get(UrlCinfig.ListBanner)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        ListBannerInfo listBannerInfo = GsonTools.getPerson(s, ListBannerInfo.class);
                        Lg.mE(listBannerInfo.toString());
                        // Success with data goes to loadListBannerDataSuccess; success with null
                        // data is reported as an error with the server's code and message; an
                        // unsuccessful response is shown as no data.
                        if (listBannerInfo.isSuccess()) {
                            if (listBannerInfo.getData() != null) {
                                baseView.loadListBannerDataSuccess(listBannerInfo.getData());
                            } else {
                                baseView.showError(listBannerInfo.getCode(), listBannerInfo.getMessage());
                            }
                        } else {
                            baseView.showNodata();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures end here and are reported with the fixed code
                        // "12" and the load_failed string resource.
                        super.onError(call, response, e);
                        //加载失败
                        baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    }
                });
    }
}
