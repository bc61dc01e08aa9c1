/*
 * Pairs a flag that is false by default with a ClassRoom that starts as a new instance; the two
 * setClassRoom overloads pick the field by argument type.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom;

public class CheckRadioClassRoom {

    boolean isClassRoom = false;
    ClassRoom classRoom = new ClassRoom();

    public boolean isClassRoom() {
        return isClassRoom;
    }

    public void setClassRoom(boolean classRoom) {
        isClassRoom = classRoom;
    }

    public ClassRoom getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(ClassRoom classRoom) {
        this.classRoom = classRoom;
    }
}
