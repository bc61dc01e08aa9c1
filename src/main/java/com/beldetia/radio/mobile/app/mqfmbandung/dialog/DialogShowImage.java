/*
 * Shows one image full screen in a zoomable PhotoView. A lower-quality placeholder image can be
 * loaded first. onStart stretches the dialog window to fill the screen in both directions.
 * onCreate takes url, placeholder and context from the arguments when newInstance did not set
 * them. onCreateView picks the loading path. With a placeholder, the main url is requested only
 * after the placeholder request ends, whether it succeeds or fails. As a result, the main image is
 * set after the placeholder and replaces it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class DialogShowImage extends BaseDialog {
  String url;
  String placeholder;
  Context context;
    PhotoView imageView;


  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // With no dialog there is no window to resize, so this step is skipped.
    if (dialog != null) {
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;
      dialog.getWindow().setLayout(width, height);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.dialog_image, container, false);
    imageView = (PhotoView)view.findViewById(R.id.cover);


    // A null placeholder, as from the two-argument newInstance, goes straight to the main image.
    if (placeholder==null) {
      loadImage();
    }else {
      loadImageWithPlaceholder();
    }

    return view;
  }

  private void loadImage() {
    // submit() loads without a view target, so this listener is the only way the drawable reaches
    // imageView; returning false leaves Glide's own handling in place.
    Glide.with(context)
            .asDrawable()
            .load(url)
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The callback may not run on the UI thread, so the drawable is posted to the
                // view's thread before it is set.
                imageView.post(() -> imageView.setImageDrawable(resource));
                return false;
              }

              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure nothing is set, so the placeholder or an empty view stays.
                return false;
              }
            }).submit();
  }

  private void loadImageWithPlaceholder() {
    Glide.with(context)
            .asDrawable()
            .load(placeholder)
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageView.post(() -> imageView.setImageDrawable(resource));
                // The placeholder's post is queued before the main request starts, so the main
                // image always lands after the placeholder.
                loadImage();
                return false;
              }

              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed placeholder still triggers the main image load.
                loadImage();
                return false;
              }
            }).submit();
  }


  public DialogShowImage() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null context marks an instance built by the empty constructor, so all three values come
    // from the arguments bundle.
    if (context == null) {
      context = getContext();
      url = getArguments().getString("url");
      placeholder = getArguments().getString("placeholder");
    }
  }

  public static DialogShowImage newInstance(Context context, String url, String placeholder) {
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putString("placeholder", placeholder);
    DialogShowImage fragment = new DialogShowImage();
    fragment.setArguments(args);
    fragment.url = url;
    fragment.placeholder = placeholder;
    fragment.context = context;
    return fragment;
  }
  public static DialogShowImage newInstance(Context context, String url) {
    return newInstance(context, url,null);
  }
}
