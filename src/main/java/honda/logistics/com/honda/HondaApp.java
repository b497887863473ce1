/*
 * On creation the application loads any pending Sophix patch and publishes itself through a static
 * instance. It then starts the app core, Alibaba analytics and push, Baidu statistics, and the
 * Xiaomi and Huawei push channels, in that order.
 */
package honda.logistics.com.honda;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mobstat.StatService;
import com.taobao.sophix.SophixManager;

import honda.logistics.com.honda.core.AppContextHolder;
import honda.logistics.com.honda.core.AppInitializer;
import honda.logistics.com.honda.utils.LogUtil;
import honda.logistics.com.honda.utils.exception.BaseException;

public class HondaApp extends Application {
    public static final String TAG = "HondaApp";

    /**
     * Assigned in onCreate, so getInstance returns null until the platform has called onCreate.
     */
    public static HondaApp instance;
    public static HondaApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SophixManager.getInstance().queryAndLoadNewPatch();
        instance = this;
        initCore(this);
        initAnalytics();
        initPush(this);

        initBaiduStat();
        //推送
        MiPushRegister.register(HondaApp.this, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(HondaApp.this); // 接入华为辅助推送
    }

    private void initCore(Context context) {
        AppContextHolder.getInstance().init(context, "mhcsp_1.5");
        // A BaseException from the initializer is only printed, so onCreate goes on to start the
        // other services even if core setup failed.
        try {
            AppInitializer.getInstance().initialize();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    private void initBaiduStat() {
        StatService.start(getApplicationContext());
        StatService.autoTrace(getApplicationContext());
    }

    private void initAnalytics() {
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().init(this, getApplicationContext());
        // The analytics service is initialized first, then its crash handler and automatic page
        // tracking are switched off.
        manService.getMANAnalytics().turnOffCrashHandler();
        manService.getMANAnalytics().turnOffAutoPageTrack();
    }

    private void initPush(Context context) {
        // init must run before getCloudPushService on the next line.
        PushServiceFactory.init(context);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // onCreate continues without waiting for the callback, which only logs the device ID on
        // success or the error code and message on failure.
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.info(TAG, String.format("初始化阿里云推送成功\nDevice ID: %s", cloudPushService.getDeviceId()));
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LogUtil.info(TAG, String.format("初始化阿里云推送失败\nErrorCode: %s  ------ ErrorMsg: %s", errorCode, errorMsg));
            }
        });
    }
}
