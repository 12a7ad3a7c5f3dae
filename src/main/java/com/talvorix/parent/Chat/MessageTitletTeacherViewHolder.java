package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息:ViewHolder(我的消息fragment--私信类别)
 */

public class MessageTitletTeacherViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecycleItemClick recycleItemClick;
    private Button iv_class_subject;
    private TextView tv_message_content;
    private TextView tv_message_time;
    private Button btn_noReadMessageCount;
    private RelativeLayout rl_message_root;
    private TextView tv_message_tname;
    private MessageTLSView mMessageTLSView;


    public MessageTitletTeacherViewHolder(Context context, View itemView,MessageTLSView messageTLSView) {
        super(itemView);
        this.mContext = context;
        this.rl_message_root = (RelativeLayout) itemView;
        this.iv_class_subject = (Button) itemView.findViewById(R.id.iv_class_subject);
        this.tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
        this.tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
        this.btn_noReadMessageCount = (Button) itemView.findViewById(R.id.btn_noReadMessageCount);
        this.tv_message_tname = (TextView) itemView.findViewById(R.id.tv_message_tname);
        this.mMessageTLSView = messageTLSView;
    }

    /**
     * 绑定数据
     */
    public void bindData(int postion, final Conversation data){
        // The listener is replaced on every bind, so a recycled row never opens the conversation
        // it showed before.
        rl_message_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageTLSView.gotoC2C(data.getIdentify(), data.getName(),"c2c");
            }
        });
        tv_message_tname.setText(data.getName());
        tv_message_content.setText(data.getLastMessageSummary());
        tv_message_time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
        long numcount = data.getUnreadNum();
        Log.e("未读消息数量：","名称："+data.getName()+"  个人："+numcount);

        try {
            // A count of zero or below hides the badge; otherwise it is shown, capped so that 100
            // gives "99+" and 99 gives "99".
            if (numcount <=0){
                Log.e("未读消息数量：","个人：无消息隐藏");
                btn_noReadMessageCount.setVisibility(View.GONE);
            }else{
                Log.e("未读消息数量：","个人：有有有有有消息隐藏");
                btn_noReadMessageCount.setVisibility(View.VISIBLE);
                btn_noReadMessageCount.setText(""+numcount);
                if (numcount>99){
                    btn_noReadMessageCount.setText("99+");
                }else{
                    btn_noReadMessageCount.setText(""+numcount);
                }
            }
        }catch (Exception e){
            Log.e("未读消息数量：",e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as in the class row: hour 9 and minute 5 give "9:5", and unparsable input is
     * returned unchanged.
     */
    private String formatTime(String sendTime) {
        String resultTime = sendTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(sendTime);
            String hoursTime = date.getHours() + "";
            String minutesTime = date.getMinutes() + "";
            resultTime = hoursTime + ":" + minutesTime;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("转换时间报错", e.getMessage());
        }
        return resultTime;
    }
    public interface RecycleItemClick{
        public void onItemClick();
    }

    public RecycleItemClick getRecycleItemClick() {
        return recycleItemClick;
    }

    public void setRecycleItemClick(RecycleItemClick recycleItemClick) {
        this.recycleItemClick = recycleItemClick;
    }

}
