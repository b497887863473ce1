/*
 * Checked exception that carries an ErrorCode with its message and cause. The single-argument
 * constructor passes an empty message and no cause.
 */
package honda.logistics.com.honda.utils.exception;

public class BaseException extends Exception {
    private ErrorCode errorCode = ErrorCode.UNKNOWN;
    private Object data;

    private BaseException() {
    }

    public BaseException(ErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        data = null;
    }

    public BaseException(ErrorCode errorCode) {
        this(errorCode, "", null);
    }
}
