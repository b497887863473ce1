/*
 * Declares the account screen's view handles and three bindable inputs (a login session, a string
 * and a presenter), whose setters AccountBindingImpl implements by flagging the change and
 * scheduling a rebind. The constructor only stores the views it is handed; values reach the views
 * later, on the binding pass.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.ui.MineFragment;

/**
 * Account screen binding: session details, a free text value, and a presenter whose logout click
 * goes on actionView.
 */
public abstract class AccountBinding extends ViewDataBinding {
    /**
     * This view and legalAgreementButton are looked up by id and get no bound values or listeners.
     */
    @NonNull
    public final TextView accountButton;
    @NonNull
    public final TextView legalAgreementButton;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView staffNameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView valueText;
    /**
     * The session feeds three views: its carrier's name goes to nameText, its staff name to
     * staffNameText and its phone number to phoneText.
     */
    @Bindable
    protected LoginSession info;
    @Bindable
    protected String text;
    @Bindable
    protected MineFragment presenter;

    protected AccountBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView accountButton
            , TextView legalAgreementButton
            , TextView actionView
            , TextView nameText
            , TextView staffNameText
            , TextView phoneText
            , TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.accountButton = accountButton;
        this.legalAgreementButton = legalAgreementButton;
        this.actionView = actionView;
        this.nameText = nameText;
        this.staffNameText = staffNameText;
        this.phoneText = phoneText;
        this.valueText = valueText;
    }

    /**
     * Null is accepted. A null session leaves the name, staff name and phone strings null when bound.
     */
    public abstract void setInfo(@Nullable LoginSession info);

    /**
     * The string goes to valueText as it is.
     */
    public abstract void setText(@Nullable String str);

    /**
     * Sets who handles clicks on actionView; a null presenter removes the click listener on the
     * next pass.
     */
    public abstract void setPresenter(@Nullable MineFragment presenter);

}
