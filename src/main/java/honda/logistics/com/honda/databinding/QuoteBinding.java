/*
 * Binds one receive-order quote card from three inputs: a click handler, a car-list adapter and
 * the order. Each setter stores its value, sets its own dirty bit (0x2 handler, 0x4 adapter, 0x8
 * order) and requests a rebind, while invalidateAll sets 0x20 for everything. executeBindings
 * snapshots and clears the bits under the lock, computes every displayed value from the order,
 * then writes only the views whose masks are hit: 0x22 for listeners, 0x28 for order-driven views
 * and 0x24 for the adapter.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.OrderCarInfoAdapter;
import honda.logistics.com.honda.adapter.ReceiveOrderAdapter;
import honda.logistics.com.honda.data.ReceiveOrderInfo;
import honda.logistics.com.honda.views.RoundedButton;

import java.util.List;

public class QuoteBinding extends BaseQuoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Only the quote container is found by id, at slot 12; the other views are located through
        // their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.rl_quote_container, 12);
    }

    /**
     * Created on the first bind that has a handler and reused on later binds; only its target
     * changes.
     */
    private OnClickListenerImpl onClickListener;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView badgeText;
    @NonNull
    private final TextView carCountText;
    @NonNull
    private final RecyclerView carList;
    @NonNull
    private final TextView noteText;

    public QuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the tagged views 1 to 11 and the container at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the constructor's parameter order. moreCarButton is slot 8, while orderNoText
        // is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (RoundedButton) bindings[10]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
        );

        // Every tag-located view has its tag cleared, base fields included; quoteContainer is
        // skipped because it was found by id.
        this.moreCarButton.setTag(null);
        this.quoteButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[11];
        this.amountText.setTag(null);
        this.badgeText = (TextView) bindings[4];
        this.badgeText.setTag(null);
        this.carCountText = (TextView) bindings[6];
        this.carCountText.setTag(null);
        this.carList = (RecyclerView) bindings[7];
        this.carList.setTag(null);
        this.noteText = (TextView) bindings[9];
        this.noteText.setTag(null);
        this.orderNoText.setTag(null);
        this.headerView.setTag(null);
        this.statusText.setTag(null);
        this.transportText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the all bit; the masks 0x22, 0x24 and 0x28 each include it, so every view is
            // written on the first pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActionHandler(@Nullable ReceiveOrderAdapter.ReceiveOrderHolder actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            // Bit 0x2 only reapplies the click listeners; the order-driven views keep their
            // values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setCarAdapter(@Nullable OrderCarInfoAdapter carAdapter) {
        this.carAdapter = carAdapter;
        synchronized (this) {
            // Bit 0x4 only resets the car list adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOrder(@Nullable ReceiveOrderInfo order) {
        this.order = order;
        synchronized (this) {
            // Bit 0x8 recomputes all texts, colors, visibilities and the badge from the order.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before computing means a setter called during this pass sets a fresh bit
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ReceiveOrderAdapter.ReceiveOrderHolder actionHandler = this.actionHandler;
        OrderCarInfoAdapter carAdapter = this.carAdapter;
        ReceiveOrderInfo order = this.order;

        // The same click listener serves the more-cars button and the quote button
        OnClickListenerImpl clickListener;
        // With a null handler the listener becomes null, so both buttons lose their click listener
        // when the handler is cleared; otherwise the cached listener is retargeted through
        // setValue, which returns itself for a non-null value.
        if ((dirtyFlags & 0x22L) != 0 && actionHandler != null) {
            OnClickListenerImpl listener;
            if (onClickListener == null) {
                listener = new OnClickListenerImpl();
                onClickListener = listener;
            } else {
                listener = onClickListener;
            }
            clickListener = listener.setValue(actionHandler);
        } else {
            clickListener = null;
        }

        long orderFlags = (dirtyFlags & 0x28L);
        boolean statusChecked;
        int headerVisibility;
        int moreCarVisibility;
        String carCountString;
        String transportString;
        int statusColor;
        String statusString;
        int statusVisibility;
        String bizOrderType;
        Drawable badgeBackground;
        String orderNoString;
        int amountVisibility;
        String quoteButtonText;
        String failureDesc;
        String orderAmountString;
        if (orderFlags != 0) {
            String destination;
            boolean normalBiz;
            List<ReceiveOrderInfo.CarDescItem> carDescs;
            String origin;
            boolean success;
            String transportOrderNo;
            int status;
            String totalPrice;
            Integer carCount;
            // A null order behaves like status 0, not a normal order and not a success: green
            // badge, red status color with the failure string, the re-quote label, a visible
            // amount, a hidden status text and a hidden more-cars button.
            if (order != null) {
                status = order.getQuotationStatusCode();
                destination = order.destination;
                normalBiz = order.isNormalOrder();
                carDescs = order.carDescList;
                totalPrice = order.totalPrice;
                origin = order.origin;
                success = order.isQuoteSuccess();
                bizOrderType = order.bizOrderTypeName;
                transportOrderNo = order.transportOrderNo;
                carCount = order.carCount;
                failureDesc = order.failureDesc;
            } else {
                status = 0;
                transportOrderNo = null;
                destination = null;
                normalBiz = false;
                origin = null;
                success = false;
                carCount = null;
                carDescs = null;
                failureDesc = null;
                totalPrice = null;
                bizOrderType = null;
            }
            // The bits set in this and the following blocks only record which branch was taken; of
            // them only 0x8000, set for status 3, is read again, by the failure-note check below.
            if (orderFlags != 0) {
                if (normalBiz) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (success) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x1000000L;
                }
            }
            // Status 3 counts as checked: the status text shows and the header hides. Status 1
            // gives the btn_quote label and hides the amount; any other status shows the
            // btn_re_quote label and the amount.
            statusChecked = status == 3;
            boolean statusQuote = status == 1;

            if (normalBiz) {
                // Normal orders get the blue badge, all others the green one.
                badgeBackground = getDrawableFromResource(this.badgeText, R.drawable.ic_biz_bg_blue);
            } else {
                badgeBackground = getDrawableFromResource(this.badgeText, R.drawable.ic_biz_bg_green);
            }
            orderAmountString = this.amountText.getResources().getString(R.string.order_amount, totalPrice);
            transportString = this.transportText.getResources().getString(R.string.transport_city, origin, destination);
            // Quote success picks the orange color and the first fixed status string; failure
            // picks the red color and the second string.
            if (success) {
                statusColor = getColorFromResource(this.statusText, R.color.orange_FF8903);
            } else {
                statusColor = getColorFromResource(this.statusText, R.color.red_FF5B2C);
            }
            if (success) {
                statusString = "接单成功";
            } else {
                statusString = "接单失败";
            }
            orderNoString = this.orderNoText.getResources().getString(R.string.order_no, transportOrderNo);
            // With a null carCount the concatenation puts the text null between the two fixed
            // words.
            String allCarsCount = "共 " + carCount;
            if ((dirtyFlags & 0x28L) != 0) {
                if (statusChecked) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x8000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (statusQuote) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x10000L;
                }
            }
            // A null car list counts as zero entries, so the more-cars button is gone.
            int carDescCount = carDescs != null ? carDescs.size() : 0;
            statusVisibility = statusChecked ? View.VISIBLE : View.GONE;
            headerVisibility = statusChecked ? View.GONE : View.VISIBLE;
            if (statusQuote) {
                quoteButtonText = this.quoteButton.getResources().getString(R.string.btn_quote);
            } else {
                quoteButtonText = this.quoteButton.getResources().getString(R.string.btn_re_quote);
            }
            amountVisibility = statusQuote ? View.GONE : View.VISIBLE;
            carCountString = allCarsCount + " 辆";
            // More than 5 entries shows the more-cars button. With 6 it is visible, and with 5 or fewer
            // it is gone.
            boolean manyCars = carDescCount > 5;
            if ((dirtyFlags & 0x28L) != 0) {
                if (manyCars) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            moreCarVisibility = manyCars ? View.VISIBLE : View.GONE;
        } else {
            // These placeholders are never written to a view, because the write block below checks
            // the same 0x28 mask that skipped this branch.
            orderAmountString = null;
            failureDesc = null;
            orderNoString = null;
            quoteButtonText = null;
            bizOrderType = null;
            amountVisibility = 0;
            moreCarVisibility = 0;
            badgeBackground = null;
            statusChecked = false;
            carCountString = null;
            headerVisibility = 0;
            statusVisibility = 0;
            statusColor = 0;
            transportString = null;
            statusString = null;
        }

        // The failure note is only shown for checked orders that did not succeed
        boolean showFailure;
        // 0x8000 comes only from the status-3 branch above, and a null order never reaches it
        // because its status is 0. Example: status 3 with isQuoteSuccess false gives a visible
        // note, visible status text and a hidden header; status 3 with success hides the note.
        if ((dirtyFlags & 0x8000L) != 0) {
            showFailure = order == null || !order.isQuoteSuccess();
        } else {
            showFailure = false;
        }
        long noteFlags = dirtyFlags & 0x28L;
        int noteVisibility;
        if (noteFlags != 0) {
            if (!statusChecked) {
                showFailure = false;
            }
            if (noteFlags != 0) {
                if (showFailure) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            noteVisibility = showFailure ? View.VISIBLE : View.GONE;
        } else {
            noteVisibility = 0;
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // Both buttons get the same listener, and the clicked view is passed on to the
            // handler.
            this.moreCarButton.setOnClickListener(clickListener);
            this.quoteButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // All order-driven views are written together under the 0x28 mask, so they always show
            // the same order snapshot.
            this.moreCarButton.setVisibility(moreCarVisibility);
            TextViewBindingAdapter.setText(this.quoteButton, quoteButtonText);
            TextViewBindingAdapter.setText(this.amountText, orderAmountString);
            this.amountText.setVisibility(amountVisibility);
            ViewBindingAdapter.setBackground(this.badgeText, badgeBackground);
            TextViewBindingAdapter.setText(this.badgeText, bizOrderType);
            TextViewBindingAdapter.setText(this.carCountText, carCountString);
            TextViewBindingAdapter.setText(this.noteText, failureDesc);
            this.noteText.setVisibility(noteVisibility);
            TextViewBindingAdapter.setText(this.orderNoText, orderNoString);
            this.headerView.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setTextColor(statusColor);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.transportText, transportString);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Only the adapter bit or the all bit resets the adapter; setting a new order alone
            // leaves the list's adapter untouched.
            this.carList.setAdapter(carAdapter);
        }
    }

    // Forwards view clicks to the bound action handler
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Target handler, replaced on each bind that has a non-null handler and kept between
         * binds.
         */
        private ReceiveOrderAdapter.ReceiveOrderHolder value;

        public OnClickListenerImpl setValue(ReceiveOrderAdapter.ReceiveOrderHolder value) {
            this.value = value;
            // Returning null for a null target lets the result go straight to setOnClickListener
            // and clear it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null here whenever this listener was obtained from setValue, because
            // setValue returns null otherwise.
            value.onClick(view);
        }
    }
}
