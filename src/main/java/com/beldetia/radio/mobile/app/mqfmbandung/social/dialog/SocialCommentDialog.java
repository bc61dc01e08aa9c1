/*
 * Shows a list of options for one comment. SocialDialogAdapter builds the list, and the choices
 * are reported through SocialDialogListener's edit and delete. newInstance must be used so that
 * position and listener are set before onCreate builds the adapter from them. The adapter also
 * receives baseActivityRequest, through which it reaches the host activity and can close the
 * dialog. onCreateView reuses the more-options layout and hides its header views so that only the
 * list shows.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.BaseDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialDialogAdapter;

public class SocialCommentDialog extends BaseDialog {

    private int position;

    private SocialDialogAdapter socialDialogAdapter;

    private SocialDialogListener socialDialogListener;



    /**
     * Sets position and listener directly on the new instance. onCreate reads them, so this
     * factory, not the bare constructor, must create the dialog.
     */
    public static SocialCommentDialog newInstance(int position, SocialDialogListener socialDialogListener) {
        SocialCommentDialog socialCommentDialog = new SocialCommentDialog();
        socialCommentDialog.position = position;
        socialCommentDialog.socialDialogListener = socialDialogListener;
        return socialCommentDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapter already exists when the RecyclerView receives
        // it.
        socialDialogAdapter = new SocialDialogAdapter(position,baseActivityRequest,socialDialogListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_more_options, container, false);

        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        rvContent.setAdapter(socialDialogAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));


        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSubtitle1 = (TextView) view.findViewById(R.id.tv_subtitle_1);
        TextView tvSubtitle2 = (TextView) view.findViewById(R.id.tv_subtitle_2);
        TextView tvSubtitle3 = (TextView) view.findViewById(R.id.tv_subtitle_3);
        ImageView imgCoverArt = (ImageView) view.findViewById(R.id.img_cover_art);
        View layoutSeparator = view.findViewById(R.id.layout_separator);


        // Hides the title, subtitles, separator and cover art, leaving only the option list
        // visible.
        tvTitle.setVisibility(View.GONE);
        tvSubtitle1.setVisibility(View.GONE);
        tvSubtitle2.setVisibility(View.GONE);
        tvSubtitle3.setVisibility(View.GONE);
        layoutSeparator.setVisibility(View.GONE);
        imgCoverArt.setVisibility(View.GONE);

        return view;
    }

    public interface SocialDialogListener {
        void edit(int position);
        void delete(int position);
    }

    /**
     * Bridge handed to the adapter. getBaseActivity casts the host activity, so the host must be a
     * BaseActivity. dismiss closes this dialog.
     */
    private SocialCommentDialogListener baseActivityRequest = new SocialCommentDialogListener() {

        @Override
        public BaseActivity getBaseActivity() {
            return (BaseActivity) getActivity();
        }

        @Override
        public void dismiss() {
            SocialCommentDialog.this.dismiss();
        }
    };


    public interface SocialCommentDialogListener {
        BaseActivity getBaseActivity();
        void dismiss();
    }
}
