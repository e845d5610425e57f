package com.valmeza.aiyaya.eventtype;

/**
 * Posted when a theme (activity) has been picked or created, with its id and name.
 */
public class AddThemeEvent {

    private String mActivityId;
    private String mActivityName;

    public AddThemeEvent(String activityId, String activityName) {
        mActivityId = activityId;
        mActivityName = activityName;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityName() {
        return mActivityName;
    }
}
