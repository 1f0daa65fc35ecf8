/*
 * Shows the full list of home functions in a four-column grid, where title rows span the whole
 * width and content items take one cell each. Before the list loads, ARouter injects an optional
 * "locateGroup" value. When it is positive, the positions of the title rows are collected and the
 * grid jumps to the title with that index.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.adapter.HomeMoreAdapter;
import com.zenvirel.renqiupolice.home.model.DefaultFunctionConfig;
import com.zenvirel.renqiupolice.home.model.HomeFunctionItem;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/more")
public class HomeMoreActivity extends BaseActivity {

    @BindView(R.id.rv_more)
    RecyclerView rv_more;

    /**
     * The span count of the grid, which is also the span given to a title row so it fills a line.
     */
    private final int LINE_COUNT = 4;
    private final int ITEM_TITLE = 0;
    private final int ITEM_CONTENT = 1;

    private HomeMoreAdapter adapter;
    private ArrayList<HomeFunctionItem> list;
    private List<Integer> titlePositions;

    /**
     * Index of the title group to scroll to. A value of 0 or below means no scroll.
     */
    @Autowired
    int locateGroup = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    protected void initView() {
        setTitle("全部功能", true);
        // Must run before locateGroup is read below, or the extra would never be seen.
        ARouter.getInstance().inject(this);
        list = DefaultFunctionConfig.getHomeMoreData();
        if (locateGroup > 0) {
            // Built only when a scroll may be needed. The later check tests locateGroup > 0 first,
            // so this list is never read while null.
            titlePositions = new ArrayList<>(3);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == ITEM_TITLE) {
                    titlePositions.add(i);
                }
            }
        }
        adapter = new HomeMoreAdapter(this, list);
        rv_more.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, LINE_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return list.get(position).getType() != ITEM_TITLE ? 1 : LINE_COUNT;
            }
        });
        rv_more.setLayoutManager(manager);

        if (locateGroup > 0 && locateGroup < titlePositions.size()) {
            // For example, with titles at positions 0, 5 and 12, locateGroup 2 scrolls to 12. A
            // locateGroup of 3 fails the size check and nothing scrolls.
            rv_more.scrollToPosition(titlePositions.get(locateGroup));
        }
    }

}
