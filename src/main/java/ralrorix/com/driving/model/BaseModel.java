/*
 * Every model built on this class creates its own Retrofit client for ApiStores, using Gson
 * parsing and RxJava call adapters. addSubscription is the one path for requests: the work runs on
 * the io scheduler and the subscriber is called on the Android main thread, so it can touch views.
 */
package ralrorix.com.driving.model;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ralrorix.com.driving.utils.retrofit.ApiStores;

/**
 * Base of the request models: the Retrofit api on ApiStores.API_SERVER_URL, and requests that run
 * on io and answer on the main thread.
 */
public class BaseModel {
    public ApiStores apiStores = new Retrofit.Builder()
            .baseUrl(ApiStores.API_SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ApiStores.class);

    public void addSubscription(Observable observable, Subscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
