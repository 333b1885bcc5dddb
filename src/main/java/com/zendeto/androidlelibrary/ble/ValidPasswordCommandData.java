package com.zendeto.androidlelibrary.ble;

import com.zendeto.androidlelibrary.model.CommandDataModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Keeps the answer to the password validation while the group passwords are still being sent.
 * When the last group password is accepted, SmartDeviceManager hands the kept list and raw bytes
 * to onCommandData.
 */
public final class ValidPasswordCommandData {

    private ArrayList<CommandDataModel> listData;
    private ByteArrayOutputStream rawData;

    public ArrayList<CommandDataModel> getListData() {
        return listData;
    }

    public void setListData(ArrayList<CommandDataModel> listData) {
        this.listData = listData;
    }

    public ByteArrayOutputStream getRawData() {
        return rawData;
    }

    public void setRawData(ByteArrayOutputStream rawData) {
        this.rawData = rawData;
    }
}
