/*
 * Reply shape with a public status string and an avatar string.
 */
package com.draroria.poputchik.entity;

public class ChangeAvatarResponse {

    public String status;
    public String avatar;
}
