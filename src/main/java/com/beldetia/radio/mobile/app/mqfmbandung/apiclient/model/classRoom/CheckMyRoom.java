/*
 * Carries one flag that reads false until setMyClassRoom sets it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom;

public class CheckMyRoom {

    boolean isMyClassRoom = false;

    public boolean isMyClassRoom() {
        return isMyClassRoom;
    }

    public void setMyClassRoom(boolean myClassRoom) {
        isMyClassRoom = myClassRoom;
    }
}
