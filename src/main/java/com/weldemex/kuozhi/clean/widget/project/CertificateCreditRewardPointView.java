/*
 * What finishing a course or project earns: a heading for its type, then one line each for the
 * certificate, the credit and the reward points. Empty or "0" items are left out, and with none
 * of them the view is hidden.
 */
package com.weldemex.kuozhi.clean.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CertificateCreditRewardPointView extends AppCompatTextView {

    public enum Type {
        offline_course("完成本课程可获得");

        private final String mTitle;

        Type(String title) {
            mTitle = title;
        }
    }

    public CertificateCreditRewardPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Type type, String certificate, String reward, String credit) {
        StringBuilder text = new StringBuilder(type.mTitle);
        int length = text.length();
        appendItem(text, "证书", certificate);
        appendItem(text, "学分", credit);
        appendItem(text, "积分", reward);
        setText(text);
        setVisibility(text.length() > length ? View.VISIBLE : View.GONE);
    }

    private static void appendItem(StringBuilder text, String name, String value) {
        if (value != null && !value.isEmpty() && !value.equals("0")) {
            text.append('\n').append(name).append("：").append(value);
        }
    }
}
