package com.zenvirel.renqiupolice.home;

import com.baidu.mapapi.map.BaiduMap;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the plain map stand-in keeps on a map: its overlays of a type. */
final class Overlays {

    private Overlays() {
    }

    static <T> List<T> of(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object overlay : ReflectionHelpers.<List<?>>getField(map, "overlays")) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }
}
