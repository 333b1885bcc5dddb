/*
 * Wraps a non-cancelable, untitled dialog that shows a progress layout with a message.
 * showProgress shows the dialog if it is hidden and then sets its text 100 ms later on the main
 * thread. dismissProgress hides it if it is visible. The binding is created in onCreate, which
 * Dialog runs on the first show, so the text may only be set after show has run.
 */
package com.melretia.ifsasampleappandroid.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.R;
import com.melretia.ifsasampleappandroid.databinding.CustomProgressBinding;

public class ProgressHelper extends Dialog {

    private static final String TAG =
            ProgressHelper.class.getSimpleName();

    private final Context context;

    private CustomProgressBinding binding;

    private Handler handler;

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ProgressHelper");
    }

    public ProgressHelper(Context activity) {
        super(activity);
        this.context = activity;
        // Bound to the main looper so the delayed text update runs on the UI thread whatever
        // thread called showProgress.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_progress, null, false);
        setContentView(binding.getRoot());
        // Back press and outside taps cannot close it; only dismissProgress or dismiss does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showProgress(String message) {
        try {
            // The guard lets repeated calls reuse the open dialog and just replace its text.
            if (!isShowing()) {
                show();
            }
            if (handler != null) {
                // to make sure that, message displayed after dialog is visible
                handler.postDelayed(() -> {
                    setProgressText(message);
                }, 100);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void setProgressText(String message) {
        // A null or empty message shows the please_wait string instead.
        if (TextUtils.isEmpty(message)) {
            binding.progressText.setText(context.getString(R.string.please_wait));
        } else {
            binding.progressText.setText(message);
        }
    }

    public void dismissProgress() {
        if (isShowing()) {
            dismiss();
        }
    }
}
