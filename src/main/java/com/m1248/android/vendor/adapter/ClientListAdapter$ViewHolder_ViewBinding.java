/*
 * Binds the avatar, name and price views of a ClientListAdapter row to the holder's fields by id,
 * and nulls them in unbind. A missing id makes the lookup throw with the quoted field name. unbind
 * clears target first, so calling it a second time throws instead of clearing again.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ClientListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClientListAdapter.ViewHolder target;

    @UiThread
    public ClientListAdapter$ViewHolder_ViewBinding(ClientListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.price = null;
    }
}
