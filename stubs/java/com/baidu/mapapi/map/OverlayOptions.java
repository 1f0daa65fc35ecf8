// Stand-in for the Baidu map SDK's OverlayOptions: what describes an overlay before BaiduMap adds it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
