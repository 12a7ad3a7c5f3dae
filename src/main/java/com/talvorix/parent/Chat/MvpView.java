package com.talvorix.parent.Chat;

/**
 * Marker for the views that the chat screens drive.
 */
public interface MvpView {
}
