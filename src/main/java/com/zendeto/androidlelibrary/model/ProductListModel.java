/*
 * Gson-mapped summary of one transaction: its ID, a count of products lifted, and the list of
 * products. The count is stored on its own and is not derived from the list's size.
 */
package com.zendeto.androidlelibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductListModel {

    @Expose
    @SerializedName("TransactionID")
    private String TransactionID ;

    @Expose
    @SerializedName("TotalProductsLifted")
    private int TotalProductsLifted ;

    /**
     * Starts as an empty list, so a freshly constructed object returns a non-null list.
     */
    @Expose
    @SerializedName("ProductList")
    private ArrayList<ProductModel> productList = new ArrayList<>() ;


    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public int getTotalProductsLifted() {
        return TotalProductsLifted;
    }

    public void setTotalProductsLifted(int totalProductsLifted) {
        TotalProductsLifted = totalProductsLifted;
    }

    public ArrayList<ProductModel> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through here.
     */
    public void setProductList(ArrayList<ProductModel> productList) {
        this.productList = productList;
    }
}
