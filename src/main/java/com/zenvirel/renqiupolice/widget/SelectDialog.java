/*
 * Builds a bottom dialog from a list of names. onCreate inflates dialog_select, fills its ListView
 * with an ArrayAdapter of the names using item_select rows, and places the window at the bottom at
 * full width. Item taps come to the dialog itself, which dismisses and then calls the listener
 * with the tapped position.
 */
package com.zenvirel.renqiupolice.widget;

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

import com.zenvirel.renqiupolice.R;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: the given names and a cancel button. A tap on a name
 * closes it and tells the listener.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mListener = listener;
        this.mNames = names;
        // Touching outside the sheet also closes it, with no listener call.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView list = findViewById(R.id.lv_select);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select, mNames));
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // The window settings come after setContentView; without them the dialog would show
        // centred at its default width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // A null listener is allowed, and the dialog still closes.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }
}
