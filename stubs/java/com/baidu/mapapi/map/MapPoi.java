// Stand-in for the Baidu map SDK's MapPoi (a labelled place of the base map). The plain stand-in map
// has no base map, so no MapPoi is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
