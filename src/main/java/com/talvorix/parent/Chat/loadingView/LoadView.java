/*
 * Declares the three states a loading placeholder can show, each with an optional message.
 */
package com.talvorix.parent.Chat.loadingView;

public interface LoadView {
    void startLoading();

    void startLoading(String msg);

    void finishLoading();

    void loadingError();

    void loadingError(String info);

    void loadingEmpty();

    void loadingEmpty(String info);

}
