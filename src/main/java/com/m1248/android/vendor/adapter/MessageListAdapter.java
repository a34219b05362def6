/*
 * Shows a list of Message items as one of four cell kinds chosen by each message's template code:
 * order, notice, coupon or seckill. getItemViewType maps the code to a type, createViewHolder
 * inflates the matching layout and holder, and bindViewHolder casts the holder back and fills it.
 * Seckill cells load their event details lazily: binding starts FetchSecKillService for an event
 * not yet refreshed, and updateSeckillInfo or markSeckillError store a result or a failure in the
 * message and redraw the list. All seckill cells share the server time and the device time of the
 * last update to correct their countdowns.
 */
package com.m1248.android.vendor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.model.SecKillInfoV2;
import com.m1248.android.vendor.model.message.Message;
import com.m1248.android.vendor.model.message.MessageCoupon;
import com.m1248.android.vendor.model.message.MessageNotice;
import com.m1248.android.vendor.model.message.MessageOrder;
import com.m1248.android.vendor.model.message.SecKillMessage;
import com.m1248.android.vendor.service.FetchSecKillService;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.SeckillCountDownTimerView;
import com.tonlin.common.base.BaseRecyclerAdapter;
import com.tonlin.common.kit.util.DateUtils;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.Date;

public class MessageListAdapter extends BaseRecyclerAdapter<Message, MessageListAdapter.MessageHolder> {
    /**
     * Item type ids returned by getItemViewType. createViewHolder and bindViewHolder must map each
     * one to the same holder class, or the casts in bindViewHolder fail.
     */
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_COUPON = 2;
    private static final int TYPE_SECKILL = 3;
    private final int viewType;

    /**
     * Current time reported with the last matched seckill update, parsed with DateUtils.parse
     * during binding. While it is empty, countdowns use the device clock.
     */
    private String serverTime;
    /**
     * Device time in ms when serverTime was stored. It stays 0 until the first match, which turns
     * off the elapsed-time correction.
     */
    private long refreshTimeMillis;
    public MessageListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the cached event of every seckill message whose event id equals
     * info.getInfo().getId(). It copies the product, price, stock and reward fields from info onto
     * the new SecKillInfo and flags it as refreshed, not loading and without error. info.getInfo()
     * must be non-null. serverTime and refreshTimeMillis are reset only on a match.
     */
    public void updateSeckillInfo(SecKillInfoV2 info){
        int count = 0;
        for(Message message:items){
            // 501003 is the seckill template code, the same one getItemViewType maps to
            // TYPE_SECKILL.
            if(message.getTemplateCode() == 501003){
                SecKillMessage secKill = message.toMessageSecKill();
                if(secKill!=null) {
                    SecKillInfo param = secKill.getParam();
                    if(param!=null && param.getSeckillInfoId() == info.getInfo().getId()){
                        serverTime = info.getCurrentTime();
                        // Stored together with serverTime, so binding can add the time passed
                        // since this moment to the server clock.
                        refreshTimeMillis = System.currentTimeMillis();
                        SecKillInfo newInfo = info.getInfo();
                        newInfo.setLocalLoading(false);
                        newInfo.setLocalRefresh(true);
                        newInfo.setLocalError(false);
                        // Keeps the id that matching relies on, so later calls here and in
                        // markSeckillError still find this message.
                        newInfo.setSeckillInfoId(param.getSeckillInfoId());
                        newInfo.setProductMainThumbnail(info.getProductMainThumbnail());
                        newInfo.setProductTitle(info.getProductTitle());
                        newInfo.setSkuPrice(info.getSkuPrice());
                        newInfo.setSeckillPrice(info.getSeckillPrice());
                        newInfo.setSeckillLimitAllQuantity(info.getSeckillLimitAllQuantity());
                        newInfo.setAgentRewardMin(info.getAgentRewardMin());
                        newInfo.setAgentRewardMax(info.getAgentRewardMax());
                        secKill.setParam(newInfo);
                        count++;
                    }
                }
            }
        }
        // One redraw covers every changed message, and none happens when nothing matched.
        if (count > 0){
            notifyDataSetChanged();
        }
    }

    /**
     * Flags every seckill message for the given event id as refreshed, with an error and no longer
     * loading. The next bind then stops fetching and shows the unable-to-fetch text only if no
     * product title was ever loaded; otherwise earlier data stays on screen.
     */
    public void markSeckillError(long secKillInfoId){
        int count = 0;
        for(Message message:items){
            if(message.getTemplateCode() == 501003){
                SecKillMessage secKill = message.toMessageSecKill();
                if(secKill!=null){
                    SecKillInfo param = secKill.getParam();
                    if(param!=null && param.getSeckillInfoId() == secKillInfoId){
                        param.setLocalLoading(false);
                        param.setLocalRefresh(true);
                        param.setLocalError(true);
                        count++;
                    }
                }
            }
        }
        if(count > 0){
            notifyDataSetChanged();
        }
    }

    /**
     * Shared by all seckill timers. When a countdown reaches zero the event is fetched again by
     * its id, and at a day boundary every cell is rebound so its remaining time is computed
     * afresh.
     */
    private SeckillCountDownTimerView.CountDownListener countDownListener = new SeckillCountDownTimerView.CountDownListener() {
        @Override
        public void onCountDownFinished(Context context, long seckillInfoId) {
            FetchSecKillService.start(context,seckillInfoId);
        }

        @Override
        public void onDayBoundary() {
            notifyDataSetChanged();
        }
    };

    @Override
    public void bindViewHolder(int itemType, MessageHolder holder, int position, Message data) {
        // itemType comes from getItemViewType. A type without a case leaves the holder unbound.
        switch (itemType) {
            case TYPE_ORDER:
                bindOrderViewHolder((ViewHolder) holder, data);
                break;
            case TYPE_NOTICE:
                bindNoticeViewHolder((NVH) holder, data);
                break;
            case TYPE_COUPON:
                bindCouponViewHolder((CVH) holder, data);
                break;
            case TYPE_SECKILL:
                bindSeckillViewHolder((SVH) holder, data);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int ret;
        // Null items fall back to the base adapter's type. Every template code not listed, such as
        // 202001 or 501001, gets TYPE_ORDER.
        Message item = getItem(position);
        if (item != null) {
            switch (item.getTemplateCode()) {
                case 301001:
                    ret = TYPE_NOTICE;
                    break;
                case 501002:
                    ret = TYPE_COUPON;
                    break;
                case 501003:
                    ret = TYPE_SECKILL;
                    break;
                default:
                    ret = TYPE_ORDER;
            }
        } else {
            ret = super.getItemViewType(position);
        }
        return ret;
    }

    @Override
    public MessageHolder createViewHolder(int itemType, int position, ViewGroup parent) {
        MessageHolder holder;
        // Unknown types fall through to the order layout, matching the default of getItemViewType.
        switch (itemType) {
            case TYPE_NOTICE:
                holder = new NVH(inflate(parent, R.layout.list_cell_message_notice), itemType);
                break;
            case TYPE_COUPON:
                holder = new CVH(inflate(parent, R.layout.list_cell_message_discount_coupon), itemType);
                break;
            case TYPE_SECKILL:
                holder = new SVH(inflate(parent, R.layout.list_cell_message_seckill), itemType);
                break;
            case TYPE_ORDER:
            default:
                holder = new ViewHolder(inflate(parent, R.layout.list_cell_message_order), itemType);
                break;
        }
        return holder;
    }

    /**
     * Fills an order-style cell from data.toMessageOrder(). When that is null, it shows a
     * data-error title with an empty message and date.
     */
    public void bindOrderViewHolder(ViewHolder holder, Message data) {
        MessageOrder order = data.toMessageOrder();
        if (order != null) {
            holder.title.setText(order.getTitle());
            holder.message.setText(order.getContent());
            holder.date.setText(DateUtils.formatTime(data.getSendTime()));
        } else {
            holder.title.setText("数据异常");
            holder.message.setText("");
            holder.date.setText("");
        }
        // Title colour by template code: 202001 red, 202002 and 202003 orange, any other code
        // dark. It only stays for status 10, because other statuses repaint the title below.
        int color;
        switch (data.getTemplateCode()) {
            case 202001:
                color = R.color.main_red;
                break;
            case 202002:
            case 202003:
                color = R.color.main_orange;
                break;
            default:
                color = R.color.text_dark;
        }

        holder.title.setTextColor(holder.title.getResources().getColor(color));

        // Status 10 keeps the title colour chosen above and darkens message and detail. Any other
        // status dims all three, overriding the title colour.
        if (data.getStatus() == 10) {
            holder.message.setTextColor(holder.message.getResources().getColor(R.color.text_dark));
            holder.detail.setTextColor(holder.title.getResources().getColor(R.color.text_dark));
        } else {
            holder.message.setTextColor(holder.message.getResources().getColor(R.color.text_lightest));
            holder.title.setTextColor(holder.title.getResources().getColor(R.color.text_lightest));
            holder.detail.setTextColor(holder.title.getResources().getColor(R.color.text_lightest));
        }
        // Template 501001 hides the message line. Every other code shows it again, which a
        // recycled holder needs.
        if (data.getTemplateCode() == 501001) {
            holder.message.setVisibility(View.GONE);
        } else {
            holder.message.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills a notice cell: status colours as in the other binders, the notice title as text, and
     * the image height scaled to the cell width.
     */
    public void bindNoticeViewHolder(NVH holder, Message data) {
        MessageNotice notice = data.toMessageNotice();
        if(data.getStatus() == 10){
            holder.content.setTextColor(holder.content.getResources().getColor(R.color.text_dark));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_dark));
        }else{
            holder.content.setTextColor(holder.content.getResources().getColor(R.color.text_lightest));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_lightest));
        }
        holder.content.setText(notice.getTitle());
        ImageLoader.load(holder.image, notice.getImage());
        // Height = ratio × (screen width − 48dp). For example, a 1080px screen at density 3 gives
        // 1080 − 144 = 936px, so a ratio of 0.5 yields 468px. The cast needs the image's parent to
        // be a LinearLayout.
        float scale = ImageUrls.getRatio(notice.getImage(),1.0F);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        lp.height = (int) (scale * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48.0F)));
        holder.image.setLayoutParams(lp);
        holder.time.setText(DateUtils.formatTime(data.getSendTime()));
    }

    /**
     * Fills a coupon cell from data.toMessageCoupon() and its Param. If either is null, the method
     * returns at once and the holder keeps whatever an earlier row bound.
     */
    public void bindCouponViewHolder(CVH holder, Message data) {
        MessageCoupon coupon = data.toMessageCoupon();
        if(coupon == null){
            return;
        }
        MessageCoupon.Param param = coupon.getParam();
        if(param == null){
            return;
        }
        ImageLoader.load(holder.image, param.getImage());
        holder.title.setText(param.getName());
        holder.content.setText(coupon.getTitle());
        if(data.getStatus() == 10){
            holder.content.setTextColor(holder.content.getResources().getColor(R.color.text_dark));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_dark));
        }else{
            holder.content.setTextColor(holder.content.getResources().getColor(R.color.text_lightest));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_lightest));
        }
        // An empty valid date clears the date view. Otherwise yyyy-MM-dd is re-shown as
        // yyyy.MM.dd followed by a suffix.
        if(!TextUtils.isEmpty(param.getValidDate())){
            Date date = DateUtils.parse(param.getValidDate(),"yyyy-MM-dd");
            holder.date.setText(DateUtils.format(date,"yyyy.MM.dd") + "前有效");
        }else{
            holder.date.setText("");
        }
        holder.value.setText(PriceFormatter.formatAmount(param.getAmount()));
        // Channel 10 shows a no-minimum label. Channel 20 shows the minimum spend when it is above
        // 0, else a generic spend-and-save label. Other channels show an "other" label.
        if(param.getChannel() == 10){
            holder.extra.setText("无满额限制");
        }else if(param.getChannel() == 20){
            holder.extra.setText(param.getMinAmount() > 0 ? "满" + PriceFormatter.formatAmount(param.getMinAmount()) + "可用" : "满减");
        }else{
            holder.extra.setText("其他");
        }
        // The earnings row is always hidden in coupon cells.
        holder.lyEarn.setVisibility(View.GONE);
        holder.time.setText(DateUtils.formatTime(data.getSendTime()));
    }

    /**
     * Fills a seckill cell. The event details in param come from a background fetch: the first
     * bind starts it, and later binds show loading, error or data depending on the localRefresh,
     * localLoading and localError flags.
     */
    public void bindSeckillViewHolder(SVH holder, Message data) {
        SecKillMessage secKill = data.toMessageSecKill();
        // With no SecKillMessage or no param, only the loading view changes, to a data-error text.
        // All other views keep a recycled row's content.
        if(secKill == null){
            //show error
            holder.loading.setVisibility(View.VISIBLE);
            holder.loading.setText("数据错误");
            return;
        }
        SecKillInfo param = secKill.getParam();
        if(param==null){
            holder.loading.setVisibility(View.VISIBLE);
            holder.loading.setText("数据错误");
            return;
        }
        holder.time.setText(DateUtils.formatTime(data.getSendTime()));
        if(data.getStatus() == 10){
            holder.title.setTextColor(holder.title.getResources().getColor(R.color.text_dark));
            holder.price.setTextColor(holder.price.getResources().getColor(R.color.text_dark));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_dark));
        }else{
            holder.title.setTextColor(holder.title.getResources().getColor(R.color.text_lightest));
            holder.price.setTextColor(holder.price.getResources().getColor(R.color.text_lightest));
            holder.goDetail.setTextColor(holder.goDetail.getResources().getColor(R.color.text_lightest));
        }
        // Resets the loading view on each bind, so text from a recycled row does not linger.
        holder.loading.setText(R.string.loading);
        holder.loading.setVisibility(View.GONE);
        // Not yet refreshed: starts one fetch per event, guarded by localLoading so that rebinding
        // while it runs does not start another. The loading text stays visible only while there is
        // no product title.
        if(!param.isLocalRefresh()){
            if(!param.isLocalLoading()){
                param.setLocalLoading(true);
                FetchSecKillService.start(holder.loading.getContext(),param.getSeckillInfoId());
            }
            holder.loading.setVisibility(TextUtils.isEmpty(param.getProductTitle()) ? View.VISIBLE : View.GONE);
        }else{
            // Refreshed with an error and nothing loaded before: shows the unable-to-fetch text
            // instead of the details.
            if(param.isLocalError() && TextUtils.isEmpty(param.getProductTitle())){
                holder.loading.setText("无法获取数据");
                holder.loading.setVisibility(View.VISIBLE);
            }else{
                // Every product field is rewritten on each bind, so a recycled cell never shows
                // another event's data here.
                ImageLoader.load(holder.image,param.getProductMainThumbnail());
                holder.title.setText(param.getProductTitle());
                holder.minusCount.setText("仅剩" + param.getSeckillLimitAllQuantity() + "件");
                // Discount = skuPrice − seckillPrice; for example, 100 − 80 gives 20 before
                // formatting.
                String minusPrice = PriceFormatter.formatAmount(param.getSkuPrice() - param.getSeckillPrice());
                holder.minusPrice.setText("立减" + minusPrice + "元");
                holder.orgPrice.setText(PriceFormatter.formatWithYuan(param.getSkuPrice()));
                holder.price.setText("秒杀价：" + PriceFormatter.formatWithYuan(param.getSeckillPrice()));
                ScreenUtils.setStrikeThrough(holder.orgPrice);
                // Equal reward bounds show one amount. Otherwise it shows min~max, with only the
                // max formatted with the yuan unit.
                if(param.getAgentRewardMax() == param.getAgentRewardMin()){
                    holder.earn.setText(PriceFormatter.formatAmount(param.getAgentRewardMax()));
                }else{
                    String priceRange = PriceFormatter.formatAmount(param.getAgentRewardMin()) + "~" + PriceFormatter.formatWithYuan(param.getAgentRewardMax());
                    holder.earn.setText(priceRange);
                }
                holder.timer.setShowDay(false);
                // Status 10 counts down to the start, 20 counts down to the end, and 30 shows the
                // ended text. Under 10, a passed start time rolls the cell on to the end countdown
                // or the ended text, and the event's status is set to 20 or 30.
                switch (param.getStatus()){
                    case SecKillInfo.STATUS_INIT:
                        holder.timer.setPrefix("距开始");
                        holder.timer.setCountDownListener(countDownListener);
                        // Now is estimated as serverTime plus the time elapsed since the last
                        // update. For example, serverTime 12:00:00 stored 30 s ago and a start at
                        // 12:05:00 leave 300 − 30 = 270 s. Without serverTime the device clock is
                        // used. The result is in whole seconds.
                        long timeOffset = 0;
                        if(refreshTimeMillis>0) {
                            timeOffset = System.currentTimeMillis() - refreshTimeMillis;
                        }
                        Date nextStartTime = null;
                        if (!TextUtils.isEmpty(param.getNextStartTime())) {
                            nextStartTime = DateUtils.parse(param.getNextStartTime());
                        }
                        long remainingTime = 0;
                        if (nextStartTime != null) {
                            long current = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(serverTime)) {
                                current = DateUtils.parse(serverTime).getTime();
                                if(timeOffset>0){
                                    current += timeOffset;
                                }
                            }
                            remainingTime = (nextStartTime.getTime() - current) / 1000;
                        }
                        // The start has already passed. The status moves to DOING on the model
                        // itself, so later binds take the DOING branch, and the same corrected
                        // clock measures the time to the end.
                        if(remainingTime<=0){
                            param.setStatus(SecKillInfo.STATUS_DOING);
                            holder.timer.setPrefix("距结束");
                            Date nextEndTime = null;
                            if (!TextUtils.isEmpty(param.getNextEndTime())) {
                                nextEndTime = DateUtils.parse(param.getNextEndTime());
                            }
                            // If nextEndTime is missing, remainingTime keeps the non-positive
                            // start value, so the event is shown as ended.
                            if (nextEndTime != null) {
                                long current = System.currentTimeMillis();
                                if (!TextUtils.isEmpty(serverTime)) {
                                    current = DateUtils.parse(serverTime).getTime();
                                    if(timeOffset>0){
                                        current += timeOffset;
                                    }
                                }
                                remainingTime = (nextEndTime.getTime() - current) / 1000;
                            }
                            holder.status.setVisibility(View.GONE);
                            holder.timer.setVisibility(View.VISIBLE);
                            if (remainingTime <= 0) {
                                //现在已经结束状态
                                param.setStatus(SecKillInfo.STATUS_DONE);
                                holder.timer.setPrefix("已结束");
                                holder.status.setText("已结束");
                                holder.status.setVisibility(View.VISIBLE);
                                holder.timer.setVisibility(View.GONE);
                            }
                        }else{
                            Date soonStartTime = null;
                            if (!TextUtils.isEmpty(param.getNextStartTime())) {
                                soonStartTime = DateUtils.parse(param.getNextStartTime());
                            }
                            // A start more than 24 h away, measured against the device clock
                            // rather than the corrected one, shows the start date and time instead
                            // of the countdown.
                            if(soonStartTime != null && soonStartTime.getTime() - System.currentTimeMillis() > 24*60*60*1000){
                                //超过24小时才开始,显示开抢时间
                                holder.status.setText(DateUtils.format(soonStartTime,"MM月dd日 HH:mm开抢"));
                                holder.status.setVisibility(View.VISIBLE);
                                holder.timer.setVisibility(View.GONE);
                            }else{
                                holder.status.setVisibility(View.GONE);
                                holder.timer.setVisibility(View.VISIBLE);
                            }
                        }
                        // Passes the event id and the seconds left in every INIT case, including
                        // ended or far-off cells whose timer view is hidden.
                        holder.timer.startWithEndTime(param.getSeckillInfoId(),remainingTime);
                        break;
                    // Already running: uses the same clock correction as above, counting to
                    // nextEndTime. The timer is started before the ended check, so an ended event
                    // passes it zero or a negative count.
                    case SecKillInfo.STATUS_DOING:
                        holder.timer.setPrefix("距结束");
                        holder.timer.setCountDownListener(countDownListener);
                        timeOffset = 0;
                        if(refreshTimeMillis>0) {
                            timeOffset = System.currentTimeMillis() - refreshTimeMillis;
                        }
                        Date nextEndTime = DateUtils.parse(param.getNextEndTime());
                        remainingTime = 0;
                        if (nextEndTime != null) {
                            long current = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(serverTime)) {
                                current = DateUtils.parse(serverTime).getTime();
                                if(timeOffset>0){
                                    current += timeOffset;
                                }
                            }
                            remainingTime = (nextEndTime.getTime() - current) / 1000;
                        }
                        holder.timer.startWithEndTime(param.getSeckillInfoId(),remainingTime);
                        // Ended by now: the status becomes DONE on the model, and the ended text
                        // replaces the timer.
                        if (remainingTime <= 0) {
                            //现在已经结束状态
                            param.setStatus(SecKillInfo.STATUS_DONE);
                            holder.timer.setPrefix("已结束");
                            holder.status.setText("已结束");
                            holder.status.setVisibility(View.VISIBLE);
                            holder.timer.setVisibility(View.GONE);
                        }else {
                            Date soonEndTime = null;
                            if (!TextUtils.isEmpty(param.getNextEndTime())) {
                                soonEndTime = DateUtils.parse(param.getNextEndTime());
                            }
                            holder.status.setVisibility(View.GONE);
                            holder.timer.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Ended events show only the status text. Statuses other than these three
                    // leave the status and timer views as the recycled row had them.
                    case SecKillInfo.STATUS_DONE:
                        holder.status.setText("已结束");
                        holder.status.setVisibility(View.VISIBLE);
                        holder.timer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Common base so that one adapter type can hold all four cell holders. bindViewHolder casts it
     * to the concrete class by item type.
     */
    static class MessageHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public MessageHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    static class ViewHolder extends MessageHolder {
        @BindView(R.id.tv_message)
        TextView message;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_detail)
        TextView detail;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

    /**
     * Coupon cell holder for list_cell_message_discount_coupon.
     */
    static class CVH extends MessageHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_value)
        TextView value;
        @BindView(R.id.tv_extra)
        TextView extra;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_earn)
        TextView earn;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_detail)
        TextView goDetail;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.ly_earn)
        View lyEarn;
        @BindView(R.id.tv_time)
        TextView time;

        public CVH(View view, int viewType) {
            super(view, viewType);
        }
    }

    /**
     * Notice cell holder for list_cell_message_notice.
     */
    static class NVH extends MessageHolder {
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_detail)
        TextView goDetail;

        public NVH(View view, int viewType) {
            super(view, viewType);
        }
    }

    /**
     * Seckill cell holder for list_cell_message_seckill. loading carries the loading and error
     * text, and timer runs the start or end countdown.
     */
    static class SVH extends MessageHolder {
        @BindView(R.id.iv_image)
        ImageView image;
        @BindView(R.id.timer)
        SeckillCountDownTimerView timer;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_minus_count)
        TextView minusCount;
        @BindView(R.id.tv_minus_price)
        TextView minusPrice;
        @BindView(R.id.tv_earn)
        TextView earn;
        @BindView(R.id.tv_org_price)
        TextView orgPrice;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_detail)
        TextView goDetail;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_loading)
        TextView loading;

        public SVH(View view, int viewType) {
            super(view, viewType);
        }
    }

}
