/*
 * Callback that reports a click on a list item by its position.
 */
package com.zenvirel.renqiupolice.my.listener;

public interface OnCustomItemClickListener {
    void onItemClick(int position);
}
