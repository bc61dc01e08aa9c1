/*
 * Applies a batch of receiver changes to one document, first sending add requests and then remove
 * requests, one request at a time. Each step polls the next tag from its queue and issues the next
 * request only from the previous request's callback, so requests never overlap and their order
 * matches the lists. A failed request is ignored and the chain simply moves on. The listener fires
 * after both queues are empty, so the caller learns that the batch finished but not which requests
 * succeeded.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.EditReceiverModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.ReceiversResponseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView.UserTagModel;

import java.util.LinkedList;
import java.util.List;

public class DocumentReceiverEdit {

    private String docId;
    private DocumentService documentService;
    private LinkedList<UserTagModel> addedTags;
    private LinkedList<UserTagModel> removedTags;
    private ReceiverListener receiverListener;

    public DocumentReceiverEdit(String docId, DocumentService documentService,
                                List<UserTagModel> addedTags,
                                List<UserTagModel> removedTags,
                                ReceiverListener receiverListener) {
        this.docId = docId;
        this.documentService = documentService;
        this.receiverListener = receiverListener;
        // The lists are copied because polling empties these queues, which leaves the caller's
        // lists unchanged.
        this.addedTags = new LinkedList<>(addedTags);
        this.removedTags = new LinkedList<>(removedTags);
    }

    public void start() {
       addTag();
    }

    /**
     * An empty add queue ends the add phase and starts the remove phase.
     */
    private void addTag() {
        UserTagModel user = addedTags.poll();
        if(user == null) {
            removeTag();
            return;
        }
        // A tag not marked new gets no request and is skipped at once by recursion.
        if(!user.isNew()) {
             addTag();
             return;
        }
        EditReceiverModel model = new EditReceiverModel(user.getId(), docId);
        // The next tag is polled from both callbacks, so an error does not stop the remaining
        // adds.
        documentService.addReceiver(model).enqueue(new ResponseHelper<ReceiversResponseModel>() {
            @Override
            public void onSuccess(ReceiversResponseModel response) {
                addTag();
            }

            @Override
            public void onError(String error) {
                addTag();
            }
        });
    }

    /**
     * When the remove queue is empty, onComplete runs and the chain ends.
     */
    private void removeTag() {
        UserTagModel user = removedTags.poll();
        if(user == null) {
            receiverListener.onComplete();
            return;
        }
        // A tag without a mapping id has nothing to send to removeReceiver, so it is skipped
        // without a request.
        if(user.getMappingId() == null) {
            removeTag();
            return;
        }
        documentService.removeReceiver(user.getMappingId()).enqueue(new ResponseHelper<String>() {
            @Override
            public void onSuccess(String response) {
                removeTag();
            }

            @Override
            public void onError(String error) {
                removeTag();
            }
        });
    }

    /**
     * Callers get this callback after both the add and remove phases have finished.
     */
    public interface ReceiverListener {
        void onComplete();
    }
}
