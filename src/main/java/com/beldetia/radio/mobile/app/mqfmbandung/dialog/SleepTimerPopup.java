/*
 * Shows a fixed list of sleep-timer durations and reports the user's choice to a listener in
 * milliseconds. onCreate turns the label array into the row maps that onCreateView passes to a
 * SimpleAdapter. A row click converts the matching minute value and dismisses the dialog, the
 * cancel button calls onStop and dismisses it, and the close button only dismisses it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SleepTimerPopup extends BaseDialog {
    /**
     * Parallel to timeValList: the label at index i must describe the minutes at index i, because
     * a click uses the row index to read timeValList.
     */
    private String[] timeNameList = new String[]{"15 minutes", "20 minutes", "30 minutes", "45 minutes", "60 minutes", "90 minutes", "120 minutes"};
    private int[] timeValList = new int[]{15, 20, 30, 45, 60, 90, 120};
    private ArrayList<HashMap<String, String>> itemList;
    private SleepTimerPopupListener sleepTimerPopupListener;


    public static SleepTimerPopup newInstance(SleepTimerPopupListener sleepTimerPopupListener){
        SleepTimerPopup sleepTimerPopup = new SleepTimerPopup();
        sleepTimerPopup.sleepTimerPopupListener = sleepTimerPopupListener;
        return sleepTimerPopup;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Each row is a one-entry map under the key "name", the same key given to the adapter as
        // indexName, so the label lands in R.id.textView.
        itemList = new ArrayList<>();
        for(int i=0;i<timeNameList.length; i++) {
            HashMap<String,String> hashMap = new HashMap<String,String>();
            hashMap.put("name", timeNameList[i]);
            itemList.add(hashMap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sleep_timer,container,false);
        ListView listTimer = (ListView) view.findViewById(R.id.listTimer);
        View btnCancel = view.findViewById(R.id.btnCancelTimer);
        View btnClose = view.findViewById(R.id.btnClose);
        String[] indexName = {"name"};
        int[] fieldID = {R.id.textView};
        SimpleAdapter adapter = new SimpleAdapter(getContext(),itemList,R.layout.item_text_view,indexName,fieldID);
        listTimer.setAdapter(adapter);
        // The clicked index reads timeValList directly; row 3 (zero-based) is 45 minutes, so
        // onSelect receives 2,700,000. The null check lets a click still dismiss when no listener
        // was set.
        listTimer.setOnItemClickListener((adapterView, view1, index, l) -> {
            if (sleepTimerPopupListener != null) {
                sleepTimerPopupListener.onSelect(getMilis(timeValList[index]));
            }
            dismiss();
        });
        btnCancel.setOnClickListener(v -> {
            if (sleepTimerPopupListener != null) {
                sleepTimerPopupListener.onStop();
            }
            dismiss();
        });
        btnClose.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * The product is computed as an int and then widened to long; the largest listed value, 120,
     * gives 7,200,000, well inside int range.
     */
    private long getMilis(int minute){
        return minute *60000;
    }

    public interface SleepTimerPopupListener{
        void onSelect(long value);
        void onStop();
    }
}
