// Stand-in for the Baidu map SDK's MapView: a plain map view with no base map. It holds the
// BaiduMap, draws what is on it (a background, polylines, marker icons, the user's location, the info
// window), lays out child views placed with MapViewLayoutParams, turns a drag into a map status
// change and a tap into a click on the info window, a marker or the map, and tells the BaiduMap's
// loaded callback once it is first laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends ViewGroup {

    private static final String KEY_LATITUDE = "mapview.latitude";
    private static final String KEY_LONGITUDE = "mapview.longitude";
    private static final String KEY_ZOOM = "mapview.zoom";

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private boolean destroyed;
    private float downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Takes back the map status that onSaveInstanceState kept. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.status = new MapStatus(new LatLng(savedInstanceState.getDouble(KEY_LATITUDE),
                    savedInstanceState.getDouble(KEY_LONGITUDE)), savedInstanceState.getFloat(KEY_ZOOM));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LATITUDE, map.status.target.latitude);
        outState.putDouble(KEY_LONGITUDE, map.status.target.longitude);
        outState.putFloat(KEY_ZOOM, map.status.zoom);
    }

    /** The plain map draws only in onDraw, so there is nothing to resume. */
    public void onResume() {
    }

    /** The plain map draws only in onDraw, so there is nothing to pause. */
    public void onPause() {
    }

    /** Empties the map; its listeners and loaded callback are not called any more. */
    public void onDestroy() {
        destroyed = true;
        map.clear();
        map.loadedCallback = null;
        map.markerClickListener = null;
        map.mapClickListener = null;
        map.setOnMapStatusChangeListener(null);
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child.getLayoutParams() instanceof MapViewLayoutParams) {
                Point point = ((MapViewLayoutParams) child.getLayoutParams()).point;
                child.layout(point.x - w / 2, point.y - h, point.x - w / 2 + w, point.y);
            } else {
                child.layout(0, 0, w, h);
            }
        }
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(() -> {
                if (!destroyed && map.loadedCallback != null) {
                    map.loadedCallback.onMapLoaded();
                }
            });
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF1EEE6);
        Projection projection = map.getProjection();
        for (Overlay overlay : byZIndex()) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, projection, (Polyline) overlay);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                RectF rect = bounds(projection, marker);
                if (rect == null) {
                    continue;
                }
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, null, rect, paint);
                } else {
                    fill(0xFFD9534F);
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
                }
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point at = projection.toScreenLocation(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            double metresPerPixel = Math.cos(Math.toRadians(map.myLocationData.latitude)) * 40075016.686
                    / (Projection.TILE * density() * Math.pow(2, map.status.zoom));
            fill(0x332F80ED);
            canvas.drawCircle(at.x, at.y, (float) (map.myLocationData.accuracy / metresPerPixel), paint);
            fill(0xFF2F80ED);
            canvas.drawCircle(at.x, at.y, 6 * density(), paint);
        }
        RectF window = infoWindowBounds(projection);
        if (window != null) {
            canvas.drawBitmap(map.infoWindow.image().getBitmap(), null, window, paint);
        }
        if (map.compassEnabled) {
            fill(0xFF555555);
            paint.setTextSize(12 * density());
            // A plain letter N stands in for the compass icon that the SDK's map view draws.
            canvas.drawText("N", 12 * density(), 24 * density(), paint);
        }
    }

    private void fill(int color) {
        paint.setShader(null);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline line) {
        if (!line.visible || line.points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            Point p = projection.toScreenLocation(line.points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        fill(line.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        if (line.texture != null && line.texture.getBitmap() != null) {
            paint.setShader(new BitmapShader(line.texture.getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        if (line.dotted) {
            paint.setPathEffect(new DashPathEffect(new float[]{line.width * 2f, line.width}, 0));
        }
        canvas.drawPath(path, paint);
    }

    /** The overlays in drawing order: the lowest zIndex first, then the order they were added. */
    private List<Overlay> byZIndex() {
        List<Overlay> sorted = new ArrayList<>(map.overlays);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    /** Where a visible marker's icon lies on the view, by its anchor (null when it is not shown). */
    private RectF bounds(Projection projection, Marker marker) {
        if (!marker.visible || (marker.position == null && marker.fixedScreenPosition == null)) {
            return null;
        }
        Point at = marker.fixedScreenPosition != null ? marker.fixedScreenPosition : projection.toScreenLocation(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
        float w = icon != null ? icon.getWidth() : 24 * density();
        float h = icon != null ? icon.getHeight() : 24 * density();
        float left = at.x - marker.anchorX * w, top = at.y - marker.anchorY * h;
        return new RectF(left, top, left + w, top + h);
    }

    private RectF infoWindowBounds(Projection projection) {
        if (map.infoWindow == null || map.infoWindow.position == null) {
            return null;
        }
        Bitmap image = map.infoWindow.image().getBitmap();
        Point at = projection.toScreenLocation(map.infoWindow.position);
        float bottom = at.y + map.infoWindow.yOffset;
        return new RectF(at.x - image.getWidth() / 2f, bottom - image.getHeight(), at.x + image.getWidth() / 2f, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Only a one-finger drag and a tap are handled here, and second-finger events fall to the
        // default branch, so there is no pinch zoom, rotation or fling, all of which the SDK's own
        // map view supports.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.startMove();
                }
                if (dragging) {
                    drag(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    drag(event.getX(), event.getY());
                    map.endMove();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.endMove();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the map so that the point first touched follows the finger. */
    private void drag(float x, float y) {
        LatLng target = map.getProjection().fromScreenLocation(getWidth() / 2f - (x - downX), getHeight() / 2f - (y - downY));
        downX = x;
        downY = y;
        map.stepMove(new MapStatus(target, map.status.zoom));
    }

    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        RectF window = infoWindowBounds(projection);
        if (window != null && window.contains(x, y)) {
            map.infoWindow.click();
            return;
        }
        List<Overlay> overlays = byZIndex();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                RectF rect = bounds(projection, marker);
                if (rect != null && rect.contains(x, y)) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }
}
