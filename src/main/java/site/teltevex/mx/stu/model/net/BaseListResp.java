package site.teltevex.mx.stu.model.net;

import java.util.List;

/**
 * The reply wrapper of a call whose result is a plain list.
 */
public class BaseListResp<T> {
    public boolean success;
    public String message;
    public List<T> result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }
}
