/*
 * Shows the privacy policy text from a string resource under a back arrow and the title 隐私政策.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class PrivacyActivity extends ActionBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findViewById, which looks up tv_document in this layout.
        setContentView(R.layout.activity_policy_document);
        setBackMode("返回", "隐私政策");
        ((TextView) findViewById(R.id.tv_document)).setText(R.string.privacy_policy_content);
    }
}
