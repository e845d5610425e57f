/*
 * Event with no fields; only its type carries meaning.
 */
package com.valmeza.aiyaya.eventtype;

public class RewardEventWX {

    public RewardEventWX() {

    }
}
