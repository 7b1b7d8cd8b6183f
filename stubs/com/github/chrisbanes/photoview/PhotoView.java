/*
 * Stand-in for the PhotoView library's zoomable image view, which no registry here serves: a plain
 * ImageView with the constructors that layout inflation calls. It shows the image; it does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
