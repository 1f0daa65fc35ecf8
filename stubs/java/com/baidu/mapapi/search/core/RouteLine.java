// Stand-in for the Baidu map SDK's RouteLine: the base type of a planned route.
package com.baidu.mapapi.search.core;

public abstract class RouteLine {
}
