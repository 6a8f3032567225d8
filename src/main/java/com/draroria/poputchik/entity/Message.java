/*
 * Chat message model holding text, two boolean flags, a send status, and creator and app ids.
 * Every field is public and set by the constructor; only the creator id also has a setter.
 */
package com.draroria.poputchik.entity;

public class Message {

    public String text;
    public boolean state;
    public boolean isInbox;
    public String sendStatus;
    public String creator_id;
    public String app_id;

    public Message(String text, boolean state, boolean isInbox, String sendStatus, String creator_id, String app_id) {
        this.text = text;
        this.state = state;
        this.isInbox = isInbox;
        this.sendStatus = sendStatus;
        this.creator_id = creator_id;
        this.app_id = app_id;
    }

    public void setCreatorId(String creatorId){
        this.creator_id = creatorId;
    }
}
