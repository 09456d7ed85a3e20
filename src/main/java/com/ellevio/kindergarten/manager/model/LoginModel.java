package com.ellevio.kindergarten.manager.model;

/**
 * The logged-in staff member and the token that goes with every later request.
 */
public class LoginModel {

    private int id;
    private String name;
    /**
     * ApiClient sends the stored token in the request header named "token".
     */
    private String token;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
