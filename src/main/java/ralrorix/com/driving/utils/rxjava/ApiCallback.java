/*
 * The receiver for SubscriberCallBack. Each item goes to onSuccess, and an error goes either to
 * onFailure with a code or to onCompleted for a parse failure. A normal end of the stream is never
 * reported.
 */
package ralrorix.com.driving.utils.rxjava;

/**
 * What SubscriberCallBack reports of one request.
 */
public interface ApiCallback<T> {
    void onSuccess(T model);

    /**
     * The request failed: the HTTP status code (0 where there is none) and a message.
     */
    void onFailure(int code, String msg);

    /**
     * The answer came but could not be parsed into the model.
     */
    void onCompleted();
}
