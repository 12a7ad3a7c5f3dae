/*
 * Binds each SubjectUndoneQuestion row to a layout with its practice name, lesson number, class
 * name, a pending-photo question count, an image grid and a commit button. Every bind builds a
 * fresh ImagePickerAdapter over the row's image list in a four-column grid. Image taps and commit
 * taps go to the two listener interfaces together with the row's entity. The image listener is
 * fixed at construction; the commit listener is set later and may be null, in which case commit
 * taps do nothing.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

import java.util.List;

public class SubjectQuestionDoneAdapter extends BaseQuickAdapter<SubjectUndoneQuestion, BaseViewHolder> {

    /**
     * Holds only the picker built for the most recently bound row, because each convert call
     * overwrites it.
     */
    private ImagePickerAdapter adapter;
    private Context context;
    /**
     * Passed to every ImagePickerAdapter as its image limit.
     */
    private int maxImgCount = 8;
    ImageItemClickListener imageItemClickListener;
    CommitOnClickListener commitOnClickListener;

    public SubjectQuestionDoneAdapter(Context context,ImageItemClickListener imageItemClickListener, List<SubjectUndoneQuestion> data) {
        super(R.layout.item_subject_undone_questions, data);
        this.imageItemClickListener = imageItemClickListener;
        this.context = context;
    }

    public CommitOnClickListener getCommitOnClickListener() {
        return commitOnClickListener;
    }

    public void setCommitOnClickListener(CommitOnClickListener commitOnClickListener) {
        this.commitOnClickListener = commitOnClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SubjectUndoneQuestion dataBean) {
        RecyclerView recyclerview = (RecyclerView) baseViewHolder.getView(R.id.recyclerView);
        // The picker reads the list returned by getImgs(), so each row's grid reflects that
        // entity's own list.
        adapter = new ImagePickerAdapter(context, dataBean.getImgs(), maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (imageItemClickListener != null) {
                    // The position is the tapped image's index inside this row's grid, not the
                    // row's position in this adapter.
                    imageItemClickListener.onItemClick(view, dataBean, position);
                }
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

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
        // Text such as "待拍照提交3题" is written only when the count is above zero.
        if (questionCount > 0) {
            tv_undoneCount.setText("待拍照提交" + questionCount + "题");
        }

        TextView tv_commit = (TextView) baseViewHolder.getView(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commitOnClickListener != null) {
                    // getAdapterPosition is read at tap time, so it follows inserts or removals
                    // made after binding; it can be RecyclerView.NO_POSITION while the row is
                    // being removed.
                    commitOnClickListener.onClick(v, dataBean, baseViewHolder.getAdapterPosition());
                }
            }
        });

    }

    public interface ImageItemClickListener {
        void onItemClick(View view, SubjectUndoneQuestion entity, int pos);
    }

    public interface CommitOnClickListener {
        void onClick(View view, SubjectUndoneQuestion entity, int position);
    }
}
