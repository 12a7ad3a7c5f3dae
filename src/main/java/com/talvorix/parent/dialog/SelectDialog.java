/*
 * Shows a full-width list of names at the bottom of the screen with a cancel button under it. The
 * constructor only stores the activity, the listener and the names; onCreate then builds the rows
 * from them and wires both kinds of tap. A tap on a row passes that row's parent, view, position
 * and id to the listener, then closes the sheet; cancel only closes it. The listener is called
 * with no null check, so one must be given whenever rows can be tapped.
 */
package com.talvorix.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvorix.parent.R;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per name and a cancel button. A tap on a
 * row is passed to the listener and closes the sheet.
 */
public class SelectDialog extends Dialog {

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        // Set on the window, so the sheet sits on the bottom edge, spans the screen's width and is
        // only as tall as the list and button.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) findViewById(R.id.listView_dialog_select);
        // ArrayAdapter fills each row from item_dialog_select by setting its text, so that
        // layout's root must be a TextView.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_dialog_select, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, while the sheet is still showing; position
                // indexes the names list.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        findViewById(R.id.button_dialog_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
