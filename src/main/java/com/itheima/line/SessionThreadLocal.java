/*
 * Holds one Session per thread so that services called later on the same thread can read the
 * current user without passing it along.
 */
package com.itheima.line;

import org.springframework.stereotype.Component;

@Component
public class SessionThreadLocal {

    /**
     * The field is static, so every instance of this bean shares one ThreadLocal, and each thread
     * still sees only its own value.
     */
    private static ThreadLocal<Session> sessions = new ThreadLocal<>();

    public void add(Session session){
        sessions.set(session);
    }

    public Session get(){
        return sessions.get();
    }

    /**
     * On pooled threads a value left behind would be seen by the next request served on that
     * thread, so remove should end each unit of work.
     */
    public void remove(){
        sessions.remove();
    }
}
