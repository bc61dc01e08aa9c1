/*
 * Common base for objects that build and own the view of one library detail screen. Each is given
 * an account id, a numeric screen type and the listener that reaches the hosting activity.
 * Subclasses inflate their layout in onCreateView and cache it in the shared view field. They also
 * respond to added or changed items and to destruction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;

public abstract class BaseLibraryDetailPresenter {

    private String accountId;
    /**
     * Package-visible so that subclasses can branch on it, for example when choosing the floating
     * button.
     */
    int type;
    LibraryFragmentListener libraryFragmentListener;
    /**
     * Set by subclasses on their first onCreateView call; while it is null, a fresh inflate is
     * still needed.
     */
    View view;

    BaseLibraryDetailPresenter(String accountId,
                               int type,
                               LibraryFragmentListener libraryFragmentListener) {
        this.accountId = accountId;
        this.type = type;
        this.libraryFragmentListener = libraryFragmentListener;
    }

    public abstract View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    public abstract void addItem(ModelWithAction item);

    public abstract void updateItem(ModelWithAction item);

    public abstract void onDestroy();
}
