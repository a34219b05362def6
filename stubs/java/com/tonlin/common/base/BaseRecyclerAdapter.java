/*
 * Stand-in for com.tonlin.common.base.BaseRecyclerAdapter of the tonlin common library (not
 * served). Despite its name its callers use it as a ListView adapter (returned as a
 * BaseListAdapter), so it is one, typed <item, holder>.
 */
package com.tonlin.common.base;

public abstract class BaseRecyclerAdapter<T, VH extends BaseListAdapter.BaseViewHolder> extends BaseListAdapter<T, VH> {
}
