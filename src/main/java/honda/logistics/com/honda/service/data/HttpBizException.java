/*
 * Keeps the server's resultCode beside the error text. Because it is unchecked, it can be thrown
 * from an RxJava map and reach onError unchanged.
 */
package honda.logistics.com.honda.service.data;

/**
 * 业务错误：服务端返回的resultCode不是成功码，message为errDesc
 */
public class HttpBizException extends RuntimeException {

    private final String code;

    public HttpBizException(String code, String errDesc) {
        super(errDesc);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
