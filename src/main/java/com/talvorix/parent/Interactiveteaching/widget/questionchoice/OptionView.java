/*
 * A single option row made of a CircleTextView label and a content TextView. setData binds an
 * OptionsBean and renders its name and content, then paints the label through setBg. Excluded
 * options get grey slashed styling, which is applied after setBg so that it wins. Selection and
 * exclusion are stored as flags on the bound bean, not in the view: select and deleteOption flip
 * those flags and repaint. userSelect and correctResult are fixed paints that OptionsView applies
 * in analysis mode; a later setBg call overwrites them.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.OptionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.Interactiveteaching.widget.CircleTextView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

public class OptionView extends LinearLayout{

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_OPTIONNAL = 1;
    public static final int STATUS_NO_OPTION = 2;
    private boolean isAnalysis;
    private String imgDir;


    private int status = STATUS_NORMAL;
    /**
     * Only the false case reshapes the label. Passing true later just records the flag, which
     * setBg uses to decide whether to draw a stroke in analysis mode.
     */
    private boolean showCircle = true;
    LayoutInflater mLayoutInflater;
    CircleTextView tvId;
    TextView tvContent;
    OptionsBean mOption;
    /**
     * Both colours are resolved once, in the constructor.
     */
    int grayColor;
    int blueColor;

    public void showCircleBg(boolean isShow) {
        this.showCircle=isShow;
        if (!showCircle){
            // Shrinks the label to wrap its text and drops the circle and stroke. The cast assumes
            // the label's parent in view_option is a LinearLayout.
            LinearLayout.LayoutParams lp = (LayoutParams) tvId.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            tvId.setLayoutParams(lp);
            tvId.setHasCircleBg(false);
            tvId.setStroke(false);
        }
    }

    public boolean isExclude(){
        // Reads the bound bean, so calling it before setData or setmOption fails with a
        // NullPointerException.
        return mOption.isExclude();
    }

    public OptionsBean getmOption() {
        return mOption;
    }

    public void setmOption(OptionsBean mOption) {
        this.mOption = mOption;
    }

    public OptionView(Context context) {
        this(context,null);
    }

    /**
     * The size is taken in raw pixels. OptionsView passes on the value ChoiceQuestionView has
     * already converted from dip.
     */
    public void setContentTextSize(int size){
        tvId.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }

     public OptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.view_option, this, true);
        tvId = (CircleTextView) findViewById(R.id.tv_option_id);
        tvContent = (TextView) findViewById(R.id.tv_option_content);
        grayColor = getResources().getColor(R.color.colorGray);
        blueColor = getResources().getColor(R.color.color_3392e1);
    }

    /**
     * setImgDir must be called before this method for option content to load local images.
     */
    public void setData(boolean isAnalysis,OptionsBean option) {
        mOption = option;
        this.isAnalysis = isAnalysis;
        String name = option.getName();
        if (StringUtils.isEmpty(name)){
            tvId.setText("");
        }else {
            tvId.setText(name);
        }
        String content = option.getContent();
        if (StringUtils.isEmpty(content)) {
            tvContent.setText("");
        } else {
            if (StringUtils.isEmpty(imgDir)) {
                QuestionTextViewUtil.setQuestionContent(content, tvContent, DisplayUtil.getScreenWidth(getContext()));
            }else {
                QuestionTextViewUtil.setQuestionLoalImg(content, imgDir,tvContent, DisplayUtil.getScreenWidth(getContext()));

            }
        }
        // Repeats the showCircleBg reshaping so that a flag set before binding still applies to
        // this row.
        if (!showCircle){
            LinearLayout.LayoutParams lp = (LayoutParams) tvId.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            tvId.setLayoutParams(lp);
            tvId.setHasCircleBg(false);
            tvId.setStroke(false);
        }
        // setBg runs first so that the exclude styling, applied second, overrides the label and
        // content colours.
        setBg();
        if (isExclude()) {
            setExcludeBg();
        }

    }
    public boolean isAnalysis() {
        return isAnalysis;
    }

    public void setAnalysis(boolean isAnalysis) {
        this.isAnalysis = isAnalysis;
        setBg();
    }

    /**
     * Three states. In analysis mode the label gets a grey outline (drawn only when showCircle is
     * set) and dark text. A selected option gets a filled blue circle with white text. Otherwise
     * the label gets a blue outline with blue text. The content colour is always reset, which
     * undoes the grey left by setExcludeBg.
     */
    private void setBg() {

        if (isAnalysis) {
            tvId.setHasCircleBg(false);
            tvId.setStroke(showCircle);
            tvId.setHasSlashLine(false);
            tvId.setStrokeColor(grayColor);
            tvId.setTextColor(getResources().getColor(R.color.color_585858));
        } else if (mOption.isSelected()) {
            tvId.setHasCircleBg(true);
            tvId.setColor(blueColor);
            tvId.setHasSlashLine(false);
            tvId.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvId.setHasCircleBg(false);
            tvId.setStroke(true);
            tvId.setHasSlashLine(false);
            tvId.setStrokeColor(blueColor);
            tvId.setTextColor(blueColor);

        }
        tvContent.setTextColor(getResources().getColor(R.color.color_585858));
    }

    /**
     * Flips the bean's selected flag and repaints. OptionsView keeps its own selection map in step
     * with this.
     */
    public void select() {
        boolean isSelected = mOption.isSelected();
        mOption.setSelected(!isSelected);
        setBg();
    }

    /**
     * Fixed paint for a user's pick in analysis mode, filled with the color_ff7043 resource.
     */
    public void userSelect() {
        tvId.setHasCircleBg(true);
        tvId.setStroke(false);
        tvId.setHasSlashLine(false);
        tvId.setColor(getResources().getColor(R.color.color_ff7043));
        tvId.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Fixed paint for a correct answer, filled with the color_9ccc65 resource. OptionsView applies
     * it after userSelect so that it takes precedence.
     */
    public void correctResult() {
        tvId.setHasCircleBg(true);
        tvId.setStroke(false);
        tvId.setHasSlashLine(false);
        tvId.setColor(getResources().getColor(R.color.color_9ccc65));
        tvId.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public boolean isSelected() {
        return mOption.isSelected();
    }

    /**
     * Toggles exclusion on the bean. Clearing it goes back through setBg, which also restores the
     * content colour.
     */
    public void deleteOption() {
        mOption.setExclude(!mOption.isExclude());
        if (isExclude()){
            setExcludeBg();
        }else {
            setBg();
        }
    }

    private void setExcludeBg() {
        tvId.setHasSlashLine(true);
        tvId.setStroke(true);
        tvId.setHasCircleBg(false);
        tvId.setSlashColor(grayColor);
        tvId.setStrokeColor(grayColor);
        tvId.setTextColor(grayColor);
        tvContent.setTextColor(grayColor);
    }

    public void setImgDir(String imgDir) {
        this.imgDir=imgDir;
    }



}
