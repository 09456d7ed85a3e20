package com.ellevio.kindergarten.manager.aac;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellevio.kindergarten.manager.network.ResponseObserver;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens: sets the layout, binds its views, then runs initView and initData, in that
 * order. Requests made with getDisposableList() are cancelled when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Final, so there is one list for the whole screen. Once it is disposed of, anything added to
     * it is disposed of at once.
     */
    private final CompositeDisposable disposableList = new CompositeDisposable();
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since the bound views are looked up in the layout just set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Runs after the views are bound, before initData.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * The screen itself, for calls that take an Activity or a Context.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * The view model of the given class, kept for this screen's lifetime.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider returns the same instance for a class while this screen lives, so repeated
        // calls share one model.
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * The screen's loading dialog, made on first use. A failed request closes it (ResponseObserver).
     */
    public Dialog getDialog() {
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
            // Registered under this screen's list so that ResponseObserver.onError can find and
            // close it.
            ResponseObserver.registerDialog(disposableList, loadingDialog);
        }
        return loadingDialog;
    }

    /**
     * The screen's requests, disposed of in onDestroy.
     */
    public CompositeDisposable getDisposableList() {
        return disposableList;
    }

    @Override
    protected void onDestroy() {
        // The entry is removed before the list is disposed of, so the map never holds a list whose
        // requests are gone.
        ResponseObserver.unregisterDialog(disposableList);
        disposableList.dispose();
        // A dialog still showing would outlive the screen's window, so it is closed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
