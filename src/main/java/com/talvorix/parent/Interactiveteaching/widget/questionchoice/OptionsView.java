/*
 * A vertical list of OptionView rows built from a list of OptionsBean. setData first joins the
 * user answers and the correct answers into comma-separated name strings, then builds one row per
 * option. Rows get click and long-click handlers only when analysis mode is off. Selected rows are
 * tracked in selectOptionViews, keyed by option id. Each toggle sends the full selected list to
 * SelectOptionCallBack and then notifies InputResultCallBack. In analysis mode, setOptionBg
 * colours each row by checking its name against the joined strings.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvorix.parent.Interactiveteaching.data.AnswerOption;
import com.talvorix.parent.Interactiveteaching.data.OptionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.widget.callback.InputResultCallBack;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OptionsView extends LinearLayout {
    /**
     * Applied as a raw pixel bottom margin, only to rows built after it is set.
     */
    private int optionSpace = 10;
    private boolean isDelete;
    private boolean isMuSele;
    List<OptionsBean> options;
    OptionsBean mOption;
    /**
     * Holds the answer names joined with commas. For example, answers B and D give "B,D". The
     * value is replaced only when a non-empty list arrives, so a null or empty list keeps the
     * previous value.
     */
    String correctResult;
    String userSelectResult;
    /**
     * Zero means no size has been set, and new rows keep their layout's text size.
     */
    int textSize;
    public int getOptionSpace() {
        return optionSpace;
    }

    public void setOptionSpace(int optionSpace) {
        this.optionSpace = optionSpace;
    }

    private boolean isAnalysis;
    private boolean showUserSelect;
    private boolean showCorrectResult;


    /**
     * Keyed by option id, so two options with the same id share one entry. HashMap order means the
     * callback list is not in option order.
     */
    private Map<String, OptionView> selectOptionViews;


    LayoutInflater mLayoutInflater;
    SelectOptionCallBack mSelectOption;
    InputResultCallBack inputResultCallBack;
    private Context mContext;

    public OptionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.view_options, this, true);
        mContext = context;
        selectOptionViews = new HashMap<>();

    }

    public OptionsView(Context context) {
        this(context, null);
    }

    /**
     * Stores the size for rows built later and also resizes any rows that already exist.
     */
    public void setTextSize(int size) {
        textSize=size;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof OptionView){
                OptionView optionView = (OptionView) getChildAt(i);
                optionView.setContentTextSize(size);
            }
        }
    }

    private boolean showCircleBg = true;
    public void showCircleBg(boolean isShow) {
        this.showCircleBg = isShow;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof OptionView){
                OptionView optionView = (OptionView) getChildAt(i);
                optionView.showCircleBg(isShow);
            }
        }
    }

    private String imgDir;

    public void setImgDir(String imgDir) {
        this.imgDir = imgDir;
    }

    public void setData(List<AnswerOption> list, List<AnswerOption> answers, List<OptionsBean> options, SelectOptionCallBack selectOptionCallBack) {
        // setResult runs first because setDataToView colours rows from the strings it builds. This
        // method does not remove existing rows; ChoiceQuestionView clears them before calling it.
        setResult(list, answers);
        this.options = options;
        mSelectOption = selectOptionCallBack;
        setDataToView();
    }

    public void setResult(List<AnswerOption> list, List<AnswerOption> answers) {
        if (answers != null && answers.size() > 0) {
            StringBuilder correctResultBuilder = new StringBuilder();
            for (AnswerOption answer : answers) {
                // Each name is followed by a comma, and the trailing comma is removed afterwards.
                // For example, A and C build "A,C," and then "A,C".
                correctResultBuilder.append(answer.getName() + ",");
            }
            if (correctResultBuilder.length() > 0) {
                correctResultBuilder.deleteCharAt(correctResultBuilder.length() - 1);
            }
            correctResult = correctResultBuilder.toString();
        }
        if (list != null && list.size() > 0) {
            StringBuilder userResultBuilder = new StringBuilder();
            for (AnswerOption answer : list) {
                userResultBuilder.append(answer.getName() + ",");
            }
            if (userResultBuilder.length() > 0) {
                userResultBuilder.deleteCharAt(userResultBuilder.length() - 1);
            }
            userSelectResult = userResultBuilder.toString();
        }

    }

    private void setDataToView() {

        for (int i = 0; i < options.size(); i++) {
            OptionView view = new OptionView(mContext);
            if (textSize!=0){
                view.setContentTextSize(textSize);
            }
            if (!showCircleBg){
                view.showCircleBg(false);
            }
            if (!isAnalysis) {
                setChildOnClickListener(view);
            }
            // The row is added before its layout params are read. addView supplies default
            // LinearLayout params to a child that has none, so lp would otherwise be null.
            addView(view);
            // The image dir must reach the row before setData renders the content.
            view.setImgDir(imgDir);
            view.setData(isAnalysis,options.get(i));
            // Runs after setData so that the analysis colouring overrides the base colouring from
            // setBg.
            setOptionBg(view, options.get(i));
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.bottomMargin = optionSpace;
            }
            // Options that arrive already selected are registered, so the first tap in
            // single-choice mode can deselect them.
            if (view.isSelected()) {
                selectOptionViews.put(view.getmOption().getId(), view);
            }
        }

    }

    private void setChildOnClickListener(OptionView view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on excluded options are ignored. In single-choice mode, tapping a different
                // option first deselects the one already selected. For example, with A selected,
                // tapping C turns A off and C on, while tapping A again just turns A off.
                if (!view.isExclude()) {
                    if (!isMuSele && selectOptionViews.size() == 1 && !view.isSelected()) {
                        // The map holds exactly one entry here, so the loop runs once. Removing
                        // that entry inside selectOption leaves hasNext false.
                        Set<String> keys = selectOptionViews.keySet();
                        Iterator<String> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            OptionView optionView = selectOptionViews.get(iterator.next());
                            selectOption(optionView);
                        }
                    }
                    selectOption(view);
                    if (inputResultCallBack!=null){
                        inputResultCallBack.onResultChange();
                    }
                }
            }
        });
        // A long press first deselects the option (reporting the change) and then toggles its
        // exclusion. Returning true consumes the event, so no click fires afterwards.
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (view.isSelected()) {
                    selectOption(view);
                    if (inputResultCallBack!=null){
                        inputResultCallBack.onResultChange();
                    }

                }
                view.deleteOption();
                return true;
            }
        });
    }

    public InputResultCallBack getInputResultCallBack() {
        return inputResultCallBack;
    }

    public void setInputResultCallBack(InputResultCallBack inputResultCallBack) {
        this.inputResultCallBack = inputResultCallBack;
    }

    private void selectOption(OptionView view) {
        // The map and the callback are updated only outside analysis mode, and the callback always
        // receives the complete current selection rather than just the change.
        view.select();
        if (!isAnalysis) {
            if (view.isSelected()) {
                selectOptionViews.put(view.getmOption().getId(), view);
            } else {
                selectOptionViews.remove(view.getmOption().getId());
            }
            if (mSelectOption != null) {
                Collection<OptionView> views = selectOptionViews.values();
                Iterator<OptionView> iterator = views.iterator();
                ArrayList<OptionsBean> optionsBeans = new ArrayList<>();
                while (iterator.hasNext()) {
                    OptionView optionView = iterator.next();
                    optionsBeans.add(optionView.getmOption());
                }
                mSelectOption.select(optionsBeans);
            }
        }
    }

    public boolean isAnalysis() {
        return isAnalysis;
    }

    public void setAnalysis(boolean isAnalysis) {
        this.isAnalysis = isAnalysis;
    }

    /**
     * Removes only the click listeners. The cast assumes every child is an OptionView.
     */
    public void notChoose() {
        for (int i = 0; i < getChildCount(); i++) {
            ((OptionView) getChildAt(i)).setOnClickListener(null);
        }
    }

    public boolean isShowCorrectResult() {
        return showCorrectResult;
    }

    public boolean isShowUserSelect() {
        return showUserSelect;
    }

    /**
     * Repaints each row using options.get(i), which relies on children being index-aligned with
     * options, as setDataToView leaves them.
     */
    public void setShowResult(boolean showUserSelect, boolean showCorrectResult) {
        this.showUserSelect = showUserSelect;
        this.showCorrectResult = showCorrectResult;
        for (int i = 0; i < getChildCount(); i++) {
            OptionView optionView = (OptionView) getChildAt(i);
            setOptionBg(optionView, options.get(i));

        }
    }

    public void setShowUserSelect(boolean showUserSelect) {
        this.showUserSelect = showUserSelect;
        for (int i = 0; i < getChildCount(); i++) {
            OptionView optionView = (OptionView) getChildAt(i);
            setOptionBg(optionView, options.get(i));

        }
    }

    public void setShowCorrectResult(boolean showCorrectResult) {
        this.showCorrectResult = showCorrectResult;
        for (int i = 0; i < getChildCount(); i++) {
            OptionView optionView = (OptionView) getChildAt(i);
            setOptionBg(optionView, options.get(i));
        }
    }

    /**
     * Does nothing outside analysis mode. A picked row gets correctResult only when the whole
     * joined user string equals the correct string, so the order of names counts. For example,
     * "A,C" against "A,C" marks A and C correct, while "A" against "A,C" paints A as a user pick.
     */
    private void setOptionBg(OptionView optionView, OptionsBean optionsBean) {
        String optionNum = optionsBean.getName();
        if (isAnalysis) {
            if (showUserSelect && !StringUtils.isEmpty(userSelectResult)) {
                if (userSelectResult.contains(optionNum)) {
                    if (!StringUtils.isEmpty(correctResult)&&userSelectResult.equals(correctResult) && correctResult.contains(optionNum)) {
                        optionView.correctResult();
                    } else {
                        optionView.userSelect();
                    }
                }
            }

            // Runs after the user-pick paint, so any correct option ends up painted as correct.
            if (showCorrectResult) {
                if (!StringUtils.isEmpty(correctResult) && correctResult.contains(optionNum)) {
                    optionView.correctResult();
                }
            }
        }
    }

    public boolean isMuSele() {
        return isMuSele;
    }

    public void setMuSele(boolean muSele) {
        isMuSele = muSele;
    }


    /**
     * Receives every currently selected bean each time the selection changes.
     */
    public interface SelectOptionCallBack {
        void select(List<OptionsBean> options);
    }


}
