/*
 * Switches a search screen between two states: a vertical list of saved queries, and a child
 * fragment showing results for the last query. Queries come from the keyboard search action, the
 * search button or a tapped history row, and all of them go through search(). search() stores the
 * query, places a SearchAllResultFragment in frameSearch and sets isSearch. syncState() then turns
 * isSearch into the visibility of both areas, the button icon and the inherited back flag, so
 * every state change ends with a call to it. The icon held in searchIcon also decides whether the
 * button searches or clears back to history.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmSearchHistory;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextListener;
import com.beldetia.radio.mobile.app.mqfmbandung.search.adapter.SearchHistoryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.search.allcategory.SearchAllResultFragment;

public class SearchHistoryFragment extends BaseFragment{
    RecyclerView rvHistory;
    EditText etSearch;
    ImageView btnSearch;
    View propBack;
    View frameSearch;

    SearchHistoryAdapter historyAdapter;
    /**
     * Mirrors the drawable on btnSearch; the click handler compares it with ic_search to decide
     * between running a search and clearing back to the history list.
     */
    int searchIcon = R.drawable.ic_search;
    /**
     * True while the result frame is shown; onViewCreated restores it from whether a child
     * fragment already sits in frameSearch.
     */
    private boolean isSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; a history row tap hands its text to this lambda, which
        // routes it into search().
        historyAdapter = new SearchHistoryAdapter(title -> search(title));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        rvHistory = view.findViewById(R.id.rvHistory);
        etSearch = view.findViewById(R.id.etSearch);
        propBack = view.findViewById(R.id.btnBack);
        btnSearch = view.findViewById(R.id.btnSearch);
        frameSearch = view.findViewById(R.id.frameSearch);

        rvHistory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(historyAdapter);

        propBack.setOnClickListener(v->{
            hideKeyboard();
            getBaseActivity().onBackPressed();
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString());

                return true;
            }

            return false;
        });

        etSearch.addTextChangedListener(new TextListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText calls made by search() and the clear paths, puts
                // the plain search icon back, so after typing the button searches again instead of
                // clearing.
                if (searchIcon != R.drawable.ic_search) {
                    searchIcon = R.drawable.ic_search;
                    btnSearch.setImageResource(searchIcon);
                }

                // While results are up, emptying the box refreshes the history and shows it over
                // them; typing again hides it.
                if (isSearch) {
                    if (s.toString().isEmpty()) {
                        historyAdapter.refresh();
                        rvHistory.setVisibility(View.VISIBLE);
                    } else {
                        rvHistory.setVisibility(View.GONE);
                    }
                }
            }
        });

        btnSearch.setOnClickListener(v -> {
            if (searchIcon != R.drawable.ic_search) {
                // isSearch is cleared before setText so afterTextChanged skips its history
                // handling; syncState then shows and refreshes the list and reopens the keyboard.
                isSearch = false;
                etSearch.setText("");
                etSearch.requestFocusFromTouch();
                showKeyboard();
                syncState();
            } else {
                search(etSearch.getText().toString());
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etSearch.requestFocusFromTouch();
        // A result fragment kept by the child fragment manager means the screen was showing
        // results, so that state is shown again.
        isSearch = getChildFragmentManager().findFragmentById(R.id.frameSearch) != null;
        syncState();
    }

    @Override
    public String getFragmentTitle(Context ctx) {
        return ctx.getString(R.string.fragment_search_history_title);
    }

    private void search(String query){
        if (query != null && !query.isEmpty()){
            hideKeyboard();
            // Must run before isSearch is set and syncState runs: the text change resets the icon
            // to ic_search, and syncState then sets ic_close_white, so the button ends up as a
            // clear button.
            etSearch.setText(query);
            RealmSearchHistory.init().save(query);

            // replace swaps out any result fragment from an earlier query.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameSearch, SearchAllResultFragment.newInstance(query))
                    .commit();

            isSearch = true;
            syncState();
        }
    }

    private void syncState(){
        if (isSearch){//show search result
            etSearch.clearFocus();
            rvHistory.setVisibility(View.GONE);
            frameSearch.setVisibility(View.VISIBLE);
            searchIcon = R.drawable.ic_close_white;
            // Tells onBackPressed to close the results instead of leaving the screen.
            isDoSomethinkOnBack = true;
        }else {//show history
            rvHistory.setVisibility(View.VISIBLE);
            frameSearch.setVisibility(View.GONE);
            searchIcon = R.drawable.ic_search;
            isDoSomethinkOnBack = false;
            historyAdapter.refresh();
            etSearch.requestFocusFromTouch();
            showKeyboard();
        }

        btnSearch.setImageResource(searchIcon);
    }

    @Override
    public void onBackPressed() {
        if (isDoSomethinkOnBack){
            FragmentManager manager = getChildFragmentManager();
            Fragment fragment = manager.findFragmentById(R.id.frameSearch);
            // No result fragment to close, so the back press goes to the activity as usual.
            if (fragment == null) {
                getBaseActivity().onBackPressed();
                return;
            }

            manager.beginTransaction()
                    .remove(fragment).commit();

            // Flags are reset before setText("") for the same reason as in the button handler;
            // syncState then reopens the history and the keyboard.
            isSearch = false;
            isDoSomethinkOnBack = false;
            etSearch.setText("");
            syncState();
        }else {
            getBaseActivity().onBackPressed();
        }
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int categoryId) {

    }
}
