/*
 * Shows a popup telling the user that chat is restricted for the given radio, with a button that
 * opens a given link for another app. newInstance stores the radio name, app name and link on the
 * fragment. onCreateView inflates the layout, fills the message and button texts from string
 * resources with those values, and wires the download button to launch a view intent for the link.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ChatRestrictionNotifFragment extends Fragment {
    TextView txtMessage;
    Button btnDownload;
    TextView btnClose;
    String radioName,appName;
    String playStoreUrl;

    /**
     * The values are kept in plain fields, not in the arguments bundle, so they are set only on
     * instances built through this method.
     */
    public static ChatRestrictionNotifFragment newInstance(String radioName,String appName, String playStoreUrl) {
        Bundle args = new Bundle();
        ChatRestrictionNotifFragment fragment = new ChatRestrictionNotifFragment();
        fragment.setArguments(args);
        fragment.radioName = radioName;
        fragment.appName = appName;
        fragment.playStoreUrl = playStoreUrl;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_restriction_popup, container,false);
        txtMessage  = view.findViewById(R.id.txt_msg);
        btnDownload  = view.findViewById(R.id.btn_download_apps);
        btnClose  = view.findViewById(R.id.btn_close);

        txtMessage.setText(getString(R.string.chat_restriction_message,radioName,appName));
        btnDownload.setText(getString(R.string.chat_restriction_button_download,appName));

        btnClose.setOnClickListener(v -> {
        });

        btnDownload.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(playStoreUrl));
            // Skipped when the fragment is not attached, since there is then no activity to start
            // the view intent from.
            if (getActivity()!=null){
                getActivity().startActivity(intent);
            }
        });

        return view;
    }
}
