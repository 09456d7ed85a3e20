package com.ellevio.kindergarten.manager.aac;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellevio.kindergarten.manager.network.ResponseObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the fragments: createView makes the view, its views are bound, then initView and
 * initData run, in that order. Requests made with getDisposableList() are cancelled when the view
 * is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept so the bindings of this view can be released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Null between views. getDisposableList makes it lazily and onDestroyView drops it, because a
     * disposed list would cancel every later request at once.
     */
    private CompositeDisposable disposableList;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Bound before onViewCreated, so initView already sees the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs after the views are bound, before initData.
     */
    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * The view model of the given class, kept for this fragment's lifetime.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * The fragment's loading dialog, made on first use. A failed request closes it
     * (ResponseObserver).
     */
    public Dialog getDialog() {
        if (loadingDialog == null) {
            // requireActivity throws when the fragment is not attached, so this is only called
            // while it is.
            ProgressDialog dialog = new ProgressDialog(requireActivity());
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
            // Goes through getDisposableList so the list exists before the dialog is registered
            // under it.
            ResponseObserver.registerDialog(getDisposableList(), loadingDialog);
        }
        return loadingDialog;
    }

    /**
     * The requests of the current view, disposed of in onDestroyView; a new view gets a new list.
     */
    public CompositeDisposable getDisposableList() {
        if (disposableList == null) {
            disposableList = new CompositeDisposable();
            // A dialog kept from an earlier view is tied to the new list, so failures of the new
            // view's requests still close it.
            if (loadingDialog != null) {
                ResponseObserver.registerDialog(disposableList, loadingDialog);
            }
        }
        return disposableList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view made no requests.
        if (disposableList != null) {
            ResponseObserver.unregisterDialog(disposableList);
            disposableList.dispose();
            // Dropped so the next view's requests go into a fresh list rather than a disposed one.
            disposableList = null;
        }
        // The dialog itself is kept across views; only its showing is ended here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog outlives each view but not the fragment.
        loadingDialog = null;
    }
}
