/*
 * Tells a caller whether the permissions it asked for were granted.
 */
package com.bg.baseutillib.base.permissions.inter;

public interface PermissionsResultListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
