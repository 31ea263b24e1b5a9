/*
 * An alert built from its arguments: "title", "message", and the texts of the positive and
 * negative buttons under "positive_message_id" and "negative_message_id". Subclasses give the
 * layout, which holds tv_title, tv_message, btn_positive and btn_negative.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

public abstract class ESAlertDialog extends DialogFragment {
    protected TextView mTitle;
    protected TextView mMessage;
    protected Button mPositive;
    protected Button mNegative;
    /**
     * Held until a button is tapped; the click lambdas read these fields then, so they may be set
     * before or after the view exists.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    /**
     * Layout inflated in onCreateView; it must contain the four ids looked up in onViewCreated.
     */
    public abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the window's title bar so only the layout shows; this needs the fragment shown as
        // a dialog, since getDialog() supplies the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.tv_title);
        mMessage = view.findViewById(R.id.tv_message);
        mPositive = view.findViewById(R.id.btn_positive);
        mNegative = view.findViewById(R.id.btn_negative);
        // Arguments must be set before showing; a missing key yields null, which leaves that text
        // empty.
        Bundle arguments = getArguments();
        mTitle.setText(arguments.getString("title"));
        mMessage.setText(arguments.getString("message"));
        // These keys carry the button texts as strings, not resource ids.
        mPositive.setText(arguments.getString("positive_message_id"));
        mNegative.setText(arguments.getString("negative_message_id"));
        mPositive.setOnClickListener(v -> onButtonClick(mConfirmListener));
        mNegative.setOnClickListener(v -> onButtonClick(mCancelListener));
    }

    /**
     * A set listener takes over the button: the dialog stays open unless the listener dismisses
     * it; without one the button just closes the dialog.
     */
    private void onButtonClick(DialogButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Returns this so calls can chain, as in setConfirmListener(a).setCancelListener(b).
     */
    public ESAlertDialog setConfirmListener(DialogButtonClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    /**
     * Gets the dialog itself so it can dismiss it.
     */
    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }
}
