package com.talvorix.parent.Chat;

import android.util.Log;

import com.tencent.TIMMessage;

/**
 * 工厂类, 根据消息元素类型创建消息
 */
public class MessageFactory {

    private MessageFactory(){}

    //获取消息数据
    public static Message getMessage(TIMMessage data){
        Message message = null;
        switch (data.getElement(0).getType()){
            // Text has no break and falls through to Face, so both text and face messages become a
            // TextMessage.
            case Text:
                Log.e("消息类型","文本");
            case Face:
                Log.e("消息类型","表情");
                message = new TextMessage(data);
                break;
            case Image:
                Log.e("消息类型","图片");
                message = new ImageMessage(data);
                break;
            case Sound:
                Log.e("消息类型","声音");
                message = new VoiceMessage(data);
                break;
            case Video:
                Log.e("消息类型","视频");
                message = new VideoMessage(data);
                break;
            case GroupTips:
                break;
            case File:
                Log.e("消息类型","文件");
                message = new FileMessage(data);
                break;
            case Custom:
                Log.e("消息类型","自定义");
                    break;
            default:
                Log.e("消息类型",""+data.getElement(0).getType());
        }
        return message;
    }
}
