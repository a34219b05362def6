/*
 * Shows a seckill countdown as optional days, two hour digits, two minute digits and two second
 * digits, driven by an inner CountDownTimer that ticks once a second. Callers start it with a
 * number of seconds, or let startFromDates work out the seconds from an end date and a server
 * time. Every start cancels any running ticker first. On each tick the remaining milliseconds are
 * split into units and written to the bound views, and the listener hears when less than a day
 * remains and when time runs out. The ticker is cancelled when the view leaves its window.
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

import com.m1248.android.vendor.R;
import com.tonlin.common.kit.utils.DateUtils;

import java.util.Date;

public class SeckillCountDownTimerView extends LinearLayout {
	private CountDownTicker countDownTicker;
	/**
	 * Passed back unchanged to the listener when the countdown finishes.
	 */
	private long endTime;
	/**
	 * When true, whole days are shown separately and hours stay under 24; when false, hours hold
	 * the full total.
	 */
	private boolean showDay;

	public void setShowDay(boolean showDay) {
		this.showDay = showDay;
	}

	public void setCountDownListener(CountDownListener countDownListener) {
		this.countDownListener = countDownListener;
	}

	private CountDownListener countDownListener;
	@BindView(R.id.tv_day)
	TextView mTvDay;
	@BindView(R.id.tv_hour_1)
	TextView mTvHour1;
	@BindView(R.id.tv_hour_2)
	TextView mTvHour2;
	@BindView(R.id.tv_minute_1)
	TextView mTvMinute1;
	@BindView(R.id.tv_minute_2)
	TextView mTvMinute2;
	@BindView(R.id.tv_second_1)
	TextView mTvSecond1;
	@BindView(R.id.tv_second_2)
	TextView mTvSecond2;
	@BindView(R.id.tv_dot_1)
	TextView mTvDot1;
	@BindView(R.id.tv_dot_2)
	TextView mTvDot2;
	@BindView(R.id.tv_prefix)
	TextView mTvPrefix;

	public static final long ONE_MINUTE_MILLIS = 1 * 60 * 1000;
	public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
	public static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

	public SeckillCountDownTimerView(Context context) {
		super(context);
		init(context);
	}

	public SeckillCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SeckillCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SeckillCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		View root = inflate(context, R.layout.view_seckill_timer, this);
		setGravity(Gravity.CENTER);
		ButterKnife.bind(this, root);
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelTimer();
		super.onDetachedFromWindow();
	}

	/**
	 * 开始计时秒杀倒计时
	 */
	public void startCountDown(long seconds) {
		// Zero or negative seconds leave the old ticker cancelled and the display unchanged.
		cancelTimer();
		if (seconds > 0) {
			countDownTicker = new CountDownTicker(seconds * 1000);
			countDownTicker.start();
		}
	}

	public void startWithEndTime(long endTime, long seconds) {
		// Non-positive seconds do nothing here: the end time is not stored and the display is not
		// reset.
		if (seconds > 0) {
			this.endTime = endTime;
			resetDisplay();
			startCountDown(seconds);
		}
	}

	public void startFromDates(long endTime, String endDateString, String serverTimeString,
			long createMillis) {
		this.endTime = endTime;
		resetDisplay();
		if (!TextUtils.isEmpty(endDateString)) {
			Date endDate = DateUtils.parseDate(endDateString);
			if (endDate != null) {
				// Uses the device clock unless a server time parses; in that case the server time,
				// plus createMillis when it is positive, is taken as now. E.g. end 12:00:00,
				// server 11:59:00 and createMillis 5000 give 55 seconds. An empty or unparsable
				// end date leaves the display reset but starts nothing.
				long nowMillis = System.currentTimeMillis();
				if (!TextUtils.isEmpty(serverTimeString)) {
					Date serverTime = DateUtils.parseDate(serverTimeString);
					if (serverTime != null) {
						nowMillis = serverTime.getTime();
						if (createMillis > 0) {
							nowMillis += createMillis;
						}
					}
				}
				// Integer division drops any part second.
				startCountDown((endDate.getTime() - nowMillis) / 1000);
			}
		}
	}

	private void resetDisplay() {
		mTvHour1.setText("0");
		mTvHour2.setText("0");
		mTvMinute1.setText("0");
		mTvMinute2.setText("0");
		mTvSecond1.setText("0");
		mTvSecond2.setText("0");
	}

	public void setDescMode() {
		setColorSize(mTvPrefix);
		setColorSize(mTvDay);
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

	public void setPrefix(String prefix) {
		mTvPrefix.setText(prefix);
	}

	private void setColorSize(TextView view) {
		// The size is in scaled pixels, the TextView default unit.
		view.setTextColor(getResources().getColor(R.color.text_lightest));
		view.setTextSize(11);
	}

	/**
	 * 停止计时秒杀倒计时
	 */
	public void cancelTimer() {
		// Does nothing when no ticker is running; clearing the field lets a later start create a
		// fresh ticker.
		if (countDownTicker != null) {
			countDownTicker.cancel();
			countDownTicker = null;
		}

	}

	/**
	 * 秒杀倒计时的默认实现
	 */
	class CountDownTicker extends CountDownTimer {
		private long days;
		private long hours;
		private long minutes;
		private long seconds;
		private long lastRemaining;

		public CountDownTicker(long millisInFuture) {
			super(millisInFuture, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Days count only above exactly one day of whole seconds, so 86400 s shows 0 days and
			// 24 hours. For 90061 s, showDay gives 1 day, 1 h, 1 min and 1 s; without it the
			// result is 25 h, 1 min and 1 s.
			if (millisUntilFinished / 1000 > 24 * 60 * 60) {
				days = millisUntilFinished / 1000 / (24 * 60 * 60);
			} else {
				days = 0;
			}
			if (showDay) {
				hours = (millisUntilFinished / 1000 - days * 24 * 60 * 60) / (60 * 60);
				minutes = (millisUntilFinished / 1000 - days * 24 * 60 * 60 - hours * 60 * 60)
						/ 60;
				seconds = millisUntilFinished / 1000 - days * 24 * 60 * 60 - hours * 60 * 60
						- minutes * 60;
			} else {
				hours = millisUntilFinished / 1000 / (60 * 60);
				minutes = (millisUntilFinished / 1000 - hours * 60 * 60) / 60;
				seconds = millisUntilFinished / 1000 - hours * 60 * 60 - minutes * 60;
			}
			// Each value is split into tens and units digits, e.g. 25 hours gives 2 and 5, and 7
			// hours gives 0 and 7.
			long h1 = 0;
			long h2 = hours;
			if (hours >= 10) {
				h1 = hours / 10;
				h2 = hours % 10;
			}
			long m1 = 0;
			long m2 = minutes;
			if (minutes >= 10) {
				m1 = minutes / 10;
				m2 = minutes % 10;
			}
			long s1 = 0;
			long s2 = seconds;
			if (seconds >= 10) {
				s1 = seconds / 10;
				s2 = seconds % 10;
			}
			// The second hour digit is made visible again on every tick, because the 100-hour case
			// below hides it.
			mTvHour2.setVisibility(View.VISIBLE);
			if (showDay) {
				mTvDay.setVisibility((days > 0) ? View.VISIBLE : View.GONE);
				mTvDay.setText(days + "天");
				mTvHour1.setText("" + h1);
				mTvHour2.setText(h2 + "");
			} else {
				mTvDay.setVisibility(View.GONE);
				// Without days, 100 or more hours are written whole into the first digit view, and
				// the second digit view is hidden.
				if (hours >= 100L) {
					mTvHour1.setText(hours + "");
					mTvHour2.setVisibility(View.GONE);
				} else {
					mTvHour1.setText("" + h1);
					mTvHour2.setText(h2 + "");
				}
			}
			mTvMinute1.setText("" + m1);
			mTvMinute2.setText(m2 + "");
			mTvSecond1.setText("" + s1);
			mTvSecond2.setText(s2 + "");
			// Fires on the tick where the remaining time drops below one day after a tick above
			// it; lastRemaining carries the previous tick's value for this check.
			if (lastRemaining > ONE_DAY_MILLIS && millisUntilFinished < ONE_DAY_MILLIS
					&& countDownListener != null) {
				countDownListener.onDayBoundary();
			}
			lastRemaining = millisUntilFinished;
		}

		@Override
		public void onFinish() {
			// Zeroes the hour, minute and second digits, then passes endTime to the listener.
			resetDisplay();
			if (countDownListener != null) {
				countDownListener.onCountDownFinished(getContext(), endTime);
			}
		}
	}

	public interface CountDownListener {

		/**
		 * 到最后一天的时候回调
		 */
		void onDayBoundary();

		/**
		 * 倒计时结束
		 */
		void onCountDownFinished(Context context, long nextDayStart);
	}
}
