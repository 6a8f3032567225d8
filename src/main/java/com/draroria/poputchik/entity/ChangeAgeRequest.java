/*
 * Request body for the users.change_age action, carrying a token and age as strings.
 */
package com.draroria.poputchik.entity;

public class ChangeAgeRequest {

    String action = "users.change_age";
    String token;
    String age;

    public ChangeAgeRequest(String token, String age) {
        this.token = token;
        this.age = age;
    }
}
