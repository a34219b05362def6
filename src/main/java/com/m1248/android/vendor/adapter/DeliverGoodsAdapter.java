/*
 * Lists an order's goods for shipping, with one header row at position 0 followed by one row per
 * product. bindPrepareResult must be called first: it sets the order that the header reads and
 * loads the product list. The adapter also holds the shipping choice (delivery type, express id
 * and company, tracking number and address id). The screen reads these through the getters, and
 * the header writes them back through its radio listener and text watcher. release drops the
 * listener, order and data and detaches the watcher from the cached header.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.IdRes;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetPrepareDeliverGoodsResult;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.address.ShopAddress;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.SimpleTextWatcher;

public class DeliverGoodsAdapter extends BaseListAdapter<OrderGoods,DeliverGoodsAdapter.BaseItemHolder> {

    /**
     * Values of deliverType: normal delivery needs an express company and number, no-express hides
     * both.
     */
    public static int STATUS_NORMAL = 0;
    public static int STATUS_NO_EXPRESS = 1;

    /**
     * View type ids returned by getItemViewType and passed as holder types.
     */
    private static int ITEM_TYPE_HEADER = 1;
    private static int ITEM_TYPE_GOODS = 2;

    private Order order;
    private long expressId;
    private String expressCompany;
    private String expressNo;
    private long addressId;
    private Consignee consignee;

    /**
     * Starts as normal delivery, so the first header bind checks the normal radio button.
     */
    private int deliverType = STATUS_NORMAL;
    private OnExpressSelectListener listener;
    /**
     * The single header holder, created once and reused so its EditText and watcher survive
     * rebinds.
     */
    private HeaderHolder headerHolder;

    public void bindPrepareResult(GetPrepareDeliverGoodsResult result) {
        // Only the first buyer's consignee and its first order are used; an empty list throws an
        // IndexOutOfBoundsException.
        consignee = result.getBuyerList().get(0).getConsignee();
        this.order = consignee.getOrderList().get(0);
        expressId = result.getExpressId();
        // Without shipping addresses addressId keeps its previous value, 0 on first use.
        if(result.getShippingAddressList().size()>0){
            addressId = result.getShippingAddressList().get(0).getId();
        }
        setData(order.getProductList());
    }

    public Consignee getConsignee() {
        return consignee;
    }

    /**
     * Only stores the value; nothing on screen changes until the header is bound again.
     */
    public void setExpressId(long expressId) {
        this.expressId = expressId;
    }

    /**
     * The company text appears in the header only on its next bind.
     */
    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public long getExpressId() {
        return expressId;
    }


    /**
     * Holds the last text typed into the header, copied by expressNoWatcher; null until then.
     */
    public String getExpressNo() {
        return expressNo;
    }

    public Order getOrder() {
        return order;
    }

    public long getAddressId() {
        return addressId;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the header and every later row is a product, e.g. with 3 products rows 1 to 3
        // are goods.
        if(position==0)return ITEM_TYPE_HEADER;
        if(position>0&&position<(getDataCount()+1))return ITEM_TYPE_GOODS;
        return super.getItemViewType(position);
    }

    // One extra row for the header when there are goods
    @Override
    public int getDataCount() {
        // For example 3 products give 4 rows, but 0 products give 0 rows, so no header is shown at
        // all.
        if(super.getDataCount()>0) return super.getDataCount()+1;
        else return super.getDataCount();
    }

    /**
     * Common supertype so both row kinds fit the adapter's single holder type parameter.
     */
    static class BaseItemHolder extends BaseListAdapter.BaseViewHolder{

        public BaseItemHolder(View itemView, int position) {
            super(itemView, position);
        }
    }

    static class GoodsHolder extends BaseItemHolder{
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_spec)
        TextView spec;
        public GoodsHolder(View itemView) {
            super(itemView, ITEM_TYPE_GOODS);
        }
    }

    static class HeaderHolder extends BaseItemHolder{
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_tel)
        TextView tel;
        @BindView(R.id.tv_address)
        TextView address;

        @BindView(R.id.rg_type)
        RadioGroup rgType;

        @BindView(R.id.ly_select)
        View lySelect;
        @BindView(R.id.tv_company)
        TextView company;

        @BindView(R.id.ly_no)
        View lyNo;
        @BindView(R.id.et_deliver_no)
        EditText no;

        public HeaderHolder(View itemView) {
            super(itemView, ITEM_TYPE_HEADER);
        }
    }

    public DeliverGoodsAdapter(OnExpressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Call when the screen goes away so the cached header's EditText no longer writes into this
     * adapter.
     */
    public void release() {
        this.listener = null;
        this.order = null;
        clear();
        if(headerHolder!=null){
            headerHolder.no.removeTextChangedListener(expressNoWatcher);
        }
    }

    @Override
    public void bindView(int type, final BaseItemHolder holder, int position, OrderGoods item) {
        if (type == ITEM_TYPE_HEADER) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            // Reads the order set by bindPrepareResult, so the header cannot be bound before that
            // call.
            headerHolder.name.setText(order.getConsigneeInfo().getName());
            headerHolder.tel.setText(order.getConsigneeInfo().getMobile());
            headerHolder.address.setText(order.getConsigneeInfo().toString());

            // The listener is set before check below, so a selection change made by check runs it
            // and makes the sections' visibility match deliverType.
            headerHolder.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Normal delivery shows the company selector and number input; no-express
                    // hides both and records the choice for getDeliverType.
                    if(checkedId== R.id.rb_normal){
                        headerHolder.lySelect.setVisibility(View.VISIBLE);
                        headerHolder.lyNo.setVisibility(View.VISIBLE);
                        DeliverGoodsAdapter.this.deliverType = STATUS_NORMAL;
                    }else if(checkedId== R.id.rb_no){
                        headerHolder.lySelect.setVisibility(View.GONE);
                        headerHolder.lyNo.setVisibility(View.GONE);
                        DeliverGoodsAdapter.this.deliverType = STATUS_NO_EXPRESS;
                    }
                }
            });
            // Restores the saved delivery type, so a rebind keeps what the user picked.
            headerHolder.rgType.check(deliverType == STATUS_NORMAL ? R.id.rb_normal : R.id.rb_no);

            headerHolder.lySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not choose a company itself; it only tells the listener
                    // that the selector was tapped.
                    if (listener != null) {
                        listener.onClickSelectExpressCompany();
                    }
                }
            });
            // Restores the values held on the adapter, so a rebind shows what was already chosen
            // and typed. The cached header keeps one watcher however often it is rebound.
            headerHolder.company.setText(expressCompany);
            headerHolder.no.setText(expressNo);
            headerHolder.no.removeTextChangedListener(expressNoWatcher);
            headerHolder.no.addTextChangedListener(expressNoWatcher);
        } else {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Offset by one for the header: goods row 1 shows item 0.
            OrderGoods goods = getItem(position - 1);
            ImageLoader.load(goodsHolder.icon, ImageUrls.thumbnail(goods.getThumbnail()));
            goodsHolder.name.setText(goods.getTitle());
            goodsHolder.price.setText(PriceFormatter.formatWithYuan(goods.getPrice()));
            goodsHolder.spec.setText(goods.getSpecInfo());
            // Quantity is shown with an X prefix, e.g. 2 becomes "X2".
            goodsHolder.count.setText("X" + goods.getQuantity());

        }
    }

    @Override
    public BaseItemHolder createViewHolder(int type, int position, ViewGroup parent) {
        // The holder kind is chosen by position, not by type; position 0 always gets the one
        // cached header, built on first use.
        if (position == 0) {
            if(headerHolder==null){
                headerHolder = new HeaderHolder(inflateView(parent, R.layout.list_cell_deliver_goods_header));
            }
            return headerHolder;
        } else if (position > 0) {
            return new GoodsHolder(inflateView(parent, R.layout.list_cell_deliver_goods_goods));
        } else {
            // A negative position gets no holder.
            return null;
        }
    }

    public interface OnExpressSelectListener {
        public abstract void onClickSelectExpressCompany();
    }

    private TextWatcher expressNoWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Every edit is copied into expressNo, which getExpressNo returns and the header
            // restores on rebind.
            expressNo = s.toString();
        }
    };
}
