/*
 * Implements the login binding with a four-bit dirty mask. Each setter stores its value, sets its
 * bit under the instance lock, notifies the change and requests a rebind, while invalidateAll sets
 * the full-refresh bit 0x8. executeBindings snapshots and clears the mask, then updates only the
 * views whose inputs changed: the edit texts from the request, the click listeners that forward to
 * the activity, and the tip text. On a full refresh it also installs text watchers whose inverse
 * listeners copy user edits back into the request.
 */
package honda.logistics.com.honda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import honda.logistics.com.honda.R;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-mapped views take slots 7 to 14. Slots 0 to 6 hold the root and the six views that
        // mapBindings locates by their binding tags.
        sViewsWithIds.put(R.id.main_layout, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.login_speech_ly, 9);
        sViewsWithIds.put(R.id.send_voice_note, 10);
        sViewsWithIds.put(R.id.send_voice_speech, 11);
        sViewsWithIds.put(R.id.already_read, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.login_footer_phone, 14);
    }
    // listeners
    private SendCodeListener sendCodeListener;
    /**
     * These holders and sendCodeListener are created on first use in executeBindings and then
     * reused, being pointed at the current activity on each pass.
     */
    private NetChangeListener netChangeListener;
    private LoginClickListener loginClickListener;

    public LoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must match sViewsWithIds; for example, R.id.already_read maps to 12, and that
        // slot is cast to the CheckBox passed first.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (honda.logistics.com.honda.views.RoundedButton) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (honda.logistics.com.honda.views.RoundedButton) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // These six views and the root were found by tag, so their tags are cleared after mapping.
        // setRootTag then stores this binding on the root.
        this.netChangeText.setTag(null);
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        this.phoneEditText.setTag(null);
        this.sendCodeButton.setTag(null);
        this.codeEditText.setTag(null);
        this.loginTipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x8, which every mask in executeBindings
                // includes, so one pass updates all bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoginData(@Nullable honda.logistics.com.honda.request.order.VerifyCodeRequest LoginData) {
        this.loginData = LoginData;
        synchronized(this) {
            // Bit 0x1 marks the request as changed. The lock keeps concurrent setters and
            // executeBindings from losing bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable honda.logistics.com.honda.activity.LoginActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity, so the next pass rebuilds the three click listeners from
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTipText(@Nullable java.lang.String TipText) {
        this.tipText = TipText;
        synchronized(this) {
            // Bit 0x4 marks the tip text, and only the 0xc check reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a setter called during the pass
            // leaves a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        honda.logistics.com.honda.request.order.VerifyCodeRequest loginData = this.loginData;
        java.lang.String loginDataMobile = null;
        honda.logistics.com.honda.activity.LoginActivity activity = this.activity;
        java.lang.String tipText = this.tipText;
        java.lang.String loginDataCode = null;
        SendCodeListener activitySendCodeListener = null;
        NetChangeListener activityNetChangeListener = null;
        LoginClickListener activityLoginListener = null;

        // Mask 0x9 means the request changed (0x1) or a full refresh (0x8). With a null request
        // both strings stay null, and the edit texts are passed null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (loginData != null) {
                    // read loginData.mobile
                    loginDataMobile = loginData.mobile;
                    // read loginData.code
                    loginDataCode = loginData.code;
                }
        }
        // Mask 0xa means the activity changed or a full refresh. With a null activity the three
        // locals stay null, so the setOnClickListener calls below remove the handlers.
        if ((dirtyFlags & 0xaL) != 0) {



                if (activity != null) {
                    // read activity::sendCode
                    activitySendCodeListener = (((sendCodeListener == null) ? (sendCodeListener = new SendCodeListener()) : sendCodeListener).setValue(activity));
                    // read activity::netChange
                    activityNetChangeListener = (((netChangeListener == null) ? (netChangeListener = new NetChangeListener()) : netChangeListener).setValue(activity));
                    // read activity::login
                    activityLoginListener = (((loginClickListener == null) ? (loginClickListener = new LoginClickListener()) : loginClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.netChangeText.setOnClickListener(activityNetChangeListener);
            this.loginButton.setOnClickListener(activityLoginListener);
            this.sendCodeButton.setOnClickListener(activitySendCodeListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // On the first pass this runs before the 0x8 block attaches the watchers, so filling
            // the fields does not echo back through the inverse listeners.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, loginDataMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEditText, loginDataCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // These watchers are installed only on a full refresh. After each text change the
            // inverse listener copies the field into the request; for example, typing 1234 in the
            // code field leaves loginData.code equal to "1234".
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInverseListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: setTipText("x") alone gives flags 0x4. Since 0x4 & 0x9, 0x4 & 0xa and 0x4 &
            // 0x8 are all zero, this is the only view updated.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginTipText, tipText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks to LoginActivity.login. setValue returns this for a non-null activity and
     * null otherwise, so executeBindings can pass the result straight to setOnClickListener.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private honda.logistics.com.honda.activity.LoginActivity value;
        public LoginClickListener setValue(honda.logistics.com.honda.activity.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.login(arg0);
        }
    }
    /**
     * Follows the same pattern, forwarding to netChange with the clicked view.
     */
    public static class NetChangeListener implements android.view.View.OnClickListener{
        private honda.logistics.com.honda.activity.LoginActivity value;
        public NetChangeListener setValue(honda.logistics.com.honda.activity.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.netChange(arg0);
        }
    }
    /**
     * Forwards to sendCode. One instance is shared across passes, so a rebind changes its target
     * rather than the listener object.
     */
    public static class SendCodeListener implements android.view.View.OnClickListener{
        private honda.logistics.com.honda.activity.LoginActivity value;
        public SendCodeListener setValue(honda.logistics.com.honda.activity.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendCode(arg0);
        }
    }
    /**
     * Reads the phone field's current text into loginData.mobile. If no request is bound, the edit
     * is dropped rather than kept for later.
     */
    private android.databinding.InverseBindingListener phoneInverseListener
            = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.mobile
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // loginData
            honda.logistics.com.honda.request.order.VerifyCodeRequest loginData = LoginBindingImpl.this.loginData;
            // loginData != null
            boolean loginDataJavaLangObjectNull = false;



            loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {




                loginData.mobile = callbackArg_0;
            }
        }
    };
    /**
     * Does the same for the code field and loginData.code. It reads this.loginData at call time,
     * so after setLoginData, edits go to the new object.
     */
    private android.databinding.InverseBindingListener codeInverseListener
            = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.code
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEditText);
            // loginData != null
            boolean loginDataJavaLangObjectNull = false;
            // loginData
            honda.logistics.com.honda.request.order.VerifyCodeRequest loginData = LoginBindingImpl.this.loginData;



            loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {




                loginData.code = callbackArg_0;
            }
        }
    };
}
