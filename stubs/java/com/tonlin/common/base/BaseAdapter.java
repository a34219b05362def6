/*
 * Stand-in for com.tonlin.common.base.BaseAdapter of the tonlin common library (not served):
 * a BaseListAdapter whose rows all use the plain BaseViewHolder, for adapters typed by item only.
 */
package com.tonlin.common.base;

public abstract class BaseAdapter<T> extends BaseListAdapter<T, BaseListAdapter.BaseViewHolder> {
}
