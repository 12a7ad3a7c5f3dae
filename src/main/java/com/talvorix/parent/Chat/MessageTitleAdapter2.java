package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;
import com.tencent.TIMConversationType;

import java.util.List;

/**
 * 消息:适配器(我的消息fragment)
 */
public class MessageTitleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Conversation> conversationList;
    public MessageTLSView mMessageTLSView;

    public MessageTitleAdapter2(Context mContext, MessageTLSView messageTLSView, List<Conversation> conversationList) {
        super();
        this.context = mContext;
        this.mMessageTLSView =messageTLSView;
        this.conversationList = conversationList;
    }

    /**
     * A null list is ignored and the previous data stays on screen. A non-null list is kept by
     * reference, not copied.
     */
    public void setData(List<Conversation> conversationList) {
        if (conversationList != null) {
            this.conversationList = conversationList;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Log.e("onCreateViewHolder","onCreateViewHolder");
        // viewType comes from getItemViewType: 1 selects the class row layout and anything else
        // the private row layout. Both methods must stay in step.
        if (viewType == 1){//类型判断
            return new MessageTitleClassViewHolder(context, LayoutInflater.from(context).inflate(R.layout.messagenotice_item,parent,false),mMessageTLSView);
        }else{
            return new MessageTitletTeacherViewHolder(context, LayoutInflater.from(context).inflate(R.layout.messagenotice_item2,parent,false),mMessageTLSView);
        }
    }

    //每次滚动或者进入页面显示的item会回调此方法
    //UI进行绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("onBindViewHolder","onBindViewHolder"+position);
        Conversation data = conversationList.get(position);
        // The holder's class, not the position, decides which bindData runs. This matches the type
        // chosen in getItemViewType.
        if (holder instanceof MessageTitleClassViewHolder){//班级
            ((MessageTitleClassViewHolder)holder).bindData(position,data);
        }else if (holder instanceof MessageTitletTeacherViewHolder){//老师
            ((MessageTitletTeacherViewHolder)holder).bindData(position,data);
        }
    }

    //群组会话返回1，其他会话返回0
    @Override
    public int getItemViewType(int position) {
        // Group conversations map to view type 1; C2C and any other type map to 0.
        Conversation data = conversationList.get(position);
        if (data.getType() == TIMConversationType.Group){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        int listSize = 0;
        if (conversationList == null){
            Log.e("MessageTitleAdapter为空","MessageTitleAdapter为空集合数据为0");
        }else {
            listSize = conversationList.size();
        }
        return listSize;
    }
}
