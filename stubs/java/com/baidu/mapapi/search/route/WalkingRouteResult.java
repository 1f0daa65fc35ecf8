// Stand-in for the Baidu map SDK's WalkingRouteResult: a parameter type of OnGetRoutePlanResultListener only
// (the app plans mass-transit routes alone).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
