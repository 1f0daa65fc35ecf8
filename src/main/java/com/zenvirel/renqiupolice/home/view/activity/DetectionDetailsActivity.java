/*
 * Shows one case handed in through startActivity, loads its comments from the server and posts new
 * ones. initView reads the case from the intent and fills the text views before the first comment
 * load, so info is set before either request runs. A successful post clears the input and reloads
 * the whole list from the server.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.home.adapter.CommentAdapter;
import com.zenvirel.renqiupolice.home.model.CommentInfo;
import com.zenvirel.renqiupolice.home.model.DetectionInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 案件详情: the case, its comments, a box to add one, and "提供线索" to give a clue on it.
 */
public class DetectionDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_case_title)
    TextView tvCaseTitle;
    @BindView(R.id.tv_case_date)
    TextView tvCaseDate;
    @BindView(R.id.tv_case_state)
    TextView tvCaseState;
    @BindView(R.id.tv_case_content)
    TextView tvCaseContent;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * The case shown, read from the "info" extra in initView; every request here sends its
     * solveCaseID.
     */
    private DetectionInfo.DataBean info;
    private CommentAdapter adapter;

    /**
     * Stores the case as a Serializable extra under "info", the key initView reads it back from.
     */
    public static void startActivity(Activity activity, DetectionInfo.DataBean info) {
        Intent intent = new Intent(activity, DetectionDetailsActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_details;
    }

    @Override
    protected void initView() {
        info = (DetectionInfo.DataBean) getIntent().getSerializableExtra("info");
        setTitle("案件详情", true);
        // The title bar's right-hand action opens the leave-message screen for this case's
        // solveCaseID.
        setRightView("提供线索", v -> Navigator.instance().intoLeaveMessage(info.getSolveCaseID()));
        tvCaseTitle.setText(info.getTitle());
        tvCaseDate.setText(info.getCreateTimeLabel());
        // An endCaseFlag of 1 shows 已结案; any other value, 0 included, shows 未结案.
        tvCaseState.setText(info.getEndCaseFlag() == 1 ? "已结案" : "未结案");
        tvCaseContent.setText(info.getContent());
        adapter = new CommentAdapter(this);
        lvComment.setAdapter(adapter);
        // The adapter is attached before loadComments because the response handler writes into it.
        loadComments();
    }

    private void loadComments() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("solveCaseID", info.getSolveCaseID());
        OkHttpUtils.postString().url(ApiConfig.SOLVECASE_COMMENT_LIST).content(map).build()
                .execute(new ResponseCallback2<CommentInfo>() {
                    @Override
                    public void onResponse(CommentInfo response, int id) {
                        // lvComment is nulled when the views are unbound, so a reply arriving
                        // after that is skipped; a failed reply leaves the old list in place.
                        if (lvComment != null && response.isSuccess()) {
                            adapter.setList(response.getData());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_send)
    public void sendComment() {
        String content = etComment.getText().toString().trim();
        // Whitespace-only input is empty after trim and is rejected before any permission check or
        // request.
        if (content.isEmpty()) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // checkAuthority is asked with path /detection/comment and 1; a false result ends the
        // method without sending anything.
        if (!AuthorityUtil.checkAuthority("/detection/comment", 1)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("solveCaseID", info.getSolveCaseID());
        map.put("commentUserID", CommonUtils.getUserId());
        map.put("content", content);
        OkHttpUtils.postString().url(ApiConfig.SOLVECASE_COMMENT_ADD).content(map).build()
                .execute(new ResponseCallback2<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        // A null etComment means the views were unbound before the reply came, so
                        // nothing is touched.
                        if (etComment == null) return;
                        if (response.isSuccess()) {
                            etComment.setText("");
                            ToastUtils.showToast("评论成功");
                            // Reloading fetches the new comment from the server instead of adding
                            // it to the list locally.
                            loadComments();
                        } else {
                            ToastUtils.showToast("评论失败");
                        }
                    }
                });
    }
}
