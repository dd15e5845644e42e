/*
 * Adapts an RxJava Subscriber to ApiCallback: each item goes to onSuccess and each error is sorted
 * by its type.
 */
package ralrorix.com.driving.utils.rxjava;

import com.google.gson.JsonParseException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands one request's outcome to an ApiCallback.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Parse errors are checked first. An HTTP 404 becomes onFailure(404, message), and any
        // other error becomes onFailure(0, message).
        if (e instanceof JsonParseException) {
            apiCallback.onCompleted();
        } else if (e instanceof HttpException) {
            apiCallback.onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            apiCallback.onFailure(0, e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }
}
