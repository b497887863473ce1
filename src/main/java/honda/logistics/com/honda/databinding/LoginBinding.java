/*
 * Declares the login screen's binding, with final references to its fifteen views handed in
 * already cast through the constructor. It also holds three bindable values: the verify-code
 * request whose mobile and code fill the two edit texts, the login activity whose methods serve as
 * click handlers, and a tip string. These values are set through the abstract setters, which the
 * implementing class backs with dirty bits and rebind requests.
 */
package honda.logistics.com.honda.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.request.order.VerifyCodeRequest;
import honda.logistics.com.honda.views.RoundedButton;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox alreadyReadCheckBox;

  @NonNull
  public final TextView netChangeText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView footerPhoneText;

  @NonNull
  public final RoundedButton loginButton;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final RoundedButton sendCodeButton;

  @NonNull
  public final LinearLayout speechLayout;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView sendVoiceNoteText;

  @NonNull
  public final TextView sendVoiceSpeechText;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView loginTipText;

  /**
   * This value is two-way bound. The implementation writes edits of the phone and code fields back
   * into mobile and code, and it drops them while this is null.
   */
  @Bindable
  protected VerifyCodeRequest loginData;

  @Bindable
  protected LoginActivity activity;

  /**
   * Shown in loginTipText; a null value is passed to setText as is.
   */
  @Bindable
  protected String tipText;

  /**
   * Callers must keep this parameter order. Several parameters share a type, so a swap would still
   * compile but would bind the wrong view.
   */
  protected LoginBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox alreadyReadCheckBox, TextView netChangeText, ImageView logoImage,
      LinearLayout rootLayout, TextView footerPhoneText, RoundedButton loginButton,
      EditText phoneEditText, RoundedButton sendCodeButton, LinearLayout speechLayout,
      EditText codeEditText, LinearLayout mainLayout, TextView sendVoiceNoteText,
      TextView sendVoiceSpeechText, TextView hintTextView, TextView loginTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyReadCheckBox = alreadyReadCheckBox;
    this.netChangeText = netChangeText;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.footerPhoneText = footerPhoneText;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.sendCodeButton = sendCodeButton;
    this.speechLayout = speechLayout;
    this.codeEditText = codeEditText;
    this.mainLayout = mainLayout;
    this.sendVoiceNoteText = sendVoiceNoteText;
    this.sendVoiceSpeechText = sendVoiceSpeechText;
    this.hintTextView = hintTextView;
    this.loginTipText = loginTipText;
  }

  public abstract void setActivity(@Nullable LoginActivity activity);

  public abstract void setLoginData(@Nullable VerifyCodeRequest loginData);

  public abstract void setTipText(@Nullable String tipText);
}
