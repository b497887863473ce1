/*
 * Base activity that tracks itself in ActivityStack, owns RxJava subscriptions, local broadcast
 * receivers and a loading dialog, and releases them when it is destroyed. onCreate registers a
 * BaseBR receiver, which handles "push_arrived" broadcasts only while this activity is at the top
 * of the stack and then passes the push payload on to PushHelper. Receivers go through
 * registerLocalReceiver so that onDestroy can unregister all of them. dispatchTouchEvent hides the
 * soft keyboard when a press lands outside the focused EditText and passes on only touches that
 * TouchFilter accepts. The loading dialog is created once and reused, and its methods are
 * synchronized on the activity.
 */
package honda.logistics.com.honda.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.push.PushHelper;
import honda.logistics.com.honda.utils.ActivityStack;
import honda.logistics.com.honda.utils.DensityUtil;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.TouchFilter;
import honda.logistics.com.honda.utils.permission.PermissionUtils;
import honda.logistics.com.honda.views.dialog.LoadingDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;

@SuppressLint("Registered")
public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Subscriptions added through addDisposable are all disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds every receiver registered through registerLocalReceiver. It is changed only while
     * synchronized on the set itself, and onDestroy uses it to unregister whatever is still
     * registered.
     */
    private final HashSet<BroadcastReceiver> receivers = new HashSet<>();
    /**
     * Created lazily by the first showDialog call and reused after that, with only its message
     * changed.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * True between onResume and onPause, which is what isForeground reports.
     */
    private boolean resumed = false;

    protected boolean isForeground() {
        return resumed;
    }

    protected void hideToolbar() {
        // Needs the current layout to contain R.id.toolbar.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    protected void setRightText(int stringsId, View.OnClickListener listener) {
        TextView textView = (TextView) findViewById(R.id.right_txt);
        textView.setVisibility(View.VISIBLE);
        textView.setText(stringsId);
        textView.setOnClickListener(listener);
    }

    protected void setRightText(String text, View.OnClickListener listener) {
        TextView textView = (TextView) findViewById(R.id.right_txt);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    protected void setRightTextColor(int colorId) {
        TextView textView = (TextView) findViewById(R.id.right_txt);
        // colorId is a color resource id, which ActivityCompat.getColor resolves to an ARGB value.
        textView.setTextColor(ActivityCompat.getColor(this, colorId));
    }

    public void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("-------->" + getClass().getSimpleName());
        // The activity stays in ActivityStack until onDestroy, and BaseBR relies on this to tell
        // whether it is the top activity.
        ActivityStack.getActivityStack().add(this);

        // Registered through registerLocalReceiver so it is tracked in receivers and removed in
        // onDestroy.
        new BaseBR().register();
    }

    /**
     * Every live activity holds its own BaseBR, so a single push broadcast reaches all of them,
     * but only the top activity's receiver goes on to handlePushIntent.
     */
    public class BaseBR extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }

            if (ActivityStack.getTopActivity() != BaseFragmentActivity.this) {
                return;
            }

            String action = intent.getAction();

            // "push_arrived" is the only action handled; any other action is ignored.
            switch (action) {
                case "push_arrived":
                    handlePushIntent(intent);
                    break;
            }

        }

        private IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("push_arrived");

            return intentFilter;
        }

        public void register() {
            registerLocalReceiver(this, createIntentFilter());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity leaves the stack first, then its subscriptions end, then its receivers are
        // unregistered.
        ActivityStack.getActivityStack().remove(this);
        disposables.dispose();
        synchronized (receivers) {
            // A copy is walked, since unregisterLocalReceiver removes each receiver from the set.
            for (BroadcastReceiver receiver : receivers.toArray(new BroadcastReceiver[0])) {
                unregisterLocalReceiver(receiver);
            }
        }
    }

    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked, so a drag or a release never closes the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        // The keyboard check runs before the filter. Because && short-circuits,
        // super.dispatchTouchEvent is skipped and false is returned when TouchFilter rejects the
        // event.
        return TouchFilter.isValidTouch(ev) && super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the press falls outside the focused EditText's screen bounds, with the
     * right edge extended by 15dp. For example, with left=100 and width=200, right=300, and if
     * dpToPx(15) gives 45, a press at x=330 counts as inside and one at x=350 as outside. The
     * comparisons are strict, so a press exactly on an edge counts as outside, and a focus that is
     * not an EditText never hides the keyboard.
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = { 0, 0 };
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left) || !(event.getRawY() > top) || !(event.getRawX()
                    < right + DensityUtil.dpToPx(15.0F)) || !(event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so PermissionUtils can complete its pending permission requests.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    protected void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle bundlePushIntent = intent.getExtras();

        assert bundlePushIntent != null;
        // Logs every extra as a string before the payload is handled.
        for (String key : bundlePushIntent.keySet()) {
            Log.e("Bundle Content", "Key=" + key + ", content=" + bundlePushIntent.getString(key));
        }

        // The "extraMap" string extra is the payload that PushHelper parses.
        PushHelper.handlePushPayload(this, intent.getStringExtra("extraMap"));
    }

    /**
     * A null receiver is ignored. The set and LocalBroadcastManager are updated under the same
     * lock, so the set matches what is registered.
     */
    protected final void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (receiver != null) {
            synchronized (receivers) {
                receivers.add(receiver);
                LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
            }
        }
    }

    /**
     * Reverses registerLocalReceiver; onDestroy calls this for each tracked receiver.
     */
    protected final void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            synchronized (receivers) {
                receivers.remove(receiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            }
        }
    }

    public synchronized void showDefaultLoading() {
        showLoadingDialog("加载中...");
    }

    public synchronized void showLoadingDialog(String message) {
        // A duration of -1 selects plain show(), so the dialog stays open until
        // dismissLoadingDialog is called.
        showDialog(message, -1, null);
    }

    /**
     * Does nothing once the activity is finishing. A positive duration shows the dialog for that
     * long and then calls the listener; zero or a negative value shows it with no time limit.
     */
    public synchronized void showDialog(String message, int duration, LoadingDialog.OnFinishListener listener) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        if (duration > 0) {
            loadingDialog.showForDuration(duration, listener);
        } else {
            loadingDialog.show();
        }
    }

    public synchronized void dismissLoadingDialog() {
        // The dismissal is delayed by 300 and happens only if the dialog exists and is showing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismissDelayed(300);
    }

}
