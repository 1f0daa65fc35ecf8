/*
 * Callback for a car list row that reports a delete or an edit by the row's position.
 */
package com.zenvirel.renqiupolice.my.listener;

public interface CarListListener {

    /**
     * 删除车辆
     *
     * @param position
     */
    void onDeleteCarList(int position);

    /**
     * 修改车辆
     */
    void onEditCarList(int position);
}
