/*
 * Binds each SubjectUndoneQuestion row to a layout that shows submitted work and its marking
 * results. Each row has a four-column grid of server images, a vertical list of audio and text
 * messages, one result badge per question, the practice name, lesson number, class name and a
 * marking status. Each bind creates new inner adapters for the row, so nothing carries over
 * between rows except the recycled views. Image taps go to the ImageItemClickListener with the
 * row's entity and the image index, and no other taps are forwarded.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

import java.util.List;

public class SubjectQuestionUndoneAdapter  extends BaseQuickAdapter<SubjectUndoneQuestion, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it refers only to the last bound row's image adapter.
     */
    private ImageAdapter adapter;
    private Context context;
    private int maxImgCount = 8;
    ImageItemClickListener imageItemClickListener;

    public SubjectQuestionUndoneAdapter(Context context,ImageItemClickListener imageItemClickListener, List<SubjectUndoneQuestion> data) {
        super(R.layout.item_subjec_done_questions, data);
        this.imageItemClickListener = imageItemClickListener;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SubjectUndoneQuestion dataBean) {
        RecyclerView recyclerview = (RecyclerView) baseViewHolder.getView(R.id.recylerview_imgs);
        // The grid shows only the list returned by getImgsFromServer().
        adapter = new ImageAdapter(context, dataBean.getImgsFromServer());
        adapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (imageItemClickListener != null) {
                    imageItemClickListener.onItemClick(view, dataBean, position);
                }
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        RecyclerView recyclerview_audio_txts = (RecyclerView) baseViewHolder.getView(R.id.recylerview_audio_txts);
        // getAudioAndTxts() supplies the message list, and the LinearLayoutManager stacks its
        // items vertically.
        MessageAdapter messageAdapter = new MessageAdapter(context, dataBean.getAudioAndTxts());
        recyclerview_audio_txts.setLayoutManager(new LinearLayoutManager(context));
        recyclerview_audio_txts.setHasFixedSize(true);
        recyclerview_audio_txts.setAdapter(messageAdapter);

        LinearLayout linearLayout_question_results = (LinearLayout)  baseViewHolder.getView(R.id.layout_question_results);
        // Result badges are cleared for every row and rebuilt when the list is non-null.
        linearLayout_question_results.removeAllViews();
        if(dataBean.getQuestionBeans() != null){
            // A null list leaves the badge row empty after the clear above.
            initView(linearLayout_question_results,dataBean.getQuestionBeans());
        }

        TextView tv_practiceName = (TextView) baseViewHolder.getView(R.id.tv_name);
        String practiceName = dataBean.getPracticeName();
        if (!StringUtils.isEmpty(practiceName)) {
            tv_practiceName.setText(practiceName);
        } else {
            tv_practiceName.setText("");
        }

        TextView tv_lessonNum = (TextView) baseViewHolder.getView(R.id.tv_lesson_num);
        String lessonNum = dataBean.getLessonNum();
        if (StringUtils.isEmpty(lessonNum)) {
            tv_lessonNum.setText("");
        } else {
            tv_lessonNum.setText(lessonNum);
        }

        TextView tv_className = (TextView) baseViewHolder.getView(R.id.tv_class_name);
        String className = dataBean.getClassName();
        if (StringUtils.isEmpty(className)) {
            tv_className.setText("");
        } else {
            tv_className.setText(className);
        }

        TextView tv_undoneCount = (TextView) baseViewHolder.getView(R.id.tv_undone_count);
        int questionCount = dataBean.getQuestionCount();
        // A zero or negative count shows "待批改"; a count of 4 shows "已批改4题".
        if (questionCount <= 0) {
            tv_undoneCount.setText("待批改");
        } else {
            tv_undoneCount.setText("已批改" + questionCount + "题");
        }


    }

    /**
     * Inflates one badge per result in list order and appends it to the given layout. The caller
     * must clear the layout first, or badges from a recycled row pile up. An empty list adds
     * nothing.
     */
    private void initView(LinearLayout layoutQuestionResults,List<SubjectUndoneQuestion.QuestionBeanResult> results) {
        //动态的add布局
        for (int i=0;i<results.size();i++){
            SubjectUndoneQuestion.QuestionBeanResult resultBean = results.get(i);
            View view = View.inflate(context, R.layout.item_question_result,null);
            TextView txResult = (TextView) view.findViewById(R.id.tv_result);

            // The checks run in a fixed order, so a result flagged both correct and error gets the
            // correct background. A result with none of the three flags gets the not-judged
            // background.
            if(resultBean.isCorrect()){
                txResult.setBackgroundResource(R.mipmap.bg_correct);
            }else if(resultBean.isError()){
                txResult.setBackgroundResource(R.mipmap.bg_error);
            }else if(resultBean.isHalfCorrectHalfError()){
                txResult.setBackgroundResource(R.mipmap.bg_half_error);
            }else{
                txResult.setBackgroundResource(R.mipmap.bg_not_jugement);
            }
            // String.valueOf is needed because setText with a bare int would be read as a string
            // resource id.
            txResult.setText(String.valueOf(resultBean.getQuestionNo()));
            layoutQuestionResults.addView(view);
        }

    }

    public interface ImageItemClickListener {
        void onItemClick(View view, SubjectUndoneQuestion entity, int pos);
    }

}
