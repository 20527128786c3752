/*
 * An event object carrying one type code, such as LOGIN_STATE_CHANGE, fixed when it is
 * constructed.
 */
package com.norbetro.floatingwindow.event;

public class StateEvent {
    public static final int LOGIN_STATE_CHANGE = 1;
    public static final int NOTIFICATION_STATE_CHANGE = 2;
    public static final int FLOATING_SCENE_STATE_CHANGE = 3;
    private int type;

    public int getType() {
        return type;
    }

    public StateEvent(int type){
        this.type = type;
    }
}
