/*
 * Shows one picture post as a list: its text, its media, a row with date and approval state, and,
 * for approved posts, a paged comment list with like and comment controls. The post arrives as an
 * intent extra in onCreate. onViewCreated builds the items in display order, registers one binder
 * per item class and starts the first comment load. Comment pages are appended to the shared items
 * list, and the empty placeholder and a load-more marker are added or removed around them. Liking
 * and posting call the server; on success they update the post in place and set the activity
 * result to OK.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.authority.AuthorizeCheckListener;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.take_picture.LoadMoreBinder;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.model.PicComment;
import com.zenvirel.renqiupolice.take_picture.model.PicMedia;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;

/**
 * Acts as the callback handed to the load-more binder; onLoadMore asks for the next comment page
 * only while more pages are expected and no load is running.
 */
public class PicDetailInfoFragment extends BaseFragment implements LoadMoreBinder.LoadMoreCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llComment)
    View llComment;
    @BindView(R.id.etComment)
    EditText etComment;

    @BindView(R.id.llActions)
    View llActions;
    @BindView(R.id.sbLike)
    ShineButton sbLike;
    @BindView(R.id.btnComment)
    Button btnComment;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    /**
     * The adapter and items share one list, so every change to items must be followed by a
     * matching notify call, with positions counted after the change.
     */
    MultiTypeAdapter adapter;
    List<Object> items;

    /**
     * Post read from the activity intent in onCreate; like and comment responses change its counts
     * and like flag in place.
     */
    private Pic pic;
    /**
     * Latest user info from the live data, used only to fill the name and avatar of a posted
     * comment; it stays null when the post is not approved or nothing has arrived.
     */
    private UserInfo userInfo;

    /**
     * Next page to request, starting at 1; it is raised after each page that returned comments and
     * reset to 1 after posting, so the list reloads from the top.
     */
    private int commentPage = 1;
    /**
     * True when the last page came back full: with a page size of 10, a page of 10 comments sets
     * it, while 7 comments clear it.
     */
    private boolean hasMoreComment;
    /**
     * Single marker object kept at the end of items while more pages exist; its loading flag is
     * raised for the length of each request and checked by onLoadMore.
     */
    private LoadMoreBinder.LoadMore loadMore = new LoadMoreBinder.LoadMore();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_detail_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves pic unset when there is no activity or intent to read it from.
        if (getActivity() == null || getActivity().getIntent() == null) return;
        pic = getActivity().getIntent().getParcelableExtra("pic");
        if (pic.approved()) {
            // The observer stays until user info arrives with online set, then removes itself;
            // each value, including that last one, is still stored in userInfo.
            UserInfoLiveData.get().observe(this, userInfo -> {
                if (userInfo != null && userInfo.online) {
                    UserInfoLiveData.get().removeObservers(this);
                }
                this.userInfo = userInfo;
            });
        }
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Items go in display order: the post text at 0, then one item per media entry, then the
        // post itself for the date and state row.
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(String.class, new ContentBinder());
        items.add(pic.getContent());
        adapter.register(PicMedia.class, new ImageBinder());
        items.addAll(pic.getMediaList());
        adapter.register(Pic.class, new ActionBinder());
        items.add(pic);
        // The comment box, like and comment controls and the comment list exist only for approved
        // posts; other posts hide the whole comment bar.
        if (pic.approved()) {
            // Touching the list outside the comment box hides the keyboard and drops focus
            recyclerView.setOnTouchListener((v, event) -> {
                // Only touch-down events are handled, and returning false in every case lets the
                // list keep its own scrolling and clicks.
                if (getActivity() == null || event.getAction() != MotionEvent.ACTION_DOWN) return false;
                int[] position = { 0, 0 };
                etComment.getLocationInWindow(position);
                int editLeft = position[0],
                        editTop = position[1],
                        editBottom = editTop + etComment.getHeight(),
                        editRight = editLeft + etComment.getWidth();
                // A touch inside the box's rectangle, taken from getLocationInWindow plus its
                // width and height, does nothing.
                if (event.getX() > editLeft && event.getX() < editRight && event.getY() > editTop && event.getY() < editBottom) {
                } else {
                    InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager != null && manager.isActive()) {
                        manager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    }
                    etComment.clearFocus();
                }
                return false;
            });
            // While the box has focus, the like and comment counters give way to the send button
            // and the keyboard is asked to show; losing focus swaps them back.
            etComment.setOnFocusChangeListener((v, hasFocus) -> {
                if (getActivity() == null) return;
                if (hasFocus) {
                    llActions.setVisibility(View.GONE);
                    btnComment.setVisibility(View.VISIBLE);
                    InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager != null && manager.isActive()) {
                        manager.showSoftInput(v, 0);
                    }
                } else {
                    llActions.setVisibility(View.VISIBLE);
                    btnComment.setVisibility(View.GONE);
                }
            });
            initCommentState();
            initLikeState(false);
            // The Integer item added next is the empty-comment placeholder; the first loaded page
            // removes it as the last item, so nothing may be appended after it before then.
            adapter.register(Integer.class, new EmptyCommentBinder());
            // Placeholder item shown while there are no comments
            items.add(1);
            // The load-more binder gets this fragment as its callback, and the comment binder gets
            // it for loading avatars.
            adapter.register(LoadMoreBinder.LoadMore.class, new LoadMoreBinder(this));
            adapter.register(PicComment.class, new CommentBinder(this));
        } else {
            llComment.setVisibility(View.GONE);
        }
        // The adapter is attached once the first items are in place, and the first load starts
        // after that, so its insert notifications follow an attached list.
        recyclerView.setAdapter(adapter);
        if (pic.approved()) {
            loadComments();
        }
        // Sending is wrapped in an authority check on the comment path, and comment runs only from
        // onCheckPass.
        btnComment.setOnClickListener(new AuthorizeCheckListener("/take_pic/comment") {
            @Override
            public void onCheckPass(View v) {
                comment(v);
            }
        });
    }

    private void initCommentState() {
        // Counts above 999 are capped: 1000 shows as 999+, while 999 shows as 999.
        tvCommentCount.setText(pic.getCommentCount() > 999 ? "999+" : Integer.toString(pic.getCommentCount()));
    }

    /**
     * Shows the count and swaps the plain like icon for the checked shine button when the post is
     * liked; playAnimation is false for the first display and true after a click succeeds.
     */
    private void initLikeState(boolean playAnimation) {
        tvLikeCount.setText(pic.getLikeCount() > 999 ? "999+" : Integer.toString(pic.getLikeCount()));
        if (pic.isLike()) {
            ivLike.setVisibility(View.GONE);
            sbLike.setVisibility(View.VISIBLE);
            sbLike.setChecked(true, playAnimation);
        } else {
            ivLike.setVisibility(View.VISIBLE);
            sbLike.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivLike, R.id.sbLike, R.id.tvLikeCount})
    public void clickLike() {
        // The count view's enabled flag marks a like request in flight: it is turned off before
        // sending and back on in onAfter, so repeat clicks are dropped meanwhile.
        if (!tvLikeCount.isEnabled()) return;
        if (!AuthorityUtil.checkAuthority("/take_pic/like")) return;
        tvLikeCount.setEnabled(false);
        // The like state at click time decides the toggle applied on success: a liked post with 5
        // likes becomes not liked with 4.
        boolean isLiked = pic.isLike();
        OkHttpUtils.postString()
                .url(ApiConfig.LIKE)
                .addParams("userId", String.valueOf(UserStateLiveData.get().getUserID()))
                .addParams("takeAPictureId", String.valueOf(pic.getTakeAPictureId()))
                .build()
                .execute(new CommonResponseCallback<Result<Void>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        super.onResponse(response, id);
                        // Results that arrive after the fragment has left its activity are
                        // dropped.
                        if (!isAdded() || getActivity() == null) return;
                        if (response.success()) {
                            pic.setIsLike(isLiked ? 0 : 1);
                            pic.setLikeCount(pic.getLikeCount() + (isLiked ? -1 : 1));
                            initLikeState(true);
                            getActivity().setResult(Activity.RESULT_OK);
                        } else {
                            // Shows the server message, or a fixed failure text when the message
                            // is null.
                            ToastUtils.showToast(response.msg == null ? "请求失败" : response.msg);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Skipped once the fragment is no longer added to its activity.
                        if (!isAdded()) return;
                        tvLikeCount.setEnabled(true);
                    }
                });
    }

    @OnClick({R.id.ivComment, R.id.tvCommentCount})
    public void clickComment() {
        // Focusing the box fires its focus listener, which shows the send button and the keyboard.
        etComment.requestFocus();
    }

    /**
     * Fetches page commentPage of the post's comments. The list's enabled flag serves as a lock: a
     * call made while a load is running returns at once, and onAfter releases the lock whatever
     * the outcome.
     */
    private void loadComments() {
        if (!recyclerView.isEnabled()) return;
        recyclerView.setEnabled(false);
        loadMore.loading = true;
        OkHttpUtils.postString()
                .url(ApiConfig.COMMENT_LIST)
                .addParams("takeAPictureId", String.valueOf(pic.getTakeAPictureId()))
                .addParams("pageNum", String.valueOf(commentPage))
                .addParams("pageSize", String.valueOf(ApiConfig.PAGE_SIZE))
                .build()
                .execute(new CommonResponseCallback<Result<List<PicComment>>>() {
                    @Override
                    public void onResponse(Result<List<PicComment>> response, int id) {
                        super.onResponse(response, id);
                        // The marker, when present, is the last item, so after removing it the
                        // list size equals its old position.
                        if (items.remove(loadMore)) {
                            adapter.notifyItemRemoved(items.size());
                        }
                        // On a failed or empty response nothing more changes, and the placeholder
                        // stays when no comments were shown.
                        if (!response.success() || response.data.isEmpty()) return;
                        // With no comments shown yet, the last item is the empty placeholder,
                        // which is removed before the first page goes in.
                        if (comments.isEmpty()) {
                            int pos = items.size() - 1;
                            items.remove(pos);
                            adapter.notifyItemRemoved(pos);
                        } else if (commentPage == 1) {
                            int size = comments.size();
                            items.removeAll(comments);
                            comments.clear();
                            adapter.notifyItemRangeRemoved(items.size(), size);
                        }
                        // Text, two media and the post fill positions 0 to 3, so a first full page
                        // of 10 goes in at 4 to 13 with the marker at 14, reported as 11 inserts
                        // from 4.
                        int pos = items.size();
                        items.addAll(response.data);
                        comments.addAll(response.data);
                        hasMoreComment = response.data.size() >= ApiConfig.PAGE_SIZE;
                        if (hasMoreComment) {
                            items.add(loadMore);
                        }
                        adapter.notifyItemRangeInserted(pos, hasMoreComment ? (response.data.size() + 1) : response.data.size());
                        commentPage++;
                        // The shown total only rises here, to the number of comments actually
                        // loaded when that number is larger.
                        if (pic.getCommentCount() < comments.size()) {
                            pic.setCommentCount(comments.size());
                            initCommentState();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast("评论加载失败");
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after both success and error; the marker flag is always cleared,
                        // but the list is re-enabled only while it still exists.
                        loadMore.loading = false;
                        if (recyclerView == null) return;
                        recyclerView.setEnabled(true);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Ignored when the last page was short or a load is already running.
        if (!hasMoreComment || loadMore.loading) return;
        loadComments();
    }

    public void comment(View view) {
        // The text is trimmed, so input made only of whitespace counts as empty and is refused
        // with a prompt.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入评论…");
            return;
        }
        // The clicked view stays disabled until the request finishes, which blocks repeat sends.
        view.setEnabled(false);
        OkHttpUtils.postString()
                .url(ApiConfig.COMMENT)
                .addParams("userId", String.valueOf(UserStateLiveData.get().getUserID()))
                .addParams("takeAPictureId", String.valueOf(pic.getTakeAPictureId()))
                .addParams("commentContent", comment)
                .build()
                .execute(new ResponseCallback2<Result<PicComment>>() {
                    @Override
                    public void onResponse(Result<PicComment> response, int id) {
                        if (!isAdded() || getActivity() == null) return;
                        if (response.success()) {
                            // On success the box is cleared, the post row is rebound, comments
                            // reload from page 1, and the shown count goes up by one.
                            etComment.setText("");
                            ToastUtils.showToast("发送成功");
                            adapter.notifyItemChanged(items.indexOf(pic));
                            response.data.setName(userInfo == null ? "我" : userInfo.name);
                            response.data.setUserAvatar(userInfo == null ? null : userInfo.userAvatar);
                            commentPage = 1;
                            loadComments();
                            pic.setCommentCount(pic.getCommentCount() + 1);
                            initCommentState();
                            getActivity().setResult(Activity.RESULT_OK);
                        } else {
                            ToastUtils.showToast(response.msg == null ? "发送失败" : response.msg);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        if (isDetached()) return;
                        view.setEnabled(true);
                    }
                });
    }

    /**
     * Shows the post text; the inflated layout's root must itself be a TextView, because the
     * holder casts it.
     */
    private static class ContentBinder extends ItemViewBinder<String, ContentBinder.ContentHolder> {

        @NonNull
        @Override
        protected ContentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ContentHolder(inflater.inflate(R.layout.item_pic_detail_content, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ContentHolder holder, @NonNull String content) {
            holder.tvContent.setText(content);
        }

        static class ContentHolder extends RecyclerView.ViewHolder {

            private final TextView tvContent;

            ContentHolder(View itemView) {
                super(itemView);
                tvContent = (TextView) itemView;
            }
        }

    }

    private static class ImageBinder extends ItemViewBinder<PicMedia, ImageBinder.ImageHolder> {

        @NonNull
        @Override
        protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ImageHolder(inflater.inflate(R.layout.item_pic_detail_image, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull PicMedia picMedia) {
            ImageView ivImage = holder.ivImage;
            if (picMedia.getMediaWidth() > 0 && picMedia.getMediaHeight() > 0) {
                // The height follows the media's aspect ratio from the view's minimum width, and
                // only when both sizes are positive: a minimum width of 300 and media of 400 by
                // 800 give a ratio of 2 and a minimum height of 600.
                ivImage.setMinimumHeight((int) (ivImage.getMinimumWidth() * (picMedia.getMediaHeight() / picMedia.getMediaWidth())));
            }
            GlideUtils.getInstance().loadImage(ivImage.getContext(), ivImage, picMedia.getMediaUrl());
        }

        static class ImageHolder extends RecyclerView.ViewHolder {
            private final ImageView ivImage;

            private ImageHolder(View itemView) {
                super(itemView);
                ivImage = (ImageView) itemView;
            }
        }
    }

    /**
     * Binds the post itself as the date and approval-state row, whose views are found through the
     * matching view binding class.
     */
    static class ActionBinder extends ItemViewBinder<Pic, ActionBinder.ActionHolder> {

        @NonNull
        @Override
        protected ActionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ActionHolder(inflater.inflate(R.layout.item_pic_detail_actions, parent, false));
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void onBindViewHolder(@NonNull ActionHolder holder, @NonNull Pic pic) {
            holder.pic = pic;
            // Shows the date only, with a trailing space in the pattern.
            holder.tvDate.setText(new SimpleDateFormat("yyyy-MM-dd ").format(pic.getCreateTime()));
            // The state text is shown only for posts not yet approved.
            if (!pic.approved()) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(pic.approveStateText());
            }
        }

        static class ActionHolder extends RecyclerView.ViewHolder {

            Pic pic;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvState)
            TextView tvState;

            private ActionHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Binds one comment; the fragment is passed to the image loader along with the avatar.
     */
    static class CommentBinder extends ItemViewBinder<PicComment, CommentBinder.CommentHolder> {

        private Fragment fragment;

        private CommentBinder(Fragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        protected CommentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new CommentHolder(inflater.inflate(R.layout.item_pic_detail_comment, parent, false));
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        protected void onBindViewHolder(@NonNull CommentHolder holder, @NonNull PicComment comment) {
            // An empty avatar URL uses the default avatar resource instead of a request.
            if (TextUtils.isEmpty(comment.getUserAvatar())) {
                holder.ivAvatar.setImageResource(R.mipmap.ic_default_avatar);
            } else {
                GlideUtils.getInstance().loadHead(fragment, holder.ivAvatar, comment.getUserAvatar());
            }
            // Without a name, the label is a fixed prefix followed by the user id.
            holder.tvUserName.setText(TextUtils.isEmpty(comment.getName()) ? "用户" + comment.getUserId() : comment.getName());
            holder.tvComment.setText(comment.getCommentContent());
            holder.tvCommentDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(comment.getCommentTime()));
        }

        static class CommentHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvUserName)
            TextView tvUserName;
            @BindView(R.id.tvComment)
            TextView tvComment;
            @BindView(R.id.tvCommentDate)
            TextView tvCommentDate;
            @BindView(R.id.ivAvatar)
            ImageView ivAvatar;

            private CommentHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Binds Double items to a divider layout; nothing varies per item, so binding does nothing.
     */
    private static class DividerBinder extends ItemViewBinder<Double, DividerBinder.DividerHolder> {

        @NonNull
        @Override
        protected DividerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new DividerHolder(inflater.inflate(R.layout.item_pic_detail_divider, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull DividerHolder holder, @NonNull Double aDouble) {
        }

        static class DividerHolder extends RecyclerView.ViewHolder {

            DividerHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Holds the same comment objects as the tail of items, in order, so a reload can remove them
     * from items and count them.
     */
    List<PicComment> comments = new ArrayList<>();

    /**
     * Binds the Integer placeholder shown while no comments are loaded; the layout carries all of
     * its content.
     */
    private static class EmptyCommentBinder extends ItemViewBinder<Integer, EmptyCommentBinder.EmptyCommentHolder> {

        @NonNull
        @Override
        protected EmptyCommentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new EmptyCommentHolder(inflater.inflate(R.layout.item_pic_detail_empty_comment, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull EmptyCommentHolder holder, @NonNull Integer integer) {}

        static class EmptyCommentHolder extends RecyclerView.ViewHolder {

            EmptyCommentHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
