/*
 * Screen where a user types a clue for the case given by solveCaseID and submits it. initView
 * injects the routed id, sets the title and a right-hand submit action, and starts a live
 * character counter on the input. Submit rejects blank text. Otherwise it posts the trimmed text
 * with the case id, the current user id and an anonymity flag of 1. The screen closes only when
 * the reply code is 0.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

@Route(path = "/detection/leave_message", extras = 2)
public class LeaveMessageActivity extends BaseActivity {

    @Autowired
    int solveCaseID;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private int MAX_NUM = 1000;
    private int NUM = 0;

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView() {
        // Must run before the submit listener reads solveCaseID, or the field keeps its default 0.
        ARouter.getInstance().inject(this);
        setTitle("提供线索", true);
        setRightView("提交", listener);

        // Seeds the counter as 0/1000 before any typing.
        tvAmount.setText(String.format("%d/%d", NUM, MAX_NUM));
        etContent.addTextChangedListener(watcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_message;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Whitespace-only input counts as empty, so no request is sent.
            if (etContent.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入线索");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("solveCaseID", solveCaseID);
            map.put("provideUserID", CommonUtils.getUserId());
            map.put("content", etContent.getText().toString().trim());
            map.put("anonymityFlag", 1);

            OkHttpUtils.postString().url(ApiConfig.SOLVECASE_CLUE_ADD).content(map).build().execute(new ResponseCallback(LeaveMessageActivity.this, BaseInfo.class) {
                @Override
                public void onResponse(Object response, int id) {
                    if (((BaseInfo) response).getCode() == 0) {
                        // Any nonzero code leaves the screen open with the text intact so it can
                        // be sent again.
                        finish();
                        ToastUtils.showToast("提交成功");
                    } else
                        ToastUtils.showToast("提交失败");
                }
            });
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @SuppressLint("DefaultLocale")
        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed length, so leading and trailing spaces are not counted: "  ab "
            // shows 2/1000. The 1000 limit is only displayed here.
            tvAmount.setText(String.format("%d/%d", s.toString().trim().length(), MAX_NUM));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
}
