// Stand-in for TedPermission's PermissionListener (com.gun0912.tedpermission.PermissionListener),
// which no Maven registry serves in this 1.x form. Java, because the app overrides
// onPermissionDenied with both ArrayList<String> and ArrayList<String?>, which only a Java
// (platform-typed) declaration accepts.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
