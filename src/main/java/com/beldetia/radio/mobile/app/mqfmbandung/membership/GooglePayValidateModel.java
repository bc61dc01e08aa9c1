/*
 * Holds a purchase's order id, package name, product id and purchase token. The values are filled
 * in through setters only, since there are no getters and the fields are package-private.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

public class GooglePayValidateModel {

    String orderId;
    String packageName;
    String productId;
    String purchaseToken;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
