// Stand-in for the torneren permission helper library (com.torneren.permissionutil): one runtime
// permission an app asks for, with the name shown to the user when it is refused.
package com.torneren.permissionutil.model;

public class PermissionModel {

    /**
     * Shown to the user when the permission is refused; an empty name keeps the permission out of
     * that message (used for permissions that go with a named one, such as coarse with fine location).
     */
    private final String name;

    /**
     * status is not read: the helper asks the platform whether a permission is held.
     */
    public PermissionModel(String name, int status) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
