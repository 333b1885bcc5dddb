package com.zendeto.androidlelibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of a cooler-vending transaction: the quantity lifted and the 15-character SKU.
 * Serialised with Gson inside ProductListModel.
 */
public class ProductModel {

    @Expose
    @SerializedName("ProductQuantity")
    private int ProductQuantity;

    @Expose
    @SerializedName("SKUID")
    private String SKUID;

    public void setProductQuantity(int productQuantity) {
        ProductQuantity = productQuantity;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }
}
