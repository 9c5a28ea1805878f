package site.teltevex.mx.stu.model.net;

/**
 * The reply wrapper of every call: success, the message to show on failure, and the result.
 */
public class BaseResp<T> {
    public boolean success;
    public String message;
    public T result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
