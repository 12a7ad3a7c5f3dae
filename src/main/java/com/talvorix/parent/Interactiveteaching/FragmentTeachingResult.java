/*
 * Shows the result of one interactive-teaching chapter: its name, time used, number of questions
 * done and percent correct. All values come from an InteractChapterAndMyProgress passed in the
 * arguments. Both back controls close the fragment, and nothing is refreshed or loaded afterwards.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.TimeUtils;

/**
 * 互动教学结果
 */

public class FragmentTeachingResult extends BaseFragment {
    private   TextView base_textView_name;
    private TextView tv_correct;
    private TextView tv_practicetime;
    private TextView tv_donequestion;
    private TextView tv_back;
    private ImageView iv_back;
    InteractChapterAndMyProgress mInteractChapterAndMyProgress;

    /**
     * The progress object travels in the bundle as a Serializable under the key that initView
     * reads back.
     */
    public static FragmentTeachingResult newInstance(InteractChapterAndMyProgress interactChapterAndMyProgress) {
        FragmentTeachingResult fragmentTeachingResult = new FragmentTeachingResult();
        Bundle args = new Bundle();
        args.putSerializable("InteractChapterAndMyProgress", interactChapterAndMyProgress);

        fragmentTeachingResult.setArguments(args);
        return fragmentTeachingResult;
    }

    /**
     * Returns null, so this screen has no swipe-to-refresh and onRefresh is left empty.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teaching_result, null);
        base_textView_name = (TextView) view.findViewById(R.id.base_textView_name);
        tv_correct = (TextView) view.findViewById(R.id.tv_correct);
        tv_practicetime = (TextView) view.findViewById(R.id.tv_practicetime);
        tv_donequestion = (TextView) view.findViewById(R.id.tv_donequestion);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });

        mInteractChapterAndMyProgress = (InteractChapterAndMyProgress) getArguments().get("InteractChapterAndMyProgress");
        base_textView_name.setText(mInteractChapterAndMyProgress.getChapterName());
        // getUsetime must hold a plain integer string; an empty or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        tv_practicetime.setText(TimeUtils.haoMiaoChangeTime(Long.parseLong(mInteractChapterAndMyProgress.getUsetime())));

        tv_donequestion.setText(mInteractChapterAndMyProgress.getDoneCount());


        int correctCount;
        // An empty or null correct count counts as zero correct answers.
        if (TextUtils.isEmpty(mInteractChapterAndMyProgress.getCorrectQuestionCount())){
            correctCount=0;
        }else {
            correctCount = Integer.parseInt(mInteractChapterAndMyProgress.getCorrectQuestionCount());

        }

        // A missing or zero question count shows "100" instead of dividing by zero.
        if (TextUtils.isEmpty(mInteractChapterAndMyProgress.getQuestionCount())){
            tv_correct.setText("100");
        }else {
            int questionCount = Integer.parseInt(mInteractChapterAndMyProgress.getQuestionCount());
            if (questionCount==0){
                tv_correct.setText("100");
            }else {
                // Multiplying by 1.0 forces floating-point division, and the cast truncates. For
                // example, 7 of 9 gives 7.0 / 9 * 100 = 77.7…, shown as "77". Integer division
                // would give 0 here.
                int correctPerent = (int) (correctCount * 1.0 / questionCount * 100);//需要转化一下。
                tv_correct.setText("" + correctPerent);
            }
        }



        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });


        return view;
    }


    @Override
    protected void initData() {

    }
}
