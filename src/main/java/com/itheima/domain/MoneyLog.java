/*
 * Holds one money log entry: an amount, the user it belongs to and when it was made, with plain
 * accessors and a readable toString; it is Serializable, and the tests read lists of it back from
 * the UserMoneyLog Redis hash.
 */
package com.itheima.domain;

import java.io.Serializable;
import java.util.Date;

public class MoneyLog implements Serializable {

    private Integer id;
    private Double money;
    private Date createtime;
    private String username;

    public MoneyLog() {
    }

    /**
     * Stamps createtime with the moment of construction; id stays null until setId is called, so a
     * freshly built log has no id of its own.
     */
    public MoneyLog(Double money, String username) {
        this.money = money;
        this.username = username;
        this.createtime = new Date();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "MoneyLog{id=" + id + ", money=" + money + ", createtime=" + createtime + ", username=" + username + "}";
    }
}
