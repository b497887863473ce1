/*
 * Checks the server for a newer APK, asks the user what to do through dialogs, downloads the file
 * and hands it to the installer. checkUpdate starts two subscriptions in one CompositeDisposable:
 * the version request, whose result is stored in versionInfo and passed to checkVersion, and a
 * DownloadProgress listener that drives updateProgress on the main thread. checkVersion picks the
 * install, forced or optional dialog, and the download methods open progressDialog. When progress
 * reaches 100, updateProgress verifies the MD5 before installing. Dialog buttons that close the
 * screen cast the context to Activity, so each context passed in must be one.
 */
package honda.logistics.com.honda.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.HttpBizException;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.utils.DialogUtil;
import honda.logistics.com.honda.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.net.ssl.SSLHandshakeException;

public class UpdateChecker {

    /**
     * Created by the download methods and dismissed by installIfDownloaded. It stays null until a
     * download starts.
     */
    private ProgressDialog progressDialog;
    private CompositeDisposable checkDisposable;
    /**
     * Being static, this flag is shared by all instances for the life of the process. It is set
     * once the installer is launched, either from the downloaded-APK dialog or after a verified
     * download.
     */
    private static boolean updateStarted;

    /**
     * Stays null until a check succeeds. checkVersion reads it without a null check, so it must
     * run only after that point.
     */
    private VersionInfo versionInfo = null;

    public CompositeDisposable checkUpdate(final Context context, final UpdateCallback callBack) {
        // A retry clears the previous check out of the same CompositeDisposable, so the caller's
        // one still owns it and only one progress listener stays.
        if (checkDisposable != null) checkDisposable.clear(); else checkDisposable = new CompositeDisposable();
        final CompositeDisposable disposable = checkDisposable;

        BaseRequest request = new BaseRequest();
        // The update check is sent without a session id.
        request.sessionId = null;

        disposable.add(ApiClient.getInstance().checkUpdate(request)
                .compose(RequestTransformer.create(context))
                .map(new Function<BaseResponse, VersionInfo>() {
                    @Override
                    public VersionInfo apply(BaseResponse response) throws Exception {
                        VersionInfo info = (VersionInfo) response.result;
                        // In checkVersion, this MD5 check decides whether to offer installing the
                        // local APK instead of downloading it.
                        info.localApk = ApkDownloader.checkMd5(context, info.md5);
                        return info;
                    }
                })
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo info) {
                        versionInfo = info;
                        checkVersion(context, callBack);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A TLS handshake failure offers no retry: its only button closes the
                        // activity.
                        if (throwable instanceof SSLHandshakeException) {
                            DialogUtil.showTwoButtonDialog(context, "", "安全连接异常，请检查网络代理，时间设置等", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ((Activity) context).finish();
                                }
                            }, "", null);
                        } else if (throwable instanceof HttpBizException) {
                            HttpBizException httpBizException = (HttpBizException) throwable;
                            // Business errors show the server's message and all other errors show
                            // a generic network message, both in a retry dialog.
                            showRetryDialog(context, httpBizException.getErrorMessage(), callBack);
                        } else {
                            showRetryDialog(context, "网络异常", callBack);
                        }
                    }
                }));
        // Progress events are observed on the main thread because updateProgress touches dialogs.
        // This listener lives until the returned container is cleared or disposed.
        disposable.add(RxBus.getInstance().toObservable(DownloadProgress.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadProgress>() {
                    @Override
                    public void accept(final DownloadProgress downloadProgress) {
                        updateProgress(context, downloadProgress.getProgress());
                    }
                }));

        // The caller must dispose the returned container to stop both the request and the progress
        // listener.
        return disposable;
    }

    public void installIfDownloaded(final Context context) {
        // Does nothing until an install has been launched in this process. After that, it replaces
        // any progress dialog with an install prompt.
        if (updateStarted) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            DialogUtil.showTwoButtonDialog(context, "发现新版本！", "新版本已经下载完成,立刻去安装", "立刻安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ApkDownloader.installApk(context);
                }
            }, "取消并退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((Activity) context).finish();
                }
            });

        }
    }

    /**
     * Confirm re-runs the whole check through checkUpdate. Cancel closes the activity.
     */
    private void showRetryDialog(final Context context, String message, final UpdateCallback listener) {
        DialogUtil.showTwoButtonDialog(context, "", message + "，检查更新失败，是否重试？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkUpdate(context, listener);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((Activity) context).finish();
            }
        });
    }


    public void checkVersion(final Context context, final UpdateCallback listener) {

        final String apkPath = ApkDownloader.getApkPath(context);
        // needUpdate is boxed, so the null check comes first to avoid unboxing a null. Only the
        // value 1 continues, and any other value ends the check quietly.
        if (versionInfo.needUpdate == null || versionInfo.needUpdate != 1) {
            return;
        }

        // When the matching APK is already present, no download is offered. Confirming installs it
        // and sets updateStarted.
        if (versionInfo.localApk) {
            //本地apk已下载
            DialogUtil.showTwoButtonDialog(context, "发现新版本！", "新版本已经下载完成,立刻去安装", "立刻安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ApkDownloader.installApk(context);
                    updateStarted = true;
                }
            }, "取消并退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((Activity) context).finish();
                }
            });
        } else {
            // When forceUpdate is 1, the user can only download or exit. Any other value,
            // including null, allows skipping, and listener is notified if present.
            if (versionInfo.forceUpdate != null && versionInfo.forceUpdate == 1) {
                DialogUtil.showTwoButtonDialog(context, "发现新版本！", versionInfo.text, "立刻更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startDownload(context, apkPath);
                    }
                }, "取消并退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((Activity) context).finish();
                    }
                });
            } else {
                DialogUtil.showTwoButtonDialog(context, "发现新版本！", versionInfo.text, "立刻更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startDownloadOptional(context, apkPath);
                    }
                }, "暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            // onUpdateSkipped is called only from this button.
                            listener.onUpdateSkipped();
                        }
                    }
                });
            }
        }
    }

    private void startDownload(Context context, String apkPath) {
        // The dialog is made non-cancelable. After that it is changed only by updateProgress,
        // which the DownloadProgress subscription from checkUpdate drives.
        progressDialog = new ProgressDialog(context, "示例物流正在更新");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new ApkDownloader().download(apkPath, versionInfo.downloadUrl);

    }

    private void startDownloadOptional(Context context, String apkPath) {
        // Takes the same steps as startDownload. Whether the update was forced or optional only
        // changes which dialog led here.
        progressDialog = new ProgressDialog(context, "示例物流正在更新");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new ApkDownloader().download(apkPath, versionInfo.downloadUrl);

    }

    private void updateProgress(final Context context, float progress) {
        // Any value of 100 or more counts as finished, and the file is checked against
        // versionInfo.md5 before installing. So 100 installs only on a match, while 57.5 merely
        // sets the bar to 57.5.
        if (progress >= 100) {
            if (versionInfo != null) {
                if (ApkDownloader.checkMd5(context, versionInfo.md5)) {
                    ApkDownloader.installApk(context);
                    if (progressDialog != null) {
                        progressDialog.setProgress(100f);
                    }
                    updateStarted = true;
                } else {
                    // A mismatch offers no retry and closes the activity.
                    DialogUtil.showSingleButtonDialog(context, "下载失败", "安装包可能已被运营商劫持替换,请前往应用商店自行更新或更换网络后再次尝试",
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ((Activity) context).finish();
                                }
                            });
                }
            } else {
                // Without version data the download cannot be verified, so it is reported as
                // failed.
                DialogUtil.showSingleButtonDialog(context, "下载失败", "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((Activity) context).finish();
                    }
                });
            }
        } else {
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        }
    }

    public interface UpdateCallback {
        /**
         * Called only when the user declines an optional update.
         */
        void onUpdateSkipped();
    }
}
