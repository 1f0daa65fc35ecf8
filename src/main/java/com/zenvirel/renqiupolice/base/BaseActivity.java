package com.zenvirel.renqiupolice.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.LogUtils;

import java.text.ParseException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the layout of getLayoutId bound with ButterKnife, the title bar of
 * layout_title_bar when the layout includes it (toolbar, tv_title, tv_right, iv_right), the status
 * bar, the loading dialogs, and the app's list of open activities. initView runs last in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected ActionBar bar;
    protected TextView tv_title;
    protected TextView tv_right;
    protected ImageView iv_right;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private Dialog dialog;

    protected abstract int getLayoutId();

    protected abstract void initView() throws ParseException;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding and findViewById, or they find nothing.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Title-bar views missing from the layout stay null, and every setter checks for that.
        toolbar = findViewById(R.id.toolbar);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        iv_right = findViewById(R.id.iv_right);
        if (toolbar != null) {
            // setSupportActionBar fails if the window already has its own action bar, so the theme
            // must have none.
            setSupportActionBar(toolbar);
            bar = getSupportActionBar();
            if (bar != null) {
                // The title is shown in tv_title instead of the toolbar's own title.
                bar.setDisplayShowTitleEnabled(false);
            }
        }
        // Runs before initView, so a screen's override sets up the status bar first.
        initStatusBar();
        // Registered here and removed in onDestroy.
        MyApplication.addActivity(this);
        try {
            // Runs last, so subclasses see the bound views and the title bar.
            initView();
        } catch (ParseException e) {
            // The error is only logged. The screen stays open with whatever initView set up before
            // it threw.
            LogUtils.e(e);
        }
    }

    /** The status bar in the title bar's colour; screens override it. */
    protected void initStatusBar() {
        // setStatusBarColor exists from Lollipop (API 21) on. Older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /** A transparent status bar with the content drawn below it. */
    protected void translucentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag has to be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, or the
            // colour set below is ignored.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The content is laid out under the status bar. STABLE keeps the insets from changing
            // when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Below Lollipop, only the translucent flag is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** The title in tv_title, and a back arrow in the toolbar when showBack. */
    protected void setTitle(String title, boolean showBack) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
        if (toolbar != null) {
            if (showBack) {
                toolbar.setNavigationIcon(R.mipmap.toolbar_back);
                // The arrow acts like the back key.
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
            } else {
                // A null icon removes any back arrow set earlier.
                toolbar.setNavigationIcon(null);
            }
        }
    }

    /** A text button at the right of the title bar. */
    protected void setRightView(String text, View.OnClickListener listener) {
        // Does nothing when the layout has no tv_right.
        if (tv_right == null) return;
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(listener);
    }

    /** A text at the right of the title bar. */
    protected void setRightView(String text) {
        // A null listener means the text is not clickable.
        setRightView(text, null);
    }

    /** An icon button at the right of the title bar. */
    protected void setRightView(@DrawableRes int icon, View.OnClickListener listener) {
        if (iv_right == null) return;
        iv_right.setImageResource(icon);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(listener);
    }

    public void showLoading() {
        // Created once and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        show(loadingDialog);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This is a second dialog, separate from loadingDialog. It is built on the first context
     * given, and later calls reuse it whatever context they pass.
     */
    public void showDialog(Context context) {
        if (dialog == null) {
            dialog = createLoadingDialog(context);
        }
        show(dialog);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(Dialog loading) {
        // A dialog is not shown on a finishing activity. Skipping an already-showing one makes
        // repeated calls harmless.
        if (!isFinishing() && !loading.isShowing()) {
            loading.show();
        }
    }

    /** The app's loading dialog (layout dialog_loading): a spinner and "加载中…". */
    static Dialog createLoadingDialog(Context context) {
        Dialog loading = new Dialog(context, R.style.LoadingDialog);
        loading.setContentView(R.layout.dialog_loading);
        // Only touches outside are blocked; the back key still cancels the dialog.
        loading.setCanceledOnTouchOutside(false);
        return loading;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button in the action bar acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the activity goes away so their windows are not leaked.
        dismissLoading();
        dismissDialog();
        if (unbinder != null) {
            // unbinder is null if onCreate stopped before binding.
            unbinder.unbind();
        }
        MyApplication.removeActivity(this);
        super.onDestroy();
    }
}
