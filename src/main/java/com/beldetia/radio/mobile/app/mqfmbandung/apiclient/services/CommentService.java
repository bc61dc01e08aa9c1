/*
 * Maps comment operations for feeds, playlists, videos, uploads, musics and radio contents onto
 * REST paths of the form kind/{id}/comments. Listing and reply listing return a DataListModel page
 * driven by offset and limit. Creating, editing and replying return the resulting Comment, and
 * deleting returns LikeDeleted. New top-level comments on the content kinds send a
 * ContentCommentRequest body, while feed comments, replies and edits send a CommentRequest. Each
 * method only builds a Call, and nothing reaches the server until it is executed or enqueued.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentService {

    /**
     * Feed comments are created under the feed id, but they are edited and deleted by comment id
     * alone, unlike the other content kinds.
     */
    @POST("feeds/{id}/comments")
    Call<Comment> postComment(@Path("id") String id, @Body CommentRequest commentRequest);

    @DELETE("feeds/comments/{commentid}")
    Call<LikeDeleted> deleteComment(@Path("commentid") String id);

    /**
     * Fetches one comment from a top-level comments path that has no content kind in it.
     */
    @GET("comments/{id}")
    Call<Comment> getCommentById(@Path("id") String id);

    /**
     * options is a query parameter that Retrofit omits when it is null, so a null value sends the
     * edit without it.
     */
    @PUT("feeds/comments/{commentid}")
    Call<Comment> editComment(@Path("commentid") String commentid, @Body CommentRequest commentRequest, @Query("options") String options);

    /**
     * offset and limit are ints and always appear in the query. For example, id abc with offset
     * 20, limit 10 and a null options yields feeds/abc/comments?offset=20&limit=10.
     */
    @GET("feeds/{id}/comments")
    Call<DataListModel> getFeedComments(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    /**
     * Replies are listed under both the feed id and the parent comment id, and they are paged with
     * the same offset and limit as the top-level list.
     */
    @GET("feeds/{id}/comments/{commentid}/replies")
    Call<DataListModel> getReplyComments(@Path("id") String id, @Path("commentid") String commentid, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    /**
     * Replying to a feed comment posts a CommentRequest and also passes options.
     */
    @POST("feeds/{id}/comments/{commentid}/replies")
    Call<Comment> replyComment(@Path("id") String id, @Path("commentid") String commentid, @Body CommentRequest commentRequest, @Query("options") String options);

    /**
     * The playlist, video, upload and music listings take only offset and limit. They have no
     * options parameter, unlike the feed and radio content listings.
     */
    @GET("playlists/{id}/comments")
    Call<DataListModel> getPlaylistComment(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * A top-level post on a content kind sends a ContentCommentRequest body, while edits and
     * replies on the same kind send a CommentRequest.
     */
    @POST("playlists/{id}/comments")
    Call<Comment> postPlaylistComment(@Path("id") String id, @Body ContentCommentRequest contentCommentRequest);

    /**
     * Deleting needs both the playlist id and the comment id, and the result is parsed as
     * LikeDeleted.
     */
    @DELETE("playlists/{id}/comments/{commentId}")
    Call<LikeDeleted> deletePlaylistComment(@Path("id") String id, @Path("commentId") String commentId);

    @PUT("playlists/{id}/comments/{commentId}")
    Call<Comment> editPlaylistComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    /**
     * Listing the replies to a playlist comment accepts options, but posting a reply to one does
     * not.
     */
    @GET("playlists/{id}/comments/{commentid}/replies")
    Call<DataListModel> getPlaylistReplyComments(@Path("id") String id, @Path("commentid") String commentid, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    @POST("playlists/{id}/comments/{commentId}/replies")
    Call<Comment> replyPlaylistComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("videos/{id}/comments")
    Call<DataListModel> getVideoComment(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @POST("videos/{id}/comments")
    Call<Comment> postVideoComment(@Path("id") String id, @Body ContentCommentRequest contentCommentRequest);

    @DELETE("videos/{id}/comments/{commentId}")
    Call<LikeDeleted> deleteVideoComment(@Path("id") String id, @Path("commentId") String commentId);

    @PUT("videos/{id}/comments/{commentId}")
    Call<Comment> editVideoComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("videos/{id}/comments/{commentId}/replies")
    Call<DataListModel> getVideoReplyComments(@Path("id") String id, @Path("commentId") String commentId, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    @POST("videos/{id}/comments/{commentId}/replies")
    Call<Comment> replyVideoComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("uploads/{id}/comments")
    Call<DataListModel> getUploadComment(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @POST("uploads/{id}/comments")
    Call<Comment> postUploadComment(@Path("id") String id, @Body ContentCommentRequest contentCommentRequest);

    @DELETE("uploads/{id}/comments/{commentId}")
    Call<LikeDeleted> deleteUploadComment(@Path("id") String id, @Path("commentId") String commentId);

    @PUT("uploads/{id}/comments/{commentId}")
    Call<Comment> editUploadComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("uploads/{id}/comments/{commentId}/replies")
    Call<DataListModel> getUploadReplyComments(@Path("id") String id, @Path("commentId") String commentId, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    @POST("uploads/{id}/comments/{commentId}/replies")
    Call<Comment> replyUploadComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("musics/{id}/comments")
    Call<DataListModel> getMusicComment(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @POST("musics/{id}/comments")
    Call<Comment> postMusicComment(@Path("id") String id, @Body ContentCommentRequest contentCommentRequest);

    @DELETE("musics/{id}/comments/{commentId}")
    Call<LikeDeleted> deleteMusicComment(@Path("id") String id, @Path("commentId") String commentId);

    @PUT("musics/{id}/comments/{commentId}")
    Call<Comment> editMusicComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    /**
     * The radio content listing carries options alongside offset and limit, unlike the listings
     * for playlists, videos, uploads and musics.
     */
    @GET("radio_contents/{id}/comments")
    Call<DataListModel> getRadioContentComment(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    @DELETE("radio_contents/{id}/comments/{commentId}")
    Call<LikeDeleted> deleteRadioContentComment(@Path("id") String id, @Path("commentId") String commentId);

    @PUT("radio_contents/{id}/comments/{commentId}")
    Call<Comment> editRadioContentComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    @GET("radio_contents/{id}/comments/{commentId}/replies")
    Call<DataListModel> getRadioContentReplyComments(@Path("id") String id, @Path("commentId") String commentId, @Query("offset") int offset, @Query("limit") int limit, @Query("options") String options);

    @POST("radio_contents/{id}/comments/{commentId}/replies")
    Call<Comment> replyRadioContentComment(@Path("id") String id, @Path("commentId") String commentId, @Body CommentRequest commentRequest);

    /**
     * Posting a top-level radio content comment uses ContentCommentRequest, the same body as the
     * other content kinds.
     */
    @POST("radio_contents/{id}/comments")
    Call<Comment> postRadioContentComment(@Path("id") String id, @Body ContentCommentRequest contentCommentRequest);

}
