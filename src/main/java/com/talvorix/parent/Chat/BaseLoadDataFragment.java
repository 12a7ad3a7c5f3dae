/*
 * Connects the BaseLoadDataView callbacks to a LoadingView. Empty, loading, finished and error
 * states reach it only while the host activity exists and is not finishing, so callbacks that
 * arrive after the page has closed do nothing. loadingView has to be set before any callback runs
 * while the page exists.
 */
package com.talvorix.parent.Chat;

import android.app.Activity;

import com.talvorix.parent.Chat.loadingView.LoadingView;

public abstract class BaseLoadDataFragment extends BaseFragment implements BaseLoadDataView{

    protected LoadingView loadingView;

    @Override
    public void showNodata() {
        if (pageIsExist())
            loadingView.loadingEmpty();
    }

    /**
     * 判断界面是否被销毁
     */
    protected boolean pageIsExist() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgress() {
        if (pageIsExist()) {
            loadingView.startLoading();
        }
    }

    @Override
    public void hideProgress() {
        if (pageIsExist()) {
            loadingView.finishLoading();
        }
    }

    @Override
    public void showError(String errorEvent, String message) {
        if (pageIsExist()) {
            // The interface passes the error code first, while the inherited showError takes the
            // message before the code, so the arguments are swapped here.
            showError(loadingView, message, errorEvent);
        }
    }


}
