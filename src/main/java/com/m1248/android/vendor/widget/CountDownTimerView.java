/*
 * Shows a countdown as a day count and two-digit hour, minute and second fields, inflated from a
 * layout and driven by an inner CountDownTimer that ticks once a second. Callers start it from a
 * number of seconds or from timestamp strings parsed by DateUtils, and each start cancels the
 * running ticker first; detaching from the window cancels it too. Each tick recomputes every field
 * from the remaining milliseconds. An optional listener hears when the time falls below one day
 * and when it finishes. The other public methods only restyle the bound text views and
 * backgrounds.
 */
package com.m1248.android.vendor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.base.R;
import com.tonlin.common.kit.utils.DateUtils;

public class CountDownTimerView extends LinearLayout {

    @BindView(R.id.tv_prefix)
    TextView mTvPrefix;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_day_unit)
    TextView mTvDayUnit;
    @BindView(R.id.tv_hour1)
    TextView mTvHour1;
    @BindView(R.id.tv_hour2)
    TextView mTvHour2;
    @BindView(R.id.tv_dot1)
    TextView mTvDot1;
    @BindView(R.id.tv_minute1)
    TextView mTvMinute1;
    @BindView(R.id.tv_minute2)
    TextView mTvMinute2;
    @BindView(R.id.tv_dot2)
    TextView mTvDot2;
    @BindView(R.id.tv_second1)
    TextView mTvSecond1;
    @BindView(R.id.tv_second2)
    TextView mTvSecond2;
    @BindView(R.id.ly_hour)
    View lyHour;
    @BindView(R.id.ly_minute)
    View lyMinute;
    @BindView(R.id.ly_second)
    View lySecond;
    /**
     * At most one ticker is referenced at a time; startCountDown and cancelTimer replace or clear
     * it.
     */
    private CountDownTicker countDownTimer;

    /**
     * Optional; when null, both callbacks are skipped.
     */
    private CountDownListener countDownListener;

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public CountDownTimerView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * ButterKnife fills the annotated fields from the inflated layout, so every constructor calls
     * this before any other method touches those fields.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.view_count_down_timer, this);
        setGravity(Gravity.CENTER);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so it no longer writes into the views once the widget leaves the
        // window.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    /**
     * A value of zero or less only cancels the current ticker; this method does not reset the
     * digits, so they keep what they last showed.
     */
    public void startCountDown(long seconds) {
        cancelTimer();
        if (seconds > 0) {
            // For example, 90 seconds becomes 90000 ms, counted down in 1000 ms steps.
            countDownTimer = new CountDownTicker(seconds * 1000);
            countDownTimer.start();
        }
    }

    /**
     * Measures against the device clock, since no current timestamp is passed.
     */
    public void startCountDownTo(String futureTimestamp) {
        startCountDownBetween(futureTimestamp, null);
    }

    /**
     * An empty future timestamp only zeroes the digits and starts no new ticker.
     */
    public void startCountDownBetween(String futureTimestamp, String nowTimestamp) {
        resetDisplay();
        if (!TextUtils.isEmpty(futureTimestamp)) {
            long now = System.currentTimeMillis();
            // A given current timestamp replaces the device clock as the starting point; null or
            // empty falls back to System.currentTimeMillis().
            if (!TextUtils.isEmpty(nowTimestamp)) {
                now = DateUtils.parseDate(nowTimestamp).getTime();
            }
            long diff = DateUtils.parseDate(futureTimestamp).getTime() - now;
            // Integer division drops the sub-second part, so 61500 ms gives 61 seconds; a future
            // timestamp already in the past gives zero or less, which starts nothing.
            startCountDown(diff / 1000);
        }
    }

    /**
     * Zeroes the digits only; the day fields keep whatever visibility the last tick gave them.
     */
    private void resetDisplay() {
        mTvHour1.setText("0");
        mTvHour2.setText("0");
        mTvMinute1.setText("0");
        mTvMinute2.setText("0");
        mTvSecond1.setText("0");
        mTvSecond2.setText("0");
        mTvDay.setText("0");
    }

    /**
     * Compact style: every label gets the lightest text color at 11sp, and the prefix is hidden.
     */
    public void setDescMode() {
        setColorSize(mTvPrefix);
        setColorSize(mTvDay);
        setColorSize(mTvDayUnit);
        setColorSize(mTvHour1);
        setColorSize(mTvHour2);
        setColorSize(mTvDot1);
        setColorSize(mTvMinute1);
        setColorSize(mTvMinute2);
        setColorSize(mTvDot2);
        setColorSize(mTvSecond1);
        setColorSize(mTvSecond2);
        mTvPrefix.setVisibility(GONE);
    }

    public void setPrefix(String text) {
        mTvPrefix.setText(text);
    }

    /**
     * A drawable id of 0 removes the left drawable, so passing false clears a clock icon set
     * earlier.
     */
    public void setPrefix(boolean withIcon, String text) {
        mTvPrefix.setText(text);
        mTvPrefix.setCompoundDrawablesWithIntrinsicBounds(withIcon ? R.mipmap.ic_count_down_timer_clock : 0, 0, 0, 0);
    }

    private void setColorSize(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_lightest));
        textView.setTextSize(11f);
    }

    /**
     * TextView.setTextSize(float) reads the size as sp.
     */
    public void setTextSize(TextView textView, int size) {
        textView.setTextSize(size);
    }

    public void setTextSize(int size) {
        setTextSize(mTvPrefix, size);
        setTextSize(mTvDay, size);
        setTextSize(mTvDayUnit, size);
        setTextSize(mTvHour1, size);
        setTextSize(mTvHour2, size);
        setTextSize(mTvDot1, size);
        setTextSize(mTvMinute1, size);
        setTextSize(mTvMinute2, size);
        setTextSize(mTvDot2, size);
        setTextSize(mTvSecond1, size);
        setTextSize(mTvSecond2, size);
    }

    /**
     * Takes a color resource id and resolves it here; the prefix and separators are left alone.
     */
    public void setTextColor(int resColor) {
        mTvDay.setTextColor(getResources().getColor(resColor));
        mTvHour1.setTextColor(getResources().getColor(resColor));
        mTvHour2.setTextColor(getResources().getColor(resColor));
        mTvMinute1.setTextColor(getResources().getColor(resColor));
        mTvMinute2.setTextColor(getResources().getColor(resColor));
        mTvSecond1.setTextColor(getResources().getColor(resColor));
        mTvSecond2.setTextColor(getResources().getColor(resColor));
    }

    /**
     * Colors the separators: the day unit label and both dots.
     */
    public void setDotColor(int resColor) {
        mTvDayUnit.setTextColor(getResources().getColor(resColor));
        mTvDot1.setTextColor(getResources().getColor(resColor));
        mTvDot2.setTextColor(getResources().getColor(resColor));
    }


    public void setPrefixColor(int resColor) {
        mTvPrefix.setTextColor(getResources().getColor(resColor));
    }

    /**
     * The id goes to setBackgroundResource; hours, minutes and seconds get it on their container
     * views, while the day count gets it on its own text view.
     */
    public void setNumberBg(int resColor) {
        mTvDay.setBackgroundResource(resColor);
        lyHour.setBackgroundResource(resColor);
        lyMinute.setBackgroundResource(resColor);
        lySecond.setBackgroundResource(resColor);
    }

    public void setPrefixVisible(boolean visible) {
        mTvPrefix.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Does nothing when no ticker is referenced; nulling the field means a second call does
     * nothing.
     */
    public void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * An inner class, so each tick can write straight into the outer view's text fields and reach
     * its listener.
     */
    class CountDownTicker extends CountDownTimer {

        private long days;
        private long hours;
        private long minutes;
        private long seconds;

        /**
         * Remaining time at the previous tick; it starts at 0, so the first tick can never count
         * as crossing the one-day mark.
         */
        private long previousMillis;

        public CountDownTicker(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Days appear only when more than a whole day remains: exactly 86400 s gives 0 days
            // and 24 hours.
            if (millisUntilFinished / 1000 > 24 * 60 * 60) {
                days = millisUntilFinished / 1000 / (24 * 60 * 60);
            } else {
                days = 0;
            }
            // Worked example: 90061000 ms is 90061 s, which gives 1 day, then (90061 - 86400) /
            // 3600 = 1 hour, (3661 - 3600) / 60 = 1 minute and 1 second.
            hours = (millisUntilFinished / 1000 - days * (24 * 60 * 60)) / (60 * 60);
            minutes = ((millisUntilFinished / 1000) - days * (24 * 60 * 60) - hours * (60 * 60)) / 60;
            seconds = (millisUntilFinished / 1000) - days * (24 * 60 * 60) - hours * (60 * 60) - minutes * 60;

            long hours1 = 0;
            long hours2;
            // Splits the value into a tens digit and a units digit, so 24 shows as 2 and 4; values
            // below 10 keep a leading 0.
            if (hours >= 10) {
                hours1 = hours / 10;
                hours2 = hours % 10;
            } else {
                hours2 = hours;
            }

            long minutes1 = 0;
            long minutes2;
            if (minutes >= 10) {
                minutes1 = minutes / 10;
                minutes2 = minutes % 10;
            } else {
                minutes2 = minutes;
            }

            long seconds1 = 0;
            long seconds2;
            if (seconds >= 10) {
                seconds1 = seconds / 10;
                seconds2 = seconds % 10;
            } else {
                seconds2 = seconds;
            }
            // Hides the day count and its unit whenever less than a full day remains.
            mTvDay.setVisibility(days > 0 ? VISIBLE : GONE);
            mTvDayUnit.setVisibility(days > 0 ? VISIBLE : GONE);
            mTvDay.setText(days + "");
            mTvHour1.setText(hours1 + "");
            mTvHour2.setText(hours2 + "");
            mTvMinute1.setText(minutes1 + "");
            mTvMinute2.setText(minutes2 + "");
            mTvSecond1.setText(seconds1 + "");
            mTvSecond2.setText(seconds2 + "");
            // Fires once, on the tick where the remaining time goes from above DAY_MILLIS to below
            // it. A countdown started under a day never fires it, and a tick landing exactly on
            // DAY_MILLIS fails both strict comparisons.
            if (previousMillis > DAY_MILLIS && millisUntilFinished < DAY_MILLIS) {
                if (null != countDownListener) {
                    countDownListener.onStartInnerDay();
                }
            }
            previousMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            resetDisplay();
            if (null != countDownListener) {
                countDownListener.onFinish();
            }
        }
    }

    /**
     * The int product 86400000 fits in an int, so it is exact before it widens to long.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final long HOUR_MILLIS = 60 * 60 * 1000;
    public static final long MINUTE_MILLIS = 60 * 1000;

    /**
     * Implemented by users of the view to react to the finish and to the drop below one day.
     */
    public interface CountDownListener {

        public void onFinish();

        public void onStartInnerDay();

    }
}
