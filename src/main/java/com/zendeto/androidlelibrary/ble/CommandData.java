package com.zendeto.androidlelibrary.ble;

import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The command SmartDeviceManager has in flight: the command and the request bytes it wrote
 * (command byte first), the response bytes gathered so far, the records parsed from them and the
 * paging state of a multi-packet response, advanced by SmartDeviceManager as notifications arrive.
 */
public final class CommandData {

    private final Commands command;
    private final byte[] requestData;
    private final ByteArrayOutputStream rawData = new ByteArrayOutputStream();
    private final ArrayList<BLETagModel> dataList = new ArrayList<>();
    private boolean success = false;
    private int responseIndex = 0;
    private int count = 0;
    private int totalCount = 0;
    private int packetId = 0;
    private int packetCount = 0;
    private int totalBytes = 0;

    public CommandData(Commands command, byte[] requestData) {
        this.command = command;
        this.requestData = requestData;
    }

    public Commands getCommand() {
        return command;
    }

    /**
     * The bytes written to the device: the command byte followed by its data.
     */
    public byte[] getRequestData() {
        return requestData;
    }

    /**
     * Response bytes gathered for this command.
     */
    public ByteArrayOutputStream getRawData() {
        return rawData;
    }

    /**
     * Event records parsed from the response so far.
     */
    public ArrayList<BLETagModel> getDataList() {
        return dataList;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Number of command responses handled; above 0 (with success) the following notifications are
     * data packets.
     */
    public int getResponseIndex() {
        return responseIndex;
    }

    public void setResponseIndex(int responseIndex) {
        this.responseIndex = responseIndex;
    }

    /**
     * Data packets or records received so far.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Data packets or records the response announced.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Image packets received so far.
     */
    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    /**
     * Image packets the response announced.
     */
    public int getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    /**
     * Bytes of a text response still to come.
     */
    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
