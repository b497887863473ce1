package honda.logistics.com.honda.activity;

import android.os.Bundle;

import honda.logistics.com.honda.base.BaseFragmentActivity;

/**
 * Hands the launching intent on and closes at once.
 */
public class PushTransferActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes right after handing the intent on, so no content of its own is shown.
        handlePushIntent(getIntent());
        finish();
    }
}
