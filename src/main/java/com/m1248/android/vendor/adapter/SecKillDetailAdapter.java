/*
 * Binds a list of SecKillGoods rows. The row at section 0 also carries a header that counts down
 * to the start or the end of the sale described by a shared SecKillInfo. Remaining time comes from
 * the server clock passed to setServerTime plus the local time elapsed since then, and falls back
 * to the device clock when no server time is set. Binding the header can move secKillInfo's status
 * from INIT to DOING to DONE and reports each move through SecKillListener, so the next bind takes
 * the new branch. setSecKillInfo rebinds the whole list.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.SecKillGoods;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CountDownTimerView;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.util.DateUtils;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.Date;

public class SecKillDetailAdapter extends BaseListAdapter {
    /**
     * When true, the tip under the last row stays hidden as well.
     */
    private boolean hideBottomTip;
    /**
     * Server time text read by DateUtils.parse; when it is null or empty, countdowns use the
     * device clock.
     */
    private String serverTime;
    /**
     * Device time at the moment serverTime was set. It stays zero until setServerTime runs, and
     * zero turns off the elapsed-time correction.
     */
    private long localTimeMillis;
    /**
     * The header timer gets this same listener on each bind. onStartInnerDay rebinds all rows so
     * the header can switch from the date text to the live countdown; onFinish only forwards to
     * the listener, which may be null.
     */
    private CountDownTimerView.CountDownListener countDownListener =new CountDownTimerView.CountDownListener() {
        @Override
        public void onStartInnerDay() {
            notifyDataSetChanged();
        }

        @Override
        public void onFinish() {
            if(listener!=null){
                listener.onSecKillCountDownFinish();
            }
        }
    };
    /**
     * Records the local moment the server time arrived, so later binds can add the time elapsed
     * since then.
     */
    public void setServerTime(String serverTime){
        this.serverTime=serverTime;
        localTimeMillis=System.currentTimeMillis();
    }
    /**
     * Callbacks to the screen: one when the countdown ends, and one for each status change made
     * while binding the header.
     */
    public interface  SecKillListener{
        void onSecKillCountDownFinish();
        void onStatusChanged(int status);
    }
    private SecKillListener listener;

    @Override
    public void onBindItem(int position, BaseListAdapter.BaseViewHolder holder, int section, Object item) {
        bindSecKill(position, (ViewHolder) holder, section, (SecKillGoods) item);
    }

    @Override
    public BaseListAdapter.BaseViewHolder newViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return createViewHolder(viewType, index, viewGroup);
    }

    /**
     * listener may be null; each place that uses it checks for null first.
     */
    public SecKillDetailAdapter(SecKillListener listener) {
        this.listener = listener;
    }

    public void setHideBottomTip(boolean hideBottomTip) {
        this.hideBottomTip = hideBottomTip;
    }

    /**
     * Header views appear only for section 0, the bottom tip only for the last section, and only
     * the section 0 holder drives the countdown. Every row then gets its goods image, title,
     * prices and reward.
     */
    public void bindSecKill(int position,ViewHolder holder, int section, SecKillGoods goods) {
        holder.topSplit.setVisibility(section==0?View.VISIBLE:View.GONE);
        holder.top.setVisibility(section==0?View.VISIBLE:View.GONE);
        // The last row is the one where section == getDataCount() - 1; when hideBottomTip is set,
        // the tip is hidden there too.
        if(section==getDataCount()-1&&!hideBottomTip){
            holder.bottomTip.setVisibility(View.VISIBLE);
        }else{
            holder.bottomTip.setVisibility(View.GONE);
        }
        if(section==0){
            // Without secKillInfo, the header timer and status views are left as they were.
            if(secKillInfo!=null) {
                int status=secKillInfo.getStatus();
                switch (status) {
                    case SecKillInfo.STATUS_INIT:
                        // 以服务器时间加上本地流逝的时间计算剩余秒数
                        long timeInterval=0;
                        // Local time elapsed since setServerTime; for example, a call made 30000
                        // ms ago gives a timeInterval of 30000.
                        if(localTimeMillis>0){
                            timeInterval=System.currentTimeMillis()-localTimeMillis;
                        }
                        Date startDate = null;
                        if (!TextUtils.isEmpty(secKillInfo.getNextStartTime())) {
                            startDate = DateUtils.parse(secKillInfo.getNextStartTime());
                        }
                        long timeLeft = 0;
                        if (startDate != null) {
                            long localTime=System.currentTimeMillis();
                            // Example: serverTime parses to T ms, 30000 ms have passed locally,
                            // and the next start is T + 300000, so timeLeft = (300000 - 30000) /
                            // 1000 = 270 seconds.
                            if(!TextUtils.isEmpty(serverTime)){
                                localTime=DateUtils.parse(serverTime).getTime();
                                if(timeInterval>0){
                                    localTime+=timeInterval;
                                }
                            }
                            // Integer division truncates toward zero, so a start less than one
                            // second away gives 0 and counts as started.
                            timeLeft = (startDate.getTime() - localTime ) / 1000;
                        }
                        holder.timer.setPrefix(false, "");
                        holder.timer.setTextSize(11);
                        holder.timer.setCountDownListener(countDownListener);
                        // The start has been reached. DOING is stored back on secKillInfo, so
                        // later binds go straight to the DOING case.
                        if (timeLeft <= 0) {
                            secKillInfo.setStatus(SecKillInfo.STATUS_DOING);
                            if(listener!=null){
                                listener.onStatusChanged(secKillInfo.getStatus());
                            }
                            holder.timer.setPrefix("");
                            // With no next end time, the start date is reused as the end, which
                            // gives a timeLeft of zero or less and moves straight to DONE. With no
                            // start date either, timeLeft stays 0 and the same happens.
                            Date endDate=startDate;
                            if (!TextUtils.isEmpty(secKillInfo.getNextEndTime())) {
                                endDate = DateUtils.parse(secKillInfo.getNextEndTime());
                            }
                            if (endDate != null) {
                                long localTime=System.currentTimeMillis();
                                if(!TextUtils.isEmpty(serverTime)){
                                    localTime=DateUtils.parse(serverTime).getTime();
                                    if(timeInterval>0){
                                        localTime+=timeInterval;
                                    }
                                }
                                timeLeft = (endDate.getTime() - localTime) / 1000;
                            }
                            // 开始且有时间
                            holder.timer.setVisibility(View.VISIBLE);
                            holder.status.setVisibility(View.GONE);
                            // Both times have passed, so the header skips the running state, shows
                            // the finished state and reports a second status change.
                            if(timeLeft<=0){
                                secKillInfo.setStatus(SecKillInfo.STATUS_DONE);
                                if(listener!=null){
                                    listener.onStatusChanged(secKillInfo.getStatus());
                                }
                                // 结束
                                holder.timer.setVisibility(View.GONE);
                                holder.timer.setPrefix(false, "");
                                holder.status.setText("");
                                holder.status.setVisibility(View.VISIBLE);

                            }
                        }else{
                            // 没开始
                            Date date=startDate;
                            if (!TextUtils.isEmpty(secKillInfo.getNextStartTime())) {
                                date = DateUtils.parse(secKillInfo.getNextStartTime());
                            }
                            // 24*60*60 is 86400 seconds. A start more than one day away shows the
                            // formatted start date instead of a countdown: timeLeft 90000 shows
                            // the date, while 80000 shows the timer.
                            if(date!=null&&timeLeft>24*60*60){
                                holder.status.setText(DateUtils.format(date,""));
                                holder.status.setVisibility(View.VISIBLE);
                                holder.timer.setVisibility(View.GONE);
                            }else {
                                holder.timer.setVisibility(View.VISIBLE);
                                holder.status.setVisibility(View.GONE);
                            }

                        }
                        // At this point timeLeft holds the seconds to the start if the sale has
                        // not started, or the seconds to the end once the status switched to
                        // DOING.
                        holder.timer.startCountDown(timeLeft);
                        break;
                    case SecKillInfo.STATUS_DOING:
                        holder.timer.setCountDownListener(countDownListener);
                        // Same clock correction as the INIT case, but measured against the end
                        // time only.
                        timeInterval=0;
                        if(localTimeMillis>0){
                            timeInterval=System.currentTimeMillis()-localTimeMillis;
                        }
                        Date endDate=null;
                        if (!TextUtils.isEmpty(secKillInfo.getNextEndTime())) {
                            endDate = DateUtils.parse(secKillInfo.getNextEndTime());
                        }
                        timeLeft = 0;
                        if (endDate != null) {
                            long localTime=System.currentTimeMillis();
                            if(!TextUtils.isEmpty(serverTime)){
                                localTime=DateUtils.parse(serverTime).getTime();
                                if(timeInterval>0){
                                    localTime+=timeInterval;
                                }
                            }
                            timeLeft = (endDate.getTime() - localTime) / 1000;
                        }
                        holder.timer.startCountDown(timeLeft);
                        // An empty or past end time ends up here, because a timeLeft of 0 counts
                        // as finished.
                        if(timeLeft<=0){
                            secKillInfo.setStatus(SecKillInfo.STATUS_DONE);
                            if(listener!=null){
                                listener.onStatusChanged(secKillInfo.getStatus());
                            }
                            // 结束
                            holder.timer.setVisibility(View.GONE);
                            holder.timer.setPrefix(false, "");
                            holder.status.setText("");
                            holder.status.setVisibility(View.VISIBLE);

                        }else {
                            // 开始且有时间
                            holder.timer.setPrefix(false, "");
                            holder.timer.setVisibility(View.VISIBLE);
                            holder.status.setVisibility(View.GONE);
                        }

                        break;
                    case SecKillInfo.STATUS_DONE:
                        holder.timer.setVisibility(View.GONE);
                        holder.status.setText("");
                        holder.status.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }else{
            // Other rows stop the timer, because a holder that once showed the header can be
            // reused for a later row.
            holder.timer.cancelTimer();
        }
        ImageLoader.load(holder.image, goods.getProductMainThumbnail());
        holder.title.setText(goods.getProductTitle());
        holder.minusCount.setText(""+goods.getSeckillLimitAllQuantity()+"");
        // The saving shown is the list price minus the sale price; for example, a sku price of 100
        // and a sale price of 80 give 20 before formatting.
        holder.minusPrice.setText(""+ PriceFormatter.formatAmount(goods.getSkuPrice()-goods.getSeckillPrice())+"");
        holder.price.setText(""+ PriceFormatter.formatWithYuan(goods.getSeckillPrice()));
        holder.orgPrice.setText(PriceFormatter.formatWithYuan(goods.getSkuPrice()));
        // orgPrice is drawn with a strike-through line.
        ScreenUtils.setStrikeThrough(holder.orgPrice);
        // When min and max are equal, one amount is shown; otherwise both amounts are joined into
        // one text.
        if(goods.getAgentRewardMax()==goods.getAgentRewardMin()){
            holder.proxyEarn.setText(PriceFormatter.formatAmount(goods.getAgentRewardMax()));
        }else {
            holder.proxyEarn.setText(PriceFormatter.formatAmount(goods.getAgentRewardMin())+""+PriceFormatter.formatAmount(goods.getAgentRewardMax()));
        }
    }

    public ViewHolder createViewHolder(int viewType, int index, ViewGroup viewGroup) {
        return new ViewHolder(inflate(viewGroup, R.layout.list_cell_seckill_goods),viewType);
    }
    private SecKillInfo secKillInfo;

    /**
     * Replaces the shared sale info and rebinds every row, so the header reflects the new info.
     */
    public void setSecKillInfo(SecKillInfo secKillInfo) {
        this.secKillInfo = secKillInfo;
        notifyDataSetChanged();
    }

    /**
     * SecKillDetailAdapter$ViewHolder_ViewBinding fills these fields by matching their ids.
     */
    static class ViewHolder extends BaseListAdapter.BaseViewHolder{
        @BindView(R.id.top_split)
        View topSplit;
        @BindView(R.id.ly_top)
        View top;
        @BindView(R.id.tv_bottom_tip)
        View bottomTip;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.timer)
        CountDownTimerView timer;
        @BindView(R.id.tv_minus_price)
        TextView minusPrice;
        @BindView(R.id.tv_minus_count)
        TextView minusCount;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_proxy_earn)
        TextView proxyEarn;
        @BindView(R.id.tv_status)
        TextView status;
        public ViewHolder(View itemView,int viewType) {
            super(itemView, viewType);
        }
    }
}
