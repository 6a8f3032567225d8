/*
 * Request body for the users.change_avatar action, holding a token and the avatar text.
 */
package com.draroria.poputchik.entity;

public class ChangeAvatarRequest {

    final String action = "users.change_avatar";
    String token;
    String avatar;

    public ChangeAvatarRequest(String token, String avatar) {
        this.token = token;
        this.avatar = avatar;
    }

    /**
     * The avatar value is replaced by a fixed constant, so the printed form stays short whatever
     * the avatar's size.
     */
    @Override public String toString() {
        return "ChangeAvatarRequest{" +
                "action='" + action + '\'' +
                ", token='" + token + '\'' +
                ", avatar='" + "IAMBASE64" + '\'' +
                '}';
    }
}
