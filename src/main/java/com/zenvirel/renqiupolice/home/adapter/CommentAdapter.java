/*
 * Renders one comment per list row. A row view is inflated only when no recycled view is passed
 * in. The avatar, commenter name, creation-time label and text of the comment at that position are
 * then written into the row.
 */
package com.zenvirel.renqiupolice.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.home.model.CommentInfo;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

public class CommentAdapter extends BaseListAdapter<CommentInfo.DataBean> {


    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows arrive as convertView still holding the previous comment, so every field
        // below is overwritten on each call, not only after inflation.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_comment, null);

        }
        ImageView ivAvatar = convertView.findViewById(R.id.ivAvatar);
        TextView tvUserName = convertView.findViewById(R.id.tvUserName);
        TextView tvCommentDate = convertView.findViewById(R.id.tvCommentDate);
        TextView tvComment = convertView.findViewById(R.id.tvComment);

        CommentInfo.DataBean commentInfo=getItem(position);
        tvUserName.setText(commentInfo.getCommentUserName());
        tvCommentDate.setText(commentInfo.getCreateTimeLabel());
        tvComment.setText(commentInfo.getContent());
        GlideUtils.getInstance().loadHead(mContext, ivAvatar,commentInfo.getUserAvatar());
        return convertView;
    }


}
