/*
 * Lets the user pick a location by panning the map under a marker fixed at the screen center. On
 * the first location fix, the marker is added and the map zooms to the fix. Each time the map
 * stops moving, its center is reverse-geocoded. A successful result fills the address labels,
 * builds a `Geo` and activates submit. Submit returns that `Geo` as the "data" extra with
 * `RESULT_OK` and finishes. `geoCoder` is created in `initView` and destroyed in `onDestroy`.
 */
package com.zenvirel.renqiupolice.map.locationsearch.view;

import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

@Route(path = "/map/pick")
public class MapPickLocationActivity extends BaseMapActivity implements OnGetGeoCoderResultListener {

  @BindView(R.id.tvAddress)
  TextView tvAddress;
  @BindView(R.id.tvAddressDetail)
  TextView tvAddressDetail;
  @BindView(R.id.tvSubmit)
  TextView tvSubmit;

  private GeoCoder geoCoder;
  /**
   * Null until the first fix is handled; it acts as the flag that keeps the marker from being
   * added twice.
   */
  private Overlay overlay;
  /**
   * Null until a reverse-geocode succeeds; each later success replaces it, so submit returns the
   * most recent result.
   */
  private Geo geo;

  @Override
  protected void initView() {
    setTitle("地图选点", true);
    geoCoder = GeoCoder.newInstance();
    baiduMap.setOnMapStatusChangeListener(this);
    geoCoder.setOnGetGeoCodeResultListener(this);
  }

  @Override
  protected void onGetLocation(@NonNull MyLocation location) {
    // Runs once, for the first fix only, and needs a map status to read the current center from.
    if (baiduMap.getMapStatus() != null && overlay == null) {
      LatLng target = baiduMap.getMapStatus().target;
      // `fixedScreenPosition` pins the marker to this screen point, so it stays put while the map
      // slides beneath it. The picked location is whatever lies under it.
      Point center = baiduMap.getProjection().toScreenLocation(target);
      MarkerOptions markerOptions = new MarkerOptions()
          .position(target)
          .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_bubble))
          .fixedScreenPosition(center)
          .zIndex(Integer.MAX_VALUE);
      overlay = baiduMap.addOverlay(markerOptions);
      //缩放至指定的地图
      baiduMap.animateMapStatus(MapStatusUpdateFactory
          .newLatLngZoom(new LatLng(location.latitude, location.longitude), 17));
    }
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    // Each pan or zoom that finishes starts an asynchronous lookup; its answer arrives in
    // `onGetReverseGeoCodeResult`.
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
  }

  /**
   * Only reverse lookups are issued, so forward results are ignored.
   */
  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // A null or failed result leaves the labels and `geo` unchanged, so the previous pick stays
    // submittable.
    if (reverseGeoCodeResult == null ||
        reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)
      return;
    ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
    tvAddressDetail.setText(reverseGeoCodeResult.getAddress());
    // City and district are joined with no separator, e.g. "AB市" + "C区" gives "AB市C区"; this short
    // form is both shown and stored in `Geo`.
    String address = addressDetail.city + addressDetail.district;
    tvAddress.setText(address);
    // Takes its coordinates from the geocode result, with the short address and the full address
    // as text.
    geo = new Geo(reverseGeoCodeResult.getLocation().latitude,
        reverseGeoCodeResult.getLocation().longitude, address, reverseGeoCodeResult.getAddress());
    // tvSubmit is activated only after a successful lookup; until then submit does nothing.
    tvSubmit.setActivated(true);
  }

  @OnClick(R.id.tvSubmit)
  public void submit() {
    // Taps before any successful lookup are ignored.
    if (geo == null) return;
    Intent intent = new Intent();
    intent.putExtra("data", geo);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_map_pick_location;
  }

  @Override
  protected int getMapViewID() {
    return R.id.mapView;
  }

  @Override
  protected boolean needLocation() {
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Released after the base teardown; `geoCoder` was created in `initView`, so that must have
    // run first.
    geoCoder.destroy();
  }
}
