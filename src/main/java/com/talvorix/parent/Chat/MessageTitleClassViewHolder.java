package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息:ViewHolder(我的消息fragment--班级消息类别)
 */

public class MessageTitleClassViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecycleItemClick recycleItemClick;

    private Button iv_class_subject;
    private TextView tv_message_content;
    private TextView tv_message_time;
    private TextView tv_class_tname;
    private RelativeLayout rl_message_root;
    private Button btn_notMessageNum;
    private Button btn_isReaded;
    private Button  btn_noReadMessageCount;
    private TextView tv_message_tname;
    private MessageTLSView mMessageTLSView;

    public MessageTitleClassViewHolder(Context context, View itemView,MessageTLSView messageTLSView) {
        super(itemView);
        this.mContext = context;
        // The item view itself is the click root, so the root of the layout must be a
        // RelativeLayout or this cast throws.
        this.rl_message_root = (RelativeLayout) itemView;//点击记录当前group_id，tea_name，type（传值）
        this.iv_class_subject = (Button) itemView.findViewById(R.id.iv_class_subject);
        this.tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
        this.tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
        this.tv_message_tname = (TextView) itemView.findViewById(R.id.tv_message_tname);
        this.btn_noReadMessageCount = (Button) itemView.findViewById(R.id.btn_noReadMessageCount);
        this.mMessageTLSView = messageTLSView;
    }

    public void bindData(int positon, final Conversation data){
        // The content text and the click listener are set only in the callback of this request,
        // not in bindData.
        this.getGroupInfo(data.getIdentify(),rl_message_root,data);
        tv_message_tname.setText(data.getName());
        tv_message_time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
        long numcount = data.getUnreadNum();
        Log.e("未读消息数量：","群组："+numcount);
        try {
            // A count of zero or below hides the badge. Counts above 99 are written as "99+", e.g.
            // 150 gives "99+" and 42 gives "42".
            if (numcount <= 0) {
                Log.e("未读消息数量：","群组：无消息隐藏");
                btn_noReadMessageCount.setVisibility(View.GONE);
            }else{
                Log.e("未读消息数量：","群组：有有有消息隐藏");
                btn_noReadMessageCount.setVisibility(View.GONE);
                if (numcount>99){
                    btn_noReadMessageCount.setText("99+");
                }else{
                    btn_noReadMessageCount.setText(""+numcount);
                }
            }
        }catch (Exception e){
            Log.e("未读消息数量：",e.getMessage());
            btn_isReaded.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 时间转换显示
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

    /**
     * Requests details for a single group id. On error the row still opens the group, with an
     * empty teacher name and empty content text.
     */
    public void getGroupInfo(String id, final RelativeLayout rl_message_root, final Conversation data){
        ArrayList<String> list = new ArrayList<>();
        TIMValueCallBack<List<TIMGroupDetailInfo>> cb = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                tv_message_content.setText("");
                rl_message_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMessageTLSView.gotoGroup(data.getIdentify(),data.getName(),"group","");
                    }
                });
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfoList) {
                // Only one id is requested, so normally there is one entry. If several arrive, the
                // last one sets the row; an empty list leaves the row as it was.
                for (TIMGroupDetailInfo info : timGroupDetailInfoList) {
                    Log.d("组信息", "groupId: " + info.getGroupId()
                            + " group name: " + info.getGroupName()
                            + " group owner: " + info.getGroupOwner()
                            + " group create time: " + info.getCreateTime()
                            + " group last info time: " + info.getLastInfoTime()
                            + " group last msg time: " + info.getLastMsgTime()
                            + " group member num: " + info.getMemberNum()
                            + " group intrucdution num: " + info.getGroupIntroduction());
                    try {
                        String str = info.getGroupIntroduction();
                        Log.e("简介","内容:"+str);
                        //简介以空格分隔：第3段为老师名称，最后一段为班级名称
                        String [] names = str.split(" ");
                        String tname = names[2];
                        String ceshi = names[3];
                        String className = names[names.length-1];//班级名称
                        tv_message_content.setText(className+"  "+tname);
                        rl_message_root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMessageTLSView.gotoGroup(data.getIdentify(),data.getName(),"group",tname);
                            }
                        });
                    }catch (Exception e){
                        tv_message_content.setText("");
                        rl_message_root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMessageTLSView.gotoGroup(data.getIdentify(),data.getName(),"group","");
                            }
                        });
                        Log.e("简介","报错");
                    }
                }
            }
        };
        // The id only has to be in the list before getGroupDetailInfo is called.
        list.add(id);
        TIMGroupManager.getInstance().getGroupDetailInfo(list, cb);
    }

}
