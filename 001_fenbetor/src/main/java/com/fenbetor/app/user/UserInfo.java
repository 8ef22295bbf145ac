/*
 * Plain holder for name, telephone, ID card number and card type; telephone and card type have
 * setters but no getters, so they are only read back through toString.
 */
package com.fenbetor.app.user;

/**
 * @className: UserInfo
 * @description: 姓名、手机号、身份证号、认证类型实体类
 */
public class UserInfo {
    private String username;
    private String telephone;
    private String idCard;
    private String cardType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Null fields print as the text null inside the quotes, e.g. username='null'.
     */
    @Override
    public String toString() {
        return "User{" +
                "username='" + username + '\'' +
                ", telephone='" + telephone + '\'' +
                ", idCard='" + idCard + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
