package com.ellevio.kindergarten.manager.aac;

import androidx.lifecycle.ViewModel;

import com.ellevio.kindergarten.manager.model.BaseModel;

import io.reactivex.functions.Function;

/**
 * Base of the view models.
 */
public class BaseViewModel extends ViewModel {

    /**
     * Checks a reply's code: code 0 passes the reply on; a non-zero code becomes an error carrying
     * the server's message, which ResponseObserver.onError shows. Use with Observable.map.
     */
    protected <T> Function<BaseModel<T>, BaseModel<T>> handleResponse() {
        return model -> {
            if (model.getCode() != 0) {
                // The exception carries the server's message. When that message is null or empty,
                // onError shows the exception's own text instead.
                throw new Exception(model.getMessage());
            }
            return model;
        };
    }
}
