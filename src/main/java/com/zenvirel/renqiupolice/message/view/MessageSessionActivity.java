/*
 * Shows one message session as a reversed list of messages, pages them in through
 * MessageViewModel, and lets the user delete the whole session through SessionViewModel. initView
 * injects the session, sets up the adapter with a message row binder and a load-more row, starts
 * loading page 1 and subscribes to EventBus. onNewMessage resets to page 1 and reloads, while
 * onLoadMore asks for the next page. The shared state is items, page, hasMore, loads and the
 * single loadMore marker, which loadMessage keeps at the end of items only while more pages may
 * follow.
 */
package com.zenvirel.renqiupolice.message.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.vm.MessageViewModel;
import com.zenvirel.renqiupolice.message.vm.SessionViewModel;
import com.zenvirel.renqiupolice.take_picture.LoadMoreBinder;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.DateUtil;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.broadcastbus.BroadcastBus;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/session", extras = 1)
public class MessageSessionActivity extends BaseActivity implements LoadMoreBinder.LoadMoreCallback {
    /**
     * Same extra name that the ARouter injector reads into session and that onNewIntent checks
     * for.
     */
    public static final String KEY_SESSION = "session";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Autowired
    MessageSession session;
    /**
     * Read in initView before the first load; the delete dialog reads it only when the button is
     * tapped, so it is set by then.
     */
    private int userId;
    private MessageViewModel viewModel;
    private MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private boolean hasMore;
    /**
     * Next page to request, starting at 1; loadMessage advances it only when a page comes back
     * with rows.
     */
    private int page = 1;
    /**
     * Counts loadMessage calls so that a callback can tell whether a newer request has replaced
     * it.
     */
    private int loads;
    /**
     * Single marker object shown as the load-more row; its loading flag blocks overlapping loads.
     */
    private LoadMoreBinder.LoadMore loadMore = new LoadMoreBinder.LoadMore();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_session;
    }

    @Override
    protected void initView() {
        // Must come first: setTitle on the next line reads session, which the injection fills from
        // the intent.
        ARouter.getInstance().inject(this);
        setTitle(session.getName(), true);
        setRightView("删除全部", v -> {
            new AlertDialog.Builder(this)
                    .setTitle("您确定要删除全部消息吗？")
                    .setMessage("删除全部消息后自动删除此会话!")
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton("删除", (dialog, which) -> {
                        dialog.dismiss();
                        showLoading();
                        ViewModelProviders.of(this).get(SessionViewModel.class)
                                .delAllMessage(userId, session).observe(this, (success) -> {
                            dismissLoading();
                            // The null check keeps the Boolean from throwing on unboxing if the
                            // LiveData carries null.
                            if (success != null && success) {
                                ToastUtils.showToast("删除成功");
                                //通知列表,判断是否有消息
                                BroadcastBus.get().sendBroadcast(new Bundle(), "del_all_msg");
                                // Goes through the overridden onBackPressed, so the screen closes
                                // by the same home navigation as the back key.
                                onBackPressed();
                            } else ToastUtils.showToast("删除失败");
                        });
                    }).show();
        });
        userId = CommonUtils.getUserId();
        // Reverse layout puts item 0 at the bottom, so the list grows upward and the marker
        // appended last appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        adapter = new MultiTypeAdapter(items);
        adapter.register(Message.class, new MessageBinder());
        adapter.register(LoadMoreBinder.LoadMore.class, new LoadMoreBinder(this));
        recyclerView.setAdapter(adapter);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        loadMessage();
        // Unregistered again in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadMessage() {
        loadMore.loading = true;
        // Captures this call's number; the callback below compares it with loads.
        int load = ++loads;
        viewModel.getMessageList(userId,session, page).observe(this, (list) -> {
            // a new message restarts at page 1: a page asked before it is out of date
            if (load != loads) return;
            // Only a page of exactly PAGE_SIZE rows leaves paging open; any shorter page ends it.
            hasMore = list.size() == ApiConfig.PAGE_SIZE;
            // On a reload from page 1 the old rows are dropped first, so a refreshed list never
            // mixes with earlier pages.
            if (page == 1 && !items.isEmpty()) {
                int count = items.size();
                items.clear();
                adapter.notifyItemRangeRemoved(0, count);
            }
            // The marker is taken out before appending, so it can be put back after the new rows.
            int pos = items.indexOf(loadMore);
            if (pos >= 0) {
                items.remove(pos);
                adapter.notifyItemRemoved(pos);
            }
            loadMore.loading = false;
            // An empty page leaves page unchanged and shows no marker.
            if (list.isEmpty()) return;
            page++;
            int positionStart = items.size();
            int itemCount = list.size();
            items.addAll(list);
            if (hasMore) {
                // The marker counts as one more inserted row: with 5 rows already shown, 20 new
                // rows plus the marker insert 21 items starting at position 5.
                itemCount++;
                items.add(loadMore);
            }
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch without a session extra keeps the current screen as it is.
        if (!intent.hasExtra(KEY_SESSION)) return;
        MessageSession session = intent.getParcelableExtra(KEY_SESSION);
        // A different session reopens this screen through Navigator and finishes this one with no
        // animation; the same session is left as it is.
        if (!TextUtils.equals(this.session.getIdCode(), session.getIdCode())) {
            Navigator.instance().intoMessageSession(session);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Runs on the main thread for each MessageSession posted to EventBus; events for other
     * sessions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageSession session) {
        if (TextUtils.equals(this.session.getIdCode(), session.getIdCode())) {
            // Resetting page makes loadMessage clear the list and fetch page 1, and its increment
            // of loads drops any page still in flight.
            page = 1;
            loadMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Ignored while a load is running, so reaching the marker again does not stack requests.
        if (loadMore.loading) return;
        if (!hasMore) {
            // With no more pages, the marker is simply removed.
            int pos = items.indexOf(loadMore);
            if (pos >= 0) {
                items.remove(pos);
                adapter.notifyItemRemoved(pos);
            }
            return;
        }
        loadMessage();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the home screen rather than the previous one, then closes this
        // activity.
        Navigator.instance().intoHome(1);
        finish();
    }

    /**
     * Binds Message rows; the binder is also the click listener of every row and finds the tapped
     * message through the view tag.
     */
    public static class MessageBinder extends ItemViewBinder<Message, MessageBinder.MessageHolder> implements View.OnClickListener {

        @NonNull
        @Override
        protected MessageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            MessageHolder holder = new MessageHolder(inflater.inflate(R.layout.item_message_message_list, parent, false));
            holder.itemView.setOnClickListener(this);
            return holder;
        }

        @Override
        protected void onBindViewHolder(@NonNull MessageHolder holder, @NonNull Message message) {
            // The tag is reset on each bind, so onClick reads the message a recycled row is
            // showing now.
            holder.itemView.setTag(message);
            holder.tvDate.setText(DateUtil.dateOrTime(message.getCreateTime()));
            holder.tvTitle.setText(message.getTitle());
            // The image shows only when the picture flag is set and a path exists; otherwise it is
            // removed from the layout.
            if (message.getPictureFlag() != 0 && !TextUtils.isEmpty(message.getPicturePath())) {
                holder.ivImage.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(holder.itemView.getContext(), holder.ivImage, message.getPicturePath());
            } else holder.ivImage.setVisibility(View.GONE);
            // Rows with simpleFlag 0 show the summary with the next hint and divider; any other
            // value shows the content, or the summary if the content is empty, without the hint.
            if (message.getSimpleFlag() == 0) {
                holder.tvSummary.setText(message.getSummary());
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.tvSummary.setText(TextUtils.isEmpty(message.getContent()) ? message.getSummary() : message.getContent());
                holder.tvNext.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            Message message = (Message) v.getTag();
            // Taps on rows with simpleFlag 1 do nothing.
            if (message == null || message.getSimpleFlag() == 1) return;
            if (TextUtils.isEmpty(message.getPagePath())) {
                ToastUtils.showToast("全文地址为空");
                return;
            }
            // Any exception from opening the detail screen is turned into a toast.
            try {
                Navigator.instance().intoMessageDetail(message);
            } catch (Exception e) {
                ToastUtils.showToast("数据异常,跳转失败");
            }

        }

        /**
         * ButterKnife.bind in the constructor fills the annotated fields through the matching
         * ViewBinding class.
         */
        public class MessageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.ivImage)
            ImageView ivImage;
            @BindView(R.id.tvSummary)
            TextView tvSummary;
            @BindView(R.id.tvNext)
            View tvNext;
            @BindView(R.id.divider)
            View divider;

            MessageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
