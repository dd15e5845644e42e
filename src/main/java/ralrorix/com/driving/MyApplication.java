/*
 * Runs once per process before any screen: LitePal is set up first, then Helper gets the context
 * that all its static getters read.
 */
package ralrorix.com.driving;

import android.app.Application;

import org.litepal.LitePal;

import ralrorix.com.driving.utils.Helper;

/**
 * Sets up the store and gives Helper the application context before any screen starts.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        Helper.init(this);
    }
}
