// Stand-in for the NetEase NIM UIKit location provider type (com.netease.nim.uikit.LocationProvider).
// The stand-in chat screen sends no locations, so the type has no members.
package com.netease.nim.uikit;

public interface LocationProvider {
}
