// Stand-in for wunderlist's SlidingLayer: a layer that is shown (opened) or hidden (closed) and tells its listener.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    private OnInteractListener onInteractListener;
    private boolean opened;

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void setOnInteractListener(OnInteractListener onInteractListener) {
        this.onInteractListener = onInteractListener;
    }

    // The layer is not dragged or tapped open here: it only opens and closes when asked.
    public void setSlidingEnabled(boolean slidingEnabled) {
    }

    public void setChangeStateOnTap(boolean changeStateOnTap) {
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smoothAnimation) {
        if (opened) return;
        opened = true;
        if (onInteractListener != null) onInteractListener.onOpen();
        setVisibility(VISIBLE);
        if (onInteractListener != null) onInteractListener.onOpened();
    }

    public void closeLayer(boolean smoothAnimation) {
        if (!opened) return;
        opened = false;
        if (onInteractListener != null) onInteractListener.onClose();
        setVisibility(INVISIBLE);
        if (onInteractListener != null) onInteractListener.onClosed();
    }
}
