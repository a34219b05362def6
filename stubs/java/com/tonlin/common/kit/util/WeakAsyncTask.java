/*
 * Stand-in for com.tonlin.common.kit.util.WeakAsyncTask of the tonlin common library (not
 * served): an AsyncTask that holds its target weakly and hands it to every step; steps are
 * skipped once the target is gone (or, for an Activity, finishing).
 */
package com.tonlin.common.kit.util;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, T> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<T> targetRef;

    public WeakAsyncTask(T target) {
        this.targetRef = new WeakReference<>(target);
    }

    protected void onPreExecute(T target) {
    }

    protected abstract Result doInBackground(T target, Params... params);

    protected void onPostExecute(T target, Result result) {
    }

    /** The target, or null when it is gone or is a finishing Activity. */
    private T target() {
        T target = targetRef.get();
        if (target instanceof Activity && ((Activity) target).isFinishing()) {
            return null;
        }
        return target;
    }

    @Override
    protected final void onPreExecute() {
        T target = target();
        if (target != null) {
            onPreExecute(target);
        }
    }

    @Override
    @SafeVarargs
    protected final Result doInBackground(Params... params) {
        T target = target();
        return target == null ? null : doInBackground(target, params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        T target = target();
        if (target != null) {
            onPostExecute(target, result);
        }
    }
}
