package com.ellevio.kindergarten.manager.network;

import android.app.Dialog;
import android.text.TextUtils;

import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request, tied to a screen's disposable list so that the request is cancelled
 * when the screen goes. Callers handle the reply in onNext. A failed request (no answer, or a
 * refusal turned into an error by BaseViewModel.handleResponse) toasts the error's message and
 * closes the loading dialog that the screen registered for its disposable list.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    /**
     * Loading dialog of each screen, by the screen's disposable list. Used on the main thread only.
     */
    private static final Map<CompositeDisposable, Dialog> LOADING_DIALOGS = new WeakHashMap<>();

    /**
     * The caller's list: each request joins it, and the dialog for the list is looked up by it.
     * The weak map drops an entry once its list is otherwise unreferenced, even without
     * unregisterDialog.
     */
    private final CompositeDisposable observerDisposables;
    private Disposable observerDisposable;

    public ResponseObserver(CompositeDisposable disposables) {
        this.observerDisposables = disposables;
    }

    /**
     * Registers the loading dialog that failed requests made with this disposable list close.
     * The base screens call it, and unregisterDialog when the list is disposed of.
     */
    public static void registerDialog(CompositeDisposable disposables, Dialog dialog) {
        // A second call for the same list replaces its dialog.
        LOADING_DIALOGS.put(disposables, dialog);
    }

    public static void unregisterDialog(CompositeDisposable disposables) {
        LOADING_DIALOGS.remove(disposables);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that release removes exactly this request and no other.
        observerDisposable = d;
        // If the list is already disposed of, add disposes of d at once, which cancels the
        // request.
        observerDisposables.add(d);
    }

    @Override
    public void onError(Throwable e) {
        release();
        // Only a list registered by a base screen has a dialog. Any other list finds none, so no
        // dialog is closed.
        Dialog dialog = LOADING_DIALOGS.get(observerDisposables);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String message = e.getMessage();
        // A null or empty message shows e.toString() instead. For example, an exception without a
        // message shows its class name.
        ToastUtil.showToast(TextUtils.isEmpty(message) ? e.toString() : message);
    }

    @Override
    public void onComplete() {
        // Success leaves the loading dialog as it is; only onError closes it here.
        release();
    }

    /**
     * Takes the finished request out of the list, without disposing of it.
     */
    private void release() {
        if (observerDisposable != null) {
            observerDisposables.delete(observerDisposable);
        }
    }
}
