package com.zenvirel.renqiupolice.base;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;

/**
 * Base of the main screen's tab fragments: like BaseFragment (views bound and initView run when
 * the view is made, before onStart), with the title bar of layout_title_bar and a loading dialog.
 * The tabs load their data themselves, when shown.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private Dialog dialog;

    /** The title in the layout's tv_title, and a back arrow in its toolbar when showBack. */
    protected void setTitle(String title, boolean showBack) {
        // Does nothing before the first onCreateView, when there is no view yet.
        if (rootView == null) return;
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (showBack) {
                toolbar.setNavigationIcon(R.mipmap.toolbar_back);
                toolbar.setNavigationOnClickListener(v -> {
                    // The click can come after the fragment has left its activity.
                    if (getActivity() != null) getActivity().onBackPressed();
                });
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }

    public void showDialog() {
        // The dialog needs the activity to be built, so this does nothing while the fragment is
        // detached.
        if (getActivity() == null) return;
        if (dialog == null) {
            dialog = BaseActivity.createLoadingDialog(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped together with the view. The next view then builds a
        // new one for the activity it is in at that time.
        dismissDialog();
        dialog = null;
        super.onDestroyView();
    }
}
