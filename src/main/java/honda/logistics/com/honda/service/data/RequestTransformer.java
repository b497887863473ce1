/*
 * Returns a transformer applied with compose to each ApiClient Observable, and subscribeOn moves
 * the blocking HTTP call to the io scheduler.
 */
package honda.logistics.com.honda.service.data;

import android.content.Context;

import honda.logistics.com.honda.base.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 接口请求在io线程执行，结果回到主线程；resultCode不是成功码时转为HttpBizException
 */
public class RequestTransformer {

    public static final String SUCCESS_CODE = "200";

    public static <T extends BaseResponse> ObservableTransformer<T, T> create(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    // The check is an exact string match, so a null resultCode fails too. For
                    // example, "500" with description d becomes HttpBizException("500", d).
                    if (!SUCCESS_CODE.equals(response.resultCode)) {
                        throw new HttpBizException(response.resultCode, response.errorDescription);
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
