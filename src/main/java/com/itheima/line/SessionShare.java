/*
 * Subclass of Session whose handler only prints a fixed console message.
 */
package com.itheima.line;

public class SessionShare extends Session{

    public SessionShare(String username, String name) {
        super(username, name);
    }

    @Override
    public void handler() {
        System.out.println("要共享用户信息了！");
    }
}
