/*
 * Holds one money package row: total money, number of shares, a type, a hasload state and a sort
 * value, with plain accessors only and no constructor beyond the default.
 */
package com.itheima.domain;

public class MoneyPackage {

    private Integer id;
    private Double money;
    private Integer count;
    /**
     * In the tests type 1 packages are returned by loadDelayData and type 0 ones are not.
     */
    private Integer type;
    /**
     * In the tests a row starts at 1, pushMoney moves it to 3, and modifyHasload changes it only
     * while the stored value equals the expected old one.
     */
    private Integer hasload;
    private Integer sort;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHasload() {
        return hasload;
    }

    public void setHasload(Integer hasload) {
        this.hasload = hasload;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
