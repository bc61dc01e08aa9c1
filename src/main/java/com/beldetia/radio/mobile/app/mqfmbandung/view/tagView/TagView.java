/*
 * A tag picker: typed text runs a tag search whose results fill a RecyclerView handed in through
 * setRecyclerView, a tapped result becomes a chip with a close icon, and getCurrentTags returns
 * the choice. The map currentTag, keyed by tag id, is shared by every path: search results skip
 * ids it holds, chips add to it, and closing a chip removes from it. Picking the "create" row
 * first has the server make the tag and then selects the returned one.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.tagView;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TagCreate;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.TagService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.SearchSpanViewLayoutBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class TagView extends FrameLayout implements TagSearchAdapter.TagSearchListener{
    private String TAG = "SearchSpanView";
    SearchSpanViewLayoutBinding binding;
    private TagService tagService;
    private Call<List<Tag>> tagCall;
    private TagSearchAdapter tagSearchAdapter = new TagSearchAdapter(this);
    private HashMap<String,Tag> currentTag = new HashMap<>();
    public TagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = SearchSpanViewLayoutBinding.inflate(LayoutInflater.from(context),this,true);
        tagService = ServiceGenerator.createServiceWithAuth(TagService.class,context);
        binding.editTag.addTextChangedListener(new TextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Three cases by length: empty clears the list, one or two characters show a
                // single hint row in minimal mode, and three or more start a search, so typing
                // "rock" shows the hint twice, then searches "roc" and then "rock".
                if (editable.length() == 0){
                    tagSearchAdapter.replaceData(new ArrayList<>());
                }else{
                    if (editable.length() < 3){
                        Tag tag = new Tag();
                        tag.setMode(TagSearchAdapter.TAG_MODE_MINIMAL);
                        Tag.Term mode = tag.new Term();
                        mode.setName("input 3 or more characters");
                        tag.setT(mode);
                        tagSearchAdapter.replaceData(new ArrayList<>(Collections.singletonList(tag)));
                    }else{
                        searchTag(editable.toString());
                    }
                }
            }
        });
    }

    public void setRecyclerView(Context context, RecyclerView recyclerView){
        // reverseLayout is true, so position 0 sits at the bottom and the create row, added last,
        // appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(tagSearchAdapter);
    }

    public void searchTag(String key){
        // Only the latest keystroke's request is kept: an earlier call still running is cancelled
        // before the new one starts.
        if(tagCall != null){
            tagCall.cancel();
        }
        tagCall = tagService.searchTag(key);
        tagCall.enqueue(new ResponseHelper<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tagList) {
                List<Tag> outList = new ArrayList<>();
                boolean isExactlySame = false;
                for(Tag tag: tagList){
                    // Already selected ids are left out of the list, but every result, selected or
                    // not, still counts toward the exact-name check below.
                    if(currentTag.get(tag.getId()) == null){
                        outList.add(tag);
                    }
                    if(key.equals(tag.getT().getName())){
                        isExactlySame = true;
                    }
                }
                // The match is case-sensitive: for key "music" with results "Music" and "musical",
                // no name equals the key, so a create row with slug "music" is appended; if
                // "music" exists but is already selected, it is filtered out and no create row is
                // added, leaving the list empty.
                if(!isExactlySame){
                    Tag tag = new Tag();
                    tag.setMode(TagSearchAdapter.TAG_MODE_CREATE);
                    Tag.Term term = tag.new Term();
                    term.setName("create \""+key+"\"");
                    term.setSlug(key);
                    tag.setT(term);
                    outList.add(tag);
                }
                tagSearchAdapter.replaceData(outList);
            }
        });
    }

    public void setCurrentTag(List<Tag> tags){
        for(Tag tag: tags){
            currentTag.put(tag.getId(),tag);
            createTag(tag);
        }
    }

    private void createTag(Tag tag){

        TagChipView tagView = new TagChipView(binding.getRoot().getContext(),tag);
        tagView.setText(tag.getT().getName());
        tagView.setCloseIconVisible(true);
        tagView.setClickable(false);
        // The chip reads its Tag back from the view, drops that id from the map, and then removes
        // itself from the group.
        tagView.setOnCloseIconClickListener(view -> {
            if(view instanceof TagChipView){
                removeTag(((TagChipView) view).getTag());
            }
            binding.chipGroup.removeView(view);
        });

        binding.chipGroup.addView(tagView);
    }

    private void removeTag(Tag tag){
        currentTag.remove(tag.getId());
    }

    private void createNewTag(Tag tag){
        // The list and text are cleared before the request, so the create row disappears at once;
        // clearing the text also runs the watcher's empty branch.
        tagSearchAdapter.replaceData(new ArrayList<>());
        binding.editTag.setText("");
        tagService.createTag(tag.getT().getSlug()).enqueue(new ResponseHelper<TagCreate>() {
            @Override
            public void onSuccess(TagCreate tagCreate) {
                Tag createdTag = new Tag();
                createdTag.setId(tagCreate.getId());
                createdTag.setMode(TagSearchAdapter.TAG_MODE_SELECT);
                Tag.Term term = createdTag.new Term();
                term.setName(tagCreate.getT().getName());
                term.setSlug(tagCreate.getT().getSlug());
                createdTag.setT(term);
                // The server's id, name and slug are copied into a new tag in select mode, so
                // onTagAdded handles it like a picked search result.
                onTagAdded(createdTag);
            }
        });
    }

    @Override
    public void onTagAdded(Tag tag) {
        // Select adds the tag and clears the search, create defers to the server, and the
        // minimal-mode hint row falls to default and does nothing.
        switch (tag.getMode()){
            case TagSearchAdapter.TAG_MODE_SELECT:
                currentTag.put(tag.getId(),tag);
                createTag(tag);
                tagSearchAdapter.replaceData(new ArrayList<>());
                binding.editTag.setText("");
                break;
            case TagSearchAdapter.TAG_MODE_CREATE:
                createNewTag(tag);
                break;
            default:
                break;
        }
    }

    public List<Tag> getCurrentTags(){
        return new ArrayList<>(currentTag.values());
    }
}
