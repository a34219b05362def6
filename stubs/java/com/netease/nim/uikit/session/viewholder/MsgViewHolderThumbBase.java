// Stand-in for the NetEase NIM UIKit thumbnail message view holder
// (com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase): only the thumbnail size.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {

    /** Longest edge of a message thumbnail: half the screen width. */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
