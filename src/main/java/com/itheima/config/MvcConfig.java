/*
 * Registers the authorization interceptor on every request path except a fixed set of public
 * routes, so those routes reach their controllers without passing through it.
 */
package com.itheima.config;

import com.itheima.interceptor.AuthorizationInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Component
public class MvcConfig  implements WebMvcConfigurer {

    @Autowired
    private AuthorizationInterceptor authorizationInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        registry.addInterceptor(this.authorizationInterceptor)
                .addPathPatterns("/**")
                //排除不需要拦截的地址
                .excludePathPatterns(
                        "/api/**",

                        "/login",
                        "/userinfo/*",
                        "/user/*",
                        "/redis/*",
                        "/info/*",
                        "/mlog/top",
                        "/mlog/lock"

                );
    }
}
