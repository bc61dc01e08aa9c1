/*
 * Shows the library playlist screen: an activity whose creation only inflates
 * activity_library_playlist as its content view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LibraryPlaylist extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_playlist);
    }
}
