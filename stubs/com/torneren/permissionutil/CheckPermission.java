// Stand-in for the torneren permission helper library (com.torneren.permissionutil.CheckPermission).
// It asks the Activity for the runtime permissions that CPCallback.getPermissionModelList names and
// reports isGranted() once all are granted, or onStopApp() when the user refuses one. The answer to
// the request reaches it through a small fragment it adds to the Activity, so the Activity does not
// have to forward onRequestPermissionsResult.
package com.torneren.permissionutil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torneren.permissionutil.model.PermissionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckPermission {

    static final int PERMISSION_REQUEST_CODE = 4321;
    private static final String FRAGMENT_TAG = "com.torneren.permissionutil.CheckPermission";

    private final Activity activity;
    /**
     * Shown when a permission is refused; when null the message lists the refused permissions' names.
     */
    private final String refusedMessage;
    private final CPCallback callback;

    public CheckPermission(Activity activity, String refusedMessage, CPCallback callback) {
        this.activity = activity;
        this.refusedMessage = refusedMessage;
        this.callback = callback;
    }

    /**
     * Calls isGranted() at once when every listed permission is already held; otherwise asks for the
     * missing ones and answers when the user has decided.
     */
    public void IsPermissionsGranted() {
        List<String> missing = new ArrayList<>();
        for (String permission : callback.getPermissionModelList().keySet()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.isGranted();
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.checkPermission = this;
        fragment.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    /**
     * Permission answers do not come through activity results here (they arrive through the
     * fragment), so there is nothing to handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        Map<String, PermissionModel> models = callback.getPermissionModelList();
        List<String> refusedNames = new ArrayList<>();
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                PermissionModel model = models.get(permissions[i]);
                if (model != null && !TextUtils.isEmpty(model.getName())) {
                    refusedNames.add(model.getName());
                }
            }
        }
        if (allGranted) {
            callback.isGranted();
        } else {
            String message = refusedMessage != null ? refusedMessage
                    : "Permission required: " + TextUtils.join(", ", refusedNames);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            callback.onStopApp();
        }
    }

    /**
     * Holds no view; it only receives the answer to the permission request it made.
     */
    public static class RequestFragment extends Fragment {

        CheckPermission checkPermission;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty answer means the request was interrupted (e.g. the screen was recreated); a
            // recreated fragment has no helper to answer to.
            if (requestCode == PERMISSION_REQUEST_CODE && checkPermission != null && permissions.length > 0) {
                checkPermission.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }
}
