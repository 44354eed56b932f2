// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): a plain ImageView
// without pinch zoom; the app uses it only as an ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
