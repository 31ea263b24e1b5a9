/*
 * Supplies the images of HTML shown in a TextView: each img tag gets a drawable at once, and
 * Glide loads the picture into it, scaled down to the view's width (half of it for the type
 * "question_choice"), then the text is set again so that it shows.
 */
package com.weldemex.kuozhi.clean.widget.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ESImageGetter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;
    private String mType;

    public ESImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public Drawable getDrawable(String source) {
        final ImageDrawable drawable = new ImageDrawable();
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int maxWidth = "question_choice".equals(mType) ? mTextView.getWidth() / 2 : mTextView.getWidth();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.mImage = new BitmapDrawable(mContext.getResources(), bitmap);
                drawable.mImage.setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    private static class ImageDrawable extends BitmapDrawable {
        private Drawable mImage;

        @Override
        public void draw(Canvas canvas) {
            if (mImage != null) {
                mImage.draw(canvas);
            }
        }
    }
}
