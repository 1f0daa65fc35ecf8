// Stand-in for the Baidu map SDK's GeoCodeResult: a parameter type of OnGetGeoCoderResultListener only
// (the app looks up addresses of points, not points of addresses).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
