/*
 * Shows whether the camera and storage permissions are granted and sends the user to the system
 * app details screen to change them. onResume checks both permissions again each time the screen
 * returns to the foreground, so coming back from the settings screen refreshes the labels.
 * createContentView inflates the binding that onResume relies on and attaches one shared click
 * handler to both labels.
 */
package honda.logistics.com.honda.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.databinding.PrivacySettingBinding;

public class PrivacySettingActivity extends AbsActivity {

    /**
     * Must be set by createContentView before onResume reads it.
     */
    PrivacySettingBinding privacyBinding;

    @Override
    protected void onResume() {
        super.onResume();
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Storage counts as granted only when both write and read external storage are granted; if
        // either is missing, the label offers to open settings.
        boolean storageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (cameraGranted) {
            privacyBinding.cameraText.setText("已开启");
            // This overrides the clickable state that setOnClickListener turned on, so a granted
            // label no longer opens settings.
            privacyBinding.cameraText.setClickable(false);
        } else {
            privacyBinding.cameraText.setText("去设置");
            privacyBinding.cameraText.setClickable(true);
        }
        if (storageGranted) {
            privacyBinding.photoText.setText("已开启");
            privacyBinding.photoText.setClickable(false);
        } else {
            privacyBinding.photoText.setText("去设置");
            privacyBinding.photoText.setClickable(true);
        }
    }

    @Override
    protected View createContentView(Bundle savedInstanceState, int contentLayoutId) {
        privacyBinding = DataBindingUtil.inflate(LayoutInflater.from(this), contentLayoutId, null, false);
        privacyBinding.setActivity(this);
        showTitle("隐私设置");
        privacyBinding.cameraText.setOnClickListener(this::onClick);
        privacyBinding.photoText.setOnClickListener(this::onClick);
        return privacyBinding.getRoot();
    }

    /**
     * Both labels share this handler. It opens this app's system details page through a package:
     * URI built from the package name.
     */
    public void onClick(View view) {
        Uri packageURI = Uri.parse("package:"+getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
