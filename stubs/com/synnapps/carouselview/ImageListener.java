package com.synnapps.carouselview;

import android.widget.ImageView;

/** Stand-in for CarouselView's page filler (CarouselView is not served here). */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
