/*
 * Feeds the account suggestion list. replaceData swaps in a full list, and each row is bound by a
 * UserTagSearchHolder. Taps go to the one listener passed in at construction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.databinding.TagSearchItemBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class UserTagSearchAdapter extends RecyclerView.Adapter<UserTagSearchHolder>{
    /**
     * Values matched against UserTagModel.getMode(); the adapter draws all modes alike and leaves
     * their handling to the listener.
     */
    public static final int TAG_MODE_SELECT = 0;
    public static final int TAG_MODE_CREATE = 1;
    public static final int TAG_MODE_MINIMAL = 2;

    private List<UserTagModel> accounts = new ArrayList<>();
    private UserTagSearchListener userTagSearchListener;

    public UserTagSearchAdapter(UserTagSearchListener userTagSearchListener) {
        this.userTagSearchListener = userTagSearchListener;
    }

    @NonNull
    @NotNull
    @Override
    public UserTagSearchHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new UserTagSearchHolder(TagSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull UserTagSearchHolder holder, int position) {
        holder.bindView(accounts.get(position), userTagSearchListener);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Copies the items into the adapter's own list, so the caller's list can change afterwards
     * without affecting the rows, then redraws every row.
     */
    public void replaceData(List<UserTagModel> data){
        accounts.clear();
        accounts.addAll(data);
        notifyDataSetChanged();
    }

    public interface UserTagSearchListener {
        /**
         * Called with the tapped row's model, including the minimal-mode hint row, so the receiver
         * must check the mode.
         */
        void onUserAdded(UserTagModel account);
    }

}
