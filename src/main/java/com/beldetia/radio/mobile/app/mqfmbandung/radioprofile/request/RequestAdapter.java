/*
 * Binds listener requests to list rows. Each row shows the request's sender and content. The image
 * is loaded with Glide only when UrlUtil.verifyUrl accepts the URL. Rows come from the ListAdapter
 * base through get(position).
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.request;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Request;

public class RequestAdapter extends ListAdapter<Request, RequestViewHolder> {
    Context mContext;
    public RequestAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
            int viewType) {
        return new RequestViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        Request request = get(position);
        holder.tvName.setText(request.getSender());
        holder.tvComment.setText(request.getContent());
        String imgUrl = request.getImage();
        // Rows are recycled, so the else branch clears any image load still tied to this row's
        // view. Without it, a request with no valid URL could show the picture of an earlier
        // request.
        if(UrlUtil.verifyUrl(imgUrl)){
            Glide.with(mContext).load(imgUrl).into(holder.mImgProfile);
        } else {
            Glide.with(mContext).clear(holder.mImgProfile);
        }
    }
}
