/*
 * Lets the user pick a light or dark theme, marks the saved choice with a check, and restarts the
 * main activity after a change. onCreateView finds the views and hides the spinner and dim
 * overlay. onViewCreated reads the saved theme to set the checks and wires both buttons. Each
 * button saves its theme through SettingUtil before calling restartActivity, so the restarted
 * activity reads the new value.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.themes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class ThemesFragment extends BaseFragment {
    View btnLight, btnDark, checkLight, checkDark, spinKit, dim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_themes, container, false);
        btnLight = view.findViewById(R.id.btnLight);
        btnDark = view.findViewById(R.id.btnDark);
        checkLight = view.findViewById(R.id.checkLight);
        checkDark = view.findViewById(R.id.checkDark);
        spinKit = view.findViewById(R.id.spin_kit);
        dim = view.findViewById(R.id.dim);
        // The spinner and overlay start hidden and are shown only while a restart is pending.
        spinKit.setVisibility(View.GONE);
        dim.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment has no context, all setup is skipped and the buttons get no listeners.
        if (getContext() == null) return;

        // check theme
        String theme = SettingUtil.getTheme(getContext());
        // Any saved value other than the light theme constant shows the dark check.
        if (theme.equals(CustomProject.LIGHT_THEME)) {
            checkLight.setVisibility(View.VISIBLE);
            checkDark.setVisibility(View.GONE);
        } else {
            checkLight.setVisibility(View.GONE);
            checkDark.setVisibility(View.VISIBLE);
        }

        btnLight.setOnClickListener(v -> {
            SettingUtil.saveTheme(getContext(), CustomProject.LIGHT_THEME);
            restartActivity();

        });
        btnDark.setOnClickListener(v -> {
            SettingUtil.saveTheme(getContext(), CustomProject.DARK_THEME);
            restartActivity();

        });
    }

    private void restartActivity() {
        // restart main activity after change theme
        spinKit.setVisibility(View.VISIBLE);
        dim.setVisibility(View.VISIBLE);
        // The 1500 ms delay keeps the spinner and overlay on screen before the restart, and the
        // posted task runs through the dim view's message queue.
        dim.postDelayed(() -> {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // CLEAR_TOP removes activities stacked above an existing MainActivity in the task, so
            // the user does not return to this screen drawn with the old theme.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseActivity().startActivity(intent);
        }, 1500);
    }


    @Override
    public String getFragmentTitle(Context context) {
        return "Change Theme";
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position) {

    }
}
