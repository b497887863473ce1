/*
 * Prepares the Sophix hot-fix library before the real application starts. It installs MultiDex,
 * configures SophixManager with the app's version name, and logs patch load results. The
 * @SophixEntry stub names HondaApp as the application that Sophix starts.
 */
package honda.logistics.com.honda;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

import honda.logistics.com.honda.utils.LogUtil;

public class HondaSophixApplication extends SophixApplication {
  private final String tag = HondaSophixApplication.class.getSimpleName();

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed before Sophix setup so that classes in secondary dex files can be
    // loaded during initialization.
    MultiDex.install(this);
    initSophix();
  }

  private void initSophix() {
    // Stays "0.0.0" if the package lookup throws.
    String appVersion = "0.0.0";
    try {
      appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
    } catch (Exception e) {
    }
    final SophixManager instance = SophixManager.getInstance();
    instance.setContext(this)
        .setAppVersion(appVersion)
        .setEnableDebug(false)
        .setEnableFullLog()
        .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> onPatchLoadStatus(mode, code, info, handlePatchVersion))
        .initialize();
  }

  /**
   * Codes other than 1 and 12 are only logged by number.
   */
  private void onPatchLoadStatus(int mode, int code, String info, int handlePatchVersion) {
    LogUtil.debug(tag, String.format("Sophix补丁Code: %s", "" + code));
    // 1: patch loaded, 12: patch preloaded and needs a restart
    if (code == 1) {
      LogUtil.debug(tag, "Sophix补丁加载成功!");
    } else if (code == 12) {
      Log.i(tag, "Sophix补丁预加载成功,请重启App使补丁生效");
    }

  }

  @Keep
  @SophixEntry(HondaApp.class)
  static class RealApplicationStub {
  }

}
