package com.ellevio.kindergarten.manager.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs requests off the main thread and delivers their replies on it.
 */
public class RxHelper {

    /**
     * Subscribes observer to observable: the request runs on an io thread, the reply, error or
     * completion arrives on the main thread.
     */
    public static <T> void subscribeModel(Observable<T> observable, Observer<T> observer) {
        // subscribeOn sets only where the request starts. observeOn moves every later callback to
        // the main thread, so observers may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
