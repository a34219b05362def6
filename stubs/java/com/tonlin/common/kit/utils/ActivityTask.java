/*
 * Stand-in for com.tonlin.common.kit.utils.ActivityTask of the tonlin common library (not
 * served): an AsyncTask that holds its Activity weakly and hands it to the work and the result.
 * Nothing runs once the Activity is gone; the result is dropped when it is finishing.
 */
package com.tonlin.common.kit.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class ActivityTask<Params, Progress, Result, A extends Activity> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<A> activityRef;

    public ActivityTask(A activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected abstract Result doInBackground(A activity, Params... params);

    protected void onPostExecute(A activity, Result result) {
    }

    @Override
    @SafeVarargs
    protected final Result doInBackground(Params... params) {
        A activity = activityRef.get();
        return activity == null ? null : doInBackground(activity, params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        A activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            onPostExecute(activity, result);
        }
    }
}
