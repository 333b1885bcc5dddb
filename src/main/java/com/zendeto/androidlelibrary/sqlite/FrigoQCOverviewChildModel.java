package com.zendeto.androidlelibrary.sqlite;

/**
 * One row of the QC overview: how many QC records have a given status. Built by
 * SqLiteQCInfoModel.getErrorCountList from a count/status query.
 */
public class FrigoQCOverviewChildModel {

    private int count;
    private int status;

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
