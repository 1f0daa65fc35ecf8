// Stand-in for the Baidu map SDK's BikingRouteResult: a parameter type of OnGetRoutePlanResultListener only
// (the app plans mass-transit routes alone).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
