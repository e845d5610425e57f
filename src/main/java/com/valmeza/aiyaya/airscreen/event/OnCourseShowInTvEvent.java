package com.valmeza.aiyaya.airscreen.event;

/**
 * Posted by the player cover when its "show in TV" button is tapped, with the course title.
 */
public class OnCourseShowInTvEvent {
    public static final int ON_CLICK_SHOW_IN_TV_BUTTON = 1;

    private int eventcode;
    private String title;

    public OnCourseShowInTvEvent(int eventcode) {
        this.eventcode = eventcode;
    }

    public int getEventcode() {
        return eventcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
