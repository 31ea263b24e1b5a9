/*
 * Base of the app's screens: an action bar with a back arrow and a title, ButterKnife binding once
 * the content is set, a loading dialog, and page tracking on resume and pause.
 */
package com.weldemex.kuozhi.v3.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.utils.baidutrack.StatServiceManager;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class ActionBarBaseActivity<P> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, for subclasses that need a Context.
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds only in this layout-id overload; content set as a View is not bound.
        ButterKnife.bind(this);
    }

    public void setBackMode(String backTitle, String title) {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, as under a theme that has none, the call does nothing.
        if (actionBar == null) {
            return;
        }
        // A null backTitle hides the up arrow.
        actionBar.setDisplayHomeAsUpEnabled(backTitle != null);
        // backTitle becomes the arrow's description for accessibility services, not visible text.
        actionBar.setHomeActionContentDescription(backTitle);
        actionBar.setTitle(title);
        // The colour comes from getToolBarBackgroundColor, which a subclass may override to change
        // its bar.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(getToolBarBackgroundColor())));
    }

    /**
     * The colour resource of the action bar.
     */
    protected int getToolBarBackgroundColor() {
        return ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; finishing returns to the screen below in the task.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoadingDialog(String message) {
        // One dialog per activity, made on first use; calling again while it shows just changes
        // its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // May be called when no dialog was ever made or shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume and matched by the onPause call, for every screen built on this
        // class.
        StatServiceManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatServiceManager.onPause(this);
    }
}
