// Stand-in for the Baidu map SDK's MapViewLayoutParams: places a child view of the MapView at a
// pixel of the map view (the child centred on it horizontally, its bottom on it).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        absoluteMode
    }

    final Point point;

    MapViewLayoutParams(int width, int height, Point point) {
        super(width, height);
        this.point = point;
    }

    public static final class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private Point point = new Point();

        /**
         * The mode is ignored in this stub and the child is always placed by its point, unlike the
         * SDK, where the mode picks a point or a map position.
         */
        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, point);
        }
    }
}
