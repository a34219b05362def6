/*
 * CustomDialog shows a dialog with an optional title, one body (a custom view, a message, a list,
 * or a 1 px spacer) and up to two buttons. The Builder gathers settings through chained setters.
 * prepare() turns them into a single CustomDialog the first time it runs and caches it, so
 * create() and show() hand back that same instance. The dialog's constructor binds the inflated
 * layout to its view fields. On API 11 and up it also caps the content area's height at 70% of the
 * screen after every layout. Plain text lists go through SimpleListItemAdapter, which remembers
 * one checked row in single-choice mode.
 */
package com.m1248.android.vendor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.base.R;
import com.m1248.android.base.R2;
import com.m1248.android.vendor.App;
import com.tonlin.common.base.BaseListAdapter;

import java.util.Arrays;

public class CustomDialog extends Dialog{
    /**
     * ButterKnife.bind in the constructor fills these view fields. Builder.prepare then writes to
     * them directly, so each id must exist in the dialog_custom layout.
     */
    @BindView(R2.id.positive)
    TextView positive;
    @BindView(R2.id.negative)
    TextView negative;
    @BindView(R2.id.container)
    RelativeLayout container;
    @BindView(R2.id.msg_container)
    View msgContainer;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tv_message)
    TextView message;

    public CustomDialog(Context context) {
        super(context, R.style.Widget_Dialog_Custom);

        // A window feature has to be requested before content is set, so this runs ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this, view);

        // This is the same view as the bound container field. It is fetched into a final local so
        // the anonymous listener can capture it.
        final View containerView = view.findViewById(R.id.container);
        // addOnLayoutChangeListener only exists from Honeycomb on, so older devices get no height
        // cap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener runs after each layout pass, so containerHeight is the height
                    // that pass produced.
                    int containerHeight = containerView.getHeight();
                    int displayHeight = App.getDisplaySize()[1];
                    // Multiplying before dividing keeps integer math from turning 7/10 into 0. For
                    // example, a 1920 px display gives a cap of 1344 px.
                    // cap the content area at 70% of the screen height
                    if(containerHeight > displayHeight * 7 /10) {
                        // Setting new params triggers another layout. On that pass the height
                        // equals the cap (1344 on a 1920 px display), which is not greater than
                        // the cap, so the resize does not repeat.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight * 7 /10);
                        containerView.setLayoutParams(params);
                    }
                }
            });
        }

        setContentView(view);
    }

    /**
     * SimpleListItemAdapter renders CharSequence rows for the builder's items. In single-choice
     * mode it checks only the row whose position equals selectedPosition.
     */
    static class SimpleListItemAdapter extends BaseListAdapter<CharSequence, SimpleListItemAdapter.ViewHolder> {

        /**
         * -1 means nothing is checked. Any value that matches no position leaves every row
         * unchecked.
         */
        private int selectedPosition = -1;
        private final boolean singleChoice;
        private int layoutRes;

        public SimpleListItemAdapter(boolean singleChoice, int layoutRes) {
            this.singleChoice = singleChoice;
            this.layoutRes = layoutRes;
        }

        /**
         * This only stores the index. The caller must call notifyDataSetChanged for visible rows
         * to update, as the item click handler in prepare does.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public void bindItem(int type, final ViewHolder holder, final int position, CharSequence text) {
            holder.text.setText(text);
            // The cast requires the row's text view to be an AppCompatCheckedTextView. A custom
            // item layout combined with single choice must use one, or binding throws
            // ClassCastException.
            if(singleChoice) {
                ((AppCompatCheckedTextView)holder.text).setChecked(selectedPosition == position);
            } else {
                // Non-choice rows have their selected state cleared on every bind, so a reused row
                // view starts unselected.
                holder.text.setSelected(false);
            }
        }

        @Override
        public ViewHolder createViewHolder(int type, int position, ViewGroup parent) {
            // Layout choice: a positive layoutRes always wins, then the single-choice layout, then
            // the default. For example, setSingleChoiceItemsAt leaves itemLayoutRes at 0 and gets
            // the single-choice layout.
            int layoutId = R.layout.dialog_custom_list_item;
            if(layoutRes > 0) {
                layoutId = layoutRes;
            } else if(singleChoice) {
                layoutId = R.layout.dialog_custom_list_item_single_choice;
            }
            return new ViewHolder(inflateView(parent, layoutId), type);
        }
        static class ViewHolder extends BaseListAdapter.BaseViewHolder {
            @BindView(R2.id.text)
            TextView text;
            public ViewHolder(View view, int type) {
                super(view, type);
            }
        }
    }
    public static class Builder {
        private String title;
        private Spannable message;
        /**
         * 0 means no string resource. setMessageText and setMessageRes each clear the other
         * source.
         */
        private int messageRes;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnClickListener itemListener;
        /**
         * This is built inside prepare only when no custom adapter is given. It stays null
         * otherwise, which the click handler checks.
         */
        private SimpleListItemAdapter itemAdapter;
        private BaseListAdapter listAdapter;
        private CharSequence[] items;
        private int positiveColor;
        private int itemLayoutRes;
        private boolean singleChoice;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * This is a zero-based row index, and -1 means no preselected row.
         */
        private int checkedItem;
        private View customView;
        /**
         * Padding is applied to the custom view's container only when it is greater than 0.
         */
        private int viewPadding;

        private Context context;
        /**
         * Once this is set, prepare returns early. Setter calls made afterwards never reach the
         * dialog.
         */
        private CustomDialog dialog;
        private LayoutInflater inflater;
        /**
         * A colour resource id. 0 gives the list no visible divider.
         */
        private int dividerColor;

        /**
         * By default the dialog can be cancelled by back and by touching outside, and no list row
         * is checked.
         */
        public Builder(Context context) {
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
            this.checkedItem = -1;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * This does not reset messageRes. In prepare a non-empty message is always used before
         * messageRes.
         */
        public Builder setMessage(Spannable message) {
            this.message = message;
            return this;
        }

        public Builder setMessageText(String message) {
            this.message = new SpannableString(message);
            messageRes = 0;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            this.message = null;
            return this;
        }

        /**
         * Passing 0 as the layout makes createViewHolder fall back to its default or single-choice
         * layout.
         */
        public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            return setItemsWithLayout(items, 0, listener);
        }

        public Builder setDividerColor(@ColorRes int colorRes) {
            this.dividerColor = colorRes;
            return this;
        }
        /**
         * singleChoice is left as it is, so an earlier single-choice call keeps checkmarks on
         * these items.
         */
        public Builder setItemsWithLayout(CharSequence[] items, int layoutRes, final DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemLayoutRes = layoutRes;

            this.itemListener = listener;
            return this;
        }

        /**
         * In prepare a custom adapter takes precedence over items. Single-choice highlighting only
         * works with the built-in adapter.
         */
        public Builder setAdapter(BaseListAdapter adapter, final DialogInterface.OnClickListener listener){
            listAdapter = adapter;
            itemListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            return setSingleChoiceItemsAt(items, -1, listener);
        }

        public Builder setSingleChoiceItemsAt(CharSequence[] items, int checkedItem, final DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;

            this.itemListener = listener;
            // Once set, nothing in the builder turns single-choice mode back off.
            singleChoice = true;
            return this;
        }


        public Builder setView(View view) {
            customView = view;
            return this;
        }

        public Builder setViewWithPadding(View view, int padding) {
            customView = view;
            viewPadding = padding;
            return this;
        }

        /**
         * The string is resolved at once through App.context(), not through the builder's context.
         */
        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            negativeText = App.context().getString(text);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            positiveText = App.context().getString(text);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            this.positiveText = text;
            return this;
        }

        /**
         * colorId is a colour resource id. prepare applies it only when it is greater than 0.
         */
        public Builder setPositiveButtonWithColor(String text, int colorId, DialogInterface.OnClickListener listener) {
            positiveColor = colorId;
            positiveListener = listener;
            positiveText = text;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * prepare builds the dialog on the first call only. A later call, even after more setter
         * calls, returns the cached dialog unchanged.
         */
        public Builder prepare() {
            if (dialog == null) {
                final CustomDialog dialog = new CustomDialog(context);
                // When not cancelable, only setCancelable(false) is applied, and the touch-outside
                // flag is ignored.
                if (cancelable) {
                    dialog.setCancelable(cancelable);
                    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                } else {
                    dialog.setCancelable(false);
                }

                dialog.setOnShowListener(showListener);
                dialog.setOnCancelListener(cancelListener);
                dialog.setOnDismissListener(dismissListener);

                dialog.title.setText(title);
                // An empty or null title hides the title view entirely instead of leaving a blank
                // line.
                if(!TextUtils.isEmpty(title)) {
                    dialog.title.setVisibility(View.VISIBLE);
                } else {
                    dialog.title.setVisibility(View.GONE);
                }

                  // Body priority is: custom view, then message, then list, then spacer. For
                  // example, calling both setView and setMessageText shows only the custom view.
                  if(customView != null) {
                      // This clears whatever the layout placed in the container so that only the
                      // custom view remains.
                      dialog.container.removeAllViews();
                      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                      dialog.container.addView(customView, lp);
                      if(viewPadding > 0) {
                          dialog.container.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
                      }
                      dialog.container.setVisibility(View.VISIBLE);
                      dialog.msgContainer.setVisibility(View.GONE);
                  }else if (!TextUtils.isEmpty(message) || messageRes > 0) {
                      dialog.container.setVisibility(View.GONE);
                      dialog.msgContainer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(message)) {
                        dialog.message.setText(message);
                    } else if (messageRes > 0) {
                        dialog.message.setText(messageRes);
                    } else {
                        dialog.message.setText("");
                    }

                    // Under a title the message loses its top padding and half its bottom padding.
                    // For example, a bottom padding of 32 becomes 16. Without a title the layout's
                    // padding is restored as is.
                    int leftPadding = dialog.message.getPaddingLeft();
                    int rightPadding = dialog.message.getPaddingRight();
                    int bottomPadding = dialog.message.getPaddingBottom();
                    int topPadding = dialog.message.getPaddingTop();

                    if (!TextUtils.isEmpty(title)) {
                        dialog.message.setPadding(leftPadding, 0, rightPadding, bottomPadding / 2);
                    } else {
                        dialog.message.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    }
                } else if (items != null || listAdapter != null ){
                    // The list is inflated without a parent and only attached to the container
                    // further down.
                    ListView listView = (ListView) inflater.inflate(R.layout.dialog_custom_listview, null);

                    // A height of 0 hides dividers when no colour is given. With a colour, a 1 px
                    // divider is drawn in it.
                    listView.setDividerHeight(dividerColor > 0 ? 1 : 0);
                    if(dividerColor > 0) {
                        listView.setDivider(new ColorDrawable(context.getResources().getColor(dividerColor)));
                    }
                    if(listAdapter == null) {
                        itemAdapter = new SimpleListItemAdapter(singleChoice, itemLayoutRes);
                        itemAdapter.setSelectedPosition(checkedItem);

                        // Here listAdapter is null, so the enclosing condition guarantees items is
                        // non-null.
                        itemAdapter.setData(Arrays.asList(items));
                        listView.setAdapter(itemAdapter);
                    } else {
                        listView.setAdapter(listAdapter);
                    }
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The checkmark only moves for the built-in adapter. A custom adapter
                            // must track its own selection inside itemListener.
                            if(singleChoice && itemAdapter != null) {
                                itemAdapter.setSelectedPosition(position);
                                itemAdapter.notifyDataSetChanged();
                            }
                            if (itemListener != null) {
                                // The row position is passed as the which argument. The dialog is
                                // not dismissed, so the listener must dismiss it if it wants to.
                                itemListener.onClick(dialog, position);
                            }
                        }
                    });

                    dialog.container.addView(listView);
                    dialog.container.setVisibility(View.VISIBLE);
                    dialog.msgContainer.setVisibility(View.GONE);

                    // The list reuses the message view's top padding as its spacing reference.
                    // Without a title it gets half of it at the top, for example 24 becomes 12.
                    int topPadding = dialog.message.getPaddingTop();
                    if(!TextUtils.isEmpty(title)) {
                        dialog.container.setPadding(0, 0, 0, 0);
                    } else {
                        dialog.container.setPadding(0, topPadding /2, 0, 0);
                    }
                } else {
                    dialog.container.setVisibility(View.VISIBLE);
                    // With no body at all, a 1 px full-width spacer still fills the container.
                    View view = new View(dialog.container.getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    dialog.container.addView(view, lp);
                    dialog.msgContainer.setVisibility(View.GONE);
                }

                dialog.negative.setText(negativeText);
                dialog.positive.setText(positiveText);
                dialog.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When a listener is set, it is responsible for dismissing. Without one,
                        // the button simply dismisses the dialog.
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

                // positiveColor is treated as a colour resource id and resolved through the
                // dialog's resources.
                if(positiveColor > 0) {
                    dialog.positive.setTextColor(dialog.getContext().getResources().getColor(positiveColor));
                }
                // Four cases: two buttons get left and right backgrounds, a lone button gets the
                // full-width background, and with neither text both buttons are hidden.
                if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
                    dialog.negative.setVisibility(View.VISIBLE);
                    dialog.negative.setBackgroundResource(R.drawable.dialog_button_left_selector);
                    dialog.positive.setVisibility(View.VISIBLE);
                    dialog.positive.setBackgroundResource(R.drawable.dialog_button_right_selector);
                } else if (TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) {
                    dialog.negative.setVisibility(View.VISIBLE);
                    dialog.negative.setBackgroundResource(R.drawable.dialog_button_full_selector);
                    dialog.positive.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
                    dialog.negative.setVisibility(View.GONE);
                    dialog.positive.setVisibility(View.VISIBLE);
                    dialog.positive.setBackgroundResource(R.drawable.dialog_button_full_selector);
                } else {
                    dialog.negative.setVisibility(View.GONE);
                    dialog.positive.setVisibility(View.GONE);
                }

                // Caching here is what makes later prepare, create and show calls reuse this
                // dialog.
                this.dialog = dialog;
            }

            return this;
        }

        /**
         * create always returns the same cached instance, however many times it is called.
         */
        public CustomDialog create() {
            prepare();
            return dialog;
        }

        /**
         * Every call shows the same cached dialog again. The builder is returned so calls can be
         * chained.
         */
        public Builder show() {
            prepare();
            dialog.show();
            return this;
        }
    }
}
