/*
 * Lets the user type feedback of up to MAX_NUM characters and submit it with the title bar's right
 * button. The text watcher cuts input beyond the limit and keeps the counter label current. The
 * submit listener rejects blank text, then posts the user id, time and trimmed content. It closes
 * the screen once the server answers with code 0.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

@Route(path = "/setting/opinion_feedback")
public class OPinionFeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Character limit enforced by the watcher and shown as the counter's denominator; NUM tracks
     * the current length for the label.
     */
    private int MAX_NUM = 1000;// 输入最大字数
    private int NUM = 0;       // 当前输入字数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈", true);
        setRightView("提交", listener);

        tvAmount.setText(NUM + "/" + MAX_NUM);
        etContent.addTextChangedListener(watcher);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Whitespace-only input counts as empty, and the same trimmed text is what gets sent.
            if (etContent.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入内容");
                return;
            }
            HashMap map = new HashMap();
            map.put("userId", CommonUtils.getUserId() + "");
            map.put("feedbackTime", CommonUtils.getTime());
            map.put("feedbackContent", etContent.getText().toString().trim());
            OkHttpUtils.postString().url(ApiConfig.FEED_BACK).content(map).build().execute(new ResponseCallback2<BaseInfo>() {
                @Override
                public void onResponse(BaseInfo response, int id) {
                    // On failure the screen stays open with the text kept, so the user can submit
                    // again.
                    if (response.getCode() == 0) {
                        finish();
                        ToastUtils.showToast("提交成功");
                    } else {
                        ToastUtils.showToast("提交失败");
                    }
                }
            });
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 删除多余输入的字
            if (editable.length() > MAX_NUM) {
                // Cuts everything past the limit; for example, pasting up to 1005 characters
                // leaves 1000. The delete calls this method again, and by then the length no
                // longer exceeds the limit.
                editable.delete(MAX_NUM, editable.length());
            }
            NUM = editable.length();
            tvAmount.setText(NUM + "/" + MAX_NUM);
        }
    };
}
