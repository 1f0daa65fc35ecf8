/*
 * Shows the logged-in user's message sessions in a list, or a login prompt when no user is logged
 * in. Three triggers all end in SessionViewModel.load(): a change of user state, the network
 * coming back, and new-message events from EventBus relayed through refreshLiveData. The view
 * model's session LiveData then refills the sessions list that backs the MultiTypeAdapter. While
 * the fragment is hidden, new-message refreshes are put off through needRefresh and run when it is
 * shown again. SessionBinder draws each row and turns taps, long presses, swipe-delete and
 * dragging away the unread badge into view-model calls.
 */
package com.zenvirel.renqiupolice.message.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseLazyFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.vm.SessionViewModel;
import com.zenvirel.renqiupolice.utils.DateUtil;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.ConnectivityLiveData;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.zenvirel.renqiupolice.widget.bageview.GooViewListener;
import com.kennyc.view.MultiStateView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseLazyFragment {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.llLogin)
    View llLogin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with sessionAdapter. It is cleared and refilled in place so the adapter
     * keeps holding the same list instance.
     */
    List<MessageSession> sessions;
    MultiTypeAdapter sessionAdapter;
    private SessionViewModel viewModel;
    /**
     * Set when a new-message refresh arrives while the fragment is hidden, and read in
     * onHiddenChanged. Every user change resets it to false.
     */
    private AtomicBoolean needRefresh = new AtomicBoolean(false);
    /**
     * Relay for new-message events. Being LiveData observed with this fragment's lifecycle, it
     * delivers to the observer only while the fragment is started, and only the latest pending
     * value.
     */
    private MutableLiveData<Void> refreshLiveData = new MutableLiveData<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SessionViewModel.class);
        EventBus.getDefault().register(this);
        // On each user-state change, the view model is switched to the current user before the
        // view decides between the login prompt and the list.
        UserStateLiveData.get().observe(this, userState -> {
            needRefresh.set(false);
            viewModel.switchUser(this);
            if (!userState.login) {
                llLogin.setVisibility(View.VISIBLE);
                multiStateView.setVisibility(View.GONE);
                // When logged out, the method returns before observing the session list or
                // loading.
                return;
            } else {
                llLogin.setVisibility(View.GONE);
                multiStateView.setVisibility(View.VISIBLE);
            }
            // A null or empty result only switches to the empty state and leaves the backing list
            // as it was; only a non-empty result replaces the rows.
            viewModel.getSessionList().observe(this, sessions -> {
                if (sessions == null || sessions.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    this.sessions.clear();
                    this.sessions.addAll(sessions);
                    sessionAdapter.notifyDataSetChanged();
                }
            });
            loadSessions();
        });
        // Reloads whenever connectivity reports connecting, so a list that could not load offline
        // is refreshed once the network returns.
        ConnectivityLiveData.get().observe(this, netWorkState -> {
            if (netWorkState.connecting) {
                loadSessions();
            }
        });
        refreshLiveData.observe(this, aVoid -> {
            // A hidden fragment only marks the refresh as pending; onHiddenChanged loads it when
            // the fragment is shown.
            if (isHidden()) {
                needRefresh.set(true);
            } else {
                loadSessions();
            }
        });
    }

    @Override
    protected void initView() {
        setTitle("消息", false);
        sessions = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sessionAdapter = new MultiTypeAdapter(sessions);
        sessionAdapter.register(MessageSession.class, new SessionBinder(this));
        recyclerView.setAdapter(sessionAdapter);
    }

    private void loadSessions() {
        viewModel.load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a pending refresh causes a load on show. needRefresh stays true after this load, so
        // later shows reload again until a user change resets it.
        if (!hidden && needRefresh.get()) {
            loadSessions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        Navigator.instance().intoLoginThenHome(1);
    }

    @OnClick(R.id.tvRegister)
    public void register() {
        Navigator.instance().intoRegister();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * EventBus calls this on the main thread, which setValue requires. The session payload is
     * ignored: any new message just requests a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageSession messageSession) {
        refreshLiveData.setValue(null);
    }

    /**
     * Draws one MessageSession per row and serves as the click and long-click listener for every
     * row. The listener finds its holder through the view tags set in onBindViewHolder.
     */
    static class SessionBinder extends me.drakeet.multitype.ItemViewBinder<MessageSession, SessionBinder.SessionHolder> implements View.OnClickListener, View.OnLongClickListener {

        private GooViewListener gooViewListener;
        private BaseLazyFragment fragment;

        private SessionBinder(BaseLazyFragment fragment) {
            this.fragment = fragment;
            // One badge-drag listener is shared by all rows. When a dragged badge disappears, the
            // holder is read from the tag of the badge's parent view, so that parent must carry
            // the holder tag.
            gooViewListener = new GooViewListener(fragment.getContext()) {
                @Override
                public void onDisappear(View view) {
                    SessionHolder holder = (SessionHolder) ((View) view.getParent()).getTag();
                    readAll(holder);
                }
            };
        }

        /**
         * Hides the badge and zeroes the local count at once, then asks the view model to mark
         * everything read for the current user without waiting for the result.
         */
        private void readAll(SessionHolder holder) {
            holder.tvNumber.setVisibility(View.GONE);
            holder.session.unreadCount = 0;
            ViewModelProviders.of(fragment).get(SessionViewModel.class)
                    .readAll(UserStateLiveData.get().getUserID(), holder.session);
        }

        @NonNull
        @Override
        protected SessionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            SessionHolder holder = new SessionHolder(inflater.inflate(R.layout.item_message_session_list, parent, false));
            // Listeners are attached once per created holder; the data for each row comes from the
            // tags that every bind refreshes.
            holder.clContent.setOnClickListener(this);
            holder.clContent.setOnLongClickListener(this);
            holder.btnDelete.setOnClickListener(this);
            return holder;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onBindViewHolder(@NonNull SessionHolder holder, @NonNull MessageSession session) {
            // Tags are set again on each bind so that a recycled holder's clicks map to the
            // session it now shows.
            holder.btnDelete.setTag(holder);
            holder.clContent.setTag(holder);
            holder.session = session;
            GlideUtils.getInstance().loadHead(fragment, holder.ivAvatar, session.getIconUrl());
            holder.tvName.setText(session.getName());
            // Requires session.latestMessage to be non-null, or binding throws.
            holder.tvDate.setText(DateUtil.dateOrTime(session.latestMessage.getCreateTime()));
            holder.tvSummary.setText(session.latestMessage.getSummary());
            holder.tvNumber.setTag(session.unreadCount);
            // The badge shows only when the count is positive. Its touch listener is removed
            // otherwise, so a recycled row with no unread messages cannot be dragged.
            if (session.unreadCount > 0) {
                holder.tvNumber.setText(String.valueOf(session.unreadCount));
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setOnTouchListener(gooViewListener);
            } else {
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvNumber.setOnTouchListener(null);
            }
        }

        @Override
        public void onClick(View v) {
            SessionHolder holder = (SessionHolder) v.getTag();
            // The delete button closes the swipe menu before asking for confirmation. Any other
            // clicked view opens the session and marks it read.
            if (v.getId() == R.id.btnDelete) {
                holder.swipeMenuLayout.smoothClose();
                doDel(holder);
            } else {
                Navigator.instance().intoMessageSession(holder.session);
                readAll(holder);
            }
        }

        private void doDel(@NonNull SessionHolder holder) {
            Context context = holder.itemView.getContext();
            // The session is captured when the dialog opens, so the callback deletes the session
            // chosen here even if the holder is rebound later.
            MessageSession session = holder.session;
            new AlertDialog.Builder(context)
                    .setTitle("您确定要删除此消息吗？")
                    .setMessage("删除全部消息后自动删除此会话!")
                    .setCancelable(false)
                    .setNegativeButton(context.getResources().getString(R.string.cancel), null)
                    .setPositiveButton("删除", (dialog, which) -> {
                        dialog.dismiss();
                        // The progress dialog stays up until the delete result is observed.
                        fragment.showDialog();
                        ViewModelProviders.of(this.fragment).get(SessionViewModel.class)
                                .delAllMessage(UserStateLiveData.get().getUserID(), session).observe(fragment, success -> {
                                    fragment.dismissDialog();
                                    // A null result counts as failure, just like false.
                                    if (success == null || !success) {
                                        ToastUtils.showToast("删除失败");
                                        return;
                                    }
                                    ToastUtils.showToast("删除成功");
                                    // The row is found by its session, as the holder may have been
                                    // rebound or recycled meanwhile; if a reload has replaced the
                                    // list, the reload that the delete causes drops the row.
                                    int position = getAdapter().getItems().indexOf(session);
                                    if (position < 0) return;
                                    getAdapter().getItems().remove(position);
                                    getAdapter().notifyItemRemoved(position);
                                });
                    }).show();
        }

        @Override
        public boolean onLongClick(View v) {
            // The long-press menu has a single entry, which runs the same confirmed delete as the
            // swipe button. Returning true consumes the press, so no click fires after it.
            new AlertDialog.Builder(v.getContext())
                    .setItems(new String[]{"删除该会话"}, (dialog, which) -> doDel((SessionHolder) v.getTag()))
                    .create().show();
            return true;
        }

        /**
         * Holds the views of one row and the session currently bound to it.
         */
        static class SessionHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.clContent)
            View clContent;
            MessageSession session;
            @BindView(R.id.ivAvatar)
            ImageView ivAvatar;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvSummary)
            TextView tvSummary;
            @BindView(R.id.tvNumber)
            TextView tvNumber;
            @BindView(R.id.btnDelete)
            Button btnDelete;
            SwipeMenuLayout swipeMenuLayout;

            SessionHolder(@NonNull View itemView) {
                super(itemView);
                // The root view of the item layout must be a SwipeMenuLayout, or this cast throws.
                swipeMenuLayout = (SwipeMenuLayout) itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
