/*
 * Gives subscribers a ready error handler to pass as the error Consumer of subscribe. accept casts
 * the error to Throwable and onError picks one toast, so a subclass can override onError to change
 * it.
 */
package honda.logistics.com.honda.service.data;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 默认的接口错误处理：业务错误提示服务端信息(为空时提示服务器错误)，其他异常提示网络错误
 */
public class ApiObserver implements Consumer {

    @Override
    public void accept(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable e) {
        if (e instanceof HttpBizException) {
            if (StringUtil.isEmpty(e.getMessage()))
                ToastUtil.showToast(R.string.common_server_error);
            else
                ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast(R.string.warn_net_error);
        }
    }
}
