/*
 * Binds the account layout in two stages. The constructor finds the eight views; each setter then
 * stores its value, raises one bit in dirtyFlags and asks for a rebind. executeBindings later
 * reads and clears the bits and updates only the views whose inputs changed. The bits are 1 for
 * the session, 2 for the text, 4 for the presenter and 8 for a full rebind, and each group of
 * views is tested against its own bit combined with 8.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.data.Carrier;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.ui.MineFragment;

public class AccountBindingImpl extends AccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two views are looked up by id and put in slots 6 and 7 of the eight-slot array;
        // slots 0 to 5 hold the root and the views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_legal_agreement, 6);
        sViewsWithIds.put(R.id.btn_account, 7);
    }

    /**
     * Created on the first pass with a non-null presenter and reused afterwards, so a rebind swaps
     * the presenter inside it rather than building a new listener.
     */
    private PresenterClickListener presenterListener;
    @NonNull
    private final FrameLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1L;

    public AccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: accountButton is slot
        // 7 and valueText is slot 5.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        this.root = (FrameLayout) bindings[0];
        // Clears the tags that located these views during mapping.
        this.root.setTag(null);
        this.actionView.setTag(null);
        this.nameText.setTag(null);
        this.staffNameText.setTag(null);
        this.phoneText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInfo(@Nullable LoginSession Info) {
        this.info = Info;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable MineFragment Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass raises fresh bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginSession Info = this.info;
        String Text = this.text;
        MineFragment Presenter = this.presenter;
        Carrier infoCarrier = null;
        String carrierName = null;
        PresenterClickListener presenterOnClickListener = null;
        String infoPhone = null;
        String infoStaffName = null;

        // Mask 9 is the session bit plus the full-rebind bit. Example: after setText alone the
        // flags are 2, so 2 & 9 and 2 & 12 are 0 and only the 2 & 10 block below runs, which
        // updates valueText and nothing else.
        if ((dirtyFlags & 9) != 0) {


            if (Info != null) {
                // read info.carrier
                infoCarrier = Info.carrier;
                // read info.staffName
                infoStaffName = Info.staffName;
                // read info.phoneNumber
                infoPhone = Info.phoneNumber;
            }


            // A session with no carrier leaves carrierName null, so nameText is cleared while the
            // staff name and phone still show.
            if (infoCarrier != null) {
                // read info.carrier.carrierName
                carrierName = infoCarrier.carrierName;
            }
        }
        if ((dirtyFlags & 0xc) != 0) {

            if (Presenter != null) {
                if (presenterListener == null) {
                    presenterOnClickListener = new PresenterClickListener();
                    presenterListener = presenterOnClickListener;
                }
                // For a non-null presenter this returns the listener itself. When the presenter is
                // null this block is skipped and the local stays null, so actionView loses its
                // listener below.
                presenterOnClickListener = presenterListener.setPresenter(Presenter);
            }
        }
        if ((dirtyFlags & 0xc) != 0) {
            this.actionView.setOnClickListener(presenterOnClickListener);
        }
        // nameText receives the carrier's name, not a person's name.
        if ((dirtyFlags & 9) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, carrierName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.staffNameText, infoStaffName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, infoPhone);
        }
        if ((dirtyFlags & 0xa) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, Text);
        }
    }

    /**
     * Forwards a click to the presenter's logout method, passing the clicked view.
     */
    public static class PresenterClickListener implements View.OnClickListener {
        private MineFragment presenter;

        public PresenterClickListener setPresenter(MineFragment presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which removes the listener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.logout(arg0);
        }
    }
}
