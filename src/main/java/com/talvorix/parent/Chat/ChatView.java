/*
 * Callbacks a chat screen implements: showing single messages, message batches and drafts,
 * starting each kind of send (image, photo, text, file, video, voice), and receiving per-message
 * send success or failure with an error code and description.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

/**
 * 聊天界面
 */
public interface ChatView extends MvpView {
    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void showDraft(TIMMessageDraft draft);

    void sendImage();

    void sendPhoto();

    void sendText();

    void clearAllMessage();

    void sendFile();

    void sendVideo(String type);

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void sending();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);
}
