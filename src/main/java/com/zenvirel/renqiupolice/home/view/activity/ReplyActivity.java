/*
 * Lets the user write a reply to the report whose id arrives through the router, with a live
 * character count and a submit button in the title bar. initView injects reportID first, then sets
 * up the title, the submit listener and the counter watcher. The submit handler checks the text,
 * sends it with the user id and reportID, and closes the screen when the server answers with code
 * 0.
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
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 我要回复
 */
@Route(path = "/affairs/reply", extras = 2)
public class ReplyActivity extends BaseActivity {
    @Autowired(name = "reportID")
    String reportID;

    /**
     * MAX_NUM is used only as the denominator of the counter text, and NUM only as the count shown
     * before any typing.
     */
    private int MAX_NUM = 1000;//最大输入字数
    private int NUM = 0;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView() {
        // Injection must come before anything reads reportID. Here the id is only logged, and it
        // is used later in the submit request.
        ARouter.getInstance().inject(this);
        LogUtils.e("http", "reportID==" + reportID);
        setTitle("我要回复", true);
        setRightView("提交", listener);
        tvAmount.setText(String.format("%d/%d", NUM, MAX_NUM));
        etContent.addTextChangedListener(watcher);
    }

    //提交
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The check uses the trimmed text, so input made only of spaces counts as empty.
            if (etContent.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请输入内容");
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("replyUserID", CommonUtils.getUserId());
                map.put("reportID", reportID);
                // The trimmed text is sent, matching what the empty check and the counter measure.
                map.put("replyContent", etContent.getText().toString().trim());
                OkHttpUtils
                        .postString()
                        .url(ApiConfig.WANT_REPLY)
                        .content(map)
                        .build()
                        .execute(new ResponseCallback2<BaseInfo>() {
                            @Override
                            public void onResponse(BaseInfo response, int id) {
                                //提交成功
                                if (response.getCode() == 0) {
                                    finish();
                                    ToastUtils.showToast(("提交成功"));
                                } else {
                                    ToastUtils.showToast("提交失败");
                                }
                            }
                        });
            }
        }
    };
    //TextWatcher接口
    private TextWatcher watcher = new TextWatcher() {
        @SuppressLint("DefaultLocale")
        @Override
        public void afterTextChanged(Editable s) {  //在输入完字符后执行该方法
            // The count is of the trimmed text, so leading and trailing spaces are not counted.
            // Typing "  ab " shows 2/1000.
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
