// Stand-in for the map SDK's forward geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult);
// the app never asks for a forward geocode, so this stand-in never makes one.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
