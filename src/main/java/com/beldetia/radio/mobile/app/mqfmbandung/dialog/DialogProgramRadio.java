/*
 * Shows a dialog describing one radio show: a cover image loaded by Glide from url, the show name,
 * a schedule line and a description. newInstance puts the url and show both into the fields and
 * into the arguments bundle. onCreate reads them back from the arguments only when the show field
 * is empty, as on an instance built by the empty constructor. onCreateView then binds every view
 * from those fields, so it depends on onCreate having filled them.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;

import org.parceler.Parcels;

public class DialogProgramRadio extends BaseDialog {

    String url;
    Context context;
    Show show;
 ImageView btnClose;
 ImageView imageView;
 TextView nameProgram;
 TextView txt1;
 TextView txt2;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_program_radio, container, false);
          btnClose = view.findViewById(R.id.img_close);
            imageView = view.findViewById(R.id.coverArt);
            nameProgram = view.findViewById(R.id.name_program);
            txt1 = view.findViewById(R.id.txt1);
            txt2 = view.findViewById(R.id.txt2);


        btnClose.setOnClickListener(v -> {
            dismiss();
        });

        // fitCenter scales the whole cover to fit inside imageView; context is the one passed to
        // newInstance or read in onCreate.
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
        nameProgram.setText(show.getName());
        StringBuffer appenBuffer = new StringBuffer();
        try {
        // Comma-separated days become a range of first and last day: "mon,tue,fri" gives
        // convertToLocalDay("mon") + "-" + convertToLocalDay("fri"). A single entry prints just
        // that day.
        String[] days = show.getDays().split(",");
            if (days.length>0) {
                appenBuffer.append(Util.convertToLocalDay(days[0], context));
                if (days.length>1){
                    appenBuffer.append('-');
                    appenBuffer.append(Util.convertToLocalDay(days[days.length-1], context));
                }
                appenBuffer.append('\n');
            }
                // substring(0, 5) keeps the first five characters of each time, so "08:30:00"
                // becomes "08:30"; a time shorter than five characters throws.
                StringBuffer jb =appenBuffer.append(show.getStartTime().substring(0, 5))
                    .append('-')
                    .append(show.getFinishTime().substring(0, 5));
                txt1.setText(jb);
        }catch (Exception e){
            txt1.setText(" ");
        }
        txt2.setText(show.getDescription());


        return view;
    }


    public DialogProgramRadio() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null show means the fields were not set by newInstance on this instance, so url and
        // show are rebuilt from the arguments, with the show unwrapped through Parceler.
        if (show == null) {
            context = getContext();
            url = getArguments().getString("url");
            show = Parcels.unwrap(getArguments().getParcelable("show"));
        }
    }

    /**
     * The show is wrapped with Parceler so it can be stored in the bundle; the fields are also set
     * directly, so onCreate skips unwrapping on this instance.
     */
    public static DialogProgramRadio newInstance(Context context, String url, Show show) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putParcelable("show", Parcels.wrap(show));
        DialogProgramRadio fragment = new DialogProgramRadio();
        fragment.setArguments(args);
        fragment.url = url;
        fragment.context = context;
        fragment.show = show;
        return fragment;
    }

}
