/*
 * Shows a radio profile page whose view and behaviour come from a presenter. The presenter class
 * is chosen by CustomProject.pageRadioProfile and, for the third layout, by screen orientation.
 * Arguments carry either one radio id or a list of radios with a position, and that choice picks
 * which presenter constructor is used. The hosting activity, cast to PlayerFragmentRequest, gets
 * the presenter as a player listener in onCreate and loses it in onDestroy. onConfigurationChanged
 * can swap the presenter and rebuilds the view inside the container saved by onCreateView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter.BaseRadioProfilePresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter.RadioProfilePresenterDua;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter.RadioProfilePresenterSatu;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter.RadioProfilePresenterTiga;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter.RadioProfilePresenterTigaLandscape;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.List;

import org.parceler.Parcels;

public class RadioProfileFragment extends BaseFragment implements View.OnClickListener {
    public static final int NB_SHOWS_PREVIEW = 5;
    private BaseRadioProfilePresenter radioProfilePresenter;
    private PlayerFragmentRequest playerRequest;
    private String radioId;
    private String radioTitle;
    public static final String EXTRA_RADIO_ID = "radioid";
    public static final String EXTRA_RADIO_TITLE = "radiotitle";
    public static final String EXTRA_RADIO_LIST = "radiolist";
    public static final String EXTRA_RADIO_POSITION = "radioposition";
    public static final String EXTRA_IS_FORCE_PLAY = "radioisforceplay";
    public static final String EXTRA_NAME = "radioname";
    /**
     * The lambda looks up the activity each time it is called, not when the fragment is built, so
     * presenters get whatever activity hosts the fragment at that moment.
     */
    private RadioProfileCallback radioProfileCallback = () -> RadioProfileFragment.this.getBaseActivity();
    private List<PlayableModel> radios;
    private int position;
    /**
     * The container, inflater and state are kept from onCreateView so onConfigurationChanged can
     * inflate a new view without the fragment being recreated.
     */
    ViewGroup container;
    LayoutInflater inflater;
    Bundle savedInstanceState;


    /**
     * With no list in the arguments, onCreate builds the presenter from the radio id alone.
     */
    public static RadioProfileFragment newInstance(String radioId, String title){
        Bundle args = new Bundle();
        RadioProfileFragment fragment = new RadioProfileFragment();
        args.putString(EXTRA_RADIO_ID, radioId);
        args.putString(EXTRA_RADIO_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is wrapped with Parcels so it fits in the Bundle, and position is stored beside it
     * for the list constructors.
     */
    public static RadioProfileFragment newInstance(String radioId, String title, Boolean isForcePlay, List<PlayableModel> radios, int position){
        Bundle args = new Bundle();
        RadioProfileFragment fragment = new RadioProfileFragment();
        args.putString(EXTRA_RADIO_ID, radioId);
        args.putString(EXTRA_RADIO_TITLE, title);
        args.putBoolean(EXTRA_IS_FORCE_PLAY, isForcePlay);
        args.putParcelable(
                EXTRA_RADIO_LIST,
                Parcels.wrap(radios));

        args.putInt(EXTRA_RADIO_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments this returns early and leaves the presenter and the player listener
        // unset.
        if(getArguments() == null){
            return;
        }
        try {
            // A host activity of the wrong type is reported as a ClassCastException with a clearer
            // message; a null activity casts to null and is caught by the check below.
            playerRequest = (PlayerFragmentRequest) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(BaseActivity.class.getSimpleName()
                    + " must implement PlayerFragmentRequest ");
        }

        if(playerRequest ==null){
            return;
        }

        radioId = getArguments().getString(EXTRA_RADIO_ID);
        // The title falls back to "Channel" when the extra is missing.
        radioTitle = getArguments().getString(EXTRA_RADIO_TITLE, "Channel");
        radios = Parcels.unwrap(getArguments().getParcelable(EXTRA_RADIO_LIST));
        position = getArguments().getInt(EXTRA_RADIO_POSITION,0);
        // A non-null list chooses the list constructor and the id constructor is used otherwise.
        // For example, layout 2 with no list gives RadioProfilePresenterDua built from radioId.
        if(CustomProject.pageRadioProfile == CustomProject.PAGE_RADIO_PROFILE_1){
            if(radios!= null) {
                radioProfilePresenter = new RadioProfilePresenterSatu(playerRequest, radioProfileCallback, radios, position);
            }else{
                radioProfilePresenter = new RadioProfilePresenterSatu(playerRequest, radioProfileCallback, radioId);
            }
        }else if(CustomProject.pageRadioProfile == CustomProject.PAGE_RADIO_PROFILE_2){
            if(radios!= null) {
                radioProfilePresenter = new RadioProfilePresenterDua(playerRequest, radioProfileCallback, radios, position);
            }else{
                radioProfilePresenter = new RadioProfilePresenterDua(playerRequest, radioProfileCallback, radioId);
            }
        }else{
            // Orientation is read only for layout 3, where portrait and landscape have separate
            // presenter classes.
            int currOrientation = getResources().getConfiguration().orientation;
            if(radios!= null) {
                if (currOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    radioProfilePresenter = new RadioProfilePresenterTigaLandscape(playerRequest, radioProfileCallback, radios, position);
                else
                    radioProfilePresenter = new RadioProfilePresenterTiga(playerRequest, radioProfileCallback, radios, position);
            }else{
                if (currOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    radioProfilePresenter = new RadioProfilePresenterTigaLandscape(playerRequest, radioProfileCallback, radioId);
                else
                    radioProfilePresenter = new RadioProfilePresenterTiga(playerRequest, radioProfileCallback, radioId);
            }
        }

        // The registration made here must be undone in onDestroy; the presenter receives player
        // events until then.
        playerRequest.addSvaraPlayerListener(radioProfilePresenter);
    }


    @Override
    public void onDestroy() {
        // The listener is removed before the presenter is destroyed, so it receives no player
        // events while being torn down.
        playerRequest.removeSvaraPlayerListener(radioProfilePresenter);
        radioProfilePresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void CallCallbackFinishLoadRemove() {

    }
    @Override
    public void deleteSelected(int pos) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;

        // The presenter builds the whole view, so it must already exist when this runs.
        return radioProfilePresenter.onCreateView(inflater, container);
    }

    @Override
    protected boolean isUseLightStatusBar() {
        // A light status bar is used only when the saved theme equals CustomProject.LIGHT_THEME.
        String theme = SettingUtil.getTheme(getContext());
        return theme.equals(CustomProject.LIGHT_THEME);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (radioProfilePresenter !=null) {
            // The presenter is refreshed on every resume, including the first one after creation.
            radioProfilePresenter.refresh();
        }
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public String getFragmentTitle(Context context) {
        return radioTitle;
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
            // Layouts 1 and 2 keep the base color. Other layouts use transparent, or black when no
            // context is attached.
            if(CustomProject.pageRadioProfile == CustomProject.PAGE_RADIO_PROFILE_1
                    || CustomProject.pageRadioProfile == CustomProject.PAGE_RADIO_PROFILE_2){
                return super.getStatusBarColor();
            }else {
                if (getContext() == null) {
                    return Color.BLACK;
                } else {
                    return ContextCompat.getColor(getContext(), R.color.transparent);
                }
            }
    }

    @Override
    public boolean showPlayerOnNewPlay() {
        // Whether the player opens on a new play is decided by the active presenter.
        return radioProfilePresenter.showPlayerOnNewPlay();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only layout 3 depends on orientation. Its old presenter is unregistered and destroyed,
        // and a new one is built from the same arguments for the new orientation and registered
        // again.
        if(CustomProject.pageRadioProfile == CustomProject.PAGE_RADIO_PROFILE_3) {
            playerRequest.removeSvaraPlayerListener(radioProfilePresenter);
            radioProfilePresenter.onDestroy();
            int currOrientation = newConfig.orientation;
            if(radios!= null) {
                if (currOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    radioProfilePresenter = new RadioProfilePresenterTigaLandscape(playerRequest, radioProfileCallback, radios, position);
                else
                    radioProfilePresenter = new RadioProfilePresenterTiga(playerRequest, radioProfileCallback, radios, position);
            }else{
                if (currOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    radioProfilePresenter = new RadioProfilePresenterTigaLandscape(playerRequest, radioProfileCallback, radioId);
                else
                    radioProfilePresenter = new RadioProfilePresenterTiga(playerRequest, radioProfileCallback, radioId);
            }
            playerRequest.addSvaraPlayerListener(radioProfilePresenter);
        }

        // The container is null when no view has been created yet, so there is nothing to rebuild.
        if(container == null){
            return;
        }
        // Old views are removed first so the new view does not stack on top of them; layouts 1 and
        // 2 reuse their presenter to build that view.
        if(container.getChildCount()>0){
            container.removeAllViews();
        }
        View view = radioProfilePresenter.onCreateView(inflater, container);
        container.addView(view);
    }


    /**
     * Presenters use this callback to reach the hosting activity without holding the fragment.
     */
    public interface RadioProfileCallback{
        BaseActivity getBaseActivity();
    }
}
