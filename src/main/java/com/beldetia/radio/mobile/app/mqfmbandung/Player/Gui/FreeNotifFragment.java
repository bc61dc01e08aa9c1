/*
 * Shows a popup whose message depends on a content type, with a close button, a premium button and
 * a checkbox that turns the player popup setting off. newInstance keeps the type and a listener on
 * the fragment. onCreateView binds the views, calls notifyMessage to pick the text from the app
 * settings naming, and routes both buttons to the listener's onClose. changeMessage lets the owner
 * switch the type later and refresh the text.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.Objects;

public class FreeNotifFragment extends Fragment {
    TextView txtMessage;
    Button btnPremium;
    TextView btnClose;
    CheckBox checkShowPopup;
    FreeNotifListener freeNotifListener;
    String mType;

    /**
     * Both buttons call the listener without a null check, so it must not be null.
     */
    public static FreeNotifFragment newInstance(String mType,FreeNotifListener freeNotifListener) {
        Bundle args = new Bundle();
        FreeNotifFragment fragment = new FreeNotifFragment();
        fragment.setArguments(args);
        fragment.mType = mType;
        fragment.freeNotifListener = freeNotifListener;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_popup, container,false);
        txtMessage  = view.findViewById(R.id.txt_msg);
        btnPremium  = view.findViewById(R.id.btn_go_premium);
        btnClose  = view.findViewById(R.id.btn_close);
        checkShowPopup = view.findViewById(R.id.check_show_popup);

        notifyMessage();

        btnClose.setOnClickListener(v -> {
            freeNotifListener.onClose();
        });

        btnPremium.setOnClickListener(v -> {
            freeNotifListener.onClose();
        });

        // The setting is saved as the inverse of the box, so ticking it stores false.
        // requireNonNull throws if the box changes while the fragment has no context.
        checkShowPopup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //is checked means user won't allow to show the notif.
            SettingUtil.setNotifPlayer(Objects.requireNonNull(getContext()),!isChecked);
        });
        return view;
    }

    private void notifyMessage(){
        // This returns early until onCreateView has bound the views, so a changeMessage call made
        // before then only records the type. The text is set once the view is created.
        if (txtMessage == null)
            return;
        // Any type not listed, such as a different spelling, gets the default text. A null type
        // would throw in the switch.
        switch (mType){
            case "Album":
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupAlbum());
                break;
            case "Playlist":
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupPlaylist());
                break;
            case "MixMusic":
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupSingle());
                break;
            case "CurationPageContent":
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupCuration());
                break;
            case "Artist":
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupArtist());
                break;
            default:
                txtMessage.setText(SettingUtil.getAppSettings().getNaming().getPlayer().getFreePopupDefault());
                break;
        }
    }

    public void changeMessage(String mType){
        this.mType = mType;
        notifyMessage();
    }

    public interface FreeNotifListener{
        void onClose();
    }
}
