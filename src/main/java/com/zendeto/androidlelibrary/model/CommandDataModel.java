package com.zendeto.androidlelibrary.model;

import com.zendeto.androidlelibrary.config.Commands;

/**
 * One result row of a command response, as built by Utils.addCommandDataModel: Title names the
 * value, Data holds it as text, StatusId is the response status byte (1 = success). Lists of these
 * are also serialised with Gson, so the field names are the JSON keys.
 */
public class CommandDataModel {

    public String Title;

    public String Data;

    public int StatusId;

    public Commands Command;

    public int CommandId;
}
