// Stand-in for com.cazaea.sweetalert.SweetAlertDialog (not served by the registry): a dialog built
// in code with a sign of its type (a green tick for success, a red cross for error, an orange "!"
// for warning, a spinner for progress, none for normal), a title, a text and two buttons.
// Confirm calls its listener, or dismisses the dialog when none is set; cancel calls its
// listener, or cancels the dialog. The cancel button shows once a cancel text is set, or by
// showCancelButton. While in progress both buttons hide; a change to any other type shows the
// confirm button again, so that a finished task can be acknowledged.
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final TextView sign;
    private final ProgressBar progress;
    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    private int alertType;
    private boolean showConfirm = true;
    private boolean showCancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    /**
     * The library's dialog plays an opening animation and animates its sign in; this one is plain
     * views built in code and shows at once, with no animation.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 40, 40, 40);
        root.setMinimumWidth(600);
        sign = new TextView(context);
        sign.setGravity(Gravity.CENTER);
        sign.setTextColor(Color.WHITE);
        sign.setTextSize(30);
        root.addView(sign, new LinearLayout.LayoutParams(150, 150));
        progress = new ProgressBar(context);
        root.addView(progress);
        title = new TextView(context);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, 20, 0, 20);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        // With no cancel listener, the library's button calls dismissWithAnimation; here cancel()
        // closes the dialog at once and also fires any OnCancelListener set on it.
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else cancel();
        });
        buttons.addView(cancel);
        confirm = new Button(context);
        confirm.setText("确定");
        // With no confirm listener, the library animates the dismissal; this one dismisses at
        // once.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        this.alertType = alertType;
        refresh();
    }

    private void refresh() {
        boolean inProgress = alertType == PROGRESS_TYPE;
        progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        int color = alertType == SUCCESS_TYPE ? 0xFF4CAF50 : alertType == ERROR_TYPE ? 0xFFE53935 : 0xFFF5A623;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        sign.setBackground(circle);
        sign.setText(alertType == SUCCESS_TYPE ? "✓" : alertType == ERROR_TYPE ? "✕" : "!");
        sign.setVisibility(alertType == SUCCESS_TYPE || alertType == ERROR_TYPE || alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        content.setVisibility(TextUtils.isEmpty(content.getText()) ? View.GONE : View.VISIBLE);
        confirm.setVisibility(showConfirm && !inProgress ? View.VISIBLE : View.GONE);
        cancel.setVisibility(showCancel && !inProgress ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return showCancelButton(!TextUtils.isEmpty(text));
    }

    public SweetAlertDialog showConfirmButton(boolean show) {
        showConfirm = show;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        if (alertType != PROGRESS_TYPE) showConfirm = true;
        refresh();
    }

    public int getAlerType() {
        return alertType;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
