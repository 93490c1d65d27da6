package com.galnetra.frasesdemaloka.uteis.billing;

import o7.a_2;
import o7.c_2;

/**
 * Each field carries the key named in its annotation. The accessors do no checking and the fields
 * start unset, so any of them may be null.
 */
public class RemoveAdsData {

    @a_2
    @c_2("purchaseToken")
    private String purchaseToken;
    @a_2
    @c_2("sku")
    private String sku;
    @a_2
    @c_2("userID")
    private String userID;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
