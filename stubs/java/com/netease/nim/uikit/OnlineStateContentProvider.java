// Stand-in for the NetEase NIM UIKit online state text provider type
// (com.netease.nim.uikit.OnlineStateContentProvider). The stand-in has no presence events, so the
// type has no members.
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
}
