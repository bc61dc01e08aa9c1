/*
 * Full-screen dialog for walking down a tree of TtxModel categories and picking one. Tapping a row
 * with children pushes the open level onto a stack and lists its children. Tapping a leaf reports
 * it to the CategorySelected listener and closes the dialog. Back pops the stack and returns to
 * the root list when the stack is empty. The root list is shown only if ttxModels is already set
 * when onCreate runs, and onDataReceived reads spinKit, so it needs the view inflated first.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryDialogAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.BaseDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * The adapter receives this dialog as its listener, so row taps come back into onCategorySelected
 * below.
 */
public class CategorySelectDialog extends BaseDialog implements CategoryDialogAdapter.CategorySelectDialogListener {
    private View btnDone;
    /**
     * Stack of ancestor levels: addFirst pushes and poll pops the head, so the most recent parent
     * comes back first.
     */
    private LinkedList<TtxModel> ttxModelLinkedList;
    /**
     * The level whose children are listed; null means the root list is showing.
     */
    private TtxModel selectedTtx;
    private List<TtxModel> ttxModels;
    private TextView tvTitle;
    /**
     * Built when the field is initialised, with the application context, so onCreate can fill it
     * before any view exists.
     */
    private CategoryDialogAdapter categoryDialogAdapter =
            new CategoryDialogAdapter(SvaraApplication.getAppContext(), this);
    private View spinKit;
    private CategorySelected categorySelected;

    /**
     * Returns this so the call can be chained after construction.
     */
    public CategorySelectDialog setListener(CategorySelected categorySelected) {
        this.categorySelected = categorySelected;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate starts again at the root with an empty stack.
        ttxModelLinkedList = new LinkedList<>();
        selectedTtx = null;
        if (ttxModels != null) {
            categoryDialogAdapter.replaceData(ttxModels);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_category, container, false);
        View btnBack = view.findViewById(R.id.btnBack);
        btnDone = view.findViewById(R.id.btnDone);
        tvTitle = view.findViewById(R.id.tvTitle);
        spinKit = view.findViewById(R.id.spinKit);
        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCategory.setAdapter(categoryDialogAdapter);
        btnBack.setOnClickListener(v -> onBack());
        if (ttxModels != null) {
            spinKit.setVisibility(View.GONE);
        }
        // Must run after btnDone is found above, since syncDone reads it.
        syncDone();
        return view;
    }

    /**
     * Done is shown only inside a level, and pressing it picks the open parent itself rather than
     * one of its leaves.
     */
    private void syncDone() {
        if (selectedTtx == null) {
            btnDone.setVisibility(View.INVISIBLE);
            btnDone.setOnClickListener(null);
        } else {
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setOnClickListener(v -> {
                if (categorySelected != null)
                    categorySelected.onCategorySelected(selectedTtx);
                dismiss();
            });
        }
    }

    @Override
    public void onDataReceived(List<TtxModel> ttxModels) {
        this.ttxModels = ttxModels;
        spinKit.setVisibility(View.GONE);
    }

    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        // Example: root, tap A (has children), then A1 (has children): the stack holds A and A1 is
        // open; a leaf tap instead reports and closes.
        if (ttxModel.getChild() != null && !ttxModel.getChild().isEmpty()) {
            if (selectedTtx != null)
                ttxModelLinkedList.addFirst(selectedTtx);
            selectedTtx = ttxModel;
            tvTitle.setText(selectedTtx.getT().getName());
            categoryDialogAdapter.replaceData(selectedTtx.getChildren());
        } else {
            if (categorySelected != null) {
                categorySelected.onCategorySelected(ttxModel);
            }
            dismiss();
        }
        syncDone();
    }

    /**
     * Continuing the example: back opens A with an empty stack, back again shows root, and a third
     * back closes the dialog.
     */
    private void onBack() {
        if (selectedTtx == null) {
            dismiss();
        } else {
            // step back to the parent level, or to the root list when the stack is empty
            selectedTtx = ttxModelLinkedList.poll();
            if (selectedTtx == null) {
                tvTitle.setText("Category");
                categoryDialogAdapter.replaceData(ttxModels);
            } else {
                tvTitle.setText(selectedTtx.getT().getName());
                categoryDialogAdapter.replaceData(selectedTtx.getChildren());
            }
            syncDone();
        }
    }

    public interface CategorySelected {
        void onCategorySelected(TtxModel ttxModel);
    }
}
