package com.talvorix.parent.Chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvorix.parent.Utils.GsonImpl;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * Base wrapper around one TIMMessage. Subclasses draw their content into the bubble that
 * getBubbleView returns, and they persist the message in save.
 */
public abstract class Message {

    protected final String TAG = "Message";
    protected boolean hasTime;
    protected  String desc;
    TIMMessage message;//消息对象

    public TIMMessage getMessage(){
        return message;
    }

    /**
     * Sets up the shared parts of a chat row: time header, description, group tag, left or right
     * panel and sender name. It returns the container the subclass fills. Holders are recycled, so
     * every branch sets visibility both ways.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder){
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);//时间显示：判断上一条消息和这一条消息的时间间隔
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);
        //群消息标识
        long elementCount = message.getElementCount();
        // The group tag is read from the last element only. With three elements this is index 2.
        TIMElem element = message.getElement((int) (elementCount - 1));
        if (element instanceof TIMCustomElem){
            // The custom bytes are decoded with the platform default charset and then parsed as
            // GroupInfo JSON.
            String json = new String(((TIMCustomElem) element).getData());
            if (TextUtils.isEmpty(json)){
                viewHolder.tv_group_name.setVisibility(View.GONE);
                Log.e("群消息","json为空:"+json);
            }else{
                Log.e("群消息","json有值:"+json);
                viewHolder.tv_group_name.setVisibility(View.VISIBLE);
                GroupInfo groupInfo = GsonImpl.GsonToBean(json, GroupInfo.class);
                viewHolder.tv_group_name.setText("班级消息来自:"+groupInfo.getTeacherName());
            }
        }else{
            viewHolder.tv_group_name.setVisibility(View.GONE);
        }
        RelativeLayout bubbleView;
        if(message.isSelf()){//判断身份 左 or 右
            viewHolder.tv_group_name.setGravity(Gravity.RIGHT);
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            bubbleView = viewHolder.rightMessage;
        }else{
            viewHolder.tv_group_name.setGravity(Gravity.LEFT);
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            // A sender name is shown only for incoming group messages. The fallback order is group
            // name card, then nickname, then sender ID.
            if(message.getConversation().getType() == TIMConversationType.Group){
                viewHolder.sender.setVisibility(View.VISIBLE);
                String name = "";
                if(message.getSenderGroupMemberProfile() != null) {
                    name = message.getSenderGroupMemberProfile().getNameCard();
                }
                if(name.equals("") && message.getSenderProfile() != null){
                    name = message.getSenderProfile().getNickName();
                }
                if(name.equals("")) name = message.getSender();
                viewHolder.sender.setText(name);
            }else{
                viewHolder.sender.setVisibility(View.GONE);
            }
            bubbleView = viewHolder.leftMessage;
        }
        return bubbleView;
    }


    public void showStatus(ChatAdapter.ViewHolder viewHolder){
        switch (message.status()) {//消息显示发送状态：发送中，错误感叹号，成功不显示
            case Sending://正在发送
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc://发送成功
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail://发送失败
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }
    //显示消息

    public abstract void showMessage(final ChatAdapter.ViewHolder viewHolder, Context context);

    public boolean isSelf(){return message.isSelf();}

    public void remove(){
        if (message != null){
            message.remove();
        }

    }

    public boolean getHasTime(){
        return hasTime;
    }

    //判断上一条消息和这一条消息的时间间隔，对比上一条消息和这一条消息的时间戳来判断时间间隔，判断时间戳的间隔，根据间隔去决定是否显示时间（5分钟的间隔，超过5分钟才去显示）
    public void setHasTime(TIMMessage lastMessage){
        // Timestamps are compared in seconds, so the limit is 5 * 60 = 300. A gap of 301 shows the
        // time; a gap of exactly 300 does not.
        if(lastMessage == null) hasTime = true;
        else hasTime = message.timestamp() - lastMessage.timestamp() > 5 * 60;
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    protected void clearView(ChatAdapter.ViewHolder viewHolder){
        // Each call reruns the full header setup in getBubbleView. Emptying the bubble lets
        // subclasses add fresh content to a recycled holder.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }
    //保存消息
    public abstract void save();

    public abstract String getSummary();

    public String getSender(){
        // A null sender is returned as an empty string.
        return message.getSender() == null ? "" : message.getSender();
    }//得到发送者ID

    public String getDesc(){return desc;}

    public void setDesc(String desc){this.desc = desc;}

     /**
      * The description belongs to the right-hand bubble only. A null or empty desc hides it.
      */
     private void showDesc(ChatAdapter.ViewHolder viewHolder){
         if(this.desc == null || this.desc.equals("")){
             viewHolder.rightDesc.setVisibility(View.GONE);
         }else{
             viewHolder.rightDesc.setVisibility(View.VISIBLE);
             viewHolder.rightDesc.setText(this.desc);
         }
     }


    /**
     * JSON shape of the custom element data. Gson maps the keys by these field names, so renaming
     * a field breaks parsing.
     */
    public static class GroupInfo{
        private  String identity;
        private  String teacherName;
        private  String groupOwnerName;

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getGroupOwnerName() {
            return groupOwnerName;
        }

        public void setGroupOwnerName(String groupOwnerName) {
            this.groupOwnerName = groupOwnerName;
        }
    }
}
