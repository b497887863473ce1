/*
 * Shows the legal agreement screen with two text views. Each view opens a different web page
 * through an ACTION_VIEW intent, so the page is shown by whatever installed app handles that link.
 */
package honda.logistics.com.honda.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.databinding.LegalAgreementBinding;

public class LegalAgreementActivity extends AbsActivity {
    LegalAgreementBinding legalBinding;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_legal_agreement;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        legalBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        legalBinding.setActivity(this);
        showTitle("法律协议");
        // Each text view is wired to its own page: privacyText to the privacy terms, registerText
        // to the user terms.
        legalBinding.privacyText.setOnClickListener(v -> openPrivacyProtocol(v));
        legalBinding.registerText.setOnClickListener(v -> openUserProtocol(v));
        return legalBinding.getRoot();
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * ACTION_VIEW with a parsed web address leaves the choice of app to the system.
     */
    private void openPrivacyProtocol(View v){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/sellCar/show.htm?pathName=privateProtocol")));

    }
    private void openUserProtocol(View v){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/sellCar/show.htm?pathName=userProtocol")));

    }
}
