/*
 * Lays out a fill-in-the-blank question. The stem is rendered into a text view, and for each blank
 * the rendering helper reports a numeric tag and pixel bounds, where an input box is placed over
 * the text inside a frame layout. Boxes are kept in a map keyed by that tag and bound to the user
 * answer at tag minus one. Typing therefore writes straight into the question's answer objects and
 * raises InputResultCallBack. setImageDir must come before setData because initData reads it, and
 * setAnalysis turns existing boxes read-only. Box text is saved and restored by this view itself
 * rather than by each box.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionfillinbanks;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.AnswerOption;
import com.talvorix.parent.Interactiveteaching.data.QuestionResult;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;
import com.talvorix.parent.Interactiveteaching.widget.CLEditText;
import com.talvorix.parent.Interactiveteaching.widget.callback.EditTextOnBackCallBack;
import com.talvorix.parent.Interactiveteaching.widget.callback.InputResultCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 填空题的布局，用来区分增加输入框
 */

public class QuestionFillBanksView extends LinearLayout {
    private Context mContext;
    /**
     * inflater
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 填空题显示
     */
    private TextView tvQuestionStem;
    /**
     * 是否显示删除按钮
     */
    private boolean showCollectTv;
    /**
     * 删除按钮
     */
    private TextView collectQuestionTextView;

    /**
     * 数据
     */
    private QuestionsBean mQuestion;

    /**
     * 判断是不是真确解析的显示,有输入框和正确答案
     */
    private boolean isAnalysis;

    List<String> inputStr = new ArrayList<>();

    /**
     * User answers from the question's result bean, read in blank order: blank n uses entry n-1.
     */
    List<AnswerOption> result;
    /**
     * 容纳输入框的界面
     */
    private FrameLayout inputParentLayout;

    int circleWidth;

    /**
     * 增加的输入框的map集合，从1开始
     */
    private HashMap<Integer, CLEditText> editTextHashMap = new HashMap<>();

    public QuestionFillBanksView(Context context) {
        this(context, null);
    }

    public QuestionFillBanksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 用于解析，使文本不可编辑
     *
     * @param isAnalysis
     */
    public void setAnalysis(boolean isAnalysis) {
        // Only boxes already in the map are locked here, and passing false leaves them as they
        // are. Boxes created later check isAnalysis in updatePosition instead.
        this.isAnalysis = isAnalysis;
        if (isAnalysis) {

            if (editTextHashMap != null && editTextHashMap.size() > 0) {

                Collection<CLEditText> clEditTextSet = editTextHashMap.values();
                Iterator<CLEditText> it = clEditTextSet.iterator();
                while (it.hasNext()) {
                    CLEditText et = it.next();
                    et.setOnKeyListener(null);
                    et.setFocusable(false);
                    et.setEnabled(false);
                    et.setFocusableInTouchMode(false);
                    et.clearFocus();
                }
            }
        }
    }

    public boolean isShowCollectTv() {
        return showCollectTv;
    }

    /**
     * Applies the new visibility at once, so it may be called before or after setData.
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


    public void setCollectTvOnclickListener(OnClickListener onclickListener) {
        collectQuestionTextView.setOnClickListener(onclickListener);
    }

    /**
     * The dp value becomes extra pixels added between stem lines, with the spacing multiplier left
     * at 1.
     */
    public void setQuestionStemSpaing(int spaing) {
        tvQuestionStem.setLineSpacing(DisplayUtil.dip2px(getContext(), spaing), 1.0f);
    }

    /**
     * Calling again with another question removes every earlier box before the stem is rendered
     * anew.
     */
    public void setData(QuestionsBean question) {
        mQuestion = question;
        initData();
    }

    /**
     * add edittext to questionstem
     */
    private void initData() {
        final String questionStem = mQuestion.getQuestionSem();
        // Watchers are cleared before removal because each one holds the previous question's
        // answer object and would keep writing into it.
        for (CLEditText oldEditText : editTextHashMap.values()) {
            oldEditText.clearTextChangedListeners();
            inputParentLayout.removeView(oldEditText);
        }
        editTextHashMap.clear();
        QuestionResult questionResult = mQuestion.getResultsBean();
        // result is only replaced when a result bean exists; with none, the earlier list stays in
        // place.
        if (questionResult != null) {
            result = questionResult.getUserAnswers();
        }

        // Called by the rendering helper with each blank's tag and its box position in pixels. A
        // tag already in the map only gets new layout params, so repeated calls move boxes instead
        // of stacking duplicates.
        CreateViewUpdatePosition updatePosition = new CreateViewUpdatePosition() {
            @Override
            public void updatePosition(Class type, String tag, String url, int left, int top, int width, int height) {
                // The tag must be a decimal blank number; anything else throws
                // NumberFormatException here.
                int index = Integer.parseInt(tag);
                if (editTextHashMap.containsKey(index)) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    //tag是当前的textview的位置
                    EditText editText = editTextHashMap.get(index);
                    editText.setLayoutParams(layoutParams);
                }else {
                    final CLEditText editText = getInputView();
                    //add edittext to questionstem
                    inputParentLayout.addView(editText);
                    // Every box is inflated from the same layout and so shares one id. Turning off
                    // automatic saving keeps their states from colliding, and onSaveInstanceState
                    // stores the text instead.
                    editText.setSaveEnabled(false);
                    // New boxes in analysis mode lose their key listener and focusability here,
                    // but are not disabled the way setAnalysis disables them.
                    if (isAnalysis) {
                        editText.setOnKeyListener(null);
                        editText.setFocusable(false);
                    }
                    // A blank with no matching answer, such as blank 3 when only two answers
                    // exist, gets no watcher and no preset text.
                    if (result != null && index - 1 < result.size()) {
                        AnswerOption fillBanksResult = result.get(index - 1);
                        // The watcher is attached before setText, so filling in the stored answer
                        // already runs afterTextChanged, writes the same text back and fires
                        // onResultChange.
                        editText.addTextChangedListener(new MyTextWatch(editText, fillBanksResult));

                        String text = fillBanksResult.getContent();
                        if (!StringUtils.isEmpty(text)) {
                            editText.setText(text);
                        } else {
                            editText.setText("");
                        }
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    //这里还是要设置宽和高
                    editText.setLayoutParams(layoutParams);
                    editTextHashMap.put(index, editText);
                }

            }
        };
        // With an empty stem no blanks are reported, so the view ends up with no boxes.
        if (!StringUtils.isEmpty(questionStem)) {
            if (StringUtils.isEmpty(imgageDir)) {
                //不存在本地图片
                QuestionTextViewUtil.setQuestionContent(questionStem, tvQuestionStem, updatePosition);
            } else {
                //存在本地图片
                QuestionTextViewUtil.setQuestionLoalImg(questionStem, imgageDir, tvQuestionStem, updatePosition);
            }
        } else {
            tvQuestionStem.setText("");
        }
    }

    /**
     * @return 返回一个带边框的edittext
     */
    private CLEditText getInputView() {
        // Inflating with a null parent means layout params come only from updatePosition, which is
        // why they are always set there.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_et, null);

        CLEditText editText = view.findViewById(R.id.et);
        return editText;
    }

    /**
     * Reattaches a watcher to boxes 1 to size() and refills each box from its answer, so it
     * expects map keys to run from 1 with no gaps. It returns early when there are no answers. A
     * null answer clears its box and leaves it without a watcher. Any exception, for example when
     * there are more boxes than answers, ends the loop at that box and is only printed.
     */
    public void addTextWatcher() {
        if (result == null || result.size() == 0) {
            return;
        }
        try {
            int count = editTextHashMap.size();
            for (int i = 1; i <= count; i++) {
                CLEditText editText = editTextHashMap.get(i);
                AnswerOption fillBanksResult = result.get(i - 1);
                if (fillBanksResult == null) {
                    editText.setText("");
                    continue;
                }
                editText.addTextChangedListener(new MyTextWatch(editText, fillBanksResult));
                if (StringUtils.isEmpty(fillBanksResult.getContent())) {
                    editText.setText("");
                } else {
                    editText.setText(fillBanksResult.getContent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有输入框的文本监听并取消焦点
     */
    public void removeTextWatcher() {
        // After this, typing no longer changes the answer objects until addTextWatcher runs.
        Collection<CLEditText> clEditTextSet = editTextHashMap.values();
        Iterator<CLEditText> it = clEditTextSet.iterator();
        while (it.hasNext()) {
            CLEditText et = it.next();
            et.clearTextChangedListeners();
            et.clearFocus();
        }
    }

    /**
     * 有输入框的更改监听
     */
    class MyTextWatch implements TextWatcher {
        /**
         * Answer object bound to this box; afterTextChanged copies the box's full text into it
         * after every edit.
         */
        AnswerOption fillBanksResult;
        int index;
        EditText editText;

        public MyTextWatch(EditText editText, AnswerOption fillBanksResult) {
            this.fillBanksResult = fillBanksResult;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Both this method and onTextChanged only log; the answer is updated in
            // afterTextChanged.
            if (s != null) {
                Log.e("index", "beforeTextChanged " + s.toString());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                Log.e("index", "onTextChanged " + s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // It assumes a non-null fillBanksResult.
            fillBanksResult.setContent(s.toString());
            if (inputResultCallBack != null) {
                inputResultCallBack.onResultChange();
            }
        }
    }

    private void initView() {

        // getDimensionPixelOffset converts the dimension to pixels and truncates it to a whole
        // number.
        Resources resources = getResources();
        circleWidth = resources.getDimensionPixelOffset(R.dimen.small_circle_width);

        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_question_fill_banks, this, true);
        tvQuestionStem = (TextView) findViewById(R.id.tv_question_stem);

        collectQuestionTextView = (TextView) findViewById(R.id.tv_delete_collect);
        // Runs once with the default false, so the collect view starts hidden until
        // setShowCollectTv(true).
        showCollectTv();
        inputParentLayout = (FrameLayout) findViewById(R.id.layout_input_parent);
    }

    /**
     * The size is taken in dp, converted to pixels and applied as a pixel size; only the stem
     * changes, not the boxes.
     */
    public void setTextSize(int textSize) {
        textSize = DisplayUtil.dip2px(getContext(), textSize);
        tvQuestionStem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Consumes the back key on press and calls the back callback when one is set; every other key
     * falls through.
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

    /**
     * 保存和恢复各输入框的内容
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores each box's text under input1, input2 and so on, plus the parent state under
        // super_data. For two boxes holding "7" and nothing, the bundle holds input1="7" and
        // input2="".
        Bundle bundle = new Bundle();
        int count = editTextHashMap.size();
        for (int i = 1; i <= count; i++) {
            CLEditText editText = editTextHashMap.get(i);
            Editable text = editText.getText();
            if (text != null) {
                Log.e("input" + i, text.toString());
                bundle.putString("input" + i, text.toString());
            } else {
                bundle.putString("input" + i, "");
            }
        }
        Parcelable superData = super.onSaveInstanceState();
        bundle.putParcelable("super_data", superData);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds because onSaveInstanceState always returns a Bundle.
        Bundle bundle = (Bundle) state;
        Parcelable superData = bundle.getParcelable("super_data");
        // Only boxes present at restore time are filled; saved keys beyond the current map size
        // are ignored. If watchers are attached, restored text also flows into the answer objects.
        int count = editTextHashMap.size();
        for (int i = 1; i <= count; i++) {
            CLEditText editText = editTextHashMap.get(i);
            String text = bundle.getString("input" + i);
            if (!StringUtils.isEmpty(text)) {
                Log.e("input" + i, text.toString());
                editText.setText(text);
            } else {
                Log.e("input" + i, String.valueOf(text));
                editText.setText("");
            }
        }
        super.onRestoreInstanceState(superData);
    }
}
