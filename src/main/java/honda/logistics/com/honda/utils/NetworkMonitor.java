/*
 * Wraps one connectivity BroadcastReceiver on the given context. register replaces any earlier
 * receiver and reports each CONNECTIVITY_ACTION broadcast to the listener, and unregister removes
 * it.
 */
package honda.logistics.com.honda.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络变化，回调是否可用及网络类型（无网络时为 -1）
 */
public class NetworkMonitor {
    private final Context context;
    private BroadcastReceiver receiver;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public void register(Listener listener) {
        // Unregistering first keeps at most one receiver, so calling register twice does not
        // report each change twice.
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = NetworkUtils.getActiveNetwork(context);
                // No active network gives (false, -1). An active but not connected network gives
                // false with its ConnectivityManager type.
                listener.onNetworkChanged(info != null && info.isConnected(), info == null ? -1 : info.getType());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface Listener {
        void onNetworkChanged(boolean isAvailable, int type);
    }
}
