/*
 * Base screen that fixes the setup order and handles one permission request at a time. onCreate
 * sets the layout, binds the views, then runs the subclass hooks. performRequestPermissions
 * remembers the request code and listener, which onRequestPermissionsResult later uses to report
 * the outcome.
 */
package com.valnevik.musicalinstruments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.bg.baseutillib.base.permissions.inter.PermissionsResultListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: the layout from setLayoutResID(), bound by ButterKnife, then initViews,
 * initData and initListener.
 */
public abstract class MiBaseActivity extends AppCompatActivity {

    /**
     * The same object as this; it is set before any hook runs.
     */
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Only the latest request is remembered; a new call replaces the code and listener of one that
     * is still pending.
     */
    private int permissionRequestCode;
    private PermissionsResultListener permissionsListener;

    public abstract int setLayoutResID();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it, so
        // the hooks run with the fields already bound.
        setContentView(setLayoutResID());
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(cls, bundle), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Asks for the permissions that are not granted yet; the listener hears the outcome. */
    public void performRequestPermissions(String desc, String[] permissions, int requestCode,
                                          PermissionsResultListener listener) {
        permissionRequestCode = requestCode;
        permissionsListener = listener;
        for (String permission : permissions) {
            // One missing permission is enough to ask for the whole array again, including the
            // ones already granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        // When all are granted the listener is called at once, before this method returns, and no
        // system dialog appears.
        listener.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        if (requestCode != permissionRequestCode || permissionsListener == null) {
            return;
        }
        for (int result : grantResults) {
            // A single denied entry reports denial; granted is reported only when no entry is
            // denied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsListener.onPermissionDenied();
                return;
            }
        }
        permissionsListener.onPermissionGranted();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
