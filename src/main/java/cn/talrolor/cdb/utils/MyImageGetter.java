package cn.talrolor.cdb.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide; each image shows once loaded, scaled to the text's width.
 */
public class MyImageGetter implements Html.ImageGetter {

    private final Activity activity;
    private final TextView textView;

    public MyImageGetter(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // An empty holder now; the loaded image becomes its level 1.
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(activity).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (room > 0 && width > 0) {
                    height = height * room / width;
                    width = room;
                }
                image.setBounds(0, 0, width, height);
                holder.addLevel(1, 1, image);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Set the text again so the line heights take the image's size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
