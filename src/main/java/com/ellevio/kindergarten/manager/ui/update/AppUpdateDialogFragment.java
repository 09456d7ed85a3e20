package com.ellevio.kindergarten.manager.ui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ellevio.kindergarten.manager.R;

/**
 * Tells of a new version: the current version, the new version's notes and an update button. It
 * cannot be dismissed by back or by touching outside; the update button runs the caller's action
 * and closes it.
 */
public class AppUpdateDialogFragment extends DialogFragment {

    private static final String TAG = "AppUpdateDialogFragment";
    private static final String ARG_VERSION_NAME = "version_name";
    private static final String ARG_CONTENT = "content";

    /**
     * Held only in this instance. Unlike the texts, it is not in the arguments, so Android cannot
     * restore it.
     */
    private OnUpdateListener onUpdateListener;

    /**
     * Shows the dialog.
     *
     * @param versionName the installed version's name
     * @param content     the new version's notes
     * @param onUpdate    run when the update button is tapped
     */
    public static AppUpdateDialogFragment show(FragmentManager fragmentManager, String versionName, String content,
                                                OnUpdateListener onUpdate) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        // The texts go in the arguments, not fields, so they come back when Android recreates the
        // dialog.
        args.putString(ARG_VERSION_NAME, versionName);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        fragment.onUpdateListener = onUpdate;
        // show commits a transaction, so the dialog's view is not yet built when this returns.
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is made, so it applies to the dialog once it exists.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        // Throws if the fragment was made without the arguments that show sets.
        Bundle args = requireArguments();
        TextView tvVersion = view.findViewById(R.id.tv_update_version);
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        // A null version name shows as "null" after the label.
        tvVersion.setText("当前版本：" + args.getString(ARG_VERSION_NAME));
        tvContent.setText(args.getString(ARG_CONTENT));
        view.findViewById(R.id.btn_update).setOnClickListener(v -> {
            // The action is lost if the dialog was recreated, e.g. after a rotation.
            if (onUpdateListener != null) {
                onUpdateListener.onUpdate();
            }
            // Closes even when no action is set.
            dismiss();
        });
        return view;
    }

    /**
     * The action of the update button.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }
}
