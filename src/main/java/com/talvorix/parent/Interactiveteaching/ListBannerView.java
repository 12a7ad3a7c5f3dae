/*
 * Callbacks for ListBannerPresenter: loaded banners arrive here, while errors and no-data use the
 * base interface's methods.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface ListBannerView extends BaseLoadDataView {
    void loadListBannerDataSuccess(List<ListBanner> listBanner);
    void onListBanner(String id,String link);
}
