/*
 * Binds one dynamic message record to a RecyclerView row. The constructor looks up the child views
 * once, and bindData fills the title, an unread dot, a stack of text paragraphs, a row of
 * equal-width graph cells, a module icon or a plain module name, a "name  time" caption and a
 * reward button. Text and graph entries are inflated again on every bind by getItemTextView and
 * getItemView, and their containers are cleared first, so a recycled row does not keep children
 * from the previous message. Visibilities are set in both branches of each check for the same
 * reason.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DynamicOperationTypeUtil;
import com.talvorix.parent.Utils.EDynamicOperationType;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.model.DynamicMessageContent;
import com.talvorix.parent.model.DynamicMessageInfo;

import java.util.List;

public class DynamicViewHolder  extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private LinearLayout layoutGraph;
    private ImageView imgModule;
    private TextView tvModuleNameTime;
    private TextView tvModuleName;
    private View line;
    private TextView tvReward;
    protected View layoutReward;
    private LinearLayout layoutContent;
    private View layoutModule;
    private RelativeLayout rl_reward_bg;
    private ImageView iv_red;
    protected View rootView;
    /**
     * Used to inflate the paragraph and graph item layouts and to resolve the reward text colour.
     */
    private Context context;
    /**
     * rootView must be assigned before initView runs, because initView looks up every child from
     * it.
     */
    public DynamicViewHolder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        initView();
    }

    /**
     * Every ID must exist in the inflated row layout. If one is missing, findViewById returns null
     * and the field stays null for the life of the holder.
     */
    private void initView() {
        tvTitle = rootView.findViewById(R.id.tv_tite);
        layoutGraph = rootView.findViewById(R.id.layout_graph);
        imgModule = rootView.findViewById(R.id.img_module);
        tvModuleNameTime = rootView.findViewById(R.id.tv_module_name_and_time);
        tvModuleName = rootView.findViewById(R.id.tv_module_name);
        line = rootView.findViewById(R.id.line);
        layoutReward = rootView.findViewById(R.id.layout_reward);
        layoutContent = rootView.findViewById(R.id.layout_content);
        layoutModule = rootView.findViewById(R.id.layout_module);
        rl_reward_bg = rootView.findViewById(R.id.rl_reward_bg);
        tvReward = rootView.findViewById(R.id.tv_reward);
        iv_red = rootView.findViewById(R.id.iv_red);
    }

    /**
     * A null module leaves the row exactly as it was last bound.
     */
    public void bindData(DynamicMessageInfo module) {
        if(module!=null){
            if(!StringUtils.isEmpty(module.getTitle())){
                tvTitle.setText(module.getTitle());
            }else{
                // The empty branch clears the text so a recycled row does not keep the previous
                // message's title.
                tvTitle.setText("");
            }
            // The module-name text is hidden by default. Only module type 7 in the switch below
            // turns it back on.
            tvModuleName.setVisibility(View.GONE);
            // The red dot shows only when level is "1" and read state is "0". For example, level
            // "1" with read state "1" hides it, and so does a null level.
            if(!TextUtils.isEmpty(module.getLevel())&&module.getLevel().equals("1")
                    &&!TextUtils.isEmpty(module.getReadState())&&module.getReadState().equals("0")){
                iv_red.setVisibility(View.VISIBLE);
            }else {
                iv_red.setVisibility(View.GONE);
            }
            DynamicMessageContent dynamicMessageContent = module.getContent();
            if(dynamicMessageContent!=null){
                List<String> textCopys = dynamicMessageContent.getTextCopy();
                if(textCopys!=null&&textCopys.size()>0){
                    // Old paragraphs are removed before new ones are added, otherwise a reused row
                    // would keep growing.
                    layoutContent.removeAllViews();
                    for(int i=0;i<textCopys.size();i++){
                        // The total count and the index are passed so the helper can choose a line
                        // cap and decide whether to draw a divider.
                        layoutContent.addView(getItemTextView(module,textCopys.size(),i,textCopys.get(i)));
                    }
                    layoutContent.setVisibility(View.VISIBLE);
                }else{
                    layoutContent.removeAllViews();
                    layoutContent.setVisibility(View.GONE);
                }
                List<DynamicMessageContent.GraphContent> graphContents = dynamicMessageContent.getGraphCopy();
                if(graphContents!=null&&graphContents.size()>0){
                    layoutGraph.removeAllViews();
                    layoutGraph.setVisibility(View.VISIBLE);
                    for(int i=0;i<graphContents.size();i++){
                        // Each graph cell has weight 1, so the cells share the row width equally.
                        layoutGraph.addView(getItemView(graphContents.get(i)));
                    }
                }else{
                    layoutGraph.removeAllViews();
                    layoutGraph.setVisibility(View.GONE);
                }
            }
            else{
                // Without a content object both containers are hidden, but their existing children
                // are not removed here.
                layoutGraph.setVisibility(View.GONE);
                layoutContent.setVisibility(View.GONE);
            }
            // The module header and divider are shown by default, and type 7 hides them again. The
            // order matters: these lines must come before the switch.
            layoutModule.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Types 5 and 8 share one icon. Type 7 swaps the header for the bare module name. Any
            // other value leaves whatever image the row already had.
            switch (module.getModuleType()){
                case 1:// 互动课堂
                    imgModule.setImageResource(R.mipmap.icon_interact);
                    break;
                case 5:
                    imgModule.setImageResource(R.mipmap.icon_interact_class);
                    break;
                case 8:
                    imgModule.setImageResource(R.mipmap.icon_interact_class);
                    break;
                case 9:
                    imgModule.setImageResource(R.mipmap.icon_renwuzhongxin);
                    break;
                case 7:
                    layoutModule.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    tvModuleName.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            // These substring checks run after the switch, so a reward-type dynamic overrides the
            // icon chosen by module type.
            String type = module.getDynamicType();
            if(type.contains("TIKU_FOUND_THE_WRONG")){
                imgModule.setImageResource(R.mipmap.icon_reward);
            }else if(type.contains("TIKU_ERROR_REWARD_DAY")){
                imgModule.setImageResource(R.mipmap.icon_reward);
            }
            String moduleName = module.getSimpleModuleName();
            String time = module.getFormatDate();
            // The name is followed by two spaces, then the time. For example, name "Math" and time
            // "09:00" give "Math  09:00". An empty name gives just "09:00", and both empty give
            // "".
            StringBuilder builder = new StringBuilder();
            if(!StringUtils.isEmpty(moduleName)){
                builder.append(moduleName+"  ");
            }
            if(!StringUtils.isEmpty(time)){
                builder.append(time);
            }
            tvModuleNameTime.setText(builder.toString());
            if(!StringUtils.isEmpty(moduleName)){
                tvModuleName.setText(moduleName);
            }else{
                tvModuleName.setText("");
            }
            // The button label and background depend on whether the operation bits already include
            // GIVE_A_REWARD. Without it, the row shows the "奖励" label; with it, the row shows the
            // "已奖励" label and the other background. The text is white in both cases.
            if(module.hasReward()){//显示奖励
                layoutReward.setVisibility(View.VISIBLE);
                int bit = module.getOperationBit();
                if(!DynamicOperationTypeUtil.contains(bit,EDynamicOperationType.GIVE_A_REWARD)){
                    tvReward.setText("奖励");
                    rl_reward_bg.setBackgroundResource(R.mipmap.icon_dashang_shense);
                    tvReward.setTextColor(context.getResources().getColor(R.color.white));
                }else{
                    tvReward.setText("已奖励");
                    rl_reward_bg.setBackgroundResource(R.mipmap.icon_dashang_qianse);
                    tvReward.setTextColor(context.getResources().getColor(R.color.white));
                }
            }else {//隐藏奖励
                layoutReward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The view is inflated with no parent, so the layout params are set here explicitly as full
     * width and wrap height. A single paragraph is capped at 4 lines, and several paragraphs may
     * each use up to 100.
     */
    private View getItemTextView(DynamicMessageInfo dynamicMessageInfo, int size, final int position, String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_textview, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        TextView tv = view.findViewById(R.id.tv_content);
        View line = view.findViewById(R.id.view_line);
        tv.setText(str);
        if(size==1){
            tv.setMaxLines(4);
        }else{
            tv.setMaxLines(100);
        }
        // Dividers appear only for module type 9 and never after the last paragraph. For example,
        // three paragraphs get dividers under index 0 and 1 but not under 2.
        if(dynamicMessageInfo.getModuleType()==9){
            if(position==size-1){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
        }else{
            line.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Width 0 with weight 1 makes the cells split the graph row evenly; three cells get a third
     * each. The icon comes from the first substring that matches, in the order tested. If none
     * matches, the layout's own image stays.
     */
    private View getItemView(final DynamicMessageContent.GraphContent graphContent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_message_graph, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        ImageView img = view.findViewById(R.id.img);
        TextView tvKey = view.findViewById(R.id.tv_key);
        TextView tvValue = view.findViewById(R.id.tv_value);
        String imgType = graphContent.getIcon();
        if (imgType.contains("icon-content")) {//课数
            img.setImageResource(R.mipmap.icon_content);
        }else if (imgType.contains("icon-rate")) {//正确率
            img.setImageResource(R.mipmap.icon_rate);
        }else if (imgType.contains("icon-time")) {//学习时间
            img.setImageResource(R.mipmap.icon_msg_time);
        }else if (imgType.contains("icon-integral")) {//学豆数
            img.setImageResource(R.mipmap.icon_integral);
        }else if (imgType.contains("icon-level")) {//等级
            img.setImageResource(R.mipmap.icon_level);
        }else if (imgType.contains("icon-money")) {//金额
            img.setImageResource(R.mipmap.icon_money);
        }else if (imgType.contains("icon-found")) {//正确率x/x题
            img.setImageResource(R.mipmap.icon_found);
        }else if (imgType.contains("icon-report-card")) {//进步
            img.setImageResource(R.mipmap.icon_report_card);
        }
        // An empty title or value is set to "" rather than left alone, because this view is
        // freshly inflated and must not rely on layout placeholder text.
        String key = graphContent.getTitle();
        if(!StringUtils.isEmpty(key)){
            tvKey.setText(key);
        }else{
            tvKey.setText("");
        }
        String value = graphContent.getValue();
        if(!StringUtils.isEmpty(value)){
            tvValue.setText(value);
        }else{
            tvValue.setText("");
        }
        return view;
    }

    /**
     * Callback for jumping to a result page or a question page, stored and read only through the
     * accessors below.
     */
    OnItemClick onItemClick;

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {

         /**
          * 跳到成绩
          */
         void gotoResult(InteractChapterAndMyProgress interactChapterAndMyProgress);

        /**
         * 跳去做题页
         */
        void gotoQuestions(InteractChapterAndMyProgress interactChapterAndMyProgress, int questionIndex);
    }
}
