/*
 * Drives one BLE smart device for the SDK. Public calls become byte commands, which executeCommand
 * posts to a main-thread Handler and sends through SmartDeviceManager; Brivotec-type devices go to
 * BrivotecUtils instead. Replies come back through the SmartDeviceCallback methods, chiefly onData
 * for bulk event bytes and onCommandData for status lists, and each reply drives the next step of
 * a multi-step flow: paged event download, paged direct firmware upgrade, STM firmware upgrade,
 * FFA parameter writes split into packets, and the four-step FDE parameter read. All commands
 * share one timeout runnable, which each send replaces; on expiry it either closes a pending
 * remote command as failed or disconnects. Remote commands set commandId and smartDeviceCommandId,
 * and a matching reply or timeout becomes a binary result for
 * onPerformRemoteCommandExecutionFinished, which clears both ids; after onDestroy nulls the
 * handler, executeCommand sends nothing.
 */
package com.zendeto.androidlelibrary.ifsa;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.torneren.thirdpartysdk.brivotec.BrivotecUtils;
import com.torneren.thirdpartysdk.brivotec.callback.BrivotecSDKCallback;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanType;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceCallback;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.SmartDeviceUtils;
import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.callback.SmartCallback;
import com.zendeto.androidlelibrary.ifsa.enums.ParameterKeys;
import com.zendeto.androidlelibrary.ifsa.enums.ParameterResultType;
import com.zendeto.androidlelibrary.ifsa.model.FirmwareModel;
import com.zendeto.androidlelibrary.ifsa.model.ParameterModel;
import com.zendeto.androidlelibrary.ifsa.model.RemoteCommand;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.model.SollatekKeyValueModel;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.reader.DataParserV2;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceCommand;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback target both for its own SmartDeviceManager and for the BLE scanner it
 * creates. The scanner is used only to look for devices in DFU mode.
 */
public final class InsigmaSmartDevice implements SmartDeviceCallback, ScannerCallback {
    private final String TAG = "InsigmaSmartDevice";
    /**
     * Millisecond timeouts: the erase, image-progress and direct DFU ones are 5 s and the others
     * 20 s. executeCommand arms cancelCommand with the value passed to it, and the progress
     * callbacks re-arm it with fetchDataTimeout or imageDownloadTimeout.
     */
    private final int eraseDataTimeout = 5000;
    private final int imageDownloadTimeout = 5000;
    private final int fetchDataTimeout = 20000;
    private final int remoteCommandTimeout = 20000;
    private final int commandTimeout = 20000;
    private final int directDFUTimeout = 5000;
    /**
     * Firmware bytes per direct DFU page. performFirmwareUpgrade sets it to 236 when the device
     * accepted SET_DATA_PACKET_SIZE and to 16 otherwise, and requestDFUDataPacket uses it to slice
     * and pad each page.
     */
    int packetSize = 0;
    private Context context;
    private SmartCallback smartCallback;
    private SmartDevice smartDevice;
    private SmartDeviceManager smartDeviceManager;
    private BluetoothLeScanner mScanner;
    /**
     * Set by an ERASE_EVENT_DATA reply that eraseAllEvents did not start, and consumed at once to
     * send RESTART_DEVICE. resetFlag clears it on construction, connect and disconnect.
     */
    private boolean canRestartEnable = false;
    private Handler mHandler;
    private BrivotecUtils brivotecUtils = null;
    /**
     * Command most recently dispatched on the handler thread. cancelCommand reads it to log and to
     * close a remote command, and onDataProgress reads it to decide whether progress should re-arm
     * the timeout.
     */
    private Commands mCurrentCommand = null;
    /**
     * True between eraseAllEvents and the ERASE_EVENT_DATA reply, so that reply reports
     * onEraseAllEvents after 2 s and does not restart the device.
     */
    private boolean isEraseAllEventsClick = false;
    /**
     * Events requested per partial download page, taken from downloadPartialEvent(int) and reused
     * for each following page.
     */
    private int numberOfEventInSinglePage = 0;
    private int totalEventPerPage = 0;
    /**
     * Upper index of the last READ_EVENT_X_TO_Y range. After that range is parsed, this value is
     * written back to the device as the new last read event index.
     */
    private int modifiedEventIndex = 0;
    /**
     * Latest current_event_index from an EVENT_COUNT reply. It is kept because the
     * range_of_event_id entry that starts the download is handled in a later pass of the loop.
     */
    private int currentEventIndex = 0;
    /**
     * Id byte of the pending remote command, widened to 0..255, except that 0xFF stays -1. A value
     * of 0 means no remote command is pending, and then updateCommandStatus and
     * isCancelRemoteCommand record nothing.
     */
    private int commandId = 0;
    /**
     * Server-side id copied from the RemoteCommand. When it is 0, the result records commandId as
     * the type command id instead.
     */
    private int smartDeviceCommandId = 0;

    //<editor-fold desc="Cancel Command Runnable">
    private Runnable cancelCommand = () -> {
        // Runs when a timeout posted by executeCommand or by a progress callback fires before a
        // reply removes it.
        MyBugfender.Log.d(TAG, mCurrentCommand == null ? "cancelCommand" : mCurrentCommand + ": Timed out", 2);
        // A pending remote command is closed with a failed status and the link is kept. Otherwise
        // the device is disconnected, which also clears the flags and the pending timeout.
        if (!isCancelRemoteCommand(mCurrentCommand))
            disconnect();
    };
    //</editor-fold>
    //<editor-fold desc="Brivotec Callback">
    private BrivotecSDKCallback brivotecSDKCallback = new BrivotecSDKCallback() {
        // Brivotec devices report connection and download events here instead of through
        // SmartDeviceManager, and the events are passed on to the same SmartCallback methods the
        // BLE path uses.
        @Override
        public void onBrivotecConnected(SmartDevice smartDevice) {
            if (smartCallback != null) {
                smartCallback.onDeviceConnected(smartDevice);
            }
        }

        @Override
        public void onBrivotecDisconnected(SmartDevice smartDevice) {
            // Flags are cleared first, so they reset even after onDestroy has nulled the handler.
            // With no handler, the disconnect is not reported to the caller.
            resetFlag();
            if (mHandler != null) {
                mHandler.removeCallbacks(cancelCommand);
            } else {
                return;
            }
            if (smartCallback != null) {
                smartCallback.onDeviceDisconnected(smartDevice);
            }
        }

        @Override
        public void onBrivotecEventJSON(SmartDevice smartDevice, String eventsFilePath, String lastEventsAndStatsTimestamp) {
            // Removes the timeout before reporting. Once onDestroy has nulled the handler, the
            // downloaded file path is dropped instead of reported.
            if (mHandler != null) {
                mHandler.removeCallbacks(cancelCommand);
            } else {
                return;
            }

            if (smartCallback != null) {
                smartCallback.onDataFileDownloaded(smartDevice, eventsFilePath, lastEventsAndStatsTimestamp);
            }
        }

        @Override
        public void onBrivotecCoolerMessage(SmartDevice smartDevice, String message) {
            if (smartCallback != null) {
                smartCallback.onCoolerMessage(smartDevice, message);
            }
        }
    };
    //</editor-fold>
    private int totalRequests = 0;
    /**
     * Number of the last direct DFU page sent, counting from 1. totalRequests is the page count;
     * once this counter reaches it, the next step is validation.
     */
    private int initDirectDFUPageNo = 0;
    private byte[] firmwareDataToSend = null;
    /**
     * Stays 0 until the STM header has been sent, then 1 for the data phase. stmOffsetPosition
     * counts the firmware bytes already sent.
     */
    private int stmDfuPacketSequence = 0;
    private int stmOffsetPosition = 0;
    private byte[] stmFirmwareDataToSend = null;
    /**
     * Reassigned on each startSTMDFU call, to 204 or 20 bytes depending on
     * isDataPacketSizeSupported.
     */
    private int STM_PACKET_SIZE = 20;
    /**
     * Parameters gathered during one read. The FCR steps append one entry per reply,
     * parseFFAParameters appends all entries from one reply, and getParameters and the final FCR
     * step start a new list.
     */
    private List<ParameterModel> parameterModelList = new ArrayList<>();
    // FDE parameter currently being changed
    private ParameterKeys currentParameter;
    /**
     * Set from the status of the SET_DATA_PACKET_SIZE reply; true selects 236-byte direct DFU
     * pages and 204-byte STM packets.
     */
    private boolean isDataPacketSizeSupported = false;
    /**
     * Read from SmartDeviceManager in onConnect. When true, an FFA parameter string goes out in
     * one packet of up to 235 bytes; resetValues clears the flag after each write.
     */
    private boolean isBLE5Supported = false;
    /**
     * State of an FFA parameter write, which makeCommandRequest sends one packet per
     * CHANGE_FFMB_PARAMETER_VALUE reply. updateFFAParameter fills this state and resetValues
     * clears it.
     */
    private byte[] totalBytesInCommand = null;
    private int totalNumbersOfBytes = 0;
    private int remainingBytesFromCommand = 0;
    private int totalNumberOfPackets = 0;
    private int currentPacket = 0;
    private int blePacketSize = 15;
    private int arrayStartIndex = 0;
    /**
     * Current step of the FDE read. nextStep advances it, and executeNextStep sends the matching
     * READ_FCR_PARAMETERS request.
     */
    private ProcessStep currentStep = null;
    //<editor-fold desc="Execute Next Step">
    private Runnable executeNextStep = () -> {
        // Sends the read for the current FDE step; START and IDLE send nothing.
        switch (currentStep) {
            case CUT_IN_NORMAL:
                getCutInNormal();
                break;

            case CUT_OUT_NORMAL:
                getCutOutNormal();
                break;

            case CUT_IN_ECO:
                getCutInEco();
                break;

            case CUT_OUT_ECO:
                getCutOutEco();
                break;

            default:
                break;
        }
    };
    //</editor-fold>
    //<editor-fold desc="Next Step Runnable">
    private Runnable nextStep = () -> {
        // Posted after each successful READ_FCR_PARAMETERS reply. For example, a reply received in
        // CUT_IN_NORMAL moves the step to CUT_OUT_NORMAL and posts executeNextStep, which requests
        // key 0x10.
        Log.d(TAG, "Current Step => : " + currentStep.name());
        switch (currentStep) {
            case START:
                currentStep = ProcessStep.CUT_IN_NORMAL;
                break;

            case CUT_IN_NORMAL:
                currentStep = ProcessStep.CUT_OUT_NORMAL;
                break;

            case CUT_OUT_NORMAL:
                currentStep = ProcessStep.CUT_IN_ECO;
                break;

            case CUT_IN_ECO:
                currentStep = ProcessStep.CUT_OUT_ECO;
                break;

            case CUT_OUT_ECO:
                currentStep = ProcessStep.IDLE;
                break;

            default:
                break;
        }

        // After the CUT_OUT_ECO reply the step is IDLE, and the collected values are reported
        // together in one callback.
        if (currentStep == ProcessStep.IDLE) {
            if (smartCallback != null) {
                smartCallback.onParameterRead(smartDevice, parameterModelList, ParameterResultType.SUCCESS, true);
            }

            mHandler.removeCallbacks(executeNextStep);
            // A fresh list is assigned rather than the old one cleared, so the list already handed
            // to onParameterRead keeps its entries.
            parameterModelList = new ArrayList<>();
        } else {
            if (mHandler != null) {
                mHandler.post(executeNextStep);
            }
        }
    };
    //</editor-fold>

    public InsigmaSmartDevice(Context context, SmartDevice smartDevice, SmartCallback smartCallback) {
        // The handler runs on the main looper, so command sends, timeouts and the delayed
        // callbacks all run on the main thread.
        resetFlag();
        mHandler = new Handler(context.getMainLooper());
        this.context = context;
        this.smartDevice = smartDevice;
        this.smartCallback = smartCallback;
        // This object is passed as the manager's callback, so connection, data and status events
        // arrive in the SmartDeviceCallback methods below.
        this.smartDeviceManager = new SmartDeviceManager(context, this, true);

        try {
            // The hub's Wi-Fi MAC bytes prefix every remote command result. When they cannot be
            // read, an empty array is used and results then begin with the fixed 3 byte.
            hubMacAddressHex = Utils.hexToBytes(Utils.getWIFIMacAddress(context));
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            hubMacAddressHex = new byte[0];
        }

        // Created here but not started; scanning begins from putDeviceInDFU or from a successful
        // SET_DEVICE_IN_DFU reply.
        mScanner = new BluetoothLeScanner("IFSA", this, context, false, false);
        brivotecUtils = new BrivotecUtils();
        // BrivotecUtils gets its own callback object, so Brivotec events do not pass through the
        // SmartDeviceCallback methods.
        brivotecUtils.onCreate(context, false, brivotecSDKCallback);
    }

    /**
     * Encodes one text value as command bytes, choosing the encoding by dataClass and
     * commandIndex. On a parse failure it writes nothing and returns false, so callers can drop
     * the whole command.
     */
    private boolean writeByte(Class<?> dataClass, ByteArrayOutputStream writer, Commands commandIndex, String data) {
        try {
            // The battery mode timeout is written as an unsigned 16-bit value, whatever dataClass
            // is.
            if (commandIndex == Commands.WRITE_BATTERY_MODE_TIMEOUT) {
                BinaryReader.writeUInt16(writer, Integer.parseInt(data));
            } else if (dataClass == Float.class) {
                // Float values become 4 IEEE bytes, little-endian; 1.5 becomes 00 00 C0 3F.
                float valueFloat = Float.parseFloat(data);
                ByteBuffer buffer = ByteBuffer.allocate(4);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.putFloat(valueFloat);
                writer.write(buffer.array());
            } else if (dataClass == Integer.class) {
                // Ints become 4 bytes, little-endian; 300 becomes 2C 01 00 00.
                int valueInt = Integer.parseInt(data);
                ByteBuffer buffer = ByteBuffer.allocate(4);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.putInt(valueInt);
                writer.write(buffer.array());
            } else if (dataClass == Byte.class) {
                // The cast keeps only the low 8 bits, so "300" gives 0x2C and "-59" gives 0xC5.
                byte valueByte = (byte) Integer.parseInt(data);
                ByteBuffer buffer = ByteBuffer.allocate(1);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(valueByte);
                writer.write(buffer.array());
            } else if (dataClass == Short.class) {
                if (commandIndex == Commands.SET_MAJOR_MINOR_VERSION
                        || commandIndex == Commands.MODIFY_LAST_READ_EVENT_INDEX
                        || commandIndex == Commands.READ_OLDEST_N_EVENT
                        || commandIndex == Commands.SET_REAL_TIME_CLOCK
                        || commandIndex == Commands.WRITE_DIAGNOSTIC_EVENT_INTERVAL) {
                    // For these commands the value is parsed as an int and its low 16 bits are
                    // written low byte first. So 40000, which Short.parseShort would reject,
                    // becomes 40 9C.
                    byte[] bytes = new byte[2];
                    int numberToConvert = Integer.parseInt(data);
                    bytes[0] = (byte) (numberToConvert & 0xFF);
                    bytes[1] = (byte) ((numberToConvert >> 8) & 0xFF);
                    writer.write(bytes);
                } else {
                    // Other shorts must fit -32768..32767; otherwise the parse throws and the
                    // method returns false.
                    short valueShort = Short.parseShort(data);
                    ByteBuffer buffer = ByteBuffer.allocate(2);
                    // Camera settings are sent high byte first, so 300 becomes 01 2C here, but 2C
                    // 01 for other commands.
                    if (commandIndex == Commands.SET_CAMERA_SETTING || commandIndex == Commands.SET_CAMERA2_SETTING) {
                        buffer.order(ByteOrder.BIG_ENDIAN);
                    } else {
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                    }
                    buffer.putShort(valueShort);
                    writer.write(buffer.array());
                }
            } else if (dataClass == Date.class) {
                // The date text is turned into seconds in the default time zone. A result of 0 is
                // treated as a failed parse, and nothing is written.
                long seconds = DateUtils.getSeconds(data, TimeZone.getDefault());
                if (seconds == 0) {
                    return false;
                }
                BinaryReader.writeUInt32(writer, seconds);
            } else if (commandIndex == Commands.SET_IBEACON_UUID) {
                // Hyphens are stripped so that a dashed UUID converts as plain hex.
                data = data.replace("-", "");
                byte[] bytes = Utils.hexToBytes(data);
                writer.write(bytes);
            } else {
                // Any other value is sent as its raw characters in the platform default charset.
                writer.write(data.getBytes());
            }
            return true;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return false;
        }
    }

    /**
     * With no device, as after onDestroy, the result is false.
     */
    public boolean isConnected() {
        if (smartDevice == null)
            return false;

        // Brivotec devices are tracked by BrivotecUtils, so "ready" and "connected" mean the same for
        // them.
        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            return brivotecUtils != null && brivotecUtils.isDeviceConnected();
        }
        return smartDeviceManager != null && smartDeviceManager.isConnected();
    }

    /**
     * Same routing as isConnected, except that non-Brivotec devices report
     * SmartDeviceManager.isReady instead of isConnected.
     */
    public boolean isReady() {
        if (smartDevice == null)
            return false;

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            return brivotecUtils != null && brivotecUtils.isDeviceConnected();
        }
        return smartDeviceManager != null && smartDeviceManager.isReady();
    }

    // Connect Device
    public synchronized void connectDevice(String password) {
        MyBugfender.Log.d(TAG, "connectDevice", 4);
        // Flags left over from an earlier session are cleared before any early return.
        resetFlag();
        if (smartDevice == null || context == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (brivotecUtils != null) {
                // A Brivotec connection takes the whitelist model looked up by the device address.
                brivotecUtils.Connect(smartDevice, Utils.getWhiteListDeviceModel(context.getApplicationContext(), smartDevice.getAddress()));
            }
        } else {
            // The password travels on the SmartDevice object that SmartDeviceManager.connect
            // receives.
            smartDevice.setPassword(password);
            MyBugfender.Log.d(TAG, "Connecting to:" + smartDevice.getSerialNumber(), 2);
            if (smartDeviceManager != null) {
                smartDevice.setPassword(password);
                smartDeviceManager.connect(smartDevice);
            }
        }
    }

    public SmartDevice getSmartDevice() {
        return smartDevice;
    }

    // Dis-Connect Device
    public synchronized void disconnectDevice() {
        disconnect();
    }

    public synchronized boolean isDisconnected() {
        if (smartDevice == null)
            return false;

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (brivotecUtils != null) {
                return !brivotecUtils.isDeviceConnected();
            }
        } else if (smartDeviceManager != null) {
            return smartDeviceManager.isDisconnected();
        }

        // When the helper for the device's type is missing, false is returned, so isConnected and
        // isDisconnected can both be false at once.
        return false;
    }

    //<editor-fold desc="has Event Data">
    public synchronized boolean isEventDataAvailable() {
        return smartDevice != null && smartDevice.isEventDataAvailable();
    }
    //</editor-fold>

    /**
     * This function is used for doing partial data downloading means In Device
     * there are meny events and it's take time for one shot downloading so we can
     * do partial data downloading means starting with some events and then next
     * request we need to pass last read event index.(Note : Last read event index
     * downloading then it stored in Device)
     *
     * @param eventCount numberOfEventInSinglePage means amount of event download
     *                   like 500 event or 1000 event on single request.
     */

    public synchronized void downloadPartialEvent(int eventCount) {
        // Starts a paged download by storing the page size and sending EVENT_COUNT. That reply
        // reaches showCommandData, which passes the reported current_event_index and
        // range_of_event_id values to downloadPartialEvent(int, int).
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        // Brivotec devices, and types excluded by isPartialEventDownloadSupported, get
        // onCommandNotSupported and nothing is sent.
        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This Partial event downloading not supported for " + smartDevice.getSmartDeviceType().name());
            }
            return;
        }

        if (isPartialEventDownloadSupported(smartDevice.getSmartDeviceType())) {
            numberOfEventInSinglePage = eventCount;
            totalEventPerPage = eventCount;
            executeCommand(Commands.EVENT_COUNT, null, remoteCommandTimeout);
        } else {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This Partial event downloading not supported for " + smartDevice.getSmartDeviceType().name());
            }
        }
    }

    /**
     * Picks the next range from the current event index and the last read index, or finishes when
     * the two are equal. Each completed page comes back here through updateLastReadIndexCommand
     * and the EVENT_COUNT request that follows it.
     */
    private void downloadPartialEvent(int currentEventIndex, int lastReadIndex) {
        // if current event index & last event index is equals do not do downloading
        if (currentEventIndex == lastReadIndex) {
            if (SDKInsigma.isDebug()) {
                MyBugfender.Log.d(TAG, "downloadPartialEvent: completed.", 4);
            }
            // With nothing left, the device's events are erased and completion is reported 2 s
            // later. Because eraseAllEvents did not start this erase, its reply also sends
            // RESTART_DEVICE to types that support it.
            executeCommand(Commands.ERASE_EVENT_DATA, null, eraseDataTimeout);

            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (smartCallback != null) {
                        smartCallback.onPartialDataDownloaded(true, null, null, true);
                    }
                }, 2000);
            }

        } else if (currentEventIndex >= lastReadIndex) {
            // Example: current 1200, last read 1000 and page 500 give 200 unread events, so events
            // 1001 to 1200 are requested; with a page of 100 the request is 1001 to 1100.
            int totalUnreadEvents = currentEventIndex - lastReadIndex;
            int counter = lastReadIndex + (totalUnreadEvents < numberOfEventInSinglePage ? totalUnreadEvents : numberOfEventInSinglePage);
            if (SDKInsigma.isDebug()) {
                MyBugfender.Log.d(TAG, "downloadPartialEvent: currentEventIndex => " + currentEventIndex + " lastEventIndex => " + lastReadIndex
                        + " totalUnreadEvents => " + totalUnreadEvents + " numberOfEventInSinglePage => " + numberOfEventInSinglePage, 4);
            }
            // do downloading process
            downloadDataFromXToY(lastReadIndex + 1, counter);

        } else {
            // event index wrapped around the end of the device's event range
            int endRangeOfEventId = 13568;

            // The end of the event range depends on the type: 13056 for these four Sollatek types,
            // 9728 for the next three, and 13568 otherwise.
            if (this.smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFMB
                    || this.smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR1
                    || this.smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR3
                    || this.smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR4) {
                endRangeOfEventId = 13056;
            } else if (this.smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3
                    || this.smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag5G
                    || this.smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekJEA) {
                endRangeOfEventId = 9728;
            }
            // Every event up to the type's last event id has been read, so reading continues
            // from the start of the range.
            if (lastReadIndex >= endRangeOfEventId) {
                downloadPartialEvent(currentEventIndex, 0);
                return;
            }
            // Example with the default end of 13568: last read 13500, current 50 and page 500
            // request 13501 to 13568. If the device then reports last read 13568, the call
            // restarts from 0 and requests 1 to 50.
            this.downloadDataFromXToY(lastReadIndex + 1, Math.min((lastReadIndex + this.numberOfEventInSinglePage), endRangeOfEventId));
        }
    }

    /**
     * Sends READ_EVENT_X_TO_Y with a leading 1 byte followed by the from and to indexes as 16-bit
     * values. The event bytes arrive in onData and are parsed by ParseEventTask.
     */
    private void downloadDataFromXToY(int from, int to) {
        try {
            Commands commandIndex = Commands.READ_EVENT_X_TO_Y;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            buffer.write(1);
            BinaryReader.writeUInt16(buffer, from);
            BinaryReader.writeUInt16(buffer, to);
            // Recorded before sending, because ParseEventTask later writes this value back as the
            // device's last read index.
            this.modifiedEventIndex = to;
            byte[] command = buffer.toByteArray();

            if (SDKInsigma.isDebug()) {
                MyBugfender.Log.d(TAG, "downloadDataFromXToY: request => " + Utils.bytesToHex(command), 4);
            }

            // No timeout is armed here; progress callbacks for the range arm fetchDataTimeout
            // while bytes arrive.
            executeCommand(commandIndex, command, -1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes modifiedEventIndex to the device as two bytes, low byte first, through the
     * MODIFY_LAST_READ_EVENT_INDEX case of writeByte; for 1200 the payload is B0 04.
     */
    private void updateLastReadIndexCommand() {
        Class<Short> dataTypeCollection = Short.class;
        Commands commandsIndex = Commands.MODIFY_LAST_READ_EVENT_INDEX;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // An index that fails to encode stops the paged download here, since no reply comes back
        // to request the next page.
        if (!writeByte(dataTypeCollection, outputStream, commandsIndex, String.valueOf(modifiedEventIndex))) {
            return;
        }

        byte[] command = outputStream.toByteArray();

        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.d(TAG, "updateLastReadIndexCommand: data => " + Utils.bytesToHex(command), 4);
        }

        executeCommand(commandsIndex, command, -1); // -1 is for now there is no timeout required
    }

    /**
     * Downloads all unread events from the device.
     */

    public synchronized void downloadData() {
        MyBugfender.Log.d(TAG, "downloadData", 4);
        if (smartDevice == null) {
            return;
        }

        // Non-Brivotec devices send READ_AVAILABLE_UNREAD_EVENT. Its count reply comes through
        // onCommandData and the event bytes through onData, where ParseEventTask decodes them,
        // erases the device and reports onDataDownloaded.
        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (brivotecUtils != null) {
                // Brivotec devices download through BrivotecUtils and report back through
                // onBrivotecEventJSON.
                brivotecUtils.dataDownload();
            }
        } else {
            // fetch no.of unread events
            executeCommand(Commands.READ_AVAILABLE_UNREAD_EVENT, null, commandTimeout);
        }
    }

    /**
     * This Function for Cancel Data Downloading When You Are Downloading data if
     * need cancel you can use this.
     *
     */
    public synchronized void cancelDownloadData() {
        MyBugfender.Log.d(TAG, "cancelDownloadData", 4);
        // Cancelling drops the link. disconnect also removes the pending timeout and clears the
        // erase and restart flags.
        disconnect();
    }

    public synchronized void eraseAllEvents() {
        MyBugfender.Log.d(TAG, "eraseAllEvents", 4);
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This Erase All Events not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else {
            // The flag is set before sending, so the ERASE_EVENT_DATA reply is reported through
            // onEraseAllEvents and does not restart the device.
            isEraseAllEventsClick = true;
            executeCommand(Commands.ERASE_EVENT_DATA, null, eraseDataTimeout);
        }
    }

    public synchronized void setClockTime() {
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This setClockTime not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else if (smartDeviceManager != null) {
            // setDeviceTime builds the clock payload from the current UTC time; onConnect sends
            // the same command on every connection.
            setDeviceTime();
        }
    }

    //<editor-fold desc="Beacon Configuration">
    private synchronized void setAdvertisementInterval(int advertisementInterval) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BinaryReader.writeUInt16(outputStream, advertisementInterval);
            executeCommand(Commands.SET_INTERVAL, outputStream.toByteArray(), -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setTransmitPower(int txPowerValue) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(txPowerValue);
            executeCommand(Commands.SET_GLOBAL_TX_POWER, outputStream.toByteArray(), -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setBeaconFrameType(boolean iBeaconFrame, boolean eddyStoneUID, boolean eddyStoneURL,
                                                 boolean eddyStoneTLM) {
        try {
            if (!Utils.isPowerSavingModeFramesSupported(smartDevice.getSmartDeviceType(),
                    Float.parseFloat(smartDeviceManager.getFirmwareNumber()))) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                outputStream.write(1);
                outputStream.write(1);
                outputStream.write(iBeaconFrame ? 1 : 0);
                outputStream.write(eddyStoneUID ? 1 : 0);
                outputStream.write(eddyStoneURL ? 1 : 0);
                outputStream.write(eddyStoneTLM ? 1 : 0);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setBeaconFrameType(boolean iBeaconFrame, boolean eddyStoneUID, boolean eddyStoneURL,
                                                 boolean eddyStoneTLM, boolean iBeaconFramePowerSaving,
                                                 boolean eddyStoneUIDPowerSaving, boolean eddyStoneURLPowerSaving,
                                                 boolean eddyStoneTLMPowerSaving) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            boolean powerSavingModeFramesSupported = Utils.isPowerSavingModeFramesSupported(smartDevice.getSmartDeviceType(),
                    Float.parseFloat(smartDeviceManager.getFirmwareNumber()));
            outputStream.write(1);
            outputStream.write(1);
            outputStream.write(iBeaconFrame ? 1 : 0);
            outputStream.write(eddyStoneUID ? 1 : 0);
            outputStream.write(eddyStoneURL ? 1 : 0);
            outputStream.write(eddyStoneTLM ? 1 : 0);
            if (powerSavingModeFramesSupported) {
                outputStream.write(iBeaconFramePowerSaving ? 1 : 0);
                outputStream.write(eddyStoneUIDPowerSaving ? 1 : 0);
                outputStream.write(eddyStoneURLPowerSaving ? 1 : 0);
                outputStream.write(eddyStoneTLMPowerSaving ? 1 : 0);
            }
            executeCommand(Commands.SET_EDDYSTONE, outputStream.toByteArray(), -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setiBeaconUUID(String iBeaconUUID) {
        updateEddystoneIbeaconUUID(iBeaconUUID);
    }

    private synchronized void updateEddystoneIbeaconUUID(String iBeaconUUID) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(2);
            outputStream.write(1);
            outputStream.write(Utils.hexToBytes(iBeaconUUID.replace("-", "")));
            executeCommand(Commands.SET_EDDYSTONE, outputStream.toByteArray(), -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setiBeaconConfigurationWithMajor(int major, int minor, short rssi) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(2);
            outputStream.write(2);
            byte[] majorBytes = {(byte) (major & 0xFF), (byte) ((major >> 8) & 0xFF)};
            try {
                outputStream.write(majorBytes);
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
            byte[] minorBytes = {(byte) (minor & 0xFF), (byte) ((minor >> 8) & 0xFF)};
            try {
                outputStream.write(minorBytes);
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
            if (!writeByte(Byte.class, outputStream, Commands.SET_EDDYSTONE, String.valueOf(rssi))) {
                return;
            }
            executeCommand(Commands.SET_EDDYSTONE, outputStream.toByteArray(), -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setiBeaconBroadcastConfiguration(int broadcastPower, int advertisementInterval,
                                                               int energySavingTx, int energySavingAdvInterval) {
        sendFrameConfiguration(2, broadcastPower, advertisementInterval, energySavingTx, energySavingAdvInterval);
    }

    private synchronized void setEddystoneUID(String UIDNamespace, String UIDInstance) {
        try {
            String namespace = UIDNamespace.replace("-", "");
            String instance = UIDInstance.replace("-", "");
            byte[] data = new byte[19];
            data[0] = 3;
            data[1] = 1;
            byte[] namespaceBytes = Arrays.copyOf(Utils.hexToBytes(namespace), 10);
            byte[] instanceBytes = Arrays.copyOf(Utils.hexToBytes(instance), 6);
            System.arraycopy(namespaceBytes, 0, data, 2, namespaceBytes.length);
            System.arraycopy(instanceBytes, 0, data, namespaceBytes.length + 2, instanceBytes.length);
            executeCommand(Commands.SET_EDDYSTONE, data, -1);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private synchronized void setEddystoneUIDConfiguration(int broadcastPower, int advertisementInterval,
                                                           int energySavingTx, int energySavingAdvInterval) {
        sendFrameConfiguration(3, broadcastPower, advertisementInterval, energySavingTx, energySavingAdvInterval);
    }

    private synchronized void setEddystoneURL(String url) {
        byte[] data = new byte[19];
        data[0] = 4;
        data[1] = 1;
        String urlSuffix = "";
        byte schemeIndex = 0;
        for (int i = 0; i < Utils.urlSchemePrefix.length; i++) {
            if (url.indexOf(Utils.urlSchemePrefix[i]) > -1) {
                schemeIndex = (byte) i;
                url = url.replace(Utils.urlSchemePrefix[i], "");
            }
        }

        int domainIndex = -1;
        for (int i = 0; i < Utils.urlDomainCode.length; i++) {
            int position = url.indexOf(Utils.urlDomainCode[i]);
            if (position > -1) {
                urlSuffix = url.substring(position + Utils.urlDomainCode[i].length());
                url = url.substring(0, position);
                domainIndex = i;
                break;
            }
        }

        data[2] = schemeIndex;
        if (url.indexOf("eiot.co") > -1 && url.indexOf('/') > -1) {
            String serial = url.substring(url.indexOf('/') + 1);
            if (!serial.equalsIgnoreCase("")) {
                url = url.replace(serial, String.valueOf(Utils.encodeSerial(url.substring(url.indexOf('/') + 1).trim())));
            }
        }

        byte[] urlBytes = url.getBytes();
        int urlLength = Math.min(urlBytes.length, 16);
        System.arraycopy(urlBytes, 0, data, 3, urlLength);
        if (domainIndex > -1) {
            if (!urlSuffix.isEmpty() || domainIndex != 0) {
                data[urlLength + 3] = (byte) domainIndex;
            } else {
                data[urlLength + 3] = 7;
            }
        }

        if (!urlSuffix.isEmpty()) {
            byte[] suffixBytes = (url.indexOf("eiot.co") > -1 ? String.valueOf(Utils.encodeSerial(urlSuffix)) : urlSuffix).getBytes();
            int suffixLength = suffixBytes.length;
            System.arraycopy(suffixBytes, 0, data, urlLength + 4,
                    suffixLength + urlLength + 4 > 19 ? 19 - (urlLength + 4) : suffixLength);
        }
        executeCommand(Commands.SET_EDDYSTONE, data, -1);
    }

    private synchronized void setEddystoneURLConfiguration(int broadcastPower, int advertisementInterval,
                                                           int energySavingTx, int energySavingAdvInterval) {
        sendFrameConfiguration(4, broadcastPower, advertisementInterval, energySavingTx, energySavingAdvInterval);
    }

    private synchronized void setEddystoneTLMConfiguration(int broadcastPower, int advertisementInterval,
                                                           int energySavingTx, int energySavingAdvInterval) {
        sendFrameConfiguration(5, broadcastPower, advertisementInterval, energySavingTx, energySavingAdvInterval);
    }

    // Frame configuration: [frameType] [3] [txPower(1)] [interval(2)] [energySavingTx(1)] [energySavingInterval(2)]
    private void sendFrameConfiguration(int frameType, int broadcastPower, int advertisementInterval,
                                        int energySavingTx, int energySavingAdvInterval) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(frameType);
        outputStream.write(3);
        if (!writeByte(Byte.class, outputStream, Commands.SET_EDDYSTONE, String.valueOf(broadcastPower))) {
            return;
        }
        if (!writeByte(Short.class, outputStream, Commands.SET_EDDYSTONE, String.valueOf(advertisementInterval))) {
            return;
        }
        if (!writeByte(Byte.class, outputStream, Commands.SET_EDDYSTONE, String.valueOf(energySavingTx))) {
            return;
        }
        if (!writeByte(Short.class, outputStream, Commands.SET_EDDYSTONE, String.valueOf(energySavingAdvInterval))) {
            return;
        }
        executeCommand(Commands.SET_EDDYSTONE, outputStream.toByteArray(), -1);
    }
    //</editor-fold>

    //<editor-fold desc="Image">
    public synchronized boolean isImageDataAvailable() {
        MyBugfender.Log.d(TAG, "isImageDataAvailable", 4);
        if (smartDevice != null) {
            return smartDevice.isImageDataAvailable();
        }
        return false;
    }

    public synchronized void getImageSequenceTable() {
        MyBugfender.Log.d(TAG, "getImageSequenceTable", 4);
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This getImageSequenceTable not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else {
            // The table reply is turned into JSON by getImageSequenceTableJsonArray and reported
            // through onImageSequenceTableDownloaded.
            executeCommand(Commands.READ_IMAGE_FILE_TABLE, null, commandTimeout);
        }
    }

    public synchronized void downloadImageData() {
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This downloadImageData not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else {
            // Image bytes are reported through onImageDownloadProgress and
            // onImageDownloadCompleted rather than through onCommandData.
            executeCommand(Commands.READ_IMAGE_DATA, null, commandTimeout);
        }
    }

    public synchronized void downloadImageDataForSequence(int sequenceNumber) {
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This downloadImageDataForSequence not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else {
            // The sequence number is encoded by Utils.getIntBytes, and the image comes back
            // through the image download callbacks.
            executeCommand(Commands.READ_IMAGE_SPECIFIC_SEQUENCE, Utils.getIntBytes(sequenceNumber), commandTimeout);
        }
    }

    public synchronized void deleteImageDataForSequence(int sequenceNumber) {
        if (smartDevice == null) {
            return;
        }

        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This deleteImageDataForSequence not supported for " + smartDevice.getSmartDeviceType().name());
            }
        } else {
            // The sequence number is encoded the same way, and the result is reported through
            // onImageDeleted with the reply's success status.
            executeCommand(Commands.DELETE_IMAGE, Utils.getIntBytes(sequenceNumber), commandTimeout);
        }
    }

    private synchronized void cancelImageDownloadData() {
        MyBugfender.Log.d(TAG, "cancelImageDownloadData", 4);
        disconnect();
    }
    //</editor-fold>

    /**
     * @param outputStream
     * @return byte[] type
     * @throws IOException This Function Generate RawData Packet Like
     *                     [MonitorMac(6)] [DataMode(1)] [Data]
     */
    private byte[] createRawData(ByteArrayOutputStream outputStream) throws IOException {
        // Mode byte 1 marks event data, while createImageRawData writes 2 for images. The MAC is
        // read again on each call, and a failure to read it propagates as an exception.
        Log.e(TAG, "Before Creating Upload Data" + Utils.bytesToHex(outputStream.toByteArray()));
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.e(TAG, "createRawData: length => " + outputStream.toByteArray().length, 4);
        }
        ByteArrayOutputStream monitorData = new ByteArrayOutputStream();
        monitorData.write(Utils.hexToBytes(Utils.getWIFIMacAddress(context)));
        monitorData.write(1);
        monitorData.write(outputStream.toByteArray());
        Log.e(TAG, "Before Creating Upload Data" + Utils.bytesToHex(monitorData.toByteArray()));
        return monitorData.toByteArray();
    }

    // Common Command Executor Function
    /**
     * @param commands    Command In ENUM Type
     * @param bytesInData Data In Byte's Array
     * @param timeoutTime Set Timeout In MiliSecond's, If Enter 0 Or Less Its Consider As
     *                    NO Timeout Required
     */
    private synchronized void executeCommand(final Commands commands, final byte[] bytesInData, final int timeoutTime) {
        // Every send is posted with zero delay, so it runs on the main thread after work already
        // queued and the call returns before the command goes out. With no handler, as after
        // onDestroy, the command is dropped.
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                // Set when the send actually runs, so cancelCommand and onDataProgress see the
                // command in flight rather than the last one requested.
                mCurrentCommand = commands;

                // Checked again because onDestroy may have nulled the handler between posting and
                // running.
                if (mHandler != null) {
                    // Replace any pending timeout
                    this.mHandler.removeCallbacks(cancelCommand);

                    // Zero or a negative value means no timeout, as used for STM DFU packets and
                    // for the index and clock writes.
                    if (timeoutTime > 0) {
                        this.mHandler.postDelayed(cancelCommand, timeoutTime);
                    }

                    smartDeviceManager.sendCommand(commands, bytesInData);
                }
            }, 0);
        }
    }

    //<editor-fold desc="Common Function">
    private synchronized void disconnect() {
        // Clears the flags and the pending timeout, then disconnects through the helper for the
        // device's type; exceptions are logged, not thrown.
        MyBugfender.Log.d(TAG, "disconnect", 4);
        resetFlag();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(cancelCommand);
            }

            if (smartDevice == null) {
                return;
            }

            if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
                if (brivotecUtils != null) {
                    brivotecUtils.disconnect();
                }
            } else if (smartDeviceManager != null) {
                smartDeviceManager.disconnect(false);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    //<editor-fold desc="Set Device Time Function">
    private synchronized void setDeviceTime() {
        MyBugfender.Log.d(TAG, "setDeviceTime", 4);
        if (smartDeviceManager == null) {
            return;
        }
        // The payload comes from SmartDeviceUtils.getCurrentTimeUtc for the manager's device, and
        // the reply only logs whether the clock was set.
        executeCommand(Commands.SET_REAL_TIME_CLOCK, SmartDeviceUtils.getCurrentTimeUtc(smartDeviceManager.getDevice()),
                -1);// -1 is for now there is no timeout required
    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Save Data In Local Db">
    private void saveDataInLocalDb(ArrayList<BLETagModel> listData, ByteArrayOutputStream outputStream) {
        MyBugfender.Log.d(TAG, "saveDataInLocalDb", 4);
        MyBugfender.Log.d(TAG, listData.size() + " records. Saving in local DB", 2);
        if (smartDevice == null || context == null) {
            return;
        }

        SqLiteDeviceData tagData = new SqLiteDeviceData();
        tagData.setMacAddress(smartDevice.getAddress());
        tagData.setData(outputStream.toByteArray());
        tagData.save(context);

        MyBugfender.Log.d(TAG, "Device data saved", 4);
    }

    private void saveDataInLocalDb(byte[] data) {
        MyBugfender.Log.d(TAG, "saveDataInLocalDb", 4);
        if (smartDevice == null || context == null) {
            return;
        }

        SqLiteDeviceData tagData = new SqLiteDeviceData();
        tagData.setMacAddress(smartDevice.getAddress());
        tagData.setData(data);
        tagData.save(context);

        MyBugfender.Log.d(TAG, "Device data saved", 4);
    }
    //</editor-fold>

    /**
     * @param dataList
     * @return JSONArray type
     */
    private JSONArray getImageSequenceTableJsonArray(ArrayList<CommandDataModel> dataList) {
        // Builds one JSON object per image from the flat title/data list. image_number starts a
        // new object and image_sequence_number completes and appends it, so the entries must
        // arrive in that order.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        if (dataList != null) {
            // A parse error stops the loop, and the objects appended up to that point are still
            // returned.
            try {
                for (CommandDataModel model : dataList) {
                    switch (model.Title) {
                        case "image_number":
                            jsonObject = new JSONObject();
                            jsonObject.put("ImageNumber", Integer.parseInt(model.Data));
                            break;

                        case "image_status":
                            jsonObject.put("ImageStatus", model.Data);
                            break;

                        case "image_file_size":
                            jsonObject.put("ImageFileSize", Integer.parseInt(model.Data));
                            break;

                        // Example: image_number 1, an image_status value, image_file_size 2048 and
                        // image_sequence_number 7 become one object with ImageNumber 1,
                        // ImageStatus, ImageFileSize 2048 and ImageSequenceNumber 7.
                        case "image_sequence_number":
                            jsonObject.put("ImageSequenceNumber", Integer.parseInt(model.Data));
                            jsonArray.put(jsonObject);
                            break;

                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return jsonArray;
    }

    //<editor-fold desc="On Destroy Function">
    public void onDestroy() {
        // Destroys the manager and drops the handler, callback, device and context. With the
        // handler null, executeCommand sends nothing and commands already posted skip their send.
        try {
            if (smartDeviceManager != null) {
                smartDeviceManager.onDestroy();
                smartDeviceManager = null;
            }

            smartCallback = null;
            mHandler = null;
            mCurrentCommand = null;
            smartDevice = null;
            context = null;

            if (mScanner != null) {
                mScanner.stopScanDevice();
                mScanner.onDestroy();
            }

            if (brivotecUtils != null) {
                brivotecUtils.onDestroy();
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }
    //</editor-fold>

    /**
     * @param remoteCommand
     * @description The first command byte is the command id, the remaining bytes are
     * passed to executeCommand as command data.
     */
    public synchronized void performRemoteCommand(RemoteCommand remoteCommand) {
        // A null command or device is reported as a failed remote result, which also clears the
        // remote ids.
        if (remoteCommand == null || smartDevice == null) {
            sendRemoteCommandCallback(false, null, new Exception("Remote Command Object Null"));
            return;
        }

        // Brivotec devices get only onCommandNotSupported, not
        // onPerformRemoteCommandExecutionFinished.
        if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("This performRemoteCommand not supported for " + smartDevice.getSmartDeviceType().name());
            }
            return;
        }

        // The command must name this device: its MAC, with colons removed, must match the
        // command's MAC, ignoring case.
        if (!Utils.getRemoveColonMacFormat(smartDevice.getAddress()).equalsIgnoreCase(remoteCommand.getMacAddress())) {
            sendRemoteCommandCallback(false, null, new Exception("Remote Command Not For This Device"));
            return;
        }

        byte[] dataInRemoteCommand = remoteCommand.getCommandBytes();
        // The first byte is the command id. Java bytes are signed, so 0x85 reads as -123 and the
        // mask turns it into 133, while 0xFF stays -1.
        this.commandId = dataInRemoteCommand[0];

        if (this.commandId != -1) {
            this.commandId &= 0xff;
        }

        MyBugfender.Log.d(TAG, "Remote CommandId : " + this.commandId, 2);

        // With two or more bytes, the id is dropped and the rest becomes the command data. With
        // only the id byte, no command data is sent.
        if (dataInRemoteCommand.length > 1) {
            dataInRemoteCommand = Arrays.copyOfRange(dataInRemoteCommand, 1, dataInRemoteCommand.length);
        } else {
            dataInRemoteCommand = new byte[0];
        }

        String bytesInDataHex = Utils.bytesToHex(dataInRemoteCommand);
        MyBugfender.Log.d(TAG, "RemoteCommand Data Hex : " + bytesInDataHex, 2);

        Commands commandIndex = null;
        // Linear search of the Commands enum by index; when nothing matches, the command ends in a
        // failed remote result.
        for (Commands command : Commands.values()) {
            if (command.getCommandsIndex() == this.commandId) {
                commandIndex = command;
                MyBugfender.Log.d(TAG, "Remote CommandsSequence : " + commandIndex.getCommandsSequence(), 2);
                break;
            }
        }

        // Stored after the lookup, so the id is in place for the status written on reply, timeout
        // or refusal.
        this.smartDeviceCommandId = remoteCommand.getSmartDeviceCommandId();

        if (commandIndex != null) {
            if (commandIndex == Commands.MODIFY_LAST_READ_EVENT_INDEX) {
                smartCallback.onUpdate("Modifying last read event index");
                if (dataInRemoteCommand.length < 2) {
                    updateCommandStatus(
                            commandIndex,
                            commandIndex.getCommandsIndex(),
                            null,
                            0,
                            "Fail: Last Read Event Index missing."
                    );
                    return;
                }
                // The new index is read as a signed 16-bit value, high byte first, from the first
                // two data bytes, so 0x01 0x2C gives 300.
                int newLastReadEventIndex = (short) (((dataInRemoteCommand[0] & 0xff) << 8) | (dataInRemoteCommand[1] & 0xff));
                // A negative value counts back from the device's current event index. With a
                // current index of 5000 and bytes FF 9C (-100), the target is 4900.
                if (newLastReadEventIndex < 0) {
                    int currentEventIndex = smartDeviceManager.getCurrentEventIndex() + newLastReadEventIndex;
                    int lastReadEventIndex = smartDeviceManager.getLastReadEventIndex();
                    // A target at or below the existing last read index is not sent; instead it is
                    // recorded as status 1 with an explanatory message.
                    if (currentEventIndex <= smartDeviceManager.getLastReadEventIndex()) {
                        if (smartCallback != null) {
                            smartCallback.onLogUpdate("Invalid Event Index");
                        }
                        updateCommandStatus(
                                commandIndex,
                                commandIndex.getCommandsIndex(),
                                null,
                                1,
                                "Success : Dynamic Last Read Event Index "
                                        + currentEventIndex + " is less than current Last Read Event Index " + lastReadEventIndex
                        );
                        return;
                    }
                    // The computed index replaces the payload, low byte first, so 4900 becomes 24
                    // 13. A non-negative value is sent exactly as received.
                    dataInRemoteCommand = new byte[]{
                            (byte) (currentEventIndex & 0xFF),
                            (byte) ((currentEventIndex >> 8) & 0xFF)
                    };
                }
            }

            MyBugfender.Log.d(TAG, "Preparing data", 2);
            // DFU and STM DFU are refused as remote commands and closed with status 0. Every other
            // known command is sent with the 20 s remote timeout.
            if (commandIndex == Commands.DFU) {
                updateCommandStatus(
                        commandIndex,
                        commandIndex.getCommandsIndex(),
                        null,
                        0,
                        "Fail: SDK not supported DFU Remote Command."
                );
            } else if (commandIndex == Commands.STM_DFU) {
                updateCommandStatus(
                        commandIndex,
                        commandIndex.getCommandsIndex(),
                        null,
                        0,
                        "Fail: SDK not supported STM DFU Remote Command."
                );
            } else {
                String commandName = commandIndex.toString().replace("_", " ");
                if (smartCallback != null) {
                    smartCallback.onUpdate("Executing command:" + commandName);
                }
                // The reply is matched in onCommandData by commandId. If no reply arrives,
                // cancelCommand closes the command as failed through isCancelRemoteCommand.
                executeCommand(commandIndex, dataInRemoteCommand, remoteCommandTimeout);
            }
        } else {
            MyBugfender.Log.d(TAG, "This " + this.commandId + " RemoteCommand not supported in SDK", 4);
            sendRemoteCommandCallback(false, null, new Exception("This " + this.commandId + " RemoteCommand not supported in SDK"));
        }
    }

    private void sendRemoteCommandCallback(boolean isSuccess, byte[] commandResultHex, Exception exception) {
        // Clearing both ids ends the remote command, so later replies and timeouts no longer match
        // it.
        this.smartDeviceCommandId = 0;
        this.commandId = 0;
        if (this.smartCallback != null) {
            this.smartCallback.onPerformRemoteCommandExecutionFinished(isSuccess, commandResultHex, exception);
        }
    }

    //<editor-fold desc="Update Remote Status">
    private synchronized boolean updateCommandStatus(Commands commands, int CommandIndexType,
                                                    ArrayList<CommandDataModel> listData, int StatusId, String message) {
        // Records the outcome of the pending remote command and hands it to
        // sendRemoteCommandCallback. Returns false when the object has been destroyed, when no
        // remote command is pending, or when an exception occurs.
        MyBugfender.Log.d(TAG, "updateCommandStatus > Message : " + message, 2);
        try {
            if (context == null || mHandler == null
                    || smartDevice == null || smartCallback == null) {
                return false;
            }

            // Any reply or failure for the remote command cancels its timeout, even when commandId
            // is 0 and nothing is recorded.
            mHandler.removeCallbacks(cancelCommand);

            if (this.commandId == 0) {
                MyBugfender.Log.d(TAG, "Invalid CommandId", 2);
                return false;
            }

            if (commands != null) {
                // A non-empty reply list becomes the result as JSON. Otherwise the message is
                // wrapped in a single Status entry carrying the given status id and serialised the
                // same way.
                if (listData != null && listData.size() > 0) {
                    message = new Gson().toJson(listData);
                    if (this.commandId == 0) {
                        this.commandId = CommandIndexType;
                    }
                } else if (message != null) {
                    ArrayList<CommandDataModel> statusList = new ArrayList<>();
                    CommandDataModel model = new CommandDataModel();
                    model.Command = commands;
                    model.CommandId = CommandIndexType;
                    model.StatusId = StatusId;
                    model.Data = message;
                    model.Title = "Status";
                    statusList.add(model);
                    message = new Gson().toJson(statusList);
                    if (this.commandId == 0) {
                        this.commandId = CommandIndexType;
                    }
                }
            }

            SqLiteDeviceCommand deviceCommand = new SqLiteDeviceCommand();
            deviceCommand.setSmartDeviceCommandId(this.smartDeviceCommandId);
            // Only status 1 counts as success; statuses 0, 2 and 3 are all recorded as failures.
            deviceCommand.setIsSuccess(StatusId == 1);
            deviceCommand.setResult("" + message);
            deviceCommand.setExecutedAt(Utils.getUnixTime());
            deviceCommand.setMacAddress(Utils.getRemoveColonMacFormat(smartDevice.getAddress()));
            // The type command id is recorded only when there is no server-side id.
            if (this.smartDeviceCommandId == 0) {
                deviceCommand.setSmartDeviceTypeCommandId(this.commandId);
            }
            deviceCommand.setModifiedByUserId(0);

            if (this.smartDeviceCommandId == 0) {
                smartCallback.onUpdate("Command Log Success : " + (StatusId == 1 ? "true" : "false") + " ....Updating CommandId - " + this.commandId);
            } else {
                smartCallback.onUpdate("Command Log Success : " + (StatusId == 1 ? "true" : "false") + " ....Updating SmartDeviceCommandId - " + this.smartDeviceCommandId);
            }

            if (smartCallback != null) {
                boolean isSuccess = StatusId == 1;
                // The result bytes from getRemoteCommandResult go to the caller, and
                // sendRemoteCommandCallback then clears the ids.
                sendRemoteCommandCallback(isSuccess, getRemoteCommandResult(deviceCommand), null);
                return true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }
    //</editor-fold>

    private byte[] hubMacAddressHex;

    private synchronized byte[] getRemoteCommandResult(SqLiteDeviceCommand deviceCommand) {
        // Serialises the command result in this order: hub MAC, a 3, a 16-bit 1, the device MAC,
        // the server and type command ids, a success byte, the execution time, the value (null
        // when a server id is set), the result text and the modifying user id.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(this.hubMacAddressHex);
            outputStream.write(3);
            BinaryReader.writeUInt16(outputStream, 1);
            String macAddress = deviceCommand.getMacAddress();
            if (macAddress == null || macAddress.length() == 0) {
                // A missing MAC is replaced by twelve zeros, which gives six zero bytes and keeps
                // the later fields at the same offsets.
                macAddress = "000000000000";
            }
            outputStream.write(Utils.hexToBytes(macAddress));
            BinaryReader.writeUInt32(outputStream, deviceCommand.getSmartDeviceCommandId());
            BinaryReader.writeUInt32(outputStream, deviceCommand.getSmartDeviceTypeCommandId());
            outputStream.write((byte) (deviceCommand.getIsSuccess() ? 1 : 0));
            BinaryReader.writeUInt32(outputStream, deviceCommand.getExecutedAt());
            int deviceCommandParamId = deviceCommand.getSmartDeviceCommandId();
            BinaryReader.writeString(
                outputStream,
                deviceCommandParamId > 0 ? null : deviceCommand.getValue()
            );
            BinaryReader.writeString(outputStream, deviceCommand.getResult());
            BinaryReader.writeUInt32(outputStream, deviceCommand.getModifiedByUserId());
        } catch (Exception e) {
            // On an exception, the bytes written so far are still returned.
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }

    /**
     * Returns false unless a remote command is pending and a command is known. Otherwise it
     * records a failed status whose message names the command followed by "Timed out", and returns
     * true so that cancelCommand keeps the connection.
     */
    private synchronized boolean isCancelRemoteCommand(Commands commands) {
        if (smartDeviceCommandId == 0 || commandId == 0 || commands == null) {
            return false;
        }

        String message = "cancelCommand";
        if (!TextUtils.isEmpty("Fail: " + commands)) {
            message = commands.toString() + ": Timed out";
        }
        updateCommandStatus(commands, commands.getCommandsIndex(), null, 0, message);
        return true;
    }

    //<editor-fold desc="Perform Firmware Upgrade">
    private void requestDFUDataPacket() {
        // Sends the next direct DFU page, or the validation request once every page has been sent.
        // Each accepted page reply in onCommandData calls this method again.
        try {
            if (totalRequests <= initDirectDFUPageNo) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Subcommand 3 asks the device to validate the image, and its reply leads to
                // onDirectDFUSuccess or onDirectDFUFailed.
                outputStream.write(3);
                executeCommand(
                        Commands.DEVICE_FW_UPGRADE_USING_HUB,
                        outputStream.toByteArray(),
                        directDFUTimeout
                );
                return;
            }

            // Pages are numbered from 1, so the counter advances before both the progress report
            // and the page header.
            initDirectDFUPageNo = initDirectDFUPageNo + 1;

            if (smartCallback != null) {
                // Progress reports the total pages, the pages sent and the pages left; with 5
                // pages, after the second page the values are 5, 2 and 3.
                smartCallback.onDirectDFUProgress(
                        totalRequests,
                        initDirectDFUPageNo,
                        totalRequests - initDirectDFUPageNo
                );
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Page frame: subcommand 2, the 16-bit page number, then exactly packetSize firmware
            // bytes.
            outputStream.write(2);
            BinaryReader.writeUInt16(outputStream, initDirectDFUPageNo);
            // Page n starts at (n - 1) * packetSize; with 236-byte pages, page 5 starts at byte
            // 944.
            int currentPosition = (initDirectDFUPageNo - 1) * packetSize;
            // a full "packetSize" chunk is left
            if (firmwareDataToSend.length >= currentPosition + packetSize) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    outputStream.write(Arrays.copyOfRange(
                            firmwareDataToSend,
                            currentPosition,
                            currentPosition + packetSize)
                    );
                }
            } else {
                // something is left
                // calculate the difference
                int difference = firmwareDataToSend.length - currentPosition;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    outputStream.write(Arrays.copyOfRange(
                            firmwareDataToSend,
                            currentPosition,
                            currentPosition + difference)
                    );
                }

                // createPadding
                byte[] padding = new byte[packetSize - difference];
                // The last page is padded with zeros to full size. A 1000-byte image in 236-byte
                // pages leaves 56 bytes for page 5, followed by 180 zero bytes.
                outputStream.write(padding);
            }

            executeCommand(
                    Commands.DEVICE_FW_UPGRADE_USING_HUB,
                    outputStream.toByteArray(),
                    directDFUTimeout
            );
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void resetDirectDFUVariables() {
        // Called on failure and on success, so a later upgrade starts again from page 1.
        totalRequests = 0;
        initDirectDFUPageNo = 0;
        firmwareDataToSend = null;
    }

    public void performFirmwareUpgrade(
            byte[] firmwareData,
            float firmwareVersion,
            int hardwareMajor,
            int hardwareMinor,
            int chipType
    ) {
        // Starts a direct DFU. The support and validity checks run first, then the page count is
        // set and the init frame is sent; the device's reply with subcommand 1 starts the pages.
        try {
            if (!isDfuSupported(smartDevice.getSmartDeviceType())) {
                if (smartCallback != null) {
                    smartCallback.onCommandNotSupported("DFU is not supported for " + smartDevice.getSmartDeviceType().name());
                }
                return;
            }

            if (smartDeviceManager == null)
                return;

            // A non-empty message from isValidDeviceForDFU is the reason for refusing.
            String deviceNotFirmwareUpgradeMessage = isValidDeviceForDFU();
            if (deviceNotFirmwareUpgradeMessage.length() > 0) {
                if (smartCallback != null) {
                    smartCallback.onDirectDFUFailed(deviceNotFirmwareUpgradeMessage);
                    resetDirectDFUVariables();
                }
                return;
            }

            packetSize = isDataPacketSizeSupported ? 236 : 16;
            firmwareDataToSend = firmwareData;
            // The page count is a ceiling division: 1000 bytes in 16-byte pages gives 62 full
            // pages plus one partial page, so 63.
            if (firmwareData.length % packetSize == 0) {
                totalRequests = firmwareData.length / packetSize;
            } else {
                totalRequests = (firmwareData.length / packetSize) + 1;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Init frame: subcommand 1, a 0, the target id, firmware major and minor, the 32-bit
            // length, a 16-bit CRC of the image, then the hardware major, hardware minor and chip
            // type bytes.
            outputStream.write(1);
            outputStream.write(0);    //dfu upgrade line
            // A target id of -1, used for unmapped types, is written as 0xFF because write keeps
            // only the low 8 bits.
            outputStream.write(getTargetDeviceId());
            // The version is split on its decimal text, so 1.32 gives 1 and 32, and 1.5 gives 1
            // and 5.
            if (String.valueOf(firmwareVersion).contains(".")) {
                String numberAsString = String.valueOf(firmwareVersion);
                int decimalCharIndex = numberAsString.indexOf('.');
                outputStream.write(Integer.parseInt(numberAsString.substring(0, decimalCharIndex)));
                outputStream.write(Integer.parseInt(numberAsString.substring(decimalCharIndex + 1)));
            } else {
                outputStream.write(0);
                outputStream.write(0);
            }
            BinaryReader.writeUInt32(outputStream, firmwareData.length);
            BinaryReader.writeUInt16(outputStream, Utils.getCRC(firmwareData));
            outputStream.write(hardwareMajor);
            outputStream.write(hardwareMinor);
            outputStream.write(chipType);

            if (SDKInsigma.isDebug()) {
                MyBugfender.Log.e(TAG, "performFirmwareUpgrade: request => " + Utils.bytesToHex(outputStream.toByteArray()), 4);
            }

            // If no reply arrives within 5 s, cancelCommand runs and ends the link unless a remote
            // command is pending.
            executeCommand(Commands.DEVICE_FW_UPGRADE_USING_HUB, outputStream.toByteArray(), directDFUTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when direct DFU is allowed, otherwise the refusal text. The checks
     * run in order, the first match wins, and firmware thresholds come from SmartDeviceManager.
     */
    private String isValidDeviceForDFU() {
        String message = "";
        if (SmartDeviceType.isSmartBeacon(smartDevice.getSmartDeviceType())
                || SmartDeviceType.isSmartTag(smartDevice.getSmartDeviceType())) {

            // For beacons and tags, SmartTag2G and any firmware below 1.32 are refused first, then
            // SmartTagLoRa regardless of firmware.
            if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTag2G
                    || smartDeviceManager.getFirmwareNumberFloat() < 1.32F) {
                message = "This SmartTag not supported for Direct DFU process";
            } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTagLoRa) {
                message = "This SmartTag not supported for Direct DFU process";
            }
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamAON) {
            message = "This Ice Cam AON not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.ImberaCMD
                && smartDeviceManager.getFirmwareNumberFloat() < 1.28F) {
            message = "This Imbera not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFMB
                && smartDeviceManager.getFirmwareNumberFloat() < 2.14F) {
            message = "This Sollatek FFM-B not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR1
                && smartDeviceManager.getFirmwareNumberFloat() < 2.0F) {
            message = "This Sollatek GBR1 not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR3
                && smartDeviceManager.getFirmwareNumberFloat() < 2.0F) {
            message = "This Sollatek GBR3 not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR4
                && smartDeviceManager.getFirmwareNumberFloat() < 2.14F) {
            message = "This Sollatek GBR4 not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB) {
            message = "This Sollatek FFM2BB not supported for Direct DFU process";
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTrackAON4G) {
            message = "SmartTrackAON4G not supported for Direct DFU process";
        }
        return message;
    }

    /**
     * Map Smart Device Type To Respective Device ID For DFU
     */
    private int getTargetDeviceId() {
        // Maps the device type to the one-byte target id sent in the DFU init frame. Tags without
        // their own id get 1, vision types without their own id get 2, and unmatched types get -1.
        int type = -1;

        if (SmartDeviceType.isSmartTag(smartDevice.getSmartDeviceType())) {
            switch (smartDevice.getSmartDeviceType()) {
                case SmartTag3G:
                    type = 11;
                    break;

                case SmartTag4G:
                    type = 15;
                    break;

                case SmartTag4GV2:
                    type = 21;
                    break;

                case SmartTag5G:
                    type = 55;
                    break;

                case SmartTag5GS:
                    type = 54;
                    break;

                case SmartTag3G_V3:
                    type = 63;
                    break;

                case SmartTag4G_V3:
                    type = 64;
                    break;

                case SmartTag4GS_V3:
                    type = 65;
                    break;

                case SmartTag5G_V3:
                    type = 66;
                    break;

                case SmartTag5GS_V3:
                    type = 67;
                    break;

                default:
                    type = 1;
                    break;
            }
        } else if (SmartDeviceType.isSmartBeacon(smartDevice.getSmartDeviceType())) {
            type = 4;
        } else if (SmartDeviceType.isSmartVision(smartDevice.getSmartDeviceType())) {
            if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartVisionV7R1) {
                type = 13;

            } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.PencilSmartVision) {
                type = 68;

            } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamAON) {
                type = 72;

            } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2) {
                type = 7;

            } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamVision) {
                type = 85;

            } else {
                type = 2;
            }
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.ImberaCMD) {
            type = 129;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFMB) {
            type = 131;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFX) {
            type = 136;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXY) {
            type = 50;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXV2) {
            type = 89;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXYV2) {
            type = 90;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekJEA) {
            type = 138;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR1) {
            type = 132;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR3) {
            type = 133;

        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekGBR4) {
            type = 130;

        }

        return type;
    }
    //</editor-fold>

    //<editor-fold desc="STM DFU Method">

    private void resetSTMDFUVariables() {
        stmDfuPacketSequence = 0;
        stmOffsetPosition = 0;
        stmFirmwareDataToSend = null;
    }

    /**
     * Start STM DFU Process : 1 - Send Initialize Command 2 - Sending Firmware
     * Data
     */
    private void startSTMDFU() {
        // Each call sends one STM DFU frame: the first call sends the header and later calls send
        // the next data packet. onCommandData calls this method again 100 ms after each accepted
        // reply.
        try {
            if (stmFirmwareDataToSend == null) {
                resetSTMDFUVariables();
                return;
            }

            int length = stmFirmwareDataToSend.length;
            STM_PACKET_SIZE = isDataPacketSizeSupported ? 204 : 20;
            // Header: the 32-bit length, the 16-bit packet count and the 16-bit CRC, all high byte
            // first, then 12 zero bytes, 20 bytes in all.
            if (stmDfuPacketSequence == 0) {
                stmDfuPacketSequence = 1;
                stmOffsetPosition = 0;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.putInt(length);
                outputStream.write(buffer.array());
                // The packet count rounds up: 1000 bytes in 20-byte packets is exactly 50, while
                // 1000 bytes in 204-byte packets is 4 full packets plus a partial one, so 5.
                float floatValue = (float) length / STM_PACKET_SIZE;
                short totalPackets;
                if (floatValue % 1 != 0) {
                    totalPackets = (short) (Math.round(length / STM_PACKET_SIZE) + 1);
                } else {
                    totalPackets = (short) (length / STM_PACKET_SIZE);
                }

                buffer = ByteBuffer.allocate(Short.SIZE / Byte.SIZE);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.putShort(totalPackets);
                outputStream.write(buffer.array());
                short crc = (short) Utils.getCRC(stmFirmwareDataToSend);
                buffer = ByteBuffer.allocate(Short.SIZE / Byte.SIZE);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.putShort(crc);
                outputStream.write(buffer.array());

                // remain data must 12 bytes
                byte[] data = new byte[12];
                outputStream.write(data);
                // STM frames are sent without a timeout, and onDataProgress does not arm one for
                // STM_DFU either.
                executeCommand(Commands.STM_DFU, outputStream.toByteArray(), 0);
            } else {
                // Bytes left to send, capped at one packet; zero or less means everything has been
                // sent.
                int dataToSend = length - stmOffsetPosition;
                if (dataToSend > STM_PACKET_SIZE) {
                    dataToSend = STM_PACKET_SIZE;
                }

                // Completion resets the state first, so a later call starts again from the header.
                if (dataToSend <= 0) {
                    resetSTMDFUVariables();
                    // Refresh firmware details after 2 seconds
                    mHandler.postDelayed(() -> executeCommand(Commands.FIRMWARE_DETAIL, null, 0), 2000);
                    // Send complete callback after 5 seconds
                    mHandler.postDelayed(() -> {
                        if (smartCallback != null) {
                            smartCallback.onSTMDFUCompleted(true, "STM DFU successfully uploaded.");
                        }
                    }, 5000);
                    return;
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // 0 - 19, 20 - 39, 40 - 59, .......
                byte[] byteData = Arrays.copyOfRange(
                        stmFirmwareDataToSend,
                        stmOffsetPosition,
                        stmOffsetPosition + dataToSend
                );

                // last chunk is padded up to the packet size
                if (byteData.length < STM_PACKET_SIZE) {
                    // createPadding
                    byte[] padding = new byte[STM_PACKET_SIZE - dataToSend];
                    // The final packet is zero-padded to the packet size: 1000 bytes in 204-byte
                    // packets leave 184 bytes for the fifth packet, plus 20 zero bytes.
                    outputStream.write(byteData);
                    outputStream.write(padding);
                } else {
                    outputStream.write(byteData);
                }

                // The offset advances by the real data length, not the padded size, so progress
                // ends exactly at the firmware length.
                stmOffsetPosition += dataToSend;
                if (smartCallback != null) {
                    smartCallback.onSTMDFUProgress(stmOffsetPosition, length);
                }
                executeCommand(Commands.STM_DFU, outputStream.toByteArray(), 0);
            }
        } catch (Exception e) {
            // Any exception ends the upgrade with onSTMDFUCompleted(false) and clears the state.
            MyBugfender.Log.e(TAG, e);
            resetSTMDFUVariables();
            if (smartCallback != null) {
                smartCallback.onSTMDFUCompleted(false, "Error While Upgrading STM:\n " + e.getMessage());
            }
        }
    }

    /**
     * Method Call to perform STM DFU Process
     *
     * @param stmFirmwareData FirmwareByteDataArray
     */
    public void performStmDfuProcess(byte[] stmFirmwareData) {
        // Stores the firmware and sends an empty STM_DFU command. Its reply in onCommandData
        // starts startSTMDFU, which sends the header.
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        if (isSTMDFUSupported(smartDevice.getSmartDeviceType())) {
            resetSTMDFUVariables();

            if (stmFirmwareData != null) {
                stmFirmwareDataToSend = stmFirmwareData;
                executeCommand(Commands.STM_DFU, null, 0);
            } else {
                if (smartCallback != null) {
                    smartCallback.onSTMDFUCompleted(false, "STM DFU File Byte Null");
                }
            }
        } else {
            if (smartCallback != null) {
                smartCallback.onCommandNotSupported("STM DFU is not supported for " + smartDevice.getSmartDeviceType().name());
            }
        }
    }

    public void putDeviceInDFU() {
        // The DFU scan starts 5 s after the command is queued, whatever the reply. A successful
        // reply also starts a scan, and onDeviceFound reports the device found in DFU mode.
        executeCommand(Commands.SET_DEVICE_IN_DFU, null, -1); // -1 timeout is for no timeout
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mScanner.startScanDevice(-1, true, ScanType.DfuDevices);
        }, 5000);
    }
    //</editor-fold>

    //<editor-fold desc="SmartDeviceCallback">
    @Override
    public void onConnect(SmartDevice smartDevice) {
        MyBugfender.Log.d(TAG, "onConnect", 4);
        if (smartCallback != null && smartDeviceManager != null) {
            // isBLE5Supported is refreshed on each connection for FFA writes; the firmware details
            // are published only while the manager exists.
            isBLE5Supported = smartDeviceManager.isBLE5();
            FirmwareModel firmware = new FirmwareModel();
            firmware.setEPochDateTime(String.valueOf(System.currentTimeMillis()));
            firmware.setFirmwareVersion(smartDeviceManager.getFirmwareNumber());
            firmware.setMacAddress(smartDevice.getAddress());
            firmware.setSerialNumber(smartDevice.getSerialNumber());
            firmware.setFirmwareNeedToUpload(smartDeviceManager.isFirmwareNeedToBeUploaded());
            smartCallback.onUpdateFirmwareNumber(firmware);
        }

        if (smartCallback != null) {
            smartCallback.onDeviceConnected(smartDevice);
        }

        // The device clock is set on every connection, after the caller has been told about the
        // connection.
        setDeviceTime();
    }

    @Override
    public void onConnectStateChange(SmartDevice smartDevice, String state, Boolean success) {
        MyBugfender.Log.d(TAG, "onConnectStateChange", 4);
    }

    @Override
    public void onDisconnect(SmartDevice smartDevice) {
        MyBugfender.Log.d(TAG, "onDisconnect", 4);
        // Flags are cleared even after onDestroy, but the caller is told about the disconnect only
        // while the handler still exists.
        resetFlag();
        if (mHandler != null)
            mHandler.removeCallbacks(cancelCommand);
        else
            return;

        if (smartCallback != null) {
            smartCallback.onDeviceDisconnected(smartDevice);
        }
    }

    @Override
    public void onData(final SmartDevice smartDevice, final Commands commands, final ArrayList<BLETagModel> listData, final ByteArrayOutputStream outputStream) {
        MyBugfender.Log.d(TAG, "onData", 4);
        try {
            // Returns early after onDestroy; otherwise the reply cancels the pending timeout.
            if (mHandler == null || smartCallback == null) {
                return;
            }

            mHandler.removeCallbacks(cancelCommand);

            // Event ranges are parsed off the main thread by ParseEventTask, which then reports
            // the page and updates the last read index.
            if (commands == Commands.READ_EVENT_X_TO_Y) {
                new ParseEventTask(commands, smartDevice, outputStream).execute();
            } else if (commands.getCommandsIndex() == commandId) {
                if (commands == Commands.FETCH_DATA) {
                    if (listData.size() > 0) {
                        try {
                            // createRawData wraps the raw bytes with the hub MAC and mode byte 1;
                            // if that fails, the status is still recorded.
                            smartCallback.onDataDownloaded(true, listData, createRawData(outputStream));
                        } catch (Exception e) {
                            MyBugfender.Log.e(TAG, e);
                        }
                        updateCommandStatus(commands, commands.getCommandsIndex(), null, 1, "Success: FETCH_DATA successfully Downloaded");
                    } else {
                        smartCallback.onUpdate("No data found.");
                        updateCommandStatus(commands, commands.getCommandsIndex(), null, 1, "Success: FETCH_DATA successfully But Data Not Found");
                    }
                }
            } else if (commands == Commands.READ_AVAILABLE_UNREAD_EVENT) {
                // Unread events from downloadData are parsed by ParseEventTask, which erases the
                // device and reports onDataDownloaded after 2 s.
                new ParseEventTask(commands, smartDevice, outputStream).execute();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void parseEvents(final SmartDevice smartDevice, ByteArrayOutputStream outputStream, ArrayList<BLETagModel> listData) {
        if (outputStream != null) {
            try {
                DataParserV2 dataParser = new DataParserV2();
                byte[] dataInBytes = outputStream.toByteArray();
                int count = (dataInBytes.length / 16);
                int index = 0;
                byte[] packet = null;
                for (int i = 0; i < count; i++) {
                    packet = new byte[16];
                    System.arraycopy(dataInBytes, index, packet, 0, 16);
                    index = index + 16;
                    SmartDevice.processListData(smartDevice, packet, listData, dataParser);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    @Override
    public void onDataProgress(SmartDevice smartDevice, int index, int count) {
        // Progress for STM DFU, FFA parameter reads and the clock write neither touches the
        // timeout nor reaches the caller.
        if (mCurrentCommand == null || mCurrentCommand == Commands.STM_DFU
                || mCurrentCommand == Commands.READ_FFA_PARAMETER
                || mCurrentCommand == Commands.SET_REAL_TIME_CLOCK) {
            return;
        }

        if (mHandler != null && smartCallback != null) {
            mHandler.removeCallbacks(cancelCommand);
            // Each progress tick pushes the timeout 20 s past the latest data, and the final tick
            // leaves none: at 3 of 10 the timeout is re-armed, and at 10 of 10 it is removed.
            if (index < count) {
                mHandler.postDelayed(cancelCommand, fetchDataTimeout);
            }

            if (index == count) {
                mHandler.removeCallbacks(cancelCommand);
            }
            smartCallback.onDataProgress(index, count);
        }
    }

    @Override
    public void onCommandData(SmartDevice device,
                              ArrayList<CommandDataModel> listData,
                              ByteArrayOutputStream outputStream
    ) {
        MyBugfender.Log.d(TAG, "onCommandData", 4);
        // Only the first entry's command and status steer the handling. The whole list is used for
        // image tables, unread counts, remote results and showCommandData.
        mHandler.removeCallbacks(cancelCommand);

        if (listData == null | context == null || listData.size() <= 0) {
            return;
        }

        CommandDataModel model = listData.get(0);
        // Status 1 sends the next FFA packet, statuses 0 and 2 end the write with a failure, and
        // any other status falls through to the checks below.
        if (model.Command == Commands.CHANGE_FFMB_PARAMETER_VALUE) {
            if (model.StatusId == 0) {
                if (smartCallback != null) {
                    smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.FAIL_UPDATE_PARAMETER, false);
                }
                return;
            } else if (model.StatusId == 2) {
                if (smartCallback != null) {
                    smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.CIR_TIMEOUT, false);
                }
                return;
            } else if (model.StatusId == 1) {
                // Write next command request if success
                makeCommandRequest();
                return;
            }
        }

        // set FDE parameter
        if (model.Command == Commands.SET_FDE_PARAMETERS) {
            // setFDEParameters reports the FDE set reply, and handling then continues to the
            // remote and showCommandData steps below.
            setFDEParameters(listData);
        }

        // FFA Read Parameters
        if (model.Command == Commands.READ_FFA_PARAMETER) {
            // A successful FFA read is decoded from the raw bytes. Failures are mapped to result
            // types and reported through onParameterChanged, with a null type for statuses other
            // than 0, 2 and 3; in both cases the method returns before the remote handling.
            if (model.StatusId == 1) {
                parseFFAParameters(outputStream);
            } else {
                ParameterResultType type = null;
                if (model.StatusId == 0) {
                    type = ParameterResultType.FAIL_READ_PARAMETER;
                } else if (model.StatusId == 2) {
                    type = ParameterResultType.EMD_COMMUNICATION_TIMEOUT;
                } else if (model.StatusId == 3) {
                    type = ParameterResultType.COMMAND_NOT_SUPPORTED;
                }

                if (smartCallback != null) {
                    smartCallback.onParameterChanged(smartDevice, new ParameterModel(), type, false);
                }
            }
            return;
        }

        // FCR Read Parameters
        if (model.Command == Commands.READ_FCR_PARAMETERS) {
            // Each successful FCR reply adds the value named by its title and posts nextStep,
            // which requests the next key. A reply with an unmatched title adds nothing but still
            // advances the step.
            if (model.StatusId == 1) {
                if (model.Title.equalsIgnoreCase("Cut-in Value in Normal Mode")) {
                    ParameterModel parameterModel = new ParameterModel();
                    parameterModel.setName(ParameterKeys.CIN.getName());
                    parameterModel.setKey(ParameterKeys.CIN.getKey());
                    parameterModel.setMin(ParameterKeys.CIN.getMin());
                    parameterModel.setMax(ParameterKeys.CIN.getMax());
                    parameterModel.setUnit(ParameterKeys.CIN.getUnit());
                    parameterModel.setValue(model.Data);
                    parameterModelList.add(parameterModel);

                } else if (model.Title.equalsIgnoreCase("Cut-Out Value in Normal Mode")) {
                    ParameterModel parameterModel = new ParameterModel();
                    parameterModel.setName(ParameterKeys.CON.getName());
                    parameterModel.setKey(ParameterKeys.CON.getKey());
                    parameterModel.setMin(ParameterKeys.CON.getMin());
                    parameterModel.setMax(ParameterKeys.CON.getMax());
                    parameterModel.setUnit(ParameterKeys.CON.getUnit());
                    parameterModel.setValue(model.Data);
                    parameterModelList.add(parameterModel);

                } else if (model.Title.equalsIgnoreCase("Cut-in Value in ECO Mode")) {
                    ParameterModel parameterModel = new ParameterModel();
                    parameterModel.setName(ParameterKeys.CIE.getName());
                    parameterModel.setKey(ParameterKeys.CIE.getKey());
                    parameterModel.setMin(ParameterKeys.CIE.getMin());
                    parameterModel.setMax(ParameterKeys.CIE.getMax());
                    parameterModel.setUnit(ParameterKeys.CIE.getUnit());
                    parameterModel.setValue(model.Data);
                    parameterModelList.add(parameterModel);

                } else if (model.Title.equalsIgnoreCase("Cut-Out Value in ECO Mode")) {
                    ParameterModel parameterModel = new ParameterModel();
                    parameterModel.setName(ParameterKeys.COE.getName());
                    parameterModel.setKey(ParameterKeys.COE.getKey());
                    parameterModel.setMin(ParameterKeys.COE.getMin());
                    parameterModel.setMax(ParameterKeys.COE.getMax());
                    parameterModel.setUnit(ParameterKeys.COE.getUnit());
                    parameterModel.setValue(model.Data);
                    parameterModelList.add(parameterModel);
                }

                if (mHandler != null) {
                    mHandler.post(nextStep);
                }
            } else {
                // A failed FCR step reports an empty list and stops the sequence, since nextStep
                // is not posted. Statuses other than 0, 2 and 3 give UNKNOWN_ERROR.
                ParameterResultType type = ParameterResultType.UNKNOWN_ERROR;
                if (model.StatusId == 0) {
                    type = ParameterResultType.FAIL_UPDATE_PARAMETER;
                } else if (model.StatusId == 2) {
                    type = ParameterResultType.EMD_COMMUNICATION_TIMEOUT;
                } else if (model.StatusId == 3) {
                    type = ParameterResultType.COMMAND_NOT_SUPPORTED;
                }

                if (smartCallback != null) {
                    smartCallback.onParameterRead(smartDevice, new ArrayList<>(), type, false);
                }
            }
            return;
        }

        if (model.Command == Commands.STM_DFU) {
            // Any status of 1 or more counts as acceptance, and the next frame follows after 100
            // ms; status 0 ends the upgrade.
            if (model.StatusId >= 1) {
                // send the next packet after a short delay
                mHandler.postDelayed(InsigmaSmartDevice.this::startSTMDFU, 100);
            } else {
                MyBugfender.Log.w(TAG, "onCommandData STM DFU Command Fail", 2);
                resetSTMDFUVariables();
                if (smartCallback != null) {
                    smartCallback.onSTMDFUCompleted(false, "Error While Upgrading STM");
                }
            }
        }

        // Replies to the pending remote command are recorded with the full list as JSON. When that
        // succeeds, the local handling below is skipped; for example, a remote
        // MODIFY_LAST_READ_EVENT_INDEX then does not start another download page.
        if (model.Command.getCommandsIndex() == commandId) {
            // The FETCH_DATA status is left open here, because onData records it once the data
            // arrive.
            if (model.Command == Commands.FETCH_DATA && model.StatusId == 1) {
                MyBugfender.Log.d(TAG, "FETCH_DATA StatusId 1", 2);
                return;
            } else {
                if (updateCommandStatus(model.Command, model.Command.getCommandsIndex(), listData, model.StatusId, null)) {
                    return;
                }
            }
        }

        if (model.Command == Commands.SET_DEVICE_IN_DFU) {
            if (model.StatusId == 1) {
                // The device accepted DFU mode, so the scanner looks for it among devices
                // advertising for DFU.
                mScanner.startScanDevice(-1, true, ScanType.DfuDevices);
            }
        } else if (model.Command == Commands.DEVICE_FW_UPGRADE_USING_HUB) {
            MyBugfender.Log.e(TAG, "onCommandData: DEVICE_FW_UPGRADE_USING_HUB => " + Utils.bytesToHex(outputStream.toByteArray()), 4);

            if (model.StatusId == 1) {
                // The reply bytes carry the main command, the subcommand being answered, and a
                // page or status byte; only the subcommand is used.
                BinaryReader binaryReader = new BinaryReader(outputStream.toByteArray());
                /*
                 * Read one byte as MainCommand
                 * Read one byte as SubCommand
                 * Read one byte as PageRequest & Response Status
                 */
                binaryReader.read();//MainCommand
                int subCommand = binaryReader.read();//SubCommand
                binaryReader.read();//PageRequest&ResponseStatus

                // Subcommand 1 answers the init frame and subcommand 2 a page; both lead to the
                // next page or to validation. Subcommand 3 answers validation and ends the
                // upgrade.
                if (subCommand == 1) {
                    // Proceed it further and send the DFU file
                    if (model.StatusId == 1) {
                        // ready to send firmware
                        requestDFUDataPacket();
                    } else {
                        if (smartCallback != null) {
                            smartCallback.onDirectDFUFailed("DFU Initialization failed.");
                            resetDirectDFUVariables();
                        }
                    }
                } else if (subCommand == 2) {
                    if (model.StatusId == 1) {
                        // send the next chunk
                        requestDFUDataPacket();
                    } else {
                        if (smartCallback != null) {
                            smartCallback.onDirectDFUFailed("DFU Packet sending failed.");
                            resetDirectDFUVariables();
                        }
                    }
                } else if (subCommand == 3) {
                    if (model.StatusId == 1) {
                        // successful
                        if (smartCallback != null) {
                            smartCallback.onDirectDFUSuccess();
                        }
                        resetDirectDFUVariables();
                    } else {
                        if (smartCallback != null) {
                            smartCallback.onDirectDFUFailed("DFU Validation failed.");
                            resetDirectDFUVariables();
                        }
                    }
                }
            } else {
                // fail
                if (smartCallback != null) {
                    // A status other than 1 ends the upgrade and returns before showCommandData.
                    smartCallback.onDirectDFUFailed("Firmware update failed.");
                    resetDirectDFUVariables();
                }
                return;
            }
        }

        if (model.Command == Commands.READ_IMAGE_FILE_TABLE) {
            if (smartCallback != null) {
                JSONArray jsonArray = getImageSequenceTableJsonArray(listData);
                smartCallback.onImageSequenceTableDownloaded(model.StatusId == 1, jsonArray);
            }

        } else if (model.Command == Commands.DELETE_IMAGE) {
            if (smartCallback != null) {
                smartCallback.onImageDeleted(model.StatusId == 1);
            }

        } else if (model.Command == Commands.READ_AVAILABLE_UNREAD_EVENT) {
            // A reply with several entries carries the Total event count. A count of zero reports
            // onDataDownloaded(false) after 2 s, while a positive count is only logged, because
            // the event bytes arrive through onData.
            if (model.StatusId == 1) {
                if (listData.size() > 1) {
                    int recordCount = 0;
                    for (CommandDataModel dataModel : listData) {
                        if (dataModel.Command == Commands.READ_AVAILABLE_UNREAD_EVENT
                                && dataModel.Title.equalsIgnoreCase("Total event")) {
                            recordCount = Integer.parseInt(dataModel.Data);
                        }
                    }

                    MyBugfender.Log.d(TAG, "RecordCount::" + recordCount, 2);
                    if (recordCount == 0) {
                        MyBugfender.Log.d(TAG, smartDevice.getSerialNumber() + " : No record found.", 2);
                        mHandler.postDelayed(() -> {
                            if (smartCallback != null) {
                                smartCallback.onDataDownloaded(false, null, null);
                            }
                        }, 2000);
                    } else {
                        MyBugfender.Log.d(TAG,
                                String.format(Locale.ENGLISH,
                                        "%s : Fetching %d records...",
                                        smartDevice.getSerialNumber(),
                                        recordCount
                                ), 4
                        );
                    }
                } else if (listData.size() > 0) {
                    // A single-entry reply reports failure only when it is a Total event entry
                    // with a value of 0.
                    CommandDataModel dataModel = listData.get(0);
                    if (dataModel != null && dataModel.Title.equalsIgnoreCase("Total event")
                            && Integer.parseInt(dataModel.Data) == 0) {

                        mHandler.postDelayed(() -> {
                            if (smartCallback != null) {
                                smartCallback.onDataDownloaded(false, null, null);
                            }
                        }, 2000);
                    }
                }
            } else {
                MyBugfender.Log.d(TAG, smartDevice.getSerialNumber() + " : Fetch command failed.", 2);
                // A failed count request reports onDataDownloaded(false) after 2 s.
                mHandler.postDelayed(() -> {
                    if (smartCallback != null) {
                        smartCallback.onDataDownloaded(false, null, null);
                    }
                }, 2000);
            }
        } else if (model.Command == Commands.ERASE_EVENT_DATA) {
            mHandler.removeCallbacks(cancelCommand);
            if (model.StatusId == 1) {
                MyBugfender.Log.d(TAG, smartDevice.getSerialNumber() + " : Data Erased.", 3);
            } else {
                MyBugfender.Log.d(TAG, smartDevice.getSerialNumber() + " : Data  Not Erased.", 3);
            }

            // An erase not started by eraseAllEvents, such as one after a completed download,
            // restarts the device at once; restartDevice sends nothing for types it does not
            // support.
            if (!isEraseAllEventsClick) {
                canRestartEnable = true;
            }

            if (canRestartEnable) {
                canRestartEnable = false;
                restartDevice();
            }
            // A user erase is reported 2 s later. The flag is checked inside the delayed task, so
            // a disconnect before then cancels the report.
            mHandler.postDelayed(() -> {
                if (isEraseAllEventsClick) {
                    isEraseAllEventsClick = false;
                    if (smartCallback != null) {
                        smartCallback.onEraseAllEvents(model.StatusId == 1);
                    }
                }
            }, 2000);
        } else if (model.Command == Commands.SET_REAL_TIME_CLOCK) {
            if (model.StatusId == 1) {
                MyBugfender.Log.d(TAG, "Clock Set", 3);
            } else {
                MyBugfender.Log.d(TAG, "Clock Not Set", 3);
            }
        } else if (model.Command == Commands.SET_DATA_PACKET_SIZE) {
            // Decides the DFU and STM packet sizes for later upgrades.
            isDataPacketSizeSupported = model.StatusId == 1;
        }

        // Every reply that reaches this point is also checked for the partial download flow.
        showCommandData(listData);
    }

    /**
     * Reports the result of an FDE set command for currentParameter, which the setter stored
     * before sending. The new value comes from the key_fde_param_value entry.
     */
    private void setFDEParameters(ArrayList<CommandDataModel> listData) {
        for (CommandDataModel dataModel : listData) {
            if (dataModel.Title.equalsIgnoreCase("key_fde_param_value")) {
                if (dataModel.StatusId == 1) {
                    String newValue = dataModel.Data;
                    ParameterModel parameterModel = new ParameterModel();
                    // Without a stored parameter the success cannot be tied to a key, so
                    // UNKNOWN_ERROR is reported.
                    if (currentParameter != null) {
                        parameterModel.setKey(currentParameter.getKey());
                        parameterModel.setName(currentParameter.getName());
                        parameterModel.setMin(currentParameter.getMin());
                        parameterModel.setMax(currentParameter.getMax());
                        parameterModel.setValue(newValue);

                        if (smartCallback != null) {
                            smartCallback.onParameterChanged(smartDevice, parameterModel, ParameterResultType.SUCCESS, true);
                        }
                    } else {
                        if (smartCallback != null) {
                            smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.UNKNOWN_ERROR, false);
                        }
                    }
                } else {
                    ParameterResultType errorCode = null;
                    if (dataModel.StatusId == 0) {
                        errorCode = ParameterResultType.FAIL_UPDATE_PARAMETER;
                    } else if (dataModel.StatusId == 2) {
                        errorCode = ParameterResultType.EMD_COMMUNICATION_TIMEOUT;
                    } else if (dataModel.StatusId == 3) {
                        errorCode = ParameterResultType.COMMAND_NOT_SUPPORTED;
                    }
                    if (smartCallback != null) {
                        smartCallback.onParameterChanged(smartDevice, new ParameterModel(), errorCode, false);
                    }
                }
            }
        }
    }

    private void scanDFUDevice() {
        if (mScanner != null) {
            mScanner.stopScanDevice();
            mScanner.startScanDevice(-1, true, ScanType.DfuDevices);
        }
    }

    private void showCommandData(ArrayList<CommandDataModel> listData) {
        // Drives the partial download: the EVENT_COUNT reply starts the next range, a failed
        // READ_EVENT_X_TO_Y ends the download, and a successful index update requests the next
        // EVENT_COUNT.
        for (int i = 0; i < listData.size(); i++) {
            CommandDataModel model = listData.get(i);
            if (model.Command == Commands.EVENT_COUNT) {
                // current_event_index must come before range_of_event_id in the list; otherwise
                // the value stored from the previous page is used.
                if (model.Title.equalsIgnoreCase("current_event_index")) {
                    this.currentEventIndex = Integer.parseInt(model.Data);
                }

                // The range_of_event_id value is passed as the last read index, so equal values
                // finish the download.
                if (model.Title.equalsIgnoreCase("range_of_event_id")) {
                    int endRangeOfEventId = Integer.parseInt(model.Data);
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.d(TAG, "onCommandData: currentEventIndex => " + this.currentEventIndex + " lastEventIndex => " + endRangeOfEventId, 4);
                    }
                    downloadPartialEvent(this.currentEventIndex, endRangeOfEventId);
                }
            } else if (model.Command == Commands.READ_EVENT_X_TO_Y) {
                if (model.StatusId != 1) {
                    if (smartCallback != null) {
                        smartCallback.onUpdate("Partial Data Download Fail.");
                        smartCallback.onPartialDataDownloaded(false, null, null, true);
                    }
                }
            } else if (model.Command == Commands.MODIFY_LAST_READ_EVENT_INDEX) {
                if (model.StatusId == 1) {
                    // A successful index write loops back to EVENT_COUNT with the same page size,
                    // so each new page starts after the device has recorded the previous one as
                    // read.
                    downloadPartialEvent(this.numberOfEventInSinglePage);
                }
            }
        }
    }

    @Override
    public void onImageDownloadProgress(SmartDevice smartDevice, int index, int count) {
        // Each image progress tick re-arms a 5 s timeout, so the download is cut off only after 5
        // s without data.
        if (mHandler != null) {
            mHandler.removeCallbacks(cancelCommand);
            mHandler.postDelayed(cancelCommand, imageDownloadTimeout);
        }
        // Index 0 counts as 1 so the first tick shows some progress: 0 of 40 gives 2% and 20 of 40
        // gives 50%. With a count of 0 the float division yields infinity, which the cast turns
        // into Integer.MAX_VALUE.
        int percentage = (int) ((((float) (index == 0 ? index + 1 : index) / count) * 100));
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.d(TAG, "Index : " + index + ", Count : " + count + ", Percentage : " + percentage, 4);
        }

        if (smartCallback != null) {
            smartCallback.onImageDownloadProgress(smartDevice, index, count, percentage);
        }
    }

    @Override
    public void onImageDownloadCompleted(final SmartDevice device, final boolean isSuccess, final ByteArrayOutputStream outputStream) {
        try {
            // Ignored after onDestroy. A successful download restarts the device when an erase has
            // left a restart pending, and the caller gets the image wrapped by createImageRawData
            // 2 s later.
            if (mHandler == null || smartDevice == null || context == null) {
                return;
            }

            mHandler.removeCallbacks(cancelCommand);

            if (isSuccess && canRestartEnable) {
                canRestartEnable = false;
                restartDevice();
            }

            mHandler.postDelayed(() -> {
                try {
                    if (smartCallback != null) {
                        // A failure while building the packet, such as reading the Wi-Fi MAC, is
                        // logged, and the caller then gets no completion.
                        smartCallback.onImageDownloadCompleted(device, isSuccess, createImageRawData(outputStream));
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }, 2000);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * @param outputStream
     * @return ByteArrayOutputStream type
     * @throws IOException This Function Generate RawData Packet Like
     *                     [MonitorMac(6)] [DataMode(1)] [ImageByteArray]
     */
    private ByteArrayOutputStream createImageRawData(ByteArrayOutputStream outputStream) throws IOException {
        // Mode byte 2 marks image data, while createRawData writes 1 for events.
        ByteArrayOutputStream monitorData = new ByteArrayOutputStream();
        monitorData.write(Utils.hexToBytes(Utils.getWIFIMacAddress(context)));
        monitorData.write(2);
        monitorData.write(outputStream.toByteArray());
        return monitorData;
    }

    @Override
    public synchronized void onUpdate(SmartDevice smartDevice, String message) {
        MyBugfender.Log.d(TAG, "onUpdate : " + message, 2);
        try {
            if (!TextUtils.isEmpty(message) && smartCallback != null) {
                // Messages starting with onLogUpdate go to onLogUpdate with the prefix removed and
                // the rest trimmed, so "onLogUpdate  ready" becomes "ready". All other non-empty
                // messages go to onUpdate.
                if (message.startsWith("onLogUpdate")) {
                    int startIndex = message.indexOf("onLogUpdate");
                    if (startIndex == 0) {
                        startIndex = startIndex + "onLogUpdate".length();
                    }
                    smartCallback.onLogUpdate(message.substring(startIndex).trim());
                } else {
                    smartCallback.onUpdate(message);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    @Override
    public void onUpdateRssi(SmartDevice smartDevice, int rssi, int status, double distance, String distanceDescriptor) {
        if (smartCallback != null) {
            smartCallback.onUpdateRssi(rssi, status, distance, distanceDescriptor);
        }
    }
    //</editor-fold>

    //<editor-fold desc="BluetoothScanCallback">

    @Override
    public void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore objBluetoothLeDeviceStore, SmartDevice device, Context context, boolean EnableWellington, SmartDeviceModel models) {
        // Any device reported during the DFU scan ends the scan and is passed to the caller as the
        // device now in DFU mode; this object's own device only has to be non-null.
        if (smartDevice == null || objBluetoothLeDeviceStore == null) {
            return;
        }

        if (mScanner != null) {
            mScanner.stopScanDevice();
        }

        if (smartCallback != null) {
            smartCallback.onDevicePutInDFU(true, device);
        }
    }

    @Override
    public void onScanFailed(BluetoothLeScanner ble, BluetoothLeDeviceStore objBluetoothLeDeviceStore, Context context, boolean EnableWellington, int errorCode) {
        // A failed DFU scan reconnects to the original device with retries enabled and up to 3
        // attempts, reusing its stored password.
        if (smartDeviceManager == null || smartDevice == null) {
            return;
        }

        smartDeviceManager.setConnectionRetryEnable(true);
        smartDeviceManager.setMaxAttempts(3);
        this.connectDevice(smartDevice.getPassword());
    }

    @Override
    public void onScanFinished(BluetoothLeScanner ble, BluetoothLeDeviceStore objBluetoothLeDeviceStore, Context context, boolean EnableWellington) {
        //Scan Finished
    }
    //</editor-fold>

    //<editor-fold desc="Common Function">
    //   With Flag
    private void resetFlag() {
        // Clears both erase flags. It is called on construction, on connect and on each disconnect
        // path, so a pending restart or erase report does not carry over between sessions.
        canRestartEnable = false;
        isEraseAllEventsClick = false;
    }

    //<editor-fold desc="Reset Device Method">
    private synchronized void restartDevice() {
        MyBugfender.Log.d(TAG, "restartDevice", 2);
        // Only the smart tag types listed in isRestartCommandSupported get RESTART_DEVICE, and the
        // command has no timeout.
        if (!isRestartCommandSupported()) {
            return;
        }

        if (smartDeviceManager == null)
            return;

        executeCommand(Commands.RESTART_DEVICE, null, -1);// -1 is for now there is no timeout required
    }
    //</editor-fold>

    private boolean isRestartCommandSupported() {
        return getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag3G
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag4G
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTagLoRa
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag4GV2
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag5GS
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag5G
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag3G_V3
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag4G_V3
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag4GS_V3
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag5GS_V3
                || getSmartDevice().getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3;
    }

    public Float getFirmwareVersion() {
        // Returns 0 once onDestroy has dropped the manager.
        if (smartDeviceManager != null) {
            return smartDeviceManager.getFirmwareNumberFloat();
        }
        return 0.0F;
    }

    public Float getSTMFirmwareVersion() {
        if (smartDeviceManager != null) {
            return smartDeviceManager.getSTMFirmwareNumberFloat();
        }
        return 0.0F;
    }

    public synchronized boolean isFirmwareUpgradeAvailable() {
        if (smartDeviceManager != null) {
            return smartDeviceManager.isFirmwareUpgradeAvailable();
        }
        return false;
    }

    public synchronized boolean isSTMFirmwareUpgradeAvailable() {
        if (smartDeviceManager != null) {
            return smartDeviceManager.isSTMFirmwareUpgradeAvailable();
        }
        return false;
    }

    public synchronized boolean isSTMDFUSupported(SmartDeviceType deviceType) {
        // True for vision types, the four FFX variants, and SollatekJEA when isBrivotecDevice does
        // not class it as Brivotec.
        return SmartDeviceType.isSmartVision(deviceType)
                || deviceType == SmartDeviceType.SollatekFFX
                || deviceType == SmartDeviceType.SollatekFFXY
                || deviceType == SmartDeviceType.SollatekFFXV2
                || deviceType == SmartDeviceType.SollatekFFXYV2
                || (deviceType == SmartDeviceType.SollatekJEA
                && !SmartDeviceType.isBrivotecDevice(deviceType));
    }

    //</editor-fold>

    public synchronized boolean isPartialEventDownloadSupported(SmartDeviceType deviceType) {
        // Excluded types get onCommandNotSupported from downloadPartialEvent(int).
        return deviceType != SmartDeviceType.SollatekFFXY
                && deviceType != SmartDeviceType.SollatekFFX
                && deviceType != SmartDeviceType.SollatekFFXV2
                && deviceType != SmartDeviceType.SollatekFFXYV2
                && deviceType != SmartDeviceType.SollatekFFM2BB
                && deviceType != SmartDeviceType.SollatekFDE
                && deviceType != SmartDeviceType.SollatekFDEx3
                && deviceType != SmartDeviceType.SollatekFCAx3BB
                && deviceType != SmartDeviceType.SollatekGMC4
                && deviceType != SmartDeviceType.SmartTrackAON4G
                && !SmartDeviceType.isSmartHub(deviceType)
                && !SmartDeviceType.isBrivotecDevice(deviceType);
    }

    public synchronized boolean isDfuSupported(SmartDeviceType smartDeviceType) {
        // Checked first in performFirmwareUpgrade; isValidDeviceForDFU applies the firmware limits
        // afterwards.
        return smartDeviceType != SmartDeviceType.SollatekFFXY
                && smartDeviceType != SmartDeviceType.SollatekFFX
                && smartDeviceType != SmartDeviceType.SollatekFFXV2
                && smartDeviceType != SmartDeviceType.SollatekFFXYV2
                && smartDeviceType != SmartDeviceType.SollatekFFM2BB
                && smartDeviceType != SmartDeviceType.SollatekFDE
                && smartDeviceType != SmartDeviceType.SollatekFDEx3
                && smartDeviceType != SmartDeviceType.SollatekGMC4
                && smartDeviceType != SmartDeviceType.SmartTagAON
                && smartDeviceType != SmartDeviceType.SmartTrackAON4G
                && smartDeviceType != SmartDeviceType.IceCamAON
                && !SmartDeviceType.isBrivotecDevice(smartDeviceType)
                && !SmartDeviceType.isSmartHub(smartDeviceType);
    }

    public synchronized boolean isRemoteCommandSupported(SmartDeviceType smartDeviceType) {
        return !SmartDeviceType.isBrivotecDevice(smartDeviceType);
    }

    public synchronized boolean isEraseDataSupported(SmartDeviceType smartDeviceType) {
        return !SmartDeviceType.isBrivotecDevice(smartDeviceType);
    }

    // Read Parameters ffa or fde
    public void getParameters() {
        // The list is replaced before any check, so a failed read does not return values from an
        // earlier read.
        parameterModelList = new ArrayList<>();

        if (smartDeviceManager == null || smartDevice == null) {
            if (smartCallback != null) {
                smartCallback.onParameterRead(smartDevice, new ArrayList<>(), ParameterResultType.DEVICE_NOT_SUPPORTED, false);
            }
            return;
        }

        if (smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterRead(smartDevice, new ArrayList<>(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }

        // FFA and JEA types read all their values with one READ_FFA_PARAMETER. FDE reads its four
        // values in four steps starting at CUT_IN_NORMAL, each sent after the previous reply.
        if (Utils.isFFAOrJEADevices(smartDevice.getSmartDeviceType())) {
            executeCommand(Commands.READ_FFA_PARAMETER, null, commandTimeout);
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
            currentStep = ProcessStep.CUT_IN_NORMAL;
            mHandler.post(executeNextStep);
        } else {
            if (smartCallback != null) {
                smartCallback.onParameterRead(smartDevice, new ArrayList<>(), ParameterResultType.DEVICE_NOT_SUPPORTED, false);
            }
        }
    }

    // FFA Parameter Read
    private void parseFFAParameters(ByteArrayOutputStream outputStream) {
        // The first three bytes of the reply are a header. The rest is text in the platform
        // default charset, which Utils.parseFFAParameterData splits into key/value pairs; only
        // DNI, DNO, NNI and NNO are kept.
        try {
            byte[] outputByteArray = outputStream.toByteArray();
            int commandDataModelHeaderSize = 3;
            byte[] data = Arrays.copyOfRange(outputByteArray, commandDataModelHeaderSize, outputByteArray.length);
            // Convert byte[] to string
            String ffaParameterData = new String(data);
            Log.e(TAG, "parseFFAParameters: ffaParameterData => " + ffaParameterData);
            for (SollatekKeyValueModel model : Utils.parseFFAParameterData(ffaParameterData)) {
                if (model.getKey().equalsIgnoreCase(ParameterKeys.DNI.getKey())
                        || model.getKey().equalsIgnoreCase(ParameterKeys.DNO.getKey())
                        || model.getKey().equalsIgnoreCase(ParameterKeys.NNI.getKey())
                        || model.getKey().equalsIgnoreCase(ParameterKeys.NNO.getKey())) {
                    updateKeyValue(model);
                }
            }

            // Success is reported even when no key matched, in which case the list is empty.
            if (smartCallback != null) {
                smartCallback.onParameterRead(smartDevice, parameterModelList, ParameterResultType.SUCCESS, true);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Turns one hex key/value pair into a ParameterModel; pairs with an empty value are skipped.
     */
    private void updateKeyValue(SollatekKeyValueModel localKeyValueModel) {
        ParameterModel keyValueModel = new ParameterModel();
        keyValueModel.setKey(localKeyValueModel.getKey());

        // Example: "00C8" is 200, giving 20.0, and "FF9C" is 65436, which the short cast turns
        // into -100, giving -10.0.
        if (!TextUtils.isEmpty(localKeyValueModel.getValue())) {
            // hex value is a signed 16-bit number in tenths
            keyValueModel.setValue(String.valueOf((float) ((short) Integer.parseInt(localKeyValueModel.getValue(), 16)) / 10.0f));

            // FDE devices take the CIN limits and other types the DNI limits, while every key gets
            // CIN's unit.
            if (smartDevice != null && smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                keyValueModel.setMin(ParameterKeys.CIN.getMin());
                keyValueModel.setMax(ParameterKeys.CIN.getMax());
            } else {
                keyValueModel.setMin(ParameterKeys.DNI.getMin());
                keyValueModel.setMax(ParameterKeys.DNI.getMax());
            }

            keyValueModel.setUnit(ParameterKeys.CIN.getUnit());
            if (localKeyValueModel.getKey().equalsIgnoreCase(ParameterKeys.DNI.getKey())) {
                keyValueModel.setName(ParameterKeys.DNI.getName());
            } else if (localKeyValueModel.getKey().equalsIgnoreCase(ParameterKeys.DNO.getKey())) {
                keyValueModel.setName(ParameterKeys.DNO.getName());
            } else if (localKeyValueModel.getKey().equalsIgnoreCase(ParameterKeys.NNI.getKey())) {
                keyValueModel.setName(ParameterKeys.NNI.getName());
            } else if (localKeyValueModel.getKey().equalsIgnoreCase(ParameterKeys.NNO.getKey())) {
                keyValueModel.setName(ParameterKeys.NNO.getName());
            }
            parameterModelList.add(keyValueModel);
        }
    }

    // parameter reading is supported for FDE and FFA/JEA devices
    public boolean isReadParameterSupported(SmartDeviceType smartDeviceType) {
        return smartDeviceType == SmartDeviceType.SollatekFDE || Utils.isFFAOrJEADevices(smartDeviceType);
    }

    public void setFFAParameters(List<ParameterModel> keyValueModelList) {
        // The disconnected check runs only when a manager exists. Null or empty input reports
        // CHANGE_AT_LEAST_ONE_PARAMETER.
        if (smartDeviceManager != null && smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }

        if (keyValueModelList == null) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.CHANGE_AT_LEAST_ONE_PARAMETER, false);
            }
            return;
        }

        if (keyValueModelList.size() == 0) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.CHANGE_AT_LEAST_ONE_PARAMETER, false);
            }
            return;
        }

        StringBuilder parameterData = new StringBuilder();
        int counter = 0;
        // Each value is encoded by its setter and joined with &. For example, DNI 5.5 and NNO 30
        // give dnI= plus the hex of 37, then &, then nnO= plus the hex of 01 2C; the counter keeps
        // a trailing & off the last entry.
        for (ParameterModel model : keyValueModelList) {
            counter = counter + 1;
            if (model.getKey().equalsIgnoreCase(ParameterKeys.DNI.getKey())) {
                parameterData.append(setDNI(model.getValue()));
            } else if (model.getKey().equalsIgnoreCase(ParameterKeys.DNO.getKey())) {
                parameterData.append(setDNO(model.getValue()));
            } else if (model.getKey().equalsIgnoreCase(ParameterKeys.NNI.getKey())) {
                parameterData.append(setNNI(model.getValue()));
            } else if (model.getKey().equalsIgnoreCase(ParameterKeys.NNO.getKey())) {
                parameterData.append(setNNO(model.getValue()));
            }

            if (counter < keyValueModelList.size()) {
                parameterData.append("&");
            }
        }

        Log.d(TAG, "setFFAParameters: Hex => " + parameterData.toString());

        updateFFAParameter(parameterData.toString());
    }

    private void updateFFAParameter(String commandString) {
        // Splits the parameter string into packets: one packet of up to 235 bytes on BLE5,
        // otherwise 15-byte packets plus one more for any remainder. So 40 bytes give 2 full
        // packets and a 10-byte third, and 30 bytes give exactly 2.
        try {
            totalBytesInCommand = commandString.getBytes();
            totalNumbersOfBytes = totalBytesInCommand.length;
            blePacketSize = isBLE5Supported ? 235 : 15;
            if (isBLE5Supported) {
                totalNumberOfPackets = 1;
                remainingBytesFromCommand = 0;
            } else if (totalNumbersOfBytes > 15) {
                totalNumberOfPackets = totalNumbersOfBytes / blePacketSize;
                remainingBytesFromCommand = totalNumbersOfBytes % blePacketSize;
            } else {
                totalNumberOfPackets = 1;
                remainingBytesFromCommand = 0;
            }

            totalNumberOfPackets = remainingBytesFromCommand > 0 ? totalNumberOfPackets + 1 : totalNumberOfPackets;
            currentPacket = 0;
            arrayStartIndex = 0;
            // The packet counters restart here and the first packet is sent; later packets each
            // follow an accepted reply.
            makeCommandRequest();
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Sends the next FFA packet, or reports success and clears the state once every packet has
     * been sent.
     */
    private void makeCommandRequest() {
        try {
            // currentPacket and arrayStartIndex are cleared here through resetValues and by
            // updateFFAParameter, so each new change starts at packet 1.
            if (totalBytesInCommand == null || currentPacket >= totalNumberOfPackets) {
                mHandler.removeCallbacks(cancelCommand);
                // resetValues also clears isBLE5Supported, which only onConnect sets again, so
                // later writes on the same connection use 15-byte packets.
                resetValues();
                if (smartCallback != null) {
                    smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.SUCCESS, true);
                }
                return;
            }

            currentPacket++;
            ByteArrayOutputStream dataToSent = new ByteArrayOutputStream();
            // Header: a 0, the total length, the packet count, and this packet's number counting
            // from 1. write keeps only the low 8 bits, so lengths above 255 wrap.
            dataToSent.write(0);
            dataToSent.write(totalNumbersOfBytes);
            dataToSent.write(totalNumberOfPackets);
            dataToSent.write(currentPacket);

            // A packet before the last takes the next full slice; with 40 bytes, packet 1 is bytes
            // 0 to 14 and packet 2 is bytes 15 to 29.
            if (totalNumberOfPackets > 0 && currentPacket < totalNumberOfPackets) {
                dataToSent.write(Arrays.copyOfRange(
                        totalBytesInCommand,
                        arrayStartIndex,
                        currentPacket * blePacketSize)
                );
                arrayStartIndex += blePacketSize;
            } else if (remainingBytesFromCommand == 0) {
                // When the last packet has no remainder, the slice ends at currentPacket *
                // blePacketSize, and Arrays.copyOfRange fills past the end with zeros, so a
                // 10-byte string on a non-BLE5 link is sent as 15 bytes.
                dataToSent.write(Arrays.copyOfRange(
                        totalBytesInCommand,
                        arrayStartIndex,
                        currentPacket * blePacketSize)
                );
            } else {
                // With a remainder, the last packet carries only those bytes; for 40 bytes, packet
                // 3 is bytes 30 to 39.
                dataToSent.write(Arrays.copyOfRange(
                        totalBytesInCommand,
                        arrayStartIndex,
                        arrayStartIndex + remainingBytesFromCommand)
                );
            }
            executeCommand(Commands.CHANGE_FFMB_PARAMETER_VALUE, dataToSent.toByteArray(), commandTimeout);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void resetValues() {
        isBLE5Supported = false;
        totalBytesInCommand = null;
        totalNumbersOfBytes = 0;
        remainingBytesFromCommand = 0;
        totalNumberOfPackets = 0;
        currentPacket = 0;
        blePacketSize = 15;
        arrayStartIndex = 0;
    }

    /**
     * Encodes the value in tenths: 5.5 gives 55, sent as one byte 0x37; 30.0 gives 300, sent as 01
     * 2C; and -2.5 gives -25, sent as FF E7. A parse failure returns an empty string.
     */
    private String setDNI(String newValue) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The float product is truncated toward zero, so 2.39 becomes 23.
            int value = (int) (Float.parseFloat(newValue) * 10);
            if (value >= 0 && value <= 0xFF) {
                // write 1 byte
                outputStream.write(value);
            } else {
                // right shift by 8 bits & convert to byte
                outputStream.write((value >> 8) & 0xFF);
                // take lower 8 bits & convert to byte
                outputStream.write(value & 0xFF);
            }
            return "dnI=" + Utils.bytesToHex(outputStream.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
    }

    /**
     * Same tenths encoding as setDNI, with the dnO= label.
     */
    private String setDNO(String newValue) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int value = (int) (Float.parseFloat(newValue) * 10);
            if (value >= 0 && value <= 0xFF) {
                // write 1 byte
                outputStream.write(value);
            } else {
                // right shift by 8 bits & convert to byte
                outputStream.write((value >> 8) & 0xFF);
                // take lower 8 bits & convert to byte
                outputStream.write(value & 0xFF);
            }
            return "dnO=" + Utils.bytesToHex(outputStream.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
    }

    /**
     * Same tenths encoding as setDNI, with the nnI= label.
     */
    private String setNNI(String newValue) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int value = (int) (Float.parseFloat(newValue) * 10);
            if (value >= 0 && value <= 0xFF) {
                // write 1 byte
                outputStream.write(value);
            } else {
                // right shift by 8 bits & convert to byte
                outputStream.write((value >> 8) & 0xFF);
                // take lower 8 bits & convert to byte
                outputStream.write(value & 0xFF);
            }
            return "nnI=" + Utils.bytesToHex(outputStream.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
    }

    /**
     * Same tenths encoding as setDNI, with the nnO= label.
     */
    private String setNNO(String newValue) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int value = (int) (Float.parseFloat(newValue) * 10);
            if (value >= 0 && value <= 0xFF) {
                // write 1 byte
                outputStream.write(value);
            } else {
                // right shift by 8 bits & convert to byte
                outputStream.write((value >> 8) & 0xFF);
                // take lower 8 bits & convert to byte
                outputStream.write(value & 0xFF);
            }
            return "nnO=" + Utils.bytesToHex(outputStream.toByteArray());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
    }

    // fde parameters
    private void getCutInNormal() {
        try {
            // The payload is 1 then key 0x0F, the same key setCutInValueInNormalMode changes; the
            // reply is matched by its title in onCommandData.
            executeCommand(Commands.READ_FCR_PARAMETERS, new byte[]{1, 0x0F}, commandTimeout);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void getCutOutNormal() {
        try {
            // Key 0x10 is the one setCutOutValueInNormalMode changes.
            executeCommand(Commands.READ_FCR_PARAMETERS, new byte[]{1, 0x10}, commandTimeout);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void getCutInEco() {
        try {
            // Key 0x11 is the one setCutInValueInEcoMode changes.
            executeCommand(Commands.READ_FCR_PARAMETERS, new byte[]{1, 0x11}, commandTimeout);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void getCutOutEco() {
        try {
            // Key 0x12 is the one setCutOutValueInEcoMode changes, and its reply ends the read
            // sequence.
            executeCommand(Commands.READ_FCR_PARAMETERS, new byte[]{1, 0x12}, commandTimeout);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    public void setCutInValueInNormalMode(boolean isIncreased) {
        // The key is stored before the checks so that setFDEParameters can name the parameter when
        // the reply arrives. The payload is 1, key 0x0F, then 0 to increase or 1 to decrease.
        currentParameter = ParameterKeys.CIN;
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        if (smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(1);
        int keySetCIN = 0x0F;
        outputStream.write(keySetCIN);
        outputStream.write(isIncreased ? 0 : 1);
        executeCommand(Commands.SET_FDE_PARAMETERS, outputStream.toByteArray(), commandTimeout);
    }

    public void setCutOutValueInNormalMode(boolean isIncreased) {
        // Same frame as setCutInValueInNormalMode, with key 0x10.
        currentParameter = ParameterKeys.CON;
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        if (smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(1);
        int keySetCON = 0x10;
        outputStream.write(keySetCON);
        outputStream.write(isIncreased ? 0 : 1);
        executeCommand(Commands.SET_FDE_PARAMETERS, outputStream.toByteArray(), commandTimeout);
    }

    public void setCutInValueInEcoMode(boolean isIncreased) {
        // Same frame as setCutInValueInNormalMode, with key 0x11.
        currentParameter = ParameterKeys.CIE;
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        if (smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(1);
        int keySetCIE = 0x11;
        outputStream.write(keySetCIE);
        outputStream.write(isIncreased ? 0 : 1);
        executeCommand(Commands.SET_FDE_PARAMETERS, outputStream.toByteArray(), commandTimeout);
    }

    public void setCutOutValueInEcoMode(boolean isIncreased) {
        // Same frame as setCutInValueInNormalMode, with key 0x12.
        currentParameter = ParameterKeys.COE;
        if (smartDevice == null || smartDeviceManager == null) {
            return;
        }

        if (smartDeviceManager.isDisconnected()) {
            if (smartCallback != null) {
                smartCallback.onParameterChanged(smartDevice, new ParameterModel(), ParameterResultType.DEVICE_DISCONNECTED, false);
            }
            return;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(1);
        int keySetCOE = 0x12;
        outputStream.write(keySetCOE);
        outputStream.write(isIncreased ? 0 : 1);
        executeCommand(Commands.SET_FDE_PARAMETERS, outputStream.toByteArray(), commandTimeout);
    }

    /**
     * The FDE read steps in order; nextStep moves through them and IDLE marks a finished read.
     */
    private enum ProcessStep {START, CUT_IN_NORMAL, CUT_OUT_NORMAL, CUT_IN_ECO, CUT_OUT_ECO, IDLE}

    /**
     * Decodes event bytes into BLETagModel records off the main thread, then continues the
     * download flow on the main thread for the command that produced them.
     */
    private class ParseEventTask extends AsyncTask<Void, Integer, ArrayList<BLETagModel>> {
        private Commands currentCommand;
        private SmartDevice device;
        private ByteArrayOutputStream rawData;

        ParseEventTask(Commands currentCommand, SmartDevice device, ByteArrayOutputStream rawData) {
            this.rawData = rawData;
            this.device = device;
            this.currentCommand = currentCommand;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<BLETagModel> doInBackground(Void... ignored) {
            ArrayList<BLETagModel> listData = new ArrayList<>();
            try {
                DataParserV2 dataParser = new DataParserV2();
                byte[] dataInBytes = rawData.toByteArray();
                // Records are 16 bytes and a trailing partial record is ignored, so 50 bytes yield
                // 3 records.
                int recordSizeInBytes = 16;
                int count = dataInBytes.length / recordSizeInBytes;
                int index = 0;
                byte[] packet;
                for (int i = 0; i < count; i++) {
                    packet = new byte[recordSizeInBytes];
                    System.arraycopy(dataInBytes, index, packet, 0, recordSizeInBytes);
                    index += recordSizeInBytes;
                    SmartDevice.processListData(device, packet, listData, dataParser);
                    publishProgress(i + 1, count);
                }
            } catch (Exception e) {
                // A parse error stops decoding, and the records decoded so far are returned.
                MyBugfender.Log.e(TAG, e);
            }
            return listData;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress is only logged, not passed to the caller.
            Log.d(TAG, "onProgressUpdate: " + String.format("%d/%d Parsing event data...", values[0], values[1]));
        }

        @Override
        protected void onPostExecute(final ArrayList<BLETagModel> listData) {
            super.onPostExecute(listData);
            try {
                // A page is reported as partial data, then its upper index is written back as the
                // last read index; that reply, handled in showCommandData, requests the next page.
                if (currentCommand == Commands.READ_EVENT_X_TO_Y) {
                    smartCallback.onPartialDataDownloaded(
                            true,
                            listData,
                            createRawData(rawData),
                            false
                    );

                    updateLastReadIndexCommand();
                } else if (currentCommand == Commands.READ_AVAILABLE_UNREAD_EVENT) {
                    if (listData.size() > 0) {
                        MyBugfender.Log.d(TAG, "Executing erase data command", 3);
                        // The device is erased before the caller hears about the data, which
                        // happens 2 s later with the raw bytes wrapped by createRawData.
                        executeCommand(Commands.ERASE_EVENT_DATA, null, eraseDataTimeout);

                        mHandler.postDelayed(() -> {
                            try {
                                if (smartCallback != null) {
                                    smartCallback.onDataDownloaded(true, listData, createRawData(rawData));
                                }
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        }, 2000);
                    } else {
                        MyBugfender.Log.d(TAG, "No data found.", 2);
                        // With no records, a pending restart is sent and failure is reported after
                        // 2 s with the empty list.
                        if (canRestartEnable) {
                            canRestartEnable = false;
                            restartDevice();
                        }
                        mHandler.postDelayed(() -> {
                            if (smartCallback != null) {
                                smartCallback.onDataDownloaded(false, listData, null);
                            }
                        }, 2000);
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }

        }
    }
}
