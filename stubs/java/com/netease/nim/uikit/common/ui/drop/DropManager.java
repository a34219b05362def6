// Stand-in for the NetEase NIM UIKit drag-to-clear unread bubble manager
// (com.netease.nim.uikit.common.ui.drop.DropManager). The stand-in screens show no draggable
// bubble, so destroy has nothing to release.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
