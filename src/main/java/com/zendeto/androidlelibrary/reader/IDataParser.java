package com.zendeto.androidlelibrary.reader;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.model.BLETagModel;

/**
 * Decodes one event record read from a device (see DataParserV2).
 */
public interface IDataParser {

    /**
     * Reads one record from the reader's current position; the device type selects type-specific
     * layouts.
     */
    BLETagModel parse(SmartDeviceType smartDeviceType, BinaryReader binaryReader);
}
