package com.zenvirel.renqiupolice.listener;

/**
 * Callbacks for a route list. position is the index of the tapped item.
 */
public interface RouteClickListener {
    /**
     * 查看路线详情
     * @param position
     */
    void onItemClick(int position);

    /**
     * 开始导航
     * @param position
     */
    void onNaviClick(int position);
}
