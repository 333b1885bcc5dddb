/*
 * Decodes one binary record pulled from a BLE device into a BLETagModel. parse first reads a fixed
 * header: a header byte, a record id, a 4-byte little-endian event time and a 3-byte device id. It
 * takes the record kind from the header's low four bits, then reads a payload whose layout depends
 * on both the kind and the SmartDeviceType. Most payload fields become string entries in a
 * per-call key/value map, filled through addEventKeyValue by the private bit and code decoders,
 * while a few numbers go to locals or instance fields that are copied into the model at the end. A
 * header byte of 0xFF returns null, and an exception that no record-specific handler catches
 * yields a new empty model.
 */
package com.zendeto.androidlelibrary.reader;

import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * This class parse V2 version of data
 */
public final class DataParserV2 implements IDataParser {
    /**
     * Log tag for every MyBugfender call in this class.
     */
    private static final String TAG = DataParserV2.class.getName();
    /**
     * Replaced by a new HashMap at the start of each parse call and then handed to the returned
     * model, so each model gets its own map. The private decoders write into it only through
     * addEventKeyValue, so they must run after parse has created it.
     */
    private Map<String, String> eventKeyValue;

    /**
     * Electrical readings that only the power record (ordinal 2, subtype 0 or 1 to 3) assigns.
     * They are instance fields that parse never resets, so every model built by the same instance
     * carries the last values read, whatever its record type. instantCurrent is divided by 10 and
     * powerFactor by 100 only when copied into the model.
     */
    private float voltage = 0;
    private float instantCurrent = 0;
    private float frequency = 0;
    private float powerFactor = 0;
    private float activePower = 0;
    private float reactivePower = 0;
    private float apparentPower = 0;

    /**
     * Energy counters read as unsigned 32-bit values by readUInt, so they are held in long. Like
     * the readings above, they persist across parse calls on one instance.
     */
    private long activeEnergy = 0;
    private long reactiveEnergy = 0;
    private long apparentEnergy = 0;


    /**
     * Assembles a little-endian unsigned 32-bit value: bytes[0] is the lowest byte and bytes[3]
     * the highest. Masking each byte with 0xFFL stops sign extension, so a byte of 0xFF adds 255
     * and the result always lies in 0..4294967295. For example, {0x10, 0x01, 0x00, 0x00} gives
     * 0x110, which is 272. A null array or any length other than 4 throws
     * IllegalArgumentException, which parse's outer catch turns into an empty model.
     */
    private long toUInt(final byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            throw new IllegalArgumentException("!= 4 bytes");
        } else {
            return (0xFFL & (long) bytes[3])
                    << 24 | (0xFFL & (long) bytes[2])
                    << 16 | (0xFFL & (long) bytes[1])
                    << 8 | 0xFFL & (long) bytes[0];
        }
    }

    @Override
    public BLETagModel parse(SmartDeviceType smartDeviceType, BinaryReader binaryReader) {
        // A fresh map on every call keeps keys from an earlier record out of this record's model.
        eventKeyValue = new HashMap<>();
        // These locals keep their zero or empty defaults for record types that never assign them,
        // and those defaults still go into the model.
        int recordId = 0;
        long eventTime = 0;
        long deviceId = 0;
        Boolean doorStatus;
        long startTime = 0;
        byte recordHeader;
        byte recordType;
        long imageSequence = 0;
        String visionError = "";
        float magnetX = 0;
        float magnetY = 0;
        float magnetZ = 0;
        float latitude = 0;
        float longitude = 0;
        float temperature = 0;
        float heat = 0;
        float angle = 0;
        float angle2 = 0;
        int isbrightness = 0;
        int battery = 0;

        try {
            // The header byte packs the record kind in bits 0-3 and the door flag in bit 4. The
            // meaning of bits 5-7 depends on the kind: bit 5 is the power source for ordinal 12,
            // bits 6-7 select the energy subtype for ordinal 2 and the payload layout for ordinal
            // 13, and bit 7 is the door timeout for ordinal 4.
            recordHeader = (byte) binaryReader.read();
            recordId = binaryReader.readWord();
            // Event time is taken in seconds, since the door record multiplies it by 1000 before
            // building a Date.
            eventTime = toUInt(binaryReader.readByteArray(4));
            // The device id spans three bytes: a word plus a third byte weighted by 65536. For
            // example, word 515 and byte 1 give 65536 + 515 = 66051.
            deviceId = binaryReader.readWord() + binaryReader.read()*256*256;
            // Bit 4 is read for every record, not only door records, and is always copied into the
            // model.
            doorStatus = BinaryReader.isBitSet(recordHeader, 4);
            // Clearing bits 4-7 in these four steps leaves only the low nibble, 0..15. For
            // example, header 0x9D (binary 1001 1101) gives record type 0x0D = 13.
            recordType = (byte) (recordHeader & ~(1 << 4));
            recordType = (byte) (recordType & ~(1 << 5));
            recordType = (byte) (recordType & ~(1 << 6));
            recordType = (byte) (recordType & ~(1 << 7));
            // This end marker is checked only after the id, time and device id bytes have been
            // consumed. It closes the reader and returns null rather than an empty model, so
            // callers can tell "no more records" apart from a failed parse.
            if (recordHeader == (byte) 0xFF) {
                try {
                    binaryReader.close();
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
                return null;
            }
            // The low nibble is used as an index into RecordType's constants. An index beyond the
            // last constant throws, and the outer catch then returns an empty model.
            RecordType recordType1 = RecordType.values()[recordType];
            // The entry holds the enum constant's name, not the number.
            addEventKeyValue("recordType", recordType1.name());
            // cases are RecordType ordinals
            switch (recordType1.ordinal()) {
                // For the listed Sollatek and Imbera types this record carries signed probe
                // readings in tenths of a degree. Every other device type gets the generic
                // temperature, humidity, light and battery layout.
                case 0:
                    // The outer list includes SollatekGBR4 and SollatekFDE, but the inner list
                    // below does not. Those two types therefore take the two-probe branch, while
                    // the rest read three probes.
                    if (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGBR4 || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekFDE || smartDeviceType == SmartDeviceType.SollatekGMC4 || smartDeviceType == SmartDeviceType.ImberaCMD) {
                        if (smartDeviceType == SmartDeviceType.ImberaCMD || (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekGMC4)) {
                            // Three signed 16-bit readings in tenths of a degree. For example, a
                            // raw 235 is stored as "23.5" and a raw -52 as "-5.2".
                            float x = binaryReader.readTwoByteShort();
                            float y = binaryReader.readTwoByteShort();
                            float z = binaryReader.readTwoByteShort();
                            if (smartDeviceType == SmartDeviceType.ImberaCMD) {
                                // For ImberaCMD a raw reading of exactly -460 is reported as "N/A"
                                // instead of a temperature. Each of the three probes is checked on
                                // its own.
                                if (x != -460) {
                                    addEventKeyValue("coolerTemperature", String.valueOf(x / 10));
                                } else {
                                    addEventKeyValue("coolerTemperature", "N/A");
                                }
                                if (y != -460) {
                                    addEventKeyValue("evaporatorTemperature", String.valueOf(y / 10));
                                } else {
                                    addEventKeyValue("evaporatorTemperature", "N/A");
                                }
                                if (z != -460) {
                                    addEventKeyValue("condenserTemperature", String.valueOf(z / 10));
                                } else {
                                    addEventKeyValue("condenserTemperature", "N/A");
                                }
                            } else if (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGMC4 || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2) {
                                // For these Sollatek types the "N/A" value is -500 instead of
                                // -460. Key names and scaling match the Imbera branch.
                                if (x != -500) {
                                    addEventKeyValue("coolerTemperature", String.valueOf(x / 10));
                                } else {
                                    addEventKeyValue("coolerTemperature", "N/A");
                                }
                                if (y != -500) {
                                    addEventKeyValue("evaporatorTemperature", String.valueOf(y / 10));
                                } else {
                                    addEventKeyValue("evaporatorTemperature", "N/A");
                                }
                                if (z != -500) {
                                    addEventKeyValue("condenserTemperature", String.valueOf(z / 10));
                                } else {
                                    addEventKeyValue("condenserTemperature", "N/A");
                                }
                            } else if (smartDeviceType == SmartDeviceType.SollatekGBR1) {
                                // For SollatekGBR1 both +600 and -600 map to "N/A", because the
                                // absolute value is compared. Only x and y produce keys, but z has
                                // already been read, so the reader's position still matches the
                                // three-probe layout.
                                if (Math.abs(x) == 600) {
                                    addEventKeyValue("RegulationProbeTemp", "N/A");
                                } else {
                                    addEventKeyValue("RegulationProbeTemp", String.valueOf(x / 10));
                                }
                                if (Math.abs(y) == 600) {
                                    addEventKeyValue("DefrostProbeTemp", "N/A");
                                } else {
                                    addEventKeyValue("DefrostProbeTemp", String.valueOf(y / 10));
                                }
                            }
                        } else {
                            // Reached only by SollatekGBR4 and SollatekFDE. It reads two readings
                            // in tenths, with -400 reported as "N/A".
                            float x = binaryReader.readTwoByteShort();
                            float y = binaryReader.readTwoByteShort();
                            if (x != -400) {
                                addEventKeyValue("probOneTemperature", String.valueOf(x / 10));
                            } else {
                                addEventKeyValue("probOneTemperature", "N/A");
                            }
                            if (y != -400) {
                                addEventKeyValue("probTwoTemperature", String.valueOf(y / 10));
                            } else {
                                addEventKeyValue("probTwoTemperature", "N/A");
                            }
                        }
                    } else {
                        // Generic layout: signed temperature, one humidity byte, a light word and
                        // a battery byte. They go to the model fields, and temperature is divided
                        // by 10 at the model step.
                        temperature = binaryReader.readTwoByteShort();
                        heat = binaryReader.read();
                        isbrightness = binaryReader.readWord();
                        battery = binaryReader.read();
                    }
                    break;
                // Ordinal 10 carries ambient temperature and supply voltage for the listed
                // Sollatek and Imbera types. The list leaves out SollatekGBR4, SollatekGBR1 and
                // SollatekFDE, so those fall into the generic layout.
                case 10:
                    if (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.ImberaCMD || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGMC4) {
                        float environmentTemperature = binaryReader.readTwoByteShort();
                        // One byte between the temperature and the voltage is consumed without
                        // being stored, keeping the voltage word aligned.
                        binaryReader.read();
                        // Voltage comes in tenths of a volt. For example, a raw 2305 gives
                        // "230.5".
                        addEventKeyValue("coolerVoltage", String.valueOf(binaryReader.readWord() / 10.0F));
                        if (smartDeviceType == SmartDeviceType.ImberaCMD) {
                            // Comparing the absolute value means both +460 and -460 produce "N/A"
                            // for Imbera. Other types use 500 in the same way.
                            if (Math.abs(environmentTemperature) != 460.0) {
                                addEventKeyValue("environmentTemperature", String.valueOf(environmentTemperature / 10));
                            } else {
                                addEventKeyValue("environmentTemperature", "N/A");
                            }
                        } else {
                            if (Math.abs(environmentTemperature) != 500.0) {
                                addEventKeyValue("environmentTemperature", String.valueOf(environmentTemperature / 10));
                            } else {
                                addEventKeyValue("environmentTemperature", "N/A");
                            }
                        }
                    } else {
                        // Same generic layout as the fallback of ordinal 0.
                        temperature = binaryReader.readTwoByteShort();
                        heat = binaryReader.read();
                        isbrightness = binaryReader.readWord();
                        battery = binaryReader.read();
                    }
                    break;
                // Door record. Its own try means a failure in the date or payload handling drops
                // only the keys not yet written for this record, and parse still returns a model
                // with the header fields.
                case 4:
                    try {
                        // Bit 7 of the header flags a door timeout. The open/closed state comes
                        // from bit 4, read above.
                        addEventKeyValue("DoorTimeout", BinaryReader.isBitSet(recordHeader, 7) ? "YES" : "NO");
                        addEventKeyValue("DoorStatus", doorStatus ? "OPEN" : "CLOSE");
                        // Start time is encoded the same way as the event time: 4 bytes,
                        // little-endian, in seconds.
                        startTime = toUInt(binaryReader.readByteArray(4));
                        // Both times are formatted and parsed back with the same pattern, locale
                        // and default time zone. This gives both Dates one-second resolution on
                        // the same basis before they are subtracted.
                        String currentTime = getCurrentTime(startTime);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
                        Date eventDate = sdf.parse(sdf.format(new Date(eventTime * 1000)));
                        Date doorOpenDate = sdf.parse(currentTime);
                        // lastDoorOpenTime is the door start time re-rendered by
                        // Utils.getDateToString.
                        addEventKeyValue("lastDoorOpenTime", Utils.getDateToString(doorOpenDate));
                        if (eventDate != null && doorOpenDate != null) {
                            // Event time minus door start time. For example, an event time of 1000
                            // s and a start time of 940 s give 60000 ms, stored as "60".
                            long difference = eventDate.getTime() - doorOpenDate.getTime();
                            addEventKeyValue("lastDoorOpenTimeInSeconds", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(difference)));
                        }
                        // Camera-equipped types append a 16-bit error word after the start time.
                        if (smartDeviceType == SmartDeviceType.SmartVisionV2R1 || smartDeviceType == SmartDeviceType.SmartVisionV5R1 || smartDeviceType == SmartDeviceType.SmartVisionV6R2 || smartDeviceType == SmartDeviceType.SmartVisionV7R1 || smartDeviceType == SmartDeviceType.PencilSmartVision || smartDeviceType == SmartDeviceType.IceCamAON) {
                            int errorCode = binaryReader.readWord();
                            addEventKeyValue("SmartVisionErrorCode", String.valueOf(errorCode));
                            // The text decoding is additionally gated by
                            // SmartDeviceType.isSmartVision. A type in the list above that it
                            // rejects still gets the numeric SmartVisionErrorCode, but no
                            // SmartVisionErrorStatus.
                            if (SmartDeviceType.isSmartVision(smartDeviceType)) {
                                String[] errorMessages = {"Camera 1 I2C configuration Fail",
                                        "Camera 2 I2C configuration Fail",
                                        "Camera 1 image capture timeout",
                                        "Camera 2 image capture timeout",
                                        "Camera 1 image over size",
                                        "Camera 2 image over size",
                                        "STM Flash Configuration error",
                                        "Door angle1 is not crossed",
                                        "Door angle2 is not crossed",
                                        "Camera 1 did not complete image capture and Camera 2 triggered",
                                        "Take picture disable", "Door open time out",
                                        "STM32 tunrned on but no response from it",
                                        "STM Hard Fault",
                                        "Door is opened while device is connected",
                                        "Image capture time is not due"};
                                // Bit i of the error word (as tested by
                                // BinaryReader.errorInfoBitSet) selects message i. The array holds
                                // exactly 16 messages, matching the loop bound. For example, if
                                // bits 0 and 2 test as set, the status becomes "Camera 1 I2C
                                // configuration Fail, Camera 1 image capture timeout".
                                ArrayList<String> errors = new ArrayList<>();
                                for (int i = 0; i < 16; i++) {
                                    if (BinaryReader.errorInfoBitSet(errorCode, i)) {
                                        errors.add(errorMessages[i]);
                                    }
                                }
                                // If no bit is set, the joined string is empty, and that empty
                                // string is also what the model's vision error codes receive.
                                visionError = TextUtils.join(", ", errors);
                                addEventKeyValue("SmartVisionErrorStatus", visionError);
                            }
                        } else if (smartDeviceType == SmartDeviceType.SmartTag3G || smartDeviceType == SmartDeviceType.SmartTag4G || smartDeviceType == SmartDeviceType.SmartTag4GV2 || smartDeviceType == SmartDeviceType.SmartTag5GS || smartDeviceType == SmartDeviceType.SmartTag5G ||
                                smartDeviceType == SmartDeviceType.SmartTag3G_V3 || smartDeviceType == SmartDeviceType.SmartTag4G_V3 || smartDeviceType == SmartDeviceType.SmartTag4GS_V3 || smartDeviceType == SmartDeviceType.SmartTag5GS_V3 || smartDeviceType == SmartDeviceType.SmartTag5G_V3 ||
                                smartDeviceType == SmartDeviceType.SmartTagM4G || smartDeviceType == SmartDeviceType.SmartTagSwire || smartDeviceType == SmartDeviceType.SmartTagAON || smartDeviceType == SmartDeviceType.SmartTagLoRa) {
                            // The listed SmartTag types append two single-byte temperatures, taken
                            // at door open and at door close, and they are stored as read.
                            int doorOpenTemp = binaryReader.read();
                            int doorCloseTemp = binaryReader.read();
                            addEventKeyValue("DoorOpenTemp", String.valueOf(doorOpenTemp));
                            addEventKeyValue("DoorCloseTemp", String.valueOf(doorCloseTemp));
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                    break;
                case 5:
                    // Image record: a 32-bit image sequence followed by two angle bytes.
                    imageSequence = binaryReader.readUInt();
                    angle = binaryReader.read();
                    angle2 = binaryReader.read();
                    break;
                case 6:
                case 16:
                case 17:
                case 18:
                    // Location records (ordinals 6, 16, 17 and 18) share one layout: a
                    // whole-number byte, a 32-bit fraction and a coordinate type byte.
                    try {
                        int wholePart = binaryReader.read();
                        long latitudeFraction = binaryReader.readUInt();
                        int coordinateType = binaryReader.read();
                        long longitudeFraction;
                        // The coordinate type decides which coordinate the fraction belongs to.
                        // Type 5 keeps it as the latitude fraction, type 133 moves it to the
                        // longitude, and any other type zeroes both.
                        if (coordinateType == 5) {
                            longitudeFraction = 0;
                        } else if (coordinateType == 133) {
                            longitudeFraction = latitudeFraction;
                            latitudeFraction = 0;
                        } else {
                            latitudeFraction = 0;
                            longitudeFraction = 0;
                        }
                        // The value is built as text from the same whole part for both
                        // coordinates, with the fraction appended as decimal digits. For example,
                        // whole part 12, fraction 345 and type 5 give latitude 12.345 and
                        // longitude 12.0. A fraction of 5 gives 12.5, not 12.05.
                        latitude = Float.parseFloat(wholePart + "." + latitudeFraction);
                        longitude = Float.parseFloat(wholePart + "." + longitudeFraction);
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                    break;
                case 7:
                    // Ordinal 7 carries only a start time, stored as unsigned 32-bit seconds.
                    startTime = binaryReader.readUInt();
                    break;
                case 2:
                    // Bits 6 and 7 of the header select one of four energy subtypes, with bit 6
                    // worth 1 and bit 7 worth 2. For example, a header with only bit 7 set gives
                    // index 2, the reactive subtype.
                    int energyTypeIndex = (BinaryReader.isBitSet(recordHeader, 6) ? 1 : 0) + (BinaryReader.isBitSet(recordHeader, 7) ? 2 : 0);
                    switch (energyTypeIndex) {
                        case 0:
                            // Subtype 0 carries instantaneous readings. Current and power factor
                            // are scaled only at the model step, so a raw power factor of 95
                            // becomes 0.95.
                            voltage = binaryReader.readWord();
                            instantCurrent = binaryReader.read();
                            frequency = binaryReader.read();
                            powerFactor = binaryReader.read();
                            break;
                        case 1:
                            // Subtypes 1 to 3 each carry a 32-bit energy counter and a 16-bit
                            // power value. Only the pair for the selected subtype changes, and the
                            // other instance fields keep values from earlier calls.
                            activeEnergy = binaryReader.readUInt();
                            activePower = binaryReader.readWord();
                            break;
                        case 2:
                            reactiveEnergy = binaryReader.readUInt();
                            reactivePower = binaryReader.readWord();
                            break;
                        case 3:
                            apparentEnergy = binaryReader.readUInt();
                            apparentPower = binaryReader.readWord();
                            break;
                    }
                    break;
                case 12:
                    // Ordinal 12: SmartTrackAON4G sends a one-byte reset reason.
                    if (smartDeviceType == SmartDeviceType.SmartTrackAON4G) {
                        addEventKeyValue("ResetReasonCode", String.valueOf(binaryReader.read()));
                    } else if (smartDeviceType == SmartDeviceType.ImberaCMD || smartDeviceType == SmartDeviceType.SollatekGBR4 || smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekGMC4 || smartDeviceType == SmartDeviceType.SmartTrackAON) {
                        // No payload byte is read for the power status; it comes entirely from
                        // header bit 5.
                        boolean powerBit = BinaryReader.isBitSet(recordHeader, 5);
                        // the power bit has the opposite meaning on these two devices
                        if (smartDeviceType == SmartDeviceType.ImberaCMD || smartDeviceType == SmartDeviceType.SmartTrackAON) {
                            addEventKeyValue("PowerStatus", !powerBit ? "Mains" : "Battery");
                        } else {
                            addEventKeyValue("PowerStatus", powerBit ? "Mains" : "Battery");
                        }
                    }
                    break;
                case 13:
                    // Ordinal 13 applies only to the listed Sollatek and Imbera types. For any
                    // other type the payload is left unread.
                    if (smartDeviceType == SmartDeviceType.ImberaCMD || (smartDeviceType == SmartDeviceType.SollatekGBR4 || smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGBR3 || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekFDE || smartDeviceType == SmartDeviceType.SollatekGMC4)) {
                        // Bit 7 and bit 6 form a two-bit layout selector. For example, a header
                        // with bit 7 set and bit 6 clear gives 2, the alarm-plus-status layout.
                        int location = (getBit(recordHeader, 7) << 1) + getBit(recordHeader, 6);
                        if (location == 0) {
                            // Java evaluates arguments left to right, so each call receives bytes
                            // in stream order. For parseAlarmBytesImbera, this means the first
                            // byte read lands in its alarmByteThree parameter and the last in
                            // alarmByteOne.
                            parseEventBit((byte) binaryReader.read(), (byte) binaryReader.read());
                            parseAlarmBytesImbera((byte) binaryReader.read(), (byte) binaryReader.read(), (byte) binaryReader.read());
                        } else if (location == 1) {
                            // Layout 1 carries a one-byte error code, its text from
                            // getErrorInfoFromErrorCode, and a 32-bit time of the last error.
                            int errorCode = binaryReader.read();
                            addEventKeyValue("ErrorCode", String.valueOf(errorCode));
                            addEventKeyValue("ErrorDetail", getErrorInfoFromErrorCode(errorCode));
                            long errorOccurTime = binaryReader.readUInt();
                            addEventKeyValue("LastErrorOccurTime", String.valueOf(errorOccurTime));
                        } else if (location == 2) {
                            // Layout 2 reads two alarm bytes and then two status bytes. Both
                            // decoders choose their bit meanings by device type.
                            parseAlarmBytes((byte) binaryReader.read(), (byte) binaryReader.read(), smartDeviceType);
                            parseStatusBytes((byte) binaryReader.read(), (byte) binaryReader.read(), smartDeviceType);
                        } else if (location == 3) {
                            // Layout 3 reads two alarm bytes, an operation status byte and a relay
                            // byte, plus a fifth byte only for SollatekJEA. Because
                            // parseAlarmStatus3 runs last, its isCoolerDisabled value replaces the
                            // one parseFFMBAlarmBytes wrote.
                            parseFFMBAlarmBytes((byte) binaryReader.read(), (byte) binaryReader.read());
                            parseOperationStatusByte((byte) binaryReader.read(), smartDeviceType);
                            parseRelayStatusByteByte((byte) binaryReader.read());
                            if (smartDeviceType == SmartDeviceType.SollatekJEA) {
                                parseAlarmStatus3((byte) binaryReader.read());
                            }
                        }
                    }
                    break;
                case 15:
                    // Ordinal 15 carries a module type and activity followed by diagnostic data
                    // whose size depends on device and module type. A failure here is logged, and
                    // the model is still built.
                    try {
                        // SmartTagM4G's 16-bit data is rendered as a calibration status by
                        // getMagCalibrationStatus.
                        if(smartDeviceType == SmartDeviceType.SmartTagM4G) {
                            int moduleType = binaryReader.read();
                            int moduleActivity = binaryReader.read();
                            int SmartTagMData = binaryReader.readWord();
                            addEventKeyValue("ModuleType", String.valueOf(moduleType));
                            addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                            addEventKeyValue("SmartTagMData", getMagCalibrationStatus(SmartTagMData));
                        } else if(smartDeviceType != SmartDeviceType.SollatekFFMB && smartDeviceType != SmartDeviceType.SollatekGBR3 && smartDeviceType != SmartDeviceType.SollatekJEA && smartDeviceType != SmartDeviceType.SollatekFDE && smartDeviceType != SmartDeviceType.SollatekGBR1 && smartDeviceType != SmartDeviceType.SollatekGBR4){

                            // Reached by every type except SmartTagM4G and the six Sollatek types
                            // SollatekFFMB, SollatekGBR3, SollatekJEA, SollatekFDE, SollatekGBR1
                            // and SollatekGBR4. Stock sensors send a word of activity data, and
                            // their activity name comes from getActivityModule.
                            if (smartDeviceType == SmartDeviceType.StockSensor || smartDeviceType == SmartDeviceType.StockSensorIR) {
                                int moduleType = binaryReader.read();
                                int moduleActivity = binaryReader.read();
                                int moduleActivityData = binaryReader.readWord();
                                addEventKeyValue("ModuleType", String.valueOf(moduleType));
                                addEventKeyValue("ModuleActivity", getActivityModule(moduleActivity, moduleType));
                                addEventKeyValue("ModuleActivityData", String.valueOf(moduleActivityData));
                            } else if(smartDeviceType == SmartDeviceType.SmartTagAON){
                                // SmartTagAON writes keys only for module types 1, 8 and 9. For
                                // any other module type no ModuleType entry is added, and no
                                // further bytes are read.
                                int moduleType = binaryReader.read();
                                int activityStatus = binaryReader.read();
                                // Module type 1 reads one more byte, decoded by
                                // getGPRSResponseData. The activity name comes from
                                // getGPRSModuleActivity.
                                if(moduleType == 1){
                                    addEventKeyValue("ModuleType","GPRS");
                                    addEventKeyValue("ModuleActivity", getGPRSModuleActivity(activityStatus));
                                    int DiagnosticData = binaryReader.read();
                                    addEventKeyValue("DiagnosticModuleData",getGPRSResponseData(DiagnosticData));
                                } else if(moduleType == 8){
                                    // Module types 8 and 9 read a 16-bit value. Their activity
                                    // label is set only when the activity byte is 1, and is empty
                                    // otherwise.
                                    addEventKeyValue("ModuleType", "Battery");
                                    addEventKeyValue("ModuleActivity", activityStatus==1 ? "Battery Voltage": "");
                                    addEventKeyValue("DiagnosticModuleData", String.valueOf(binaryReader.readWord()));
                                } else if(moduleType == 9){
                                    addEventKeyValue("ModuleType", "Debug Data");
                                    addEventKeyValue("ModuleActivity", activityStatus==1 ? "Reset Counts": "");
                                    addEventKeyValue("DiagnosticModuleData", String.valueOf(binaryReader.readWord()));
                                }
                            } else {
                                // Remaining types store the module type and activity as plain
                                // numbers, then read a trailing value whose size depends on the
                                // device family.
                                int moduleType = binaryReader.read();
                                int activityStatus = binaryReader.read();
                                addEventKeyValue("ModuleType", String.valueOf(moduleType));
                                addEventKeyValue("ModuleActivity", String.valueOf(activityStatus));
                                // These SmartTag and camera types send a 16-bit activity status.
                                if (smartDeviceType == SmartDeviceType.SmartTag2G || smartDeviceType == SmartDeviceType.SmartTag3G || smartDeviceType == SmartDeviceType.SmartTag4G || smartDeviceType == SmartDeviceType.SmartTag4GV2 || smartDeviceType == SmartDeviceType.SmartTag5GS ||
                                        smartDeviceType == SmartDeviceType.SmartTag5G || smartDeviceType == SmartDeviceType.SmartTag3G_V3 || smartDeviceType == SmartDeviceType.SmartTag4G_V3 || smartDeviceType == SmartDeviceType.SmartTag4GS_V3 ||
                                        smartDeviceType == SmartDeviceType.SmartTag5GS_V3 || smartDeviceType == SmartDeviceType.SmartTag5G_V3 || smartDeviceType == SmartDeviceType.SmartTagSwire || smartDeviceType == SmartDeviceType.SmartTagLoRa ||
                                        smartDeviceType == SmartDeviceType.SmartVisionV6R2 || smartDeviceType == SmartDeviceType.SmartVisionV7R1 || smartDeviceType == SmartDeviceType.PencilSmartVision || smartDeviceType == SmartDeviceType.IceCamAON) {
                                    int SmartTagMData = binaryReader.readWord();
                                    addEventKeyValue("ActivityStatus", String.valueOf(SmartTagMData));
                                } else if (smartDeviceType == SmartDeviceType.SmartHub || smartDeviceType == SmartDeviceType.SmartHub2G || smartDeviceType == SmartDeviceType.SmartHub3G || smartDeviceType == SmartDeviceType.SmartHubCATM || smartDeviceType == SmartDeviceType.SmartTrackAON || smartDeviceType == SmartDeviceType.SmartTrackAON4G ||
                                        smartDeviceType == SmartDeviceType.CoolerVending || smartDeviceType == SmartDeviceType.StockGateway || smartDeviceType == SmartDeviceType.SmartHubWifi) {
                                    // Hub, tracker, vending and gateway types send a single status
                                    // byte.
                                    addEventKeyValue("ActivityStatus", String.valueOf(binaryReader.read()));
                                } else if (smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2 || smartDeviceType == SmartDeviceType.SollatekGMC4) {
                                    // These Sollatek types are outside the six-type list above, so
                                    // they land here and read their data with readLong. The
                                    // activity name comes from getModuleActivity.
                                    long moduleActivityData = binaryReader.readLong();
                                    addEventKeyValue("DiagnosticModuleActivity", getModuleActivity(activityStatus));
                                    addEventKeyValue("DiagnosticModuleData", String.valueOf(moduleActivityData));
                                }
                            }
                        } else {
                            // The six excluded Sollatek types decode by module type. An
                            // unrecognised type or activity writes only ModuleType and reads
                            // nothing further.
                            int moduleType = binaryReader.read();
                            int moduleActivity = binaryReader.read();
                            addEventKeyValue("ModuleType", String.valueOf(moduleType));
                            // Module type 4 carries a 32-bit value, stored with the raw activity
                            // number.
                            if (moduleType == 4) {
                                long ActiveTime = binaryReader.readUInt();
                                addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                                addEventKeyValue("DiagnosticModuleData", String.valueOf(ActiveTime));
                            } else if (moduleType == 10) {//run hours
                                // Run-hours data is a 32-bit count stored with a " Minutes"
                                // suffix. For example, 1500 becomes "1500 Minutes".
                                long ActiveTime = binaryReader.readUInt();
                                addEventKeyValue("ModuleActivity", getModuleActivityRunHours(moduleActivity));
                                addEventKeyValue("DiagnosticModuleData", ActiveTime + " Minutes");
                            } else if (moduleType == 8) {
                                // For module type 8, activity 1 is followed by a word and activity
                                // 2 by a single byte. Any other activity reads nothing.
                                if (moduleActivity == 1) {//Battery Voltage
                                    addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                                    addEventKeyValue("DiagnosticModuleData", String.valueOf(binaryReader.readWord()));
                                } else if (moduleActivity == 2) {
                                    addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                                    addEventKeyValue("DiagnosticModuleData", String.valueOf(binaryReader.read()));
                                }
                            } else if (moduleType == 9 && smartDeviceType == SmartDeviceType.SollatekJEA) {
                                // Only SollatekJEA decodes module type 9. A data byte of 0 maps to
                                // "Occur" for activity 5 and to "Disabled" for activity 6, and any
                                // non-zero byte maps to the other label.
                                if (moduleActivity == 5) {
                                    addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                                    int tempCode = binaryReader.read();
                                    addEventKeyValue("DiagnosticModuleData", tempCode == 0 ? "Occur" : "Restore");
                                } else if (moduleActivity == 6) {
                                    addEventKeyValue("ModuleActivity", String.valueOf(moduleActivity));
                                    int tempCode = binaryReader.read();
                                    addEventKeyValue("DiagnosticModuleData", tempCode == 0 ? "Disabled" : "Enabled");
                                }
                            } else if (moduleType == 13 && moduleActivity == 1) {
                                // Module type 13 is decoded only with activity 1, followed by a
                                // 16-bit count.
                                addEventKeyValue("ModuleActivity", getModuleActivityPIRCount(moduleActivity));
                                addEventKeyValue("DiagnosticModuleData", String.valueOf(binaryReader.readWord()));
                            }
                        }
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                    break;
                // Ordinals with no case here read no payload, yet the model is still built from
                // the header fields.
                default:
                    break;
            }
            try {
                // The reader is closed before the model is built; a close failure is only logged.
                binaryReader.close();
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
            BLETagModel bleTagModel = new BLETagModel();
            bleTagModel.setDeviceId(deviceId);
            bleTagModel.setId(recordId);
            bleTagModel.setRecordType(recordType);
            bleTagModel.setDoorStatus(doorStatus);
            // The raw temperature is in tenths, so 235 becomes 23.5. Zero stays zero.
            bleTagModel.setTemperatureValue(temperature == 0 ? temperature : temperature / 10);
            bleTagModel.setHumidityValue(heat);
            bleTagModel.setAmbientlightValue(isbrightness);
            // This record format carries no distance, sound, position or magnet values, so these
            // model fields are set to zero or to the untouched zero locals.
            bleTagModel.setDistanceLsb(0);
            bleTagModel.setDistanceMsb(0);
            bleTagModel.setAngle(angle);
            bleTagModel.setAngle2(angle2);
            bleTagModel.setMagnetX(magnetX);
            bleTagModel.setMagnetY(magnetY);
            bleTagModel.setMagnetZ(magnetZ);
            bleTagModel.setLatitude(latitude);
            bleTagModel.setLongitude(longitude);
            bleTagModel.setSoundLevel(0);
            bleTagModel.setBatteryLevel(battery);
            bleTagModel.setPosX(0);
            bleTagModel.setPosY(0);
            bleTagModel.setPosZ(0);
            bleTagModel.setNegX(0);
            bleTagModel.setNegY(0);
            bleTagModel.setNegZ(0);
            // Event and start times are passed, as read, to DateUtils with the device's default
            // time zone. startTime is still 0 for records that do not set it.
            bleTagModel.setEventTime(DateUtils.getDateFromMilliseconds(eventTime, TimeZone.getDefault()));
            bleTagModel.setStartTime(DateUtils.getDateFromMilliseconds(startTime, TimeZone.getDefault()));
            bleTagModel.setImageSequence(imageSequence);
            bleTagModel.setImageAddress(0L);
            bleTagModel.setVisionErrorCodes(visionError);
            bleTagModel.setVoltage(voltage);
            // Scaling happens here rather than at read time, so the instance fields keep raw
            // device units between calls.
            bleTagModel.setInstantCurrent(instantCurrent/10);
            bleTagModel.setFrequency(frequency);
            bleTagModel.setPowerFactor(powerFactor/100);
            bleTagModel.setActiveEnergy(activeEnergy);
            bleTagModel.setActivePower(activePower);
            bleTagModel.setReactivEnergy(reactiveEnergy);
            bleTagModel.setReactivePower(reactivePower);
            bleTagModel.setApparentEnergy(apparentEnergy);
            bleTagModel.setApparentPower(apparentPower);

            // The model keeps this call's map object; the next parse call creates a new one rather
            // than clearing it.
            bleTagModel.setEventKeyValue(eventKeyValue);
            bleTagModel.setSmartDeviceType(smartDeviceType);

            return bleTagModel;
        } catch (Exception e) {
            // Any exception not caught by a record-specific try lands here, including a short
            // stream, a bad RecordType index or a toUInt length error. The result is a new, empty
            // BLETagModel, never null.
            MyBugfender.Log.e(TAG, e);
            return new BLETagModel();
        }
    }

    /**
     * SollatekJEA's extra status byte: bit 0 is cooler disabled and bit 1 is remote shutdown.
     * Other bits are ignored.
     */
    private void parseAlarmStatus3(byte alarmByte) {
        boolean isCoolerDisabled = BinaryReader.isBitSet(alarmByte, 0);
        addEventKeyValue("isCoolerDisabled", isCoolerDisabled ? "YES" : "NO");
        boolean isRemoteShutDown = BinaryReader.isBitSet(alarmByte, 1);
        addEventKeyValue("isRemoteShutDown", isRemoteShutDown ? "YES" : "NO");
    }

    /**
     * Writes are skipped while the map is null, that is, before the first parse call. A repeated
     * key replaces the earlier value, so the decoder that runs last wins.
     */
    private void addEventKeyValue(final String key, final String value) {
        if (eventKeyValue != null) {
            eventKeyValue.put(key, value);
        }
    }

    /**
     * Converts seconds since the epoch to text in the default time zone with a 12-hour clock and
     * an AM/PM marker. The door record parses this text back with the same pattern.
     */
    private String getCurrentTime(long eventTimeStampLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
        Date date = new Date(eventTimeStampLong * 1000);
        return sdf.format(date);
    }

    /**
     * Decodes the Imbera alarm block. Parameters are named in reverse of stream order:
     * alarmByteOne is the last byte read, and each bit of it and of alarmByteTwo maps to one
     * ON/OFF key.
     */
    private void parseAlarmBytesImbera(byte alarmByteThree, byte alarmByteTwo, byte alarmByteOne) {
        boolean isCondenserCirculation = BinaryReader.isBitSet(alarmByteOne, 0);
        addEventKeyValue("circulationCondenser", isCondenserCirculation ? "ON" : "OFF");

        boolean isHighVoltageOn = BinaryReader.isBitSet(alarmByteOne, 1);
        addEventKeyValue("highVoltage", isHighVoltageOn ? "ON" : "OFF");

        boolean isLowVoltageOn = BinaryReader.isBitSet(alarmByteOne, 2);
        addEventKeyValue("lowVoltage", isLowVoltageOn ? "ON" : "OFF");

        boolean isTempOutsideOn = BinaryReader.isBitSet(alarmByteOne, 3);
        addEventKeyValue("temperatureOutsideExtreme", isTempOutsideOn ? "ON" : "OFF");

        boolean isFanCurrentOn = BinaryReader.isBitSet(alarmByteOne, 4);
        addEventKeyValue("fanCurrent", isFanCurrentOn ? "ON" : "OFF");

        boolean isDoorAlarmOn = BinaryReader.isBitSet(alarmByteOne, 5);
        addEventKeyValue("alarmDoor", isDoorAlarmOn ? "ON" : "OFF");

        boolean isCompoCurOn = BinaryReader.isBitSet(alarmByteOne, 6);
        addEventKeyValue("compressorCurrent", isCompoCurOn ? "ON" : "OFF");

        boolean isDoorStatusOn = BinaryReader.isBitSet(alarmByteOne, 7);
        addEventKeyValue("doorStatus", isDoorStatusOn ? "ON" : "OFF");

        boolean isCondenserAlarmOn = BinaryReader.isBitSet(alarmByteTwo, 0);
        addEventKeyValue("alarmCondenser", isCondenserAlarmOn ? "ON" : "OFF");

        boolean isDeficiencyOn = BinaryReader.isBitSet(alarmByteTwo, 1);
        addEventKeyValue("alarmDeficiency", isDeficiencyOn ? "ON" : "OFF");

        boolean isEvapAlarm = BinaryReader.isBitSet(alarmByteTwo, 2);
        addEventKeyValue("alarmEvaporator", isEvapAlarm ? "ON" : "OFF");

        boolean isFreezingAlarm = BinaryReader.isBitSet(alarmByteTwo, 3);
        addEventKeyValue("alarmFreezing", isFreezingAlarm ? "ON" : "OFF");

        boolean isRefrigAlarm = BinaryReader.isBitSet(alarmByteTwo, 4);
        addEventKeyValue("alarmRefrigerator", isRefrigAlarm ? "ON" : "OFF");

        boolean isCompAlarm = BinaryReader.isBitSet(alarmByteTwo, 5);
        addEventKeyValue("alarmCompressor", isCompAlarm ? "ON" : "OFF");

        boolean isEnvirAlarm = BinaryReader.isBitSet(alarmByteTwo, 6);
        addEventKeyValue("alarmEnvironment", isEnvirAlarm ? "ON" : "OFF");

        boolean isRechaAlarm = BinaryReader.isBitSet(alarmByteTwo, 7);
        addEventKeyValue("alarmRecharging", isRechaAlarm ? "ON" : "OFF");

        // Bits 3 and 6 of alarmByteThree get no key of their own here.
        boolean isTempHot = BinaryReader.isBitSet(alarmByteThree, 0);
        addEventKeyValue("tc_hot_temperature", isTempHot ? "ON" : "OFF");

        boolean isTempLow = BinaryReader.isBitSet(alarmByteThree, 1);
        addEventKeyValue("tb_low_temperature", isTempLow ? "ON" : "OFF");

        boolean isHighTemp = BinaryReader.isBitSet(alarmByteThree, 2);
        addEventKeyValue("t_high_temperature", isHighTemp ? "ON" : "OFF");

        boolean isDecingTemp = BinaryReader.isBitSet(alarmByteThree, 4);
        addEventKeyValue("alarmTemperature_decing", isDecingTemp ? "ON" : "OFF");

        boolean isBatteryAlarm = BinaryReader.isBitSet(alarmByteThree, 5);
        addEventKeyValue("alarmBatteryActivate", isBatteryAlarm ? "ON" : "OFF");

        boolean isTempComp = BinaryReader.isBitSet(alarmByteThree, 7);
        addEventKeyValue("alarmTemperatureCompressor", isTempComp ? "ON" : "OFF");

        // alarmCount sums Utils.countBits over all three raw bytes, so it also covers the bits of
        // alarmByteThree that have no named key above.
        int totalByte = Utils.countBits(alarmByteOne) + Utils.countBits(alarmByteTwo) + Utils.countBits(alarmByteThree);
        addEventKeyValue("alarmCount", String.valueOf(totalByte));
    }

    /**
     * Relay byte: bits 0 to 4 give the compressor, evaporator, condenser, light and heater states.
     * Bits 5 to 7 are ignored.
     */
    private void parseRelayStatusByteByte(byte relayByte) {
        boolean isCompOne = BinaryReader.isBitSet(relayByte, 0);
        addEventKeyValue("isCompressorIsOn", isCompOne ? "ON" : "OFF");

        boolean isEvaporaOn = BinaryReader.isBitSet(relayByte, 1);
        addEventKeyValue("isEvaporatorIsOn", isEvaporaOn ? "ON" : "OFF");

        boolean isCondOn = BinaryReader.isBitSet(relayByte, 2);
        addEventKeyValue("isCondenserIsOn", isCondOn ? "ON" : "OFF");

        boolean isLightOn = BinaryReader.isBitSet(relayByte, 3);
        addEventKeyValue("isLightsIsOn", isLightOn ? "ON" : "OFF");

        boolean isHeatOn = BinaryReader.isBitSet(relayByte, 4);
        addEventKeyValue("isHeaterIsOn", isHeatOn ? "ON" : "OFF");
    }

    /**
     * Splits the operation status byte into three fields: bits 0-1 for the fan mode, bit 2 for day
     * or night, and bits 3-7 for a mode code.
     */
    private void parseOperationStatusByte(byte operationStatusByte, SmartDeviceType smartDeviceType) {
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.e(TAG, "parseOperationStatusByte: operationStatusByte => " + String.format("%02X", operationStatusByte), 4);
        }
        // Builds a two-character string with bit 1 first and bit 0 second. For example, bits 1 and
        // 0 set to 0 and 1 give "01", which means ECO. "11" matches none of the listed values and
        // is stored as an empty string.
        String fanBit = BinaryReader.isBitSet(operationStatusByte, 0) ? "1" : "0";
        fanBit = (BinaryReader.isBitSet(operationStatusByte, 1) ? "1" : "0") + fanBit;
        if (fanBit.equalsIgnoreCase("00")) {
            addEventKeyValue("operationStatusOne", "Normal");
        } else if (fanBit.equalsIgnoreCase("01")) {
            addEventKeyValue("operationStatusOne", "ECO");
        } else if (fanBit.equalsIgnoreCase("10")) {
            addEventKeyValue("operationStatusOne", "SuperFrost");
        } else {
            addEventKeyValue("operationStatusOne", "");
        }

        // Bit 2 chooses between "Night Mode" and "Day Mode".
        addEventKeyValue("operationStatusTwo", BinaryReader.isBitSet(operationStatusByte, 2) ? "Night Mode" : "Day Mode");

        // The shift sign-extends a negative byte, so the mask with 31 keeps exactly bits 3 to 7.
        // For example, 0x45 gives 8 (Condenser Mode), and 0xB0 (-80 as a byte) gives 22.
        int operationStatusCode = (operationStatusByte >> 3) & 31;
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.e(TAG, "parseOperationStatusByte: operationStatus3 => " + operationStatusCode, 4);
        }
        String operationStatusMsg;
        switch (operationStatusCode) {
            case 0:
                operationStatusMsg = "Off Mode";
                break;
            case 1:
                operationStatusMsg = "On Mode";
                break;
            case 2:
                operationStatusMsg = "Wait Mode";
                break;
            case 3:
                operationStatusMsg = "Defrost Mode";
                break;
            case 4:
                operationStatusMsg = "Test Mode";
                break;
            case 5:
                operationStatusMsg = "Pre Defrost Mode";
                break;
            case 6:
                operationStatusMsg = "Post Defrost Mode";
                break;
            case 7:
                operationStatusMsg = "Post Defrost Recover Mode";
                break;
            case 8:
                operationStatusMsg = "Condenser Mode";
                break;
            case 9:
                operationStatusMsg = "Probe#1 Faulty Mode";
                break;
            case 10:
                operationStatusMsg = "Probe#2 Faulty Mode";
                break;
            case 11:
                operationStatusMsg = "Probe#3 Faulty Mode";
                break;
            case 12:
                operationStatusMsg = "Probe#4 Faulty Mode";
                break;
            case 13:
                operationStatusMsg = "Wait Mode Low Temperature Mode";
                break;
            case 14:
                operationStatusMsg = "Wait Mode High Temperature Mode";
                break;
            case 15:
                operationStatusMsg = "Off Position Mode";
                break;
            case 16:
                operationStatusMsg = "Door Open Mode";
                break;
            case 17:
                operationStatusMsg = "Refrigeration Fault Mode";
                break;
            case 18:
                operationStatusMsg = "Door Switch Malfunction Mode";
                break;
            case 19:
                operationStatusMsg = "Shut Down Mode";
                break;
            case 20:
                operationStatusMsg = "Ambient Extreme Temperature Mode";
                break;
            case 21:
                operationStatusMsg = "Heater Control Mode";
                break;
            case 22:
                // Code 22 has a name only for SollatekJEA; other types get an empty string.
                if (smartDeviceType == SmartDeviceType.SollatekJEA) {
                    operationStatusMsg = "Look Out Mode";
                    break;
                } else {
                    operationStatusMsg = "";
                    break;
                }
            // The mask limits the code to 0..31, so only codes 23 to 31 reach "Not Defined".
            default:
                operationStatusMsg = "Not Defined";
                break;
        }

        addEventKeyValue("operationStatusThree", operationStatusMsg);
    }

    /**
     * Decodes the FFMB-style alarm pair bit by bit, with bits 0 to 7 of each byte in order. Only
     * the door bit uses OPEN/CLOSE; all others use YES/NO.
     */
    private void parseFFMBAlarmBytes(byte alarmByteOne, byte alarmByteTwo) {
        boolean isRegulOne = BinaryReader.isBitSet(alarmByteOne, 0);
        addEventKeyValue("isRegulationFaulty", isRegulOne ? "YES" : "NO");

        boolean isDefrostFault = BinaryReader.isBitSet(alarmByteOne, 1);
        addEventKeyValue("isDefrostFaulty", isDefrostFault ? "YES" : "NO");

        boolean isConFault = BinaryReader.isBitSet(alarmByteOne, 2);
        addEventKeyValue("isCondenserFaulty", isConFault ? "YES" : "NO");

        boolean isAmbientFault = BinaryReader.isBitSet(alarmByteOne, 3);
        addEventKeyValue("isAmbientFaulty", isAmbientFault ? "YES" : "NO");

        boolean isDoorStatus = BinaryReader.isBitSet(alarmByteOne, 4);
        addEventKeyValue("isDoorOpen", isDoorStatus ? "OPEN" : "CLOSE");

        boolean isDoorAlarm = BinaryReader.isBitSet(alarmByteOne, 5);
        addEventKeyValue("isDoorAlarm", isDoorAlarm ? "YES" : "NO");

        boolean isDoorMalFunction = BinaryReader.isBitSet(alarmByteOne, 6);
        addEventKeyValue("isDoorMalfunction", isDoorMalFunction ? "YES" : "NO");

        boolean isRefrigFault = BinaryReader.isBitSet(alarmByteOne, 7);
        addEventKeyValue("isRefrigerationFaulty", isRefrigFault ? "YES" : "NO");

        boolean isVoltageHigh = BinaryReader.isBitSet(alarmByteTwo, 0);
        addEventKeyValue("isVoltageHigh", isVoltageHigh ? "YES" : "NO");

        boolean isVoltageLow = BinaryReader.isBitSet(alarmByteTwo, 1);
        addEventKeyValue("isVoltageLow", isVoltageLow ? "YES" : "NO");

        boolean isDefrost = BinaryReader.isBitSet(alarmByteTwo, 2);
        addEventKeyValue("isDefrost", isDefrost ? "YES" : "NO");

        boolean isConHigh = BinaryReader.isBitSet(alarmByteTwo, 3);
        addEventKeyValue("isCondenserTempHigh", isConHigh ? "YES" : "NO");

        boolean isConlow = BinaryReader.isBitSet(alarmByteTwo, 4);
        addEventKeyValue("isCondenserTempLow", isConlow ? "YES" : "NO");

        boolean isPowerCut = BinaryReader.isBitSet(alarmByteTwo, 5);
        addEventKeyValue("isPowerCut", isPowerCut ? "YES" : "NO");

        boolean isMovedOrTilt = BinaryReader.isBitSet(alarmByteTwo, 6);
        addEventKeyValue("isMovedOrTilted", isMovedOrTilt ? "YES" : "NO");

        boolean isCoolerDisabled = BinaryReader.isBitSet(alarmByteTwo, 7);
        addEventKeyValue("isCoolerDisabled", isCoolerDisabled ? "YES" : "NO");
    }

    /**
     * Status byte one holds on/off flags in its low bits and an operation mode in its high nibble.
     * Status byte two is accepted but not decoded.
     */
    private void parseStatusBytes(byte statusByteOne, byte statusByteTwo, SmartDeviceType smartDeviceType) {
        boolean isOnCom = BinaryReader.isBitSet(statusByteOne, 0);
        addEventKeyValue("compressorStatus", isOnCom ? "ON" : "OFF");

        // For SollatekGBR1 and SollatekFDE, bits 1 and 2 are fan then heater. All other types use
        // heater then fan, so only the key order changes.
        if (smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekFDE) {
            boolean isOnFan = BinaryReader.isBitSet(statusByteOne, 1);
            addEventKeyValue("fanStatus", isOnFan ? "ON" : "OFF");

            boolean isOnHeat = BinaryReader.isBitSet(statusByteOne, 2);
            addEventKeyValue("heaterStatus", isOnHeat ? "ON" : "OFF");
        } else {
            boolean isOnHeat = BinaryReader.isBitSet(statusByteOne, 1);
            addEventKeyValue("heaterStatus", isOnHeat ? "ON" : "OFF");

            boolean isOnFan = BinaryReader.isBitSet(statusByteOne, 2);
            addEventKeyValue("fanStatus", isOnFan ? "ON" : "OFF");
        }

        // Only SollatekGBR4 reports a light flag, in bit 3.
        if (smartDeviceType == SmartDeviceType.SollatekGBR4) {
            boolean isOnLight = BinaryReader.isBitSet(statusByteOne, 3);
            addEventKeyValue("lightStatus", isOnLight ? "ON" : "OFF");
        }

        String operationMode;
        // Masking with 240 and shifting by 4 yields the high nibble, 0..15. For example, 0x35
        // gives mode 3, Defrost Mode, with the compressor flag set from bit 0.
        int operationModeVal = (statusByteOne & 240) >> 4;
        // SollatekGBR1 defines modes 0 to 13; 14 and 15 are "Not Defined".
        if (smartDeviceType == SmartDeviceType.SollatekGBR1) {
            switch (operationModeVal) {
                case 0:
                    operationMode = "Off Mode";
                    break;
                case 1:
                    operationMode = "On Mode";
                    break;
                case 2:
                    operationMode = "Wait Mode";
                    break;
                case 3:
                    operationMode = "Defrost Mode";
                    break;
                case 4:
                    operationMode = "Test Mode";
                    break;
                case 5:
                    operationMode = "Pre-Defrost Mode";
                    break;
                case 6:
                    operationMode = "Post-Defrost Mode";
                    break;
                case 7:
                    operationMode = "Post-Defrost Recovery Mode";
                    break;
                case 8:
                    operationMode = "Probe#1 faulty Mode";
                    break;
                case 9:
                    operationMode = "Probe#2 faulty Mode";
                    break;
                case 10:
                    operationMode = "Wait Mode Low Temperature Mode";
                    break;
                case 11:
                    operationMode = "Wait Mode High Temperature Mode";
                    break;
                case 12:
                    operationMode = "Off Position Mode";
                    break;
                case 13:
                    operationMode = "Door Open Mode";
                    break;
                default:
                    operationMode = "Not Defined";
                    break;
            }
        } else {
            // Other types name only modes 0 to 3, 8, 9 and 13, so any other value, such as 5,
            // becomes "Not Defined".
            switch (operationModeVal) {
                case 0:
                    operationMode = "Off Mode";
                    break;
                case 1:
                    operationMode = "On Mode";
                    break;
                case 2:
                    operationMode = "Wait Mode";
                    break;
                case 3:
                    operationMode = "Defrost Mode";
                    break;
                case 8:
                    operationMode = "Probe1 Faulty";
                    break;
                case 9:
                    operationMode = "Probe2 Faulty";
                    break;
                case 13:
                    operationMode = "Door Open Mode";
                    break;
                default:
                    operationMode = "Not Defined";
                    break;
            }
        }
        addEventKeyValue("operationMode", operationMode);
    }

    /**
     * For SollatekGBR4, byte one's eight bits map to probe, door, voltage, compressor and
     * temperature flags, and bit 0 of byte two to eco mode.
     */
    private void parseAlarmBytes(byte alarmByteOne, byte alarmByteTwo, SmartDeviceType smartDeviceType) {
        if (smartDeviceType == SmartDeviceType.SollatekGBR4) {

            boolean isProbOne = BinaryReader.isBitSet(alarmByteOne, 0);
            addEventKeyValue("probe1Status", isProbOne ? "Faulty" : "OK");

            boolean isProbTwo = BinaryReader.isBitSet(alarmByteOne, 1);
            addEventKeyValue("probe2Status", isProbTwo ? "Faulty" : "OK");

            boolean isDoorAlarm = BinaryReader.isBitSet(alarmByteOne, 2);
            addEventKeyValue("doorStatus", isDoorAlarm ? "OPEN" : "CLOSE");

            boolean isUnderVolOn = BinaryReader.isBitSet(alarmByteOne, 3);
            addEventKeyValue("lowVoltage", isUnderVolOn ? "YES" : "NO");

            boolean isOverVolOn = BinaryReader.isBitSet(alarmByteOne, 4);
            addEventKeyValue("highVoltage", isOverVolOn ? "YES" : "NO");

            boolean isCompressorRunning = BinaryReader.isBitSet(alarmByteOne, 5);
            addEventKeyValue("compressorRunning", isCompressorRunning ? "YES" : "NO");

            boolean isTemBelowZero = BinaryReader.isBitSet(alarmByteOne, 6);
            addEventKeyValue("tempBelowZero", isTemBelowZero ? "YES" : "NO");

            boolean isTempAboveTen = BinaryReader.isBitSet(alarmByteOne, 7);
            addEventKeyValue("tempAboveTen", isTempAboveTen ? "YES" : "NO");

            boolean isECOMode = BinaryReader.isBitSet(alarmByteTwo, 0);
            addEventKeyValue("ecoMode", isECOMode ? "ON" : "OFF");
        } else {
            // Every other type decodes only bits 0 to 2 of byte one, and byte two is ignored.
            boolean isProbOne = BinaryReader.isBitSet(alarmByteOne, 0);
            addEventKeyValue("RegulationProbeFaulty", isProbOne ? "Faulty" : "OK");

            boolean isProbTwo = BinaryReader.isBitSet(alarmByteOne, 1);
            addEventKeyValue("DefrostProbeFaulty", isProbTwo ? "Faulty" : "OK");

            boolean isGBR1Alarm = BinaryReader.isBitSet(alarmByteOne, 2);
            addEventKeyValue("GBR1AlarmDoorStatus", isGBR1Alarm ? "OPEN" : "CLOSE");
        }
    }

    /**
     * byteTwo holds five output flags in bits 3 to 7 and a 3-bit state code in bits 0 to 2.
     * byteOne contributes only bits 0 to 2.
     */
    private void parseEventBit(byte byteOne, byte byteTwo) {
        boolean isLED = BinaryReader.isBitSet(byteTwo, 3);
        addEventKeyValue("Buzzer", isLED ? "ON" : "OFF");

        boolean isBattery = BinaryReader.isBitSet(byteTwo, 4);
        addEventKeyValue("Deicing", isBattery ? "ON" : "OFF");

        boolean isFan = BinaryReader.isBitSet(byteTwo, 5);
        addEventKeyValue("Fan", isFan ? "ON" : "OFF");

        boolean isLight = BinaryReader.isBitSet(byteTwo, 6);
        addEventKeyValue("Light", isLight ? "ON" : "OFF");

        boolean isCompressor = BinaryReader.isBitSet(byteTwo, 7);
        addEventKeyValue("Compressor", isCompressor ? "ON" : "OFF");

        boolean isLock = BinaryReader.isBitSet(byteOne, 0);
        addEventKeyValue("StateLock", isLock ? "ON" : "OFF");

        boolean isBatteryState = BinaryReader.isBitSet(byteOne, 1);
        addEventKeyValue("StateBattery", isBatteryState ? "ON" : "OFF");

        boolean isCDFan = BinaryReader.isBitSet(byteOne, 2);
        addEventKeyValue("CDFan", isCDFan ? "ON" : "OFF");


        // Clearing bits 3 to 7 leaves the state code in the range 0..7. For example, 0xC5 sets
        // Light and Compressor ON and leaves 5, which setStateOperation maps to "Alarm".
        byteTwo = (byte) (byteTwo & ~(1 << 3));
        byteTwo = (byte) (byteTwo & ~(1 << 4));
        byteTwo = (byte) (byteTwo & ~(1 << 5));
        byteTwo = (byte) (byteTwo & ~(1 << 6));
        byteTwo = (byte) (byteTwo & ~(1 << 7));
        setStateOperation(byteTwo);
    }

    /**
     * Maps the 3-bit state code to a label. From parseEventBit n is always 0..7, so the
     * empty-string default is never reached from that caller.
     */
    private void setStateOperation(int n) {
        String stateOfOperation;
        switch (n) {
            case 0:
                stateOfOperation = "Normal State";
                break;
            case 1:
                stateOfOperation = "IS1";
                break;
            case 2:
                stateOfOperation = "IS2";
                break;
            case 3:
            case 4:
            case 7:
                stateOfOperation = "Not Defined";
                break;
            case 5:
                stateOfOperation = "Alarm";
                break;
            case 6:
                stateOfOperation = "Night";
                break;
            default:
                stateOfOperation = "";
                break;
        }

        addEventKeyValue("StateOfOperation", stateOfOperation);
    }

    /**
     * Stock sensors label activities 1 to 3 for module type 11, and 1 to 5 as distances for module
     * type 12. Any other pair gives an empty string.
     */
    private String getActivityModule(int moduleActivity, int moduleType) {
        if (moduleType == 11) {
            if (moduleActivity == 1) {
                return "Stock1";
            } else if (moduleActivity == 2) {
                return "Stock2";
            } else if (moduleActivity == 3) {
                return "Stock3";
            }
        } else if (moduleType == 12) {
            if (moduleActivity == 1) {
                return "Distance1 (in mm)";
            } else if (moduleActivity == 2) {
                return "Distance2 (in mm)";
            } else if (moduleActivity == 3) {
                return "Distance3 (in mm)";
            } else if (moduleActivity == 4) {
                return "Distance4 (in mm)";
            } else if (moduleActivity == 5) {
                return "Distance5 (in mm)";
            }
        }
        return "";
    }

    /**
     * The shift sign-extends negative bytes, but the mask keeps only the single bit asked for. For
     * example, a byte of 0x80 (-128) at position 7 gives 1, and at position 6 gives 0.
     */
    private int getBit(byte b, int position) {
        return (b >> position) & 1;
    }

    /**
     * Maps the layout-1 error code of ordinal 13 to text. Codes other than 1 to 5 and 9 give an
     * empty string.
     */
    private String getErrorInfoFromErrorCode(int errorCode) {
        switch (errorCode) {
            case 1:
                return "No Communication for Imbera CMD";
            case 2:
                return "No Communication for Sollatek GBR4";
            case 3:
                return "No Communication for Sollatek FFM-B";
            case 4:
                return "No Communication for Sollatek GBR1";
            case 5:
                return "No Communication for Sollatek GBR3";
            case 9:
                return "No Communication for Sollatek FDE";
            default:
                return "";
        }
    }

    /**
     * Labels the activity byte of SmartTagAON's module type 1. Unlisted values give an empty
     * string.
     */
    private String getGPRSModuleActivity(int moduleActivity) {
        switch (moduleActivity){
            case 1: return "SH Event Data";
            case 3: return "SD CMND list RESP";
            case 5: return "Get Hub Mac Serial";
            case 10: return "Cell ID event";
            case 11: return "SD CMND List";
            case 16: return "Get DFU info from cloud";
            case 19: return "SD Version Info";
            case 32: return "Location Info";
            default: return "";
        }

    }

    /**
     * Labels the diagnostic byte that follows SmartTagAON's module type 1. Values 0 to 8 have
     * text; anything else gives an empty string.
     */
    private String getGPRSResponseData(int DiagnosticData){
        switch (DiagnosticData){
            case 0 : return "No Activity";
            case 1: return "Module not working";
            case 2: return "Sim not working";
            case 3:return "Network Reg Failed";
            case 4: return "GPRS not working";
            case 5: return "Local IP failed";
            case 6: return "Connection failed";
            case 7: return "Data sending";
            case 8: return "Bad cloud Resp";
            default: return "";
        }
    }

    /**
     * Maps SmartTagM4G's 16-bit data value 1 to 6 to a calibration result label, and any other
     * value to an empty string.
     */
    private String getMagCalibrationStatus(int SmartTagMData){
        switch (SmartTagMData){
            case 1: return "Success(Case1)";
            case 2: return "Success(Case2)";
            case 3: return "Fail(Case31A)";
            case 4: return "Fail(Case32A)";
            case 5: return "Success(Case31B)";
            case 6: return "Success(Case32B)";
            default: return "";
        }
    }

    /**
     * Names activities 1 to 5 for the Sollatek types that read a readLong value, and gives an
     * empty string otherwise.
     */
    private String getModuleActivity(int moduleActivity) {
        if (moduleActivity == 1) {
            return "Diagnostic Data1";
        } else if (moduleActivity == 2) {
            return "Diagnostic Data2";
        } else if (moduleActivity == 3) {
            return "Diagnostic Data3";
        } else if (moduleActivity == 4) {
            return "Diagnostic Data4";
        } else if (moduleActivity == 5) {
            return "Diagnostic Data5";
        }
        return "";
    }

    /**
     * Only activity 1 has a label. parse calls this only when the activity is already 1.
     */
    private String getModuleActivityPIRCount(int moduleActivity) {
        if (moduleActivity == 1) {
            return "PIR Counts";
        }
        return "";
    }

    /**
     * Run-hours activities 1 to 6 name the counter that the minute value belongs to. Any other
     * activity gives an empty string, while the minutes are still recorded.
     */
    private String getModuleActivityRunHours(int moduleActivity) {
        if (moduleActivity == 1) {
            return "Power ON Run Hours";
        } else if (moduleActivity == 2) {
            return "Compressor ON Run Hours";
        } else if (moduleActivity == 3) {
            return "Evaporator Fan ON Run Hours";
        } else if (moduleActivity == 4) {
            return "Condenser Fan ON Run Hours";
        } else if (moduleActivity == 5) {
            return "Light ON Run Hours";
        } else if (moduleActivity == 6) {
            return "Heater ON Run Hours";
        }
        return "";
    }
}
