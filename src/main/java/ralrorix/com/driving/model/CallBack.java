/*
 * onSuccess carries the data together with a success flag and a message, while onFailure carries
 * only a message.
 */
package ralrorix.com.driving.model;

/**
 * What a model call reports to its caller.
 */
public interface CallBack<T> {
    void onSuccess(T data, boolean success, String msg);

    void onFailure(String msg);
}
