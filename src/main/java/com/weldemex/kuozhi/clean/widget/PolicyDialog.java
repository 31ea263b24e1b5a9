/*
 * Shows a privacy-policy consent dialog built on ESAlertDialog, with its own layout and a message
 * area whose two document titles can be tapped. newInstance puts the title and the agree/exit
 * button labels into the arguments. onViewCreated formats the policy text and marks both titles
 * with ClickableSpans that open separate activities through CoreEngine. It also turns on link
 * movement so that taps reach the spans. The listener setters only narrow the return type, so
 * calls can be chained on a PolicyDialog.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.core.CoreEngine;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class PolicyDialog extends ESAlertDialog {

    public static PolicyDialog newInstance() {
        Bundle bundle = new Bundle();
        PolicyDialog policyDialog = new PolicyDialog();
        bundle.putString("title", "隐私政策");
        bundle.putString("message", "");
        // The positive button is labelled "agree" and the negative one "exit"; the keys end in _id
        // but carry the label text itself.
        bundle.putString("positive_message_id", "同意");
        bundle.putString("negative_message_id", "退出");
        policyDialog.setArguments(bundle);
        return policyDialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.policy_upgrade_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final int bgColor = getResources().getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
        // Both bracketed titles go in through the format arguments, so the string resource needs
        // two %s placeholders for the lookups below to find them.
        builder.append(String.format(getString(R.string.policy_content_part1),
                "《隐私政策》", "《服务协议》"));
        // indexOf returns the first occurrence. Each span end adds 6, the character length of a
        // bracketed title: a title at index 10 covers 10 to 16.
        final int startPrivacy = builder.toString().indexOf("《隐私政策》");
        final int startAgreement = builder.toString().indexOf("《服务协议》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //打开隐私政策
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyActivity", getActivity(), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Tints the link text with the theme primary colour resolved once above; the
                // superclass call keeps the default link styling such as the underline.
                ds.setColor(bgColor);
            }
        }, startPrivacy, startPrivacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //打开服务协议
                CoreEngine.create(getContext()).runNormalPlugin("AgreementActivity", getActivity(), null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(bgColor);
            }
        }, startAgreement, startAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and onClick would never run.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mMessage.setText(builder);
    }

    @Override
    public PolicyDialog setConfirmListener(DialogButtonClickListener listener) {
        super.setConfirmListener(listener);
        return this;
    }

    @Override
    public PolicyDialog setCancelListener(DialogButtonClickListener listener) {
        super.setCancelListener(listener);
        return this;
    }

}
