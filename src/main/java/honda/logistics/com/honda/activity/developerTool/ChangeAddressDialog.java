/*
 * A developer dialog that shows the current API base URL and lets the user enter and apply a new
 * one. Views are bound in onCreate, which runs on the first show, so setAddress can only be called
 * after the dialog has been shown. Confirming stores the entered text, sets ApiClient's base URL
 * from ApiConfig and restarts at the login screen with the task cleared. The other button only
 * dismisses.
 */
package honda.logistics.com.honda.activity.developerTool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.activity.LoginActivity;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.utils.ApiConfig;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.session.UrlStore;

public class ChangeAddressDialog extends Dialog {

    private TextView addressText;
    private EditText addressInput;

    ChangeAddressDialog(Context context) {
        super(context, R.style.Dialog_Tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_address);
        bindViews();
        bindListeners();
        // The current URL is made selectable so it can be copied out of the dialog.
        addressText.setText(String.format("当前网络：\n%s", ApiConfig.getBaseUrl()));
        addressText.setTextIsSelectable(true);

        DialogUtil.setDialogWidth(this, 330);
    }

    private void bindViews() {
        addressText = (TextView) findViewById(R.id.tv_hint);
        addressInput = (EditText) findViewById(R.id.edit_write);
    }

    public void setAddress(String address) {
        addressInput.setText(address);
        // Places the cursor after the prefilled address, so typing continues at its end.
        addressInput.setSelection(address.length());
    }

    private void bindListeners() {
        findViewById(R.id.pass).setOnClickListener(this::onButtonClick);
        findViewById(R.id.sure).setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.pass:
                dismiss();
                break;

            case R.id.sure:
                // The entered text is stored as typed, and then ApiClient is pointed at
                // ApiConfig's base URL.
                UrlStore.setCurrentUrl(addressInput.getText().toString());
                ApiClient.setBaseUrl(ApiConfig.getBaseUrl());
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK leaves the login screen as the task's only
                // activity, so no earlier screen survives the address change.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
