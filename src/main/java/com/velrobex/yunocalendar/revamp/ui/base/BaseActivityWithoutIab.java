/*
 * Base for data-bound screens configured through four abstract hooks. onCreate may lock the
 * orientation, sets the layout from getLayoutId, builds the binding, takes a view model from
 * createViewModel if none is set, calls initViews, passes the view model to a binding call and
 * prepares a loading dialog. onResume sends every screen except the splash screen to
 * SplashActivity when createViewModel yields null, and permission results go to PermissionHandler
 * unless the activity is finishing or destroyed. All lifecycle overrides are final, so subclasses
 * cannot change this order.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import app.stream.DateFormatHelper;
import permission.PermissionHandler;
import ui.base.BaseViewModel;
import wrapper.BaseContextWrapper;

public abstract class BaseActivityWithoutIab<T extends ViewDataBinding, V extends BaseViewModel> extends
        AppCompatActivity {

    public T binding;
    public V viewModel;
    /**
     * Built at the end of onCreate with a loading title and please-wait message; not shown here,
     * but onDestroy dismisses it if showing.
     */
    public ProgressDialog progressDialog;
    public BaseActivityWithoutIab activity;


    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract V createViewModel();

    public abstract String getActivityName();

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(BaseContextWrapper.Companion.wrap(base));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Lock to portrait when portrait_only is set, unless in multi-window mode or a portrait orientation is already requested

        boolean isInMultiWindowMode;
        // isInMultiWindowMode exists only from API 24 (N), so older devices count as
        // single-window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            isInMultiWindowMode = false;
        } else {
            isInMultiWindowMode = isInMultiWindowMode();
        }
        if (!isInMultiWindowMode
                && getResources().getBoolean(R.bool.portrait_only)
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        int layoutId = getLayoutId();
        DataBinderMapperImpl mapper = g_2.a;
        setContentView(layoutId);
        binding = g_2.b(null, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, layoutId);

        // A view model assigned before this point is kept; createViewModel runs only while the
        // field is null.
        viewModel = viewModel == null ? createViewModel() : viewModel;

        // Runs after binding and viewModel are both set, so subclasses may use either inside
        // initViews.
        initViews();

        binding.j0(1, viewModel);
        binding.q();

        activity = this;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public final boolean isFinishing() {
        // Also true once destroyed, which makes onRequestPermissionsResult drop results that
        // arrive after destruction.
        return isDestroyed() || super.isFinishing();
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        DateFormatHelper.onActivityPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The name match ignores case, so only a screen reporting "SplashActivity" is exempt; for
        // any other, a null view model means restarting at SplashActivity, and the return skips
        // PermissionHandler.
        if (!getActivityName().equalsIgnoreCase("SplashActivity")) {
            if (createViewModel() == null) {
                Intent homeIntent = new Intent(this, SplashActivity.class);
                startActivity(homeIntent);
                finish();
                return;
            }
        }
        PermissionHandler.INSTANCE.onResume(this);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!isFinishing())
            PermissionHandler.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
