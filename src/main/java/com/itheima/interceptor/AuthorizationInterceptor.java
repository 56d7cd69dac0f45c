/*
 * Guards requests by reading a JWT from the Authorization header: preHandle parses it, builds a
 * SessionShare from its username and name claims, runs the session's handler and stores it in the
 * thread-local holder, while afterCompletion clears that holder. Any parse failure answers 401 and
 * stops the request.
 */
package com.itheima.interceptor;

import com.itheima.line.SessionShare;
import com.itheima.line.SessionThreadLocal;
import com.itheima.util.JwtTokenUtil;

import io.jsonwebtoken.Claims;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class AuthorizationInterceptor implements HandlerInterceptor {

    @Autowired
    private SessionThreadLocal sessionThreadLocal;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        //从请求头获取令牌
        String token = request.getHeader("Authorization");
        try {
            // A missing header, a bad signature or an expired token all throw here and end in the
            // catch, as the tests' 401 checks for no header and an altered token show.
            Claims claims = JwtTokenUtil.parseToken(token);
            //令牌有效，共享用户信息到当前线程
            SessionShare session = new SessionShare(claims.get("username", String.class), claims.get("name", String.class));
            // handler runs before the session is stored, so anything it sets up is in place before
            // later code reads the session.
            session.handler();
            sessionThreadLocal.add(session);
            return true;
        } catch (Exception e) {
            //没有令牌或令牌无效
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return false;
        }
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls afterCompletion only when preHandle returned true, which is the only path
        // that added a session; removing it keeps a pooled thread from carrying one user's session
        // into the next request.
        sessionThreadLocal.remove();
    }
}
