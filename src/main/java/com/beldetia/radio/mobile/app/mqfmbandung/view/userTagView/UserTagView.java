/*
 * A receiver picker: typed text runs an account search, results fill a RecyclerView handed in
 * through setRecyclerView, and a tapped account becomes a chip with a round avatar. Two maps keyed
 * by account id hold the state: currentTag for chosen accounts and removedTag for accounts whose
 * chip was closed while they were not new. A caller can therefore read both the final choice and
 * the removals. setCurrentTag loads existing receivers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search.SearchResult;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.SearchService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.SearchSpanViewLayoutBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UserTagView extends FrameLayout implements UserTagSearchAdapter.UserTagSearchListener{
    SearchSpanViewLayoutBinding binding;
    private final SearchService searchService;
    private Call<List<SearchResult>> searchCall;
    private final UserTagSearchAdapter userTagSearchAdapter = new UserTagSearchAdapter(this);
    private final HashMap<String, UserTagModel> currentTag = new HashMap<>();
    /**
     * Only accounts whose isNew is false land here, and re-adding one through onUserAdded takes it
     * back out.
     */
    private final HashMap<String, UserTagModel> removedTag = new HashMap<>();
    public UserTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SearchSpanViewLayoutBinding.inflate(LayoutInflater.from(context),this,true);
        binding.editTag.setHint("Receivers");
        searchService = ServiceGenerator.createServiceWithAuth(SearchService.class,context);
        binding.editTag.addTextChangedListener(new TextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Same length rules as TagView: empty clears the list, one or two characters show
                // one hint row in minimal mode, and three or more search; the hint row is ignored
                // on tap because its mode is not select.
                if (editable.length() == 0){
                    userTagSearchAdapter.replaceData(new ArrayList<>());
                }else{
                    if (editable.length() < 3){
                        UserTagModel tag = new UserTagModel();
                        tag.setMode(UserTagSearchAdapter.TAG_MODE_MINIMAL);
                        tag.setUsername("input 3 or more characters");
                        userTagSearchAdapter.replaceData(new ArrayList<>(Collections.singletonList(tag)));
                    }else{
                        searchTag(editable.toString());
                    }
                }
            }
        });
    }

    public void setRecyclerView(Context context, RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(userTagSearchAdapter);
    }

    public void searchTag(String key){
        // Cancels any search still running so only the newest key's request proceeds.
        if(searchCall != null){
            searchCall.cancel();
        }
        searchCall = searchService
                .search(
                        key,
                        ModelContract.getSearchString(5),
                        0,
                        30);

        searchCall.enqueue(new ResponseHelper<List<SearchResult>>() {
            @Override
            public void onSuccess(List<SearchResult> searchResults) {
                // An empty response leaves the current list on screen rather than clearing it.
                if(searchResults.size() < 1) return;
                // Only the last result group is read, and only if its content type is the same
                // string the request asked for; otherwise the list is left unchanged.
                SearchResult searchResult = searchResults.get(searchResults.size() - 1);
                if(!searchResult.getContentType().equals(ModelContract.getSearchString(5))){
                    return;
                }

                List<UserTagModel> outList = new ArrayList<>();
                for(ModelWithAction action: searchResult.getDataList()){
                    // Accounts already chosen are skipped; each kept item is cast to Account and
                    // copied by fromAccount, so it is new, in select mode and has no mapping id.
                    if(!currentTag.containsKey(action.getId())){
                        outList.add(UserTagModel.fromAccount((Account) action));
                    }
                }
                userTagSearchAdapter.replaceData(outList);
            }
        });
    }

    /**
     * Loaded accounts keep the isNew and mappingId they come with, so models built with isNew
     * false let later removals show in getRemovedTags.
     */
    public void setCurrentTag(List<UserTagModel> accounts){
        for(UserTagModel account: accounts){
            currentTag.put(account.getId(),account);
            createTag(account);
        }
    }

    public void clearCurrentTag(){
        // Clears the selection and its chips but keeps removedTag.
        currentTag.clear();
        binding.chipGroup.removeAllViews();
    }

    private void createTag(UserTagModel account){
        UserTagChipView userTagView = new UserTagChipView(binding.getRoot().getContext(),account);
        userTagView.setText(account.getUsername());
        // The avatar arrives asynchronously and is circle-cropped; any exception from setting it
        // is printed and dropped, leaving the chip without an icon.
        Glide.with(userTagView.getContext()).load(account.getImages().getImage64())
                .circleCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                        try {
                            userTagView.setChipIcon(resource);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }
                });
        userTagView.setCloseIconVisible(true);
        userTagView.setClickable(false);
        // Reads the account back from the chip, updates both maps through removeTag, then removes
        // the chip from the group.
        userTagView.setOnCloseIconClickListener(view -> {
            if(view instanceof UserTagChipView){
                removeTag(((UserTagChipView) view).getAccount());
            }
            binding.chipGroup.removeView(view);
        });

        binding.chipGroup.addView(userTagView);
    }

    private void removeTag(UserTagModel account){
        currentTag.remove(account.getId());
        // Example: an account loaded with isNew false whose chip is closed moves to removedTag;
        // one added from search, new by fromAccount, is just dropped.
        if(!account.isNew()){
            removedTag.put(account.getId(),account);
        }
    }

    public List<UserTagModel> getCurrentTags(){
        return new ArrayList<>(currentTag.values());
    }

    public List<UserTagModel> getRemovedTags(){
        return new ArrayList<>(removedTag.values());
    }

    @Override
    public void onUserAdded(UserTagModel account) {
        // Re-picking an account that was removed takes it out of removedTag, but the map now holds
        // the fresh search copy, whose isNew is true.
        if(account.getMode() == UserTagSearchAdapter.TAG_MODE_SELECT){
            currentTag.put(account.getId(),account);
            removedTag.remove(account.getId());
            createTag(account);
            userTagSearchAdapter.replaceData(new ArrayList<>());
            binding.editTag.setText("");
        }
    }

}
