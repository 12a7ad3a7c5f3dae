/*
 * Shows a question with no separate blanks, such as a calculation or proof, as a rich-text stem
 * followed by the question's raw result string, with an optional collect button. setData renders
 * both texts. It uses local-image rendering for the stem when setImageDir was first given a
 * non-empty folder, and hides the answer view when the result is empty. The collect, spacing and
 * text-size setters act directly on the inflated views, so they depend on the constructor having
 * run initView.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionfillinbanks;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.QuestionResult;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.Interactiveteaching.widget.callback.EditTextOnBackCallBack;
import com.talvorix.parent.Interactiveteaching.widget.callback.InputResultCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

/**
 * Description: 比如计算题，证明题，不区分显示
 */

public class QuestionFillBanksViewOthers extends LinearLayout {
    private Context mContext;
    /**
     * inflater
     */
    private LayoutInflater mLayoutInflater;

    private QuestionsBean mQuestion;
    /**
     * 问题题干
     */
    private TextView tvQuestionStem;

    /**
     * 答案
     */
    private TextView tvAnswer;

    /**
     * 用户填写的答案（输入框）
     */
    private EditText etAnswer;

    /**
     * 是否显示删除按钮
     */
    private boolean showCollectTv;
    /**
     * 删除按钮
     */
    private TextView collectQuestionTextView;


    public boolean isShowCollectTv() {
        return showCollectTv;
    }

    /**
     * Stores the flag and updates the button's visibility right away.
     */
    public void setShowCollectTv(boolean showCollectTv) {
        this.showCollectTv = showCollectTv;
        showCollectTv();
    }

    public void setCollectEnable(boolean enable) {
        collectQuestionTextView.setEnabled(enable);
    }

    private void showCollectTv() {
        if (showCollectTv) {
            collectQuestionTextView.setVisibility(VISIBLE);
        } else {
            collectQuestionTextView.setVisibility(GONE);
        }
    }

    public void setCollectTvOnclickListener(OnClickListener onclickListener) {
        collectQuestionTextView.setOnClickListener(onclickListener);
    }

    public void setCanInput(boolean can) {
    }

    private String imgageDir;

    /**
     * 设置图片文件夹，跟加载本地图文有关，这个文件夹里面放所有的图片
     * 该属性为空默认为沒有图片
     *
     * @param imgageDir 图片文件夹的路径，类似于~/pyq/images
     */
    public void setImageDir(String imgageDir) {
        this.imgageDir = imgageDir;
    }


    public QuestionFillBanksViewOthers(Context context) {
        this(context, null);
    }

    public QuestionFillBanksViewOthers(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Each call renders the stem and answer again from the new question, replacing the earlier
     * text.
     */
    public void setData(QuestionsBean question) {
        mQuestion = question;
        initData();
    }

    private void initData() {

        // An empty stem clears the text view instead of rendering; otherwise imgageDir decides
        // which rendering path is used.
        final String questionStem = mQuestion.getQuestionSem();
        if (!StringUtils.isEmpty(questionStem)) {
            if (StringUtils.isEmpty(imgageDir)) {
                //不存在本地图片
                QuestionTextViewUtil.setQuestionContent(questionStem, tvQuestionStem);
            } else {
                //存在本地图片
                QuestionTextViewUtil.setQuestionLoalImg(questionStem, imgageDir, tvQuestionStem);
            }
        } else {
            tvQuestionStem.setText("");
        }

        QuestionResult questionResult = mQuestion.getResultsBean();
        if (questionResult != null) {
        }

        // The raw result string is shown as rich text. When it is empty, tvAnswer is hidden.
        String answer = mQuestion.getResult();
        if (!StringUtils.isEmpty(answer)) {
            tvAnswer.setVisibility(View.VISIBLE);
            QuestionTextViewUtil.setQuestionContent(answer, tvAnswer);
        } else {
            tvAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the dp value to pixels as extra line spacing for the stem only, leaving the
     * multiplier at 1.
     */
    public void setQuestionStemSpaing(int spaing) {
        tvQuestionStem.setLineSpacing(DisplayUtil.dip2px(getContext(), spaing), 1.0f);
    }

    /**
     * The dp size is converted once and applied in pixels to both stem and answer, so the two stay
     * the same size.
     */
    public void setTextSize(int textSize) {
        textSize = DisplayUtil.dip2px(getContext(), textSize);
        tvQuestionStem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Inflates the layout into this view; every later setter depends on the views found here.
     */
    private void initView() {
        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_question_fill_banks_other, this, true);
        tvQuestionStem = (TextView) findViewById(R.id.tv_question_stem);

        collectQuestionTextView = (TextView) findViewById(R.id.tv_delete_collect);
        // Applies the default false, so the collect button starts hidden.
        showCollectTv();
        tvAnswer = (TextView) findViewById(R.id.tv_answer);
    }

    /**
     * Consumes the back key on press, calling the back callback if one is set; other keys are left
     * to the default handling.
     */
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (editTextOnBackCallBack != null) {

                    Log.v("editTextOnBackCallBack", "editTextOnBackCallBack  OnKeyListener");
                    editTextOnBackCallBack.onBack();
                }
                return true;
            }
            return false;
        }
    };

    EditTextOnBackCallBack editTextOnBackCallBack;

    public void setEditTextOnBackCallBack(EditTextOnBackCallBack editTextOnBackCallBack) {
        this.editTextOnBackCallBack = editTextOnBackCallBack;
    }

    InputResultCallBack inputResultCallBack;

    public InputResultCallBack getInputResultCallBack() {
        return inputResultCallBack;
    }

    public void setInputResultCallBack(InputResultCallBack inputResultCallBack) {
        this.inputResultCallBack = inputResultCallBack;
    }

    public String getAnswer() {
        return etAnswer.getText().toString();
    }
}
