package site.teltevex.mx.stu;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: gives the managers the application Context.
 */
public class MyApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
