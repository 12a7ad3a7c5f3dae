package com.talvorix.parent.Interactiveteaching.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Input box of a fill-in blank that remembers its text watchers, so they can all be removed at
 * once with clearTextChangedListeners.
 */
public class CLEditText extends EditText {

    private List<TextWatcher> textWatchers = new ArrayList<>();

    public CLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // A watcher added while the super constructor runs comes before the field is set.
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        for (TextWatcher watcher : textWatchers) {
            super.removeTextChangedListener(watcher);
        }
        textWatchers.clear();
    }
}
