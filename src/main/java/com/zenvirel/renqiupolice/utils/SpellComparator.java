/*
 * Orders CarInfo entries by their initial string and places entries whose initial is "#" after all
 * the others.
 */
package com.zenvirel.renqiupolice.utils;

import com.zenvirel.renqiupolice.my.model.CarInfo;

import java.util.Comparator;

/**
 * @Description: 自定义拼音比较器
 */

public class SpellComparator implements Comparator<CarInfo> {
    @Override
    public int compare(CarInfo o1, CarInfo o2) {
        if (o1.getInitial().equals(o2.getInitial())) {
            return 0;
        } else if (o2.getInitial().equals("#")) {
            return -1;
        } else if (o1.getInitial().equals("#")) {
            return 1;
        } else {
            // Other initials use plain string order, e.g. "A" before "B".
            return o1.getInitial().compareTo(o2.getInitial());
        }
    }
}
