// Stand-in for the torneren permission helper library (com.torneren.permissionutil): the callback a
// screen implements to name the permissions it needs and hear the outcome.
package com.torneren.permissionutil;

import com.torneren.permissionutil.model.PermissionModel;

import java.util.Map;

public interface CPCallback {

    /**
     * The permissions to ask for, keyed by their android.permission name.
     */
    Map<String, PermissionModel> getPermissionModelList();

    /**
     * Every listed permission is granted.
     */
    void isGranted();

    /**
     * At least one listed permission was refused; the app cannot go on.
     */
    void onStopApp();
}
