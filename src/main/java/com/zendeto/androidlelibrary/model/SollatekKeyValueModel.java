package com.zendeto.androidlelibrary.model;

/**
 * One "key=value" pair of a Sollatek parameter reply, as split by Utils.parseFFAParameterData.
 * The value is the raw text after '=', or "" when there is none.
 */
public class SollatekKeyValueModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
