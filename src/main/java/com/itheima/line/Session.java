/*
 * Base for per-request user sessions: it fixes username and name at construction and leaves
 * handler to subclasses.
 */
package com.itheima.line;

public abstract class Session {

    private String username;
    private String name;

    public Session(String username, String name) {
        this.username = username;
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    /**
     * Called by the interceptor once, before the session is stored for the current thread.
     */
    public abstract void handler();
}
