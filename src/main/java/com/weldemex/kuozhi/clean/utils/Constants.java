/*
 * Shared Glide options: the placeholder shown while an image loads and when it fails.
 */
package com.weldemex.kuozhi.clean.utils;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.R;

public class Constants {
    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .placeholder(R.drawable.default_course)
            .error(R.drawable.default_course);

    public static final RequestOptions IMAGE_FUNCTION_CHANNEL_OPTION = new RequestOptions()
            .placeholder(R.drawable.default_channel)
            .error(R.drawable.default_channel);
}
