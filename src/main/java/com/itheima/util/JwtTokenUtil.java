/*
 * Creates and checks HS256-signed JWTs with one fixed key: generateTokenUser signs the given
 * claims with an id, issue time and expiry, and parseToken checks signature and expiry and returns
 * the claims.
 */
package com.itheima.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class JwtTokenUtil {

    //签名密钥
    private static final byte[] SECRET = "itheima-hongbao-jwt-secret".getBytes(StandardCharsets.UTF_8);

    /**
     * 生成令牌：id为令牌编号，claims为用户信息，ttlMillis毫秒后过期
     */
    public static String generateTokenUser(String id, Map<String, Object> claims, long ttlMillis) {
        // Reading the clock once makes the expiry exactly ttlMillis after the issue time.
        long now = System.currentTimeMillis();
        return Jwts.builder()
                .setClaims(claims)
                .setId(id)
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + ttlMillis))
                .signWith(SignatureAlgorithm.HS256, SECRET)
                .compact();
    }

    /**
     * 解析令牌，签名不对或已过期时抛出异常
     */
    public static Claims parseToken(String token) {
        // The same SECRET bytes sign and verify, so changing them makes every token already issued
        // fail here.
        return Jwts.parser().setSigningKey(SECRET).parseClaimsJws(token).getBody();
    }
}
