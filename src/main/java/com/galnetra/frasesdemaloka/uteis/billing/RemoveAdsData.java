/*
 * Holds a purchase token, SKU and user id as a plain bean, which Gson maps to and from JSON under
 * the keys purchaseToken, sku and userID.
 */
package com.galnetra.frasesdemaloka.uteis.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveAdsData {

    @Expose
    @SerializedName("purchaseToken")
    private String purchaseToken;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("userID")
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
