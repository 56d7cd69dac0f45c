/*
 * Holds one user's id, name, sex, login username and age, with plain accessors; it is Serializable
 * and can be built empty or from all five values at once.
 */
package com.itheima.domain;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private Integer id;
    private String name;
    private String sex;
    private String username;
    private Integer age;

    public UserInfo() {
    }

    /**
     * Parameters come in the order name, sex, username, id, age, which differs from the field
     * order, so id is the fourth argument and is easy to pass in the wrong slot.
     */
    public UserInfo(String name, String sex, String username, Integer id, Integer age) {
        this.name = name;
        this.sex = sex;
        this.username = username;
        this.id = id;
        this.age = age;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
