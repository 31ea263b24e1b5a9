/*
 * The launcher: the school's discover page, with the privacy policy to agree to at start.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.PolicyDialog;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class MainActivity extends ActionBarBaseActivity {
    public static final String POLICY_DIALOG_TAG = "policy_dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode(null, getString(R.string.app_name));
        if (savedInstanceState == null) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        PolicyDialog policyDialog = PolicyDialog.newInstance()
                .setConfirmListener(dialog -> dialog.dismiss())
                .setCancelListener(dialog -> finish());
        policyDialog.setCancelable(false);
        policyDialog.show(getSupportFragmentManager(), POLICY_DIALOG_TAG);
    }
}
