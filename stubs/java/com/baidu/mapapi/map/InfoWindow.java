// Stand-in for the Baidu map SDK's InfoWindow: a view or image shown above a point of the map,
// yOffset pixels below it (negative: above); a tap on it reaches its listener or its view.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;
    BitmapDescriptor image;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = null;
    }

    public InfoWindow(BitmapDescriptor image, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = null;
        this.image = image;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    BitmapDescriptor image() {
        if (image == null) {
            image = BitmapDescriptorFactory.fromView(view);
        }
        return image;
    }

    void click() {
        if (listener != null) {
            listener.onInfoWindowClick();
        } else if (view != null) {
            view.performClick();
        }
    }
}
