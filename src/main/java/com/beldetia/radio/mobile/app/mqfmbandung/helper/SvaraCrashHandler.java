/*
 * Shows the text passed in the "ERROR" extra on a crash report screen; if the extra is missing,
 * getStringExtra returns null and the text view stays empty.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CrashReportBinding;

public class SvaraCrashHandler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CrashReportBinding.inflate(getLayoutInflater()).getRoot());
        ((TextView) findViewById(R.id.tv_error)).setText(getIntent().getStringExtra("ERROR"));
    }
}
