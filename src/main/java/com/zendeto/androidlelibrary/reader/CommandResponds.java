/*
 * Turns the raw byte response of a device command into a list of titled CommandDataModel entries
 * for the caller to show or store. getCommandResponds wraps the bytes in one BinaryReader and
 * reads a leading status byte. It adds a status entry, then runs the block matching the given
 * Commands value, which reads the remaining fields in wire order and appends one entry per field
 * through Utils.addCommandDataModel. Some blocks read the original request bytes from CommandData
 * to learn which parameter was asked for. Two blocks also read and then clear static state held in
 * Utils.
 */
package com.zendeto.androidlelibrary.reader;

import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.CommandData;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.model.ProductListModel;
import com.zendeto.androidlelibrary.model.ProductModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Holds only static members; callers use getCommandResponds and never create an instance.
 */
public final class CommandResponds {

    /**
     * The fully qualified class name, used as the log tag and passed to
     * Utils.ShowPasswordFailedAction when it builds failure text.
     */
    private static final String TAG = CommandResponds.class.getName();

    public static int shApnCount = 0;

    /**
     * Every entry in the result passes through this wrapper, so each entry carries the response
     * status and the command it came from alongside its title and data.
     */
    private static void addCommandDataModel(ArrayList<CommandDataModel> list, String title, String data, int status, Commands commands) {
        Utils.addCommandDataModel(list, title, data, status, commands);
    }

    /**
     * Returns null for a missing or empty response, otherwise a list that is never null. mRecData
     * is the device reply, mCommandData gives access to the request bytes for the commands that
     * depend on them, and mSmartDevice is consulted only for one GET_SH_APN sub-packet. Because
     * commands holds one value, at most one of the command blocks below usually runs.
     * CHANGE_FFMB_PARAMETER_VALUE and the status-only commands simply add their extra entry after
     * the status entry.
     */
    public static ArrayList<CommandDataModel> getCommandResponds(SmartDevice mSmartDevice, byte[] mRecData, Commands commands, CommandData mCommandData, int screenType) {

        // Callers must handle null here: an empty response yields null, not an empty list.
        if (mRecData == null || mRecData.length == 0)
            return null;

        // All blocks share this reader, and each read advances it. Each block's reads must
        // therefore follow the device's byte layout exactly; an extra or missing read shifts every
        // later field.
        BinaryReader mBR = new BinaryReader(mRecData);

        // Byte 0 is the status. The blocks below treat 1 as success, and some compare against 0
        // specifically.
        int status = mBR.read();

        ArrayList<CommandDataModel> commandDataModelArrayList = new ArrayList<>();

        // On failure the second byte is taken as an error code and turned into text by
        // Utils.ShowPasswordFailedAction. On success the text is "Success" and no error byte is
        // consumed.
        if (commands == Commands.SET_VALIDATE_PASSWORD) {
            String errorMessage = "Success";
            if (status != 1) {
                int errorCode = mBR.read();
                errorMessage = Utils.ShowPasswordFailedAction(TAG, errorCode);
            }
            addCommandDataModel(commandDataModelArrayList, "Status", errorMessage, status, commands);

        } else if (commands == Commands.READ_FCR_PARAMETERS) {
            // FCR parameter responses add no status entry here
        } else {
            // The ternary reads the error byte only when status is not 1. After a failure, every
            // block below therefore starts one byte later than after a success.
            // READ_FCR_PARAMETERS skips this step and so consumes no error byte.
            addCommandDataModel(commandDataModelArrayList, "Status", status == 1 ? "Success" : Utils.ShowPasswordFailedAction(TAG, mBR.read()), status, commands);
        }

        // Adds a fixed title with empty data; no further bytes are read for this command.
        if (commands == Commands.CHANGE_FFMB_PARAMETER_VALUE) {
            addCommandDataModel(commandDataModelArrayList, "cooler_vending_lock_unlock_success", "", status, commands);
        }

        // The packet id byte picks which title is added, and the id itself is the entry's data. An
        // id outside 0x01, 0x03 and 0x04 adds nothing in the first group.
        if (commands == Commands.SET_COOLER_VENDING_PARA) {

            int pkt_id = mBR.read();
            if (pkt_id == 0x01) {
                addCommandDataModel(commandDataModelArrayList, "cooler_vending_lock_unlock_success", "" + pkt_id, status, commands);
            } else if (pkt_id == 0x03) {
                addCommandDataModel(commandDataModelArrayList, "cooler_vending_set_admin_control", "" + pkt_id, status, commands);
            } else if (pkt_id == 0x04) {
                addCommandDataModel(commandDataModelArrayList, "cooler_vending_set_user_id", "" + pkt_id, status, commands);
            }

            // This check tests status 0 specifically, not just "not 1". Ids 0xA2 and 0xA1 both
            // produce the same timeout title, carrying the id as data so the caller can tell them
            // apart.
            if (status == 0) {

                if (pkt_id == 0xA2) {
                    addCommandDataModel(commandDataModelArrayList, "cooler_vending_timeout", "" + pkt_id, status, commands);
                } else if (pkt_id == 0xA1) {
                    addCommandDataModel(commandDataModelArrayList, "cooler_vending_timeout", "" + pkt_id, status, commands);
                }

            }

        }

        // The packet id chooses the layout. 0x02 carries one door status byte, and 0x03 carries a
        // transaction record. Any other id adds nothing.
        if (commands == Commands.GET_COOLER_VENDING_STATUS) {

            int pkt_id = mBR.read();

            // The door status byte is passed on as its decimal number, for example byte 1 becomes
            // "1".
            if (pkt_id == 0x02) {
                int door_status = mBR.read();
                addCommandDataModel(commandDataModelArrayList, "cooler_vending_door_open_close_status", "" + door_status, status, commands);
            } else if (pkt_id == 0x03) {
                String productDetail = "";
                ProductListModel productListModel = new ProductListModel();

                // A transaction record is decoded only on success; a failed response still adds a
                // transaction_detail entry, but with empty data.
                if (status == 1) {
                    try {
                        // The layout is a four-byte transaction id, a count byte, then count
                        // products. Each product is one quantity byte followed by a 15-character
                        // SKU. With count 2 the loop reads 2 × 16 bytes after the first five.
                        productListModel.setTransactionID(String.valueOf(mBR.readUInt()));
                        int total = mBR.read();
                        productListModel.setTotalProductsLifted(total);
                        ArrayList<ProductModel> productList = new ArrayList<>();
                        for (int i = 0; i < total; i++) {
                            ProductModel productModel = new ProductModel();
                            productModel.setProductQuantity(mBR.read());
                            // readString can throw IOException, which the surrounding catch
                            // handles. The product list is attached only after the loop completes,
                            // so a short response leaves the model with its transaction id and
                            // total but no product list.
                            productModel.setSKUID(mBR.readString(15));
                            productList.add(productModel);
                        }
                        productListModel.setProductList(productList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The model is sent to the caller as JSON text built by the Gson builder from
                    // Utils, not as separate entries.
                    productDetail = Utils.getGsonBuilder(false).toJson(productListModel);
                }

                addCommandDataModel(commandDataModelArrayList, "transaction_detail", productDetail, status, commands);

            }
        }

        // On success one two-byte value arrives in tenths. On failure the same title is added with
        // empty data so the caller still sees the key.
        if (commands == Commands.SET_FDE_PARAMETERS) {
            if (status == 1) {
                int mResponseData = mBR.readTwoByteShort();
                Log.d(TAG, "getCommandResponds: SET_FDE_PARAMETERS " + mResponseData);
                // The raw value is divided by 10 as a float, for example 253 becomes "25.3" and 0
                // becomes "0.0".
                addCommandDataModel(commandDataModelArrayList, "key_fde_param_value", String.valueOf((float) mResponseData / 10), status, commands);
            } else {
                addCommandDataModel(commandDataModelArrayList, "key_fde_param_value", "", status, commands);
            }
        }

        // The response alone does not say which parameter it holds, so the key is taken from the
        // request bytes. Any exception inside, including a short request or response, is logged
        // and leaves the list with only the status entry.
        if (commands == Commands.READ_EMD_PARAMETERS) {

            try {
                // Skips one response byte before the parameter value.
                mBR.read();
                // the requested parameter key is the third byte of the request
                BinaryReader mBinaryReader = new BinaryReader(mCommandData.getRequestData());
                mBinaryReader.read();
                mBinaryReader.read();
                // A key not matched by any branch below adds nothing beyond the status entry.
                int emd_parameter_key = mBinaryReader.read();

                if (emd_parameter_key == 0x00) {
                    // Key 0x00 returns an 18-character string, passed through as read.
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", mBR.readString(18), status, commands);
                } else if (emd_parameter_key == 0x12) {
                    int emd_parameter_value = mBR.read();
                    // Only bit 7 of the byte matters. For example 0x80 and 0xFF give "1", while
                    // 0x7F gives "0".
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", BinaryReader.isBitSet((byte) emd_parameter_value, 7) ? "1" : "0", status, commands);
                } else if (emd_parameter_key == 0x14) {
                    int emd_parameter_value1 = mBR.read();
                    int emd_parameter_value2 = mBR.read();
                    // Each byte is written in hex without padding and the two are joined with a
                    // dot. For example bytes 0x01 and 0x0A give "1.a".
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", Integer.toHexString(emd_parameter_value1) + "." + Integer.toHexString(emd_parameter_value2), status, commands);
                } else if (emd_parameter_key == 0x16) {
                    // readHex(2) gives two bytes as hex text. The comparisons below ignore letter
                    // case, so "006e" and "006E" both match.
                    String emd_parameter_value = mBR.readHex(2);
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "getCommandResponds: Generic Model Recognition => " + emd_parameter_value, 4);
                    }
                    // Only the three listed hex values get a label; any other value is reported as
                    // an empty string.
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", emd_parameter_value.equalsIgnoreCase("006E") ? "CIR EVO" :
                            emd_parameter_value.equalsIgnoreCase("006F") ? "CIR CARD4" :
                                    emd_parameter_value.equalsIgnoreCase("00AB") ? "Other" : "", status, commands);
                } else if (emd_parameter_key == 0x18) {
                    int emd_parameter_value1 = mBR.read();
                    int emd_parameter_value2 = mBR.read();
                    // Each of the two bytes is mapped separately by Utils.getModelDeployedVal and
                    // the two results are concatenated with nothing between them.
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", Utils.getModelDeployedVal(emd_parameter_value1) + Utils.getModelDeployedVal(emd_parameter_value2), status, commands);
                } else if (emd_parameter_key == 0x1A) {
                    String sign = "";

                    // Integer.toHexString gives lowercase hex without leading zeros, so this
                    // matches only the byte value 0x13. That value adds a prefix, and the next
                    // byte then selects the label.
                    if (Integer.toHexString(mBR.read()).equals("13")) {
                        sign = "DIGIT OFF - ";
                    }

                    // A second byte outside the three listed values leaves only the prefix, or an
                    // empty string when there was no prefix.
                    int temp = mBR.read();

                    if (temp == 0x05)
                        sign = sign + "Solar";
                    else if (temp == 0x11)
                        sign = sign + "220V";
                    else if (temp == 0x14)
                        sign = sign + "115V";

                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", sign, status, commands);
                } else if (emd_parameter_key == 0x1C) {
                    String hex_model = "0x" + mBR.readHex(2);
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", hex_model, status, commands);
                } else if (emd_parameter_key == 0x24 || emd_parameter_key == 0x26 || emd_parameter_key == 0x28 ||
                        emd_parameter_key == 0x2A || emd_parameter_key == 0x2C || emd_parameter_key == 0x2E ||
                        emd_parameter_key == 0x30 || emd_parameter_key == 0x3C || emd_parameter_key == 0x48 ||
                        emd_parameter_key == 0x4A) {
                    // The cast to short makes values from 0x8000 upward negative before scaling.
                    // For example a returned 0xFFF6 becomes -10 and then "-1.0", while 0x00FA
                    // becomes "25.0".
                    float emd_parameter_value1 = (float) ((short) mBR.readTwoByteShortBig()) / 10;
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", String.valueOf(emd_parameter_value1), status, commands);

                } else if (emd_parameter_key == 0x5A || emd_parameter_key == 0x5C ||
                        emd_parameter_key == 0x5E || emd_parameter_key == 0x60 ||
                        emd_parameter_key == 0x6A || emd_parameter_key == 0x6C ||
                        emd_parameter_key == 0x6E || emd_parameter_key == 0x92 ||
                        emd_parameter_key == 0x94 || emd_parameter_key == 0x96 ||
                        emd_parameter_key == 0x98 || emd_parameter_key == 0xA6 ||
                        emd_parameter_key == 0xA8 || emd_parameter_key == 0xAA ||
                        emd_parameter_key == 0xAC || emd_parameter_key == 0xAE ||
                        emd_parameter_key == 0xB0) {
                    // Same signed two-byte read as above but unscaled, for example 0xFFFE is
                    // reported as "-2".
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", String.valueOf((short) mBR.readTwoByteShortBig()), status, commands);

                } else if (emd_parameter_key == 0x70 || emd_parameter_key == 0x72) {
                    // Values 0, 1 and 2 get labels; any other value, negative ones included after
                    // the cast, yields an empty string.
                    short emd_parameter_value = (short) mBR.readTwoByteShortBig();
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", emd_parameter_value == 0 ? "NORMAL" :
                            emd_parameter_value == 1 ? "ES1" : emd_parameter_value == 2 ? "ES2" : "", status, commands);
                } else if (emd_parameter_key == 0x90) {
                    int emd_parameter_value1 = mBR.read();
                    // Only the value 1 selects the first text; every other byte value, 0 included,
                    // is reported as the second.
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", emd_parameter_value1 == 1 ? "Melting of 3 phases enabled" : "Melting of 1 phase", status, commands);

                } else if (emd_parameter_key == 0x9A || emd_parameter_key == 0x9C) {
                    // Signed and scaled by 10 in the same way as the earlier group of keys, for
                    // example 0x0064 gives "10.0".
                    float emd_parameter_value = (float) ((short) mBR.readTwoByteShortBig()) / 10;
                    addCommandDataModel(commandDataModelArrayList, "emd_parameter_value", String.valueOf(emd_parameter_value), status, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }

        }

        // The mode byte is echoed as data under a title chosen by it. Modes other than 0x00 and
        // 0x01 add nothing.
        if (commands == Commands.SET_CALIBRATE_DEVICE) {

            int mode = mBR.read();

            if (mode == 0x00) {
                addCommandDataModel(commandDataModelArrayList, "set_guide_box_width_and_length", String.valueOf(mode), status, commands);
            } else if (mode == 0x01) {
                addCommandDataModel(commandDataModelArrayList, "set_calibrate", String.valueOf(mode), status, commands);
            }

        }

        // The sub-command byte is read before the status check so that it is always consumed and
        // can be logged when the device reports failure.
        if (commands == Commands.GUIDE_BOX_LENGTH_AND_WIDTH) {

            int subCommandID = mBR.read();

            // On failure nothing further is decoded. Only a debug log records which sub-command
            // was skipped.
            if (status == 1) {

                if (subCommandID == 0x00) {

                    // Sub-command 0x00 carries two words followed by four single bytes, each
                    // reported as its own entry in the same order.
                    int guideBoxLength = mBR.readWord();
                    int guideBoxWidth = mBR.readWord();
                    int guideBoxWidth2 = mBR.read();
                    int guideBoxWidth3 = mBR.read();
                    int guideBoxWidth4 = mBR.read();
                    int guideBoxWidth5 = mBR.read();

                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "getCommandResponds: guideLength => " + guideBoxLength + " guideWidth => " + guideBoxWidth, 4);
                    }

                    addCommandDataModel(commandDataModelArrayList, "guide_box_length", String.valueOf(guideBoxLength), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "guide_box_width", String.valueOf(guideBoxWidth), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "guide_box_width_two", String.valueOf(guideBoxWidth2), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "guide_box_width_three", String.valueOf(guideBoxWidth3), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "guide_box_width_four", String.valueOf(guideBoxWidth4), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "guide_box_width_five", String.valueOf(guideBoxWidth5), status, commands);

                } else if (subCommandID == 0x02) {

                    // Sub-commands 0x02 and 0x03 each carry a single word; other sub-commands add
                    // nothing.
                    addCommandDataModel(commandDataModelArrayList, "sensor_read_time", String.valueOf(mBR.readWord()), status, commands);

                } else if (subCommandID == 0x03) {

                    addCommandDataModel(commandDataModelArrayList, "no_sensor_used", String.valueOf(mBR.readWord()), status, commands);
                }

            } else {
                if (SDKInsigma.isDebug())
                    MyBugfender.Log.e(TAG, "getCommandResponds: Skip command subCommandId => " + subCommandID, 4);
            }

        }

        // The lock days value is one word, reported in decimal.
        if (commands == Commands.GET_COOLER_LOCK_DAYS) {
            addCommandDataModel(commandDataModelArrayList, "Cooler Lock Days", String.valueOf(mBR.readWord()), status, commands);
        }

        // The packet id selects a confirmation title with empty data; ids other than 0x00 and 0x02
        // add nothing.
        if (commands == Commands.SET_GUIDE_BOX_LENGTH_AND_WIDTH) {

            int pkt_id = mBR.read();

            if (pkt_id == 0x00) {
                addCommandDataModel(commandDataModelArrayList, "set_guide_box_parameter", "", status, commands);
            } else if (pkt_id == 0x02) {
                addCommandDataModel(commandDataModelArrayList, "set_sensor_read_time", "", status, commands);
            }

        }

        // A confirmation entry only; the response's remaining bytes are not read.
        if (commands == Commands.SET_STANDBY_MODE) {
            addCommandDataModel(commandDataModelArrayList, "set_stand_by_mode", "", status, commands);
        }

        // The response is a word for the advertisement interval followed by one unsigned byte for
        // the transmit power.
        if (commands == Commands.GET_INSIGMA_FRAME_POWER_SAVING_PARA) {
            addCommandDataModel(commandDataModelArrayList, "advertisement_interval_power_saving", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "global_tx_power_saving", Integer.toString(mBR.readUnsignedByte()), status, commands);
        }

        // One byte, reported in decimal.
        if (commands == Commands.GET_PIR_COUNTS) {
            addCommandDataModel(commandDataModelArrayList, "PIR Counts", String.valueOf(mBR.read()), status, commands);
        }

        // The sub id picks the layout; every read is inside the try, so a short response is logged
        // and stops decoding part way, keeping the entries already added.
        if (commands == Commands.GET_LORA_TAG_CONFIGURATION) {
            try {
                int subID = mBR.read();
                if (subID == 0x01) {
                    addCommandDataModel(commandDataModelArrayList, "LoRa Packet Sending Interval", Integer.toString(mBR.readWord()), status, commands);
                    // These two words are read only to move past them; their values are not
                    // reported.
                    mBR.readWord();
                    mBR.readWord();
                    addCommandDataModel(commandDataModelArrayList, "ADR", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Message Type", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Node Activation", Integer.toString(mBR.read()), status, commands);
                    // Only the device address goes through Utils.swap4Bytes before hex encoding;
                    // the network id below is encoded in the order received.
                    byte[] loraDeviceAddress = mBR.readByteArray(4);
                    Utils.swap4Bytes(loraDeviceAddress);
                    addCommandDataModel(commandDataModelArrayList, "LoRa Device Address", Utils.bytesToHex(loraDeviceAddress), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "LoRa Network ID", Utils.bytesToHex(mBR.readByteArray(4)), status, commands);
                } else if (subID == 0x02) {
                    // Sub ids 0x02 to 0x05 each carry fixed-length binary values, 8 or 16 bytes,
                    // reported as hex text from Utils.bytesToHex.
                    addCommandDataModel(commandDataModelArrayList, "Device EUI", Utils.bytesToHex(mBR.readByteArray(8)), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Application EUI", Utils.bytesToHex(mBR.readByteArray(8)), status, commands);
                } else if (subID == 0x03) {
                    addCommandDataModel(commandDataModelArrayList, "Application Session Key", Utils.bytesToHex(mBR.readByteArray(16)), status, commands);
                } else if (subID == 0x04) {
                    addCommandDataModel(commandDataModelArrayList, "Network Session Key", Utils.bytesToHex(mBR.readByteArray(16)), status, commands);
                } else if (subID == 0x05) {
                    addCommandDataModel(commandDataModelArrayList, "Application Key", Utils.bytesToHex(mBR.readByteArray(16)), status, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // With no status entry added at the top, this block supplies the only entry on failure.
        // Request byte 1 gives the value type and request byte 2 gives the parameter id.
        if (commands == Commands.READ_FCR_PARAMETERS) {
            try {
                if (status == 1) {

                    BinaryReader mCommand = new BinaryReader(mCommandData.getRequestData());
                    mCommand.read();
                    int command_type = mCommand.read();
                    int command_id = mCommand.read();

                    if (command_type == 0x01) {
                        // Type 0x01 values are two-byte tenths, so 45 becomes "4.5". The value is
                        // read before the id check, so an unmatched id still consumes two bytes
                        // but adds nothing.
                        float responseData = (float) mBR.readTwoByteShort() / 10;
                        if (command_id == 0x01) {
                            addCommandDataModel(commandDataModelArrayList, "ftb_set_point_normal_mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x02) {
                            addCommandDataModel(commandDataModelArrayList, "ftb_differential_normal_mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x03) {
                            addCommandDataModel(commandDataModelArrayList, "ftb_set_point_eco_mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x04) {
                            addCommandDataModel(commandDataModelArrayList, "ftb_differential_eco_mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x0F) {
                            addCommandDataModel(commandDataModelArrayList, "Cut-in Value in Normal Mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x10) {
                            addCommandDataModel(commandDataModelArrayList, "Cut-Out Value in Normal Mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x11) {
                            addCommandDataModel(commandDataModelArrayList, "Cut-in Value in ECO Mode", String.valueOf(responseData), status, commands);
                        } else if (command_id == 0x12) {
                            addCommandDataModel(commandDataModelArrayList, "Cut-Out Value in ECO Mode", String.valueOf(responseData), status, commands);
                        }

                    } else if (command_type == 0x03) {
                        // Type 0x03 values are 19 raw bytes decoded as UTF-8 without trimming, so
                        // padding bytes stay in the string.
                        String mResponseData = new String(mBR.readByteArray(19), StandardCharsets.UTF_8);

                        if (command_id == 0x01) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_firmware_version", mResponseData, status, commands);
                        } else if (command_id == 0x02) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_gui_version", mResponseData, status, commands);
                        } else if (command_id == 0x03) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_device_type", mResponseData, status, commands);
                        } else if (command_id == 0x04) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_customer_id", mResponseData, status, commands);
                        } else if (command_id == 0x05) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_firmware_date", mResponseData, status, commands);
                        } else if (command_id == 0x06) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_firmware_time", mResponseData, status, commands);
                        }

                    } else if (command_type == 0x02) {
                        // Type 0x02 reads a word for ids 0x05 and 0x06 and a two-byte short for
                        // 0x07 and 0x08, reported without scaling.
                        if (command_id == 0x05) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_door_opening_msb", String.valueOf(mBR.readWord()), status, commands);
                        } else if (command_id == 0x06) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_door_opening_lsb", String.valueOf(mBR.readWord()), status, commands);
                        } else if (command_id == 0x07) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_current_cut_in_value", String.valueOf(mBR.readTwoByteShort()), status, commands);
                        } else if (command_id == 0x08) {
                            addCommandDataModel(commandDataModelArrayList, "fcr_current_cut_out_value", String.valueOf(mBR.readTwoByteShort()), status, commands);
                        }
                    }

                } else {
                    // A failed FCR read is reported as one entry with empty title and data, which
                    // still carries the status for the caller.
                    addCommandDataModel(commandDataModelArrayList, "", "", status, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }

        }

        // All three event commands answer with a single word holding the number of events to
        // follow. It is logged and reported as "Total event".
        if (commands == Commands.FETCH_DATA || commands == Commands.READ_AVAILABLE_UNREAD_EVENT || commands == Commands.READ_OLDEST_N_EVENT) {

            long total_event = mBR.readWord();

            MyBugfender.Log.d(TAG, "getCommandResponds: Command : " + commands.name() + " TotalEvent : " + total_event + " isSuccess : " + status, 2);

            addCommandDataModel(commandDataModelArrayList, "Total event", Long.toString(total_event), status, commands);

        }

        // Adds a titled entry with empty data; the raw parameter bytes are not decoded here.
        if (commands == Commands.READ_FFA_PARAMETER) {
            addCommandDataModel(commandDataModelArrayList, "ffa_parameter_raw_data", "", status, commands);
        }

        if (commands == Commands.READ_DIAGNOSTIC_EVENT_INTERVAL) {
            // Each of these two commands returns one word, reported in decimal.
            addCommandDataModel(commandDataModelArrayList, "diagnostic_event_interval", Long.toString(mBR.readWord()), status, commands);
        }

        if (commands == Commands.READ_BATTERY_MODE_TIMEOUT) {
            addCommandDataModel(commandDataModelArrayList, "battery_mode_timeout", Long.toString(mBR.readWord()), status, commands);
        }

        // The command id comes from request byte 1, and the log value is one response byte. On
        // failure, or for ids other than 0x02 and 0x03, nothing is added.
        if (commands == Commands.GET_CHANGE_LOG) {
            if (status == 1) {
                BinaryReader mBinaryReader = new BinaryReader(mCommandData.getRequestData());
                mBinaryReader.read();
                int command_id = mBinaryReader.read();

                if (command_id == 0x02)
                    addCommandDataModel(commandDataModelArrayList, "operation_change_log_value", String.valueOf(mBR.read()), status, commands);
                else if (command_id == 0x03)
                    addCommandDataModel(commandDataModelArrayList, "relay_change_log_value", String.valueOf(mBR.read()), status, commands);
            }
        }

        // Request byte 0 decides which confirmation title to add. The response carries nothing
        // beyond its status.
        if (commands == Commands.SET_CHANGE_LOG) {
            if (status == 1) {
                BinaryReader mBinaryReader = new BinaryReader(mCommandData.getRequestData());
                int pkt_id = mBinaryReader.read();

                if (pkt_id == 0x02)
                    addCommandDataModel(commandDataModelArrayList, "operation_change_log_value", "", status, commands);
                else if (pkt_id == 0x03)
                    addCommandDataModel(commandDataModelArrayList, "relay_change_log_value", "", status, commands);
            }
        }

        // On success the sub-command byte is reported and then 18 bytes are decoded as ASCII with
        // surrounding whitespace trimmed.
        if (commands == Commands.READ_ASSOCIATION_PARAMETER) {

            if (status == 1) {
                addCommandDataModel(commandDataModelArrayList, "Sub Command ID", String.valueOf(mBR.read()), status, commands);

                try {
                    // The String constructor that takes a charset name declares
                    // UnsupportedEncodingException, an IOException, which is why the catch is
                    // needed.
                    byte[] b = mBR.readByteArray(18);
                    String coolerSN = new String(b, "US-ASCII").trim();
                    MyBugfender.Log.d(TAG, " Cooler SN => " + coolerSN, 2);
                    addCommandDataModel(commandDataModelArrayList, "Cooler SN", coolerSN, status, commands);

                } catch (IOException e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }

        // All fields are read first and reported afterwards. The entry order below matches the
        // read order, with the interval last.
        if (commands == Commands.READ_GYROSCOPE_DATA) {

            String angle_1_door_open_image_trigger = Long.toString(mBR.readWord());
            String angle_2_door_open_image_trigger = Long.toString(mBR.readWord());

            String door_open_angle_1 = Long.toString(mBR.readWord());
            String door_open_angle_2 = Long.toString(mBR.readWord());
            String trigger_delta = Integer.toString(mBR.read());

            String image_capture_mode = Integer.toString(mBR.read());
            String cam_sequence = Integer.toString(mBR.read());
            String door_open_count = Integer.toString(mBR.read());

            String current_door_open_count = Integer.toString(mBR.read());
            String image_capture_enable_option = Integer.toString(mBR.read());
            String image_capture_per_time_slot = Integer.toString(mBR.read());

            // One byte is skipped before the three-byte image capture interval.
            mBR.read();
            int image_capture_interval = mBR.readThreeBytes();

            addCommandDataModel(commandDataModelArrayList, "angle_1_door_open_image_trigger", angle_1_door_open_image_trigger, status, commands);
            addCommandDataModel(commandDataModelArrayList, "angle_2_door_open_image_trigger", angle_2_door_open_image_trigger, status, commands);
            addCommandDataModel(commandDataModelArrayList, "door_open_angle_1", door_open_angle_1, status, commands);
            addCommandDataModel(commandDataModelArrayList, "door_open_angle_2", door_open_angle_2, status, commands);
            addCommandDataModel(commandDataModelArrayList, "trigger_delta", trigger_delta, status, commands);

            addCommandDataModel(commandDataModelArrayList, "image_capture_mode", image_capture_mode, status, commands);
            addCommandDataModel(commandDataModelArrayList, "cam_sequence", cam_sequence, status, commands);
            addCommandDataModel(commandDataModelArrayList, "door_open_count", door_open_count, status, commands);
            addCommandDataModel(commandDataModelArrayList, "current_door_open_count", current_door_open_count, status, commands);
            addCommandDataModel(commandDataModelArrayList, "image_capture_enable_option", image_capture_enable_option, status, commands);
            addCommandDataModel(commandDataModelArrayList, "image_capture_per_time_slot", image_capture_per_time_slot, status, commands);
            addCommandDataModel(commandDataModelArrayList, "Image Capture Interval", Integer.toString(image_capture_interval), status, commands);

        }

        // Four bytes arrive as main major, main minor, second major and second minor.
        // Utils.getDeviceFirmware builds each version string from a pair.
        if (commands == Commands.FIRMWARE_DETAIL) {
            int firmwareMajor = mBR.read();
            int firmwareMinor = mBR.read();
            int sTMorFirmwareMajor = mBR.read();
            int sTMorFirmwareMinor = mBR.read();
            addCommandDataModel(commandDataModelArrayList, "firmware", Utils.getDeviceFirmware(firmwareMajor, firmwareMinor), status, commands);
            // The second version is reported only when one of its two bytes is non-zero. 0.0 means
            // no second version, while 0.1 or 2.0 is reported.
            if (sTMorFirmwareMajor > 0x00 || sTMorFirmwareMinor > 0x00) {
                addCommandDataModel(commandDataModelArrayList, "stm_firmware", Utils.getDeviceFirmware(sTMorFirmwareMajor, sTMorFirmwareMinor), status, commands);
            }
        }

        // On success the six MAC bytes are formatted by Utils.getMacFormat and upper-cased.
        if (commands == Commands.GET_DFU_MACADDRESS) {
            try {
                if (status == 1) {
                    String macAddress = Utils.getMacFormat(mBR.readByteArray(6));
                    addCommandDataModel(commandDataModelArrayList, "BLE MACAddress", macAddress.toUpperCase(), status, commands);
                } else {
                    // The failure code is taken straight from raw byte 1 as an unsigned value. A
                    // one-byte response reports -1 instead of indexing past the end.
                    int errorCode = mRecData.length > 1 ? mRecData[1] & 0xFF : -1;
                    addCommandDataModel(commandDataModelArrayList, "ErrorCode", String.valueOf(errorCode), status, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        if (commands == Commands.GET_SMART_HUB_WIFI_BLE_MAC) {
            try {
                // The MAC is reported only when the next byte is 0x11; otherwise the block adds
                // nothing.
                if (mBR.read() == 0x11) {
                    byte[] macAddress = mBR.readByteArray(6);
                    String macAddressStr = Utils.bytesToHex(macAddress);
                    addCommandDataModel(commandDataModelArrayList, "BLE MACAddress", macAddressStr, status, commands);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // Both camera commands share one 12-byte layout of ten fields.
        if (commands == Commands.READ_CAMERA_SETTING || commands == Commands.READ_CAMERA2_SETTING) {
            int brightness = mBR.read();
            int contrast = mBR.read();
            int saturation = mBR.read();
            // Shutter speed and cdly are the two fields read with readWordReverse. All the others
            // are single bytes.
            int shutter_speed = mBR.readWordReverse();
            int camera_quality = mBR.read();
            int effect = mBR.read();
            int light_mode = mBR.read();
            int camera_clock = mBR.read();
            int cdly = mBR.readWordReverse();
            int drive = mBR.read();


            addCommandDataModel(commandDataModelArrayList, "brightness", Integer.toString(brightness), status, commands);
            addCommandDataModel(commandDataModelArrayList, "contrast", Integer.toString(contrast), status, commands);
            addCommandDataModel(commandDataModelArrayList, "saturation", Integer.toString(saturation), status, commands);
            addCommandDataModel(commandDataModelArrayList, "shutter_speed", Integer.toString(shutter_speed), status, commands);
            addCommandDataModel(commandDataModelArrayList, "camera_quality", Integer.toString(camera_quality), status, commands);
            addCommandDataModel(commandDataModelArrayList, "effect", Integer.toString(effect), status, commands);
            addCommandDataModel(commandDataModelArrayList, "light_mode", Integer.toString(light_mode), status, commands);
            addCommandDataModel(commandDataModelArrayList, "camera_clock", Integer.toString(camera_clock), status, commands);
            addCommandDataModel(commandDataModelArrayList, "cdly", Integer.toString(cdly), status, commands);
            addCommandDataModel(commandDataModelArrayList, "drive", Integer.toString(drive), status, commands);
        }

        // The event total here is read with readWordReverse, unlike the readWord total used by
        // FETCH_DATA.
        if (commands == Commands.READ_IMAGE_FILE_TABLE) {
            int total_event = mBR.readWordReverse();
            addCommandDataModel(commandDataModelArrayList, "Total event", Long.toString(total_event), status, commands);
            try {
                // skip the server url, apn name and ip id fields
                mBR.readString(17);
                mBR.readString(4);
                mBR.readInt32LE();

            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }

            // After the skipped fields come a 32-bit entry count and one more 32-bit value that is
            // not reported.
            long hostEntry = mBR.readInt32LE();
            mBR.readInt32LE();

            // Entries are numbered from 1, so the first entry is reported as image_number "1". A
            // count of zero or less runs no iterations.
            for (int i = 1; i <= hostEntry; i++) {
                int image_write_enable = mBR.readInt32LE();
                // Only entries with a non-zero enable word are reported, and only they read three
                // more 32-bit values. A disabled entry uses 4 bytes and an enabled one uses 16.
                if (image_write_enable != 0) {
                    addCommandDataModel(commandDataModelArrayList, "image_number", Integer.toString(i), status, commands);
                    // The enable word is cast to a char, so for example 0x41 is reported as "A".
                    addCommandDataModel(commandDataModelArrayList, "image_status", Character.toString((char) image_write_enable), status, commands);
                    mBR.readInt32LE();
                    addCommandDataModel(commandDataModelArrayList, "image_file_size", Integer.toString(mBR.readInt32LE()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "image_sequence_number", Integer.toString(mBR.readInt32LE()), status, commands);
                }
            }
        }

        // Both times are minutes since midnight. The value 0xFFFF in both means no schedule and is
        // shown as "--:--".
        if (commands == Commands.READ_ENERGY_SAVING_VALUE) {
            long start_time = mBR.readWord();
            long stop_time = mBR.readWord();
            String time = "";

            if (start_time == 0xFFFF && stop_time == 0xFFFF) {
                time = "--:--";
            } else {
                // Minutes are split into hours and minutes and zero padded. For example start 90
                // and stop 1350 give "01:30-22:30".
                int start_hour = (int) (start_time / 60);
                int start_minute = (int) (start_time % 60);

                int stop_hour = (int) (stop_time / 60);
                int stop_minute = (int) (stop_time % 60);
                time = String.format("%02d", start_hour) + ":" + String.format("%02d", start_minute) + "-" + String.format("%02d", stop_hour) + ":" + String.format("%02d", stop_minute);
            }
            addCommandDataModel(commandDataModelArrayList, "data", time, status, commands);
        }

        // Four 32-bit timestamps follow: the device clock and then three image times.
        if (commands == Commands.CURRENT_TIME) {
            long current_time = mBR.readUInt();
            long image_1_date_time = mBR.readUInt();
            long image_2_date_time = mBR.readUInt();
            long image_3_date_time = mBR.readUInt();
            // The device time is formatted in the phone's default time zone, while the three image
            // times are formatted in UTC.
            String currentTime = DateUtils.getDate(current_time, TimeZone.getDefault());
            String image1DateTime = DateUtils.getDate(image_1_date_time, TimeZone.getTimeZone("UTC"));
            String image2DateTime = DateUtils.getDate(image_2_date_time, TimeZone.getTimeZone("UTC"));
            String image3DateTime = DateUtils.getDate(image_3_date_time, TimeZone.getTimeZone("UTC"));

            addCommandDataModel(commandDataModelArrayList, "time_of_device", currentTime, status, commands);
            // TextUtils.isEmpty also covers null, so an unformattable image time becomes an empty
            // string instead of failing on toUpperCase.
            addCommandDataModel(commandDataModelArrayList, "image_1_enable_date", !TextUtils.isEmpty(image1DateTime) ? image1DateTime.toUpperCase() : "", status, commands);
            addCommandDataModel(commandDataModelArrayList, "image_2_enable_date", !TextUtils.isEmpty(image2DateTime) ? image2DateTime.toUpperCase() : "", status, commands);
            addCommandDataModel(commandDataModelArrayList, "image_3_enable_date", !TextUtils.isEmpty(image3DateTime) ? image3DateTime.toUpperCase() : "", status, commands);

        }

        // After the stored event count, five bytes are skipped. Temperature, light and voltage
        // then each take one byte, with a skipped byte between each pair.
        if (commands == Commands.CURRENT_SENSOR_DATA) {
            long number_of_events_stored = mBR.readWord();
            mBR.skip(5);
            int temperature = mBR.read();
            mBR.read();
            int light_intensity = mBR.read();
            mBR.read();
            int voltage = mBR.read();

            // The entries are added in a different order from the reads: temperature, voltage and
            // then light.
            addCommandDataModel(commandDataModelArrayList, "Numbers of stored events", Long.toString(number_of_events_stored), status, commands);
            addCommandDataModel(commandDataModelArrayList, "Temperature", String.valueOf(temperature), status, commands);
            addCommandDataModel(commandDataModelArrayList, "voltage", String.valueOf(voltage), status, commands);
            addCommandDataModel(commandDataModelArrayList, "Light", String.valueOf(light_intensity), status, commands);
        }

        // Two words, the current event index and the range of event ids, are reported in decimal.
        if (commands == Commands.EVENT_COUNT) {
            long current_event_index = mBR.readWord();
            long range_of_event_id = mBR.readWord();

            addCommandDataModel(commandDataModelArrayList, "current_event_index", Long.toString(current_event_index), status, commands);
            addCommandDataModel(commandDataModelArrayList, "range_of_event_id", Long.toString(range_of_event_id), status, commands);
        }

        // Three words give the total, start and last partial event counts, in that order.
        if (commands == Commands.READ_EVENT_X_TO_Y) {
            int total_partial_event_count = mBR.readWord();
            int start_partial_event_count = mBR.readWord();
            int last_partial_event_count = mBR.readWord();

            addCommandDataModel(commandDataModelArrayList, "total_partial_event_count", String.valueOf(total_partial_event_count), status, commands);
            addCommandDataModel(commandDataModelArrayList, "start_partial_event_count", String.valueOf(start_partial_event_count), status, commands);
            addCommandDataModel(commandDataModelArrayList, "last_partial_event_count", String.valueOf(last_partial_event_count), status, commands);
        }

        if (commands == Commands.LATEST_N_EVENTS) {
            long number_of_event_that_will_be_sent = mBR.readWord();
            addCommandDataModel(commandDataModelArrayList, "number_of_event_that_will_be_sent", Long.toString(number_of_event_that_will_be_sent), status, commands);
        }

        // Single-byte and word fields alternate exactly as read here. Changing one read width
        // shifts every later value.
        if (commands == Commands.READ_CONFIGURATION_PARAMETER) {
            addCommandDataModel(commandDataModelArrayList, "periodic_interval_in_minutes", Integer.toString(mBR.read()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "movement_threshold_g_value", Integer.toString(mBR.read()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "movement_threshold_time", Integer.toString(mBR.read()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "advertising_period_milliseconds", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "temperature_out_of_threshold", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "light_out_of_threshold", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "humidity_out_of_threshold", Integer.toString(mBR.read()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "environment_interval_in_minutes", Integer.toString(mBR.read()), status, commands);
        }

        // The mode byte selects the layout; modes other than 0x01 and 0x02 add nothing.
        if (commands == Commands.SET_ENERGY_METER_CALIBRATION) {

            String[] lessToMoreValues = {"Electrical heating", "Thermal-air"};
            String[] oneFourValues = {"Real-Time temp", "Temp before defrosting"};
            String[] oneTwoValues = {"Working with compressor and fan stop temp", "Working fan stop temp"};

            // Mode 0x01 gives two status bytes followed by two 32-bit values. Each value is turned
            // into a floating point number by Utils.LongToIEEE754.
            int mode = mBR.read();
            switch (mode) {
                case 0x01: {
                    String completion_status = Integer.toString(mBR.read());
                    String result_status = Integer.toString(mBR.read());

                    addCommandDataModel(commandDataModelArrayList, "completion_status", completion_status, status, commands);
                    addCommandDataModel(commandDataModelArrayList, "result_status", result_status, status, commands);
                    addCommandDataModel(commandDataModelArrayList, "voltage", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "current", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
                    break;
                }
                case 0x02: {
                    // Mode 0x02 takes its voltage and current from the list held in
                    // Utils.calibrationStatusResponse, if one is set. The voltage is renamed
                    // calibrated_voltage, and only the power factor is read from this response.
                    if (Utils.calibrationStatusResponse != null) {
                        for (CommandDataModel commandDataModel : Utils.calibrationStatusResponse) {
                            if (commandDataModel.Title.equals("voltage")) {
                                addCommandDataModel(commandDataModelArrayList, "calibrated_voltage", commandDataModel.Data, status, commands);
                            }
                            if (commandDataModel.Title.equals("current")) {
                                addCommandDataModel(commandDataModelArrayList, "current", commandDataModel.Data, status, commands);
                            }
                        }
                    }

                    addCommandDataModel(commandDataModelArrayList, "calibrated_pf", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
                    // The stored list is cleared after use so a later mode 0x02 response cannot
                    // repeat stale values.
                    Utils.calibrationStatusResponse = null;
                    break;
                }
            }
        }

        // Mode 0x00 lists the stored parameters and mode 0x01 gives live temperatures and state
        // bits. Other modes add nothing.
        if (commands == Commands.READ_ALL_PROGRAMMING_PARAMETERS) {

            String[] lessToMoreValues = {"Electrical heating", "Thermal-air"};
            String[] oneFourValues = {"Real-Time temp", "Temp before defrosting"};
            String[] oneTwoValues = {"Working with compressor and fan stop temp", "Working fan stop temp"};

            int mode = mBR.read();
            switch (mode) {
                case 0x00: {
                    // Two-byte values are in tenths, so 45 gives "4.5". The differential byte is
                    // also in tenths, so 25 gives "2.5".
                    addCommandDataModel(commandDataModelArrayList, "Start Up Temp value(℃)", Float.toString((float) mBR.readTwoByteShort() / 10), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Shut Down Temp Value(℃)", Float.toString((float) mBR.readTwoByteShort() / 10), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Compressor Delay Time(Min)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "High Temp Alarm Value(℃)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Low Temp Alarm Value(℃)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Control Differential(℃)", Float.toString((float) mBR.readUnsignedByte() / 10), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Defrosting Cycle Time(Hour)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Defrost Lasting Time(Min)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Dripping Time Before Re-cooling(Min)", Integer.toString(mBR.read()), status, commands);
                    // These three bytes index two-element label arrays directly. Only 0 and 1 are
                    // valid, and any other value throws ArrayIndexOutOfBoundsException, which is
                    // not caught here.
                    addCommandDataModel(commandDataModelArrayList, "Defrost Mode", lessToMoreValues[mBR.read()], status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Temp On Display When Defrosting", oneFourValues[mBR.read()], status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Forcible refrigeration Temp(℃)", Integer.toString(mBR.readUnsignedByte()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Temp Of Evap To Stop Defrosting(℃)", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Fan Mode", oneTwoValues[mBR.read()], status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Fan Stop Temp Value(℃)", Integer.toString(mBR.readUnsignedByte()), status, commands);
                    break;
                }
                case 0x01: {
                    // The two temperatures are words in tenths, so 250 gives "25.0". Four state
                    // bytes follow.
                    addCommandDataModel(commandDataModelArrayList, "Refrigeration Sensor Temp(℃)", Float.toString((float) mBR.readWord() / 10), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "Evaporator Sensor Temp(℃)", Float.toString((float) mBR.readWord() / 10), status, commands);

                    byte byteFG8031 = (byte) mBR.read();
                    byte byteFG8032 = (byte) mBR.read();
                    byte byteFG8033 = (byte) mBR.read();
                    byte byteFG8034 = (byte) mBR.read();

                    String compressorState = "";

                    // Each set bit adds its label in bit order, joined with ", ". For example, a
                    // first state byte of 0x15 (bits 0, 2 and 4) gives "Refrigeration, Compressor
                    // Delay, Defrost".
                    if (BinaryReader.isBitSet(byteFG8031, 0)) {
                        compressorState = "Refrigeration";
                    }

                    if (BinaryReader.isBitSet(byteFG8031, 2)) {
                        if (compressorState.isEmpty()) {
                            compressorState = "Compressor Delay";
                        } else {
                            compressorState = compressorState + ", Compressor Delay";
                        }
                    }

                    if (BinaryReader.isBitSet(byteFG8031, 4)) {
                        if (compressorState.isEmpty()) {
                            compressorState = "Defrost";
                        } else {
                            compressorState = compressorState + ", Defrost";
                        }
                    }

                    String fanState = "";

                    if (BinaryReader.isBitSet(byteFG8032, 0)) {
                        fanState = "Fan State";
                    }
                    if (BinaryReader.isBitSet(byteFG8032, 1)) {
                        if (fanState.isEmpty()) {
                            fanState = "Defrost Droplet Time";
                        } else {
                            fanState = fanState + ", Defrost Droplet Time";
                        }
                    }

                    String systemError = "";

                    if (BinaryReader.isBitSet(byteFG8033, 0)) {
                        systemError = "Sensor 1 Break Off";
                    }

                    if (BinaryReader.isBitSet(byteFG8033, 1)) {
                        if (systemError.isEmpty()) {
                            systemError = "Sensor 1 Short Circuit";
                        } else {
                            systemError = systemError + ", Sensor 1 Short Circuit";
                        }
                    }

                    if (BinaryReader.isBitSet(byteFG8033, 2)) {
                        if (systemError.isEmpty()) {
                            systemError = "Sensor 1 Exceed Upper Limit";
                        } else {
                            systemError = systemError + ", Sensor 1 Exceed Upper Limit";
                        }
                    }

                    if (BinaryReader.isBitSet(byteFG8033, 3)) {
                        if (systemError.isEmpty()) {
                            systemError = "Sensor 1 Exceed Lower Limit";
                        } else {
                            systemError = systemError + ", Sensor 1 Exceed Lower Limit";
                        }
                    }

                    String proceedState = "";

                    if (BinaryReader.isBitSet(byteFG8034, 0)) {
                        proceedState = "Proceed Forcible Refrigeration";
                    }

                    if (BinaryReader.isBitSet(byteFG8034, 1)) {
                        if (proceedState.isEmpty()) {
                            proceedState = "Proceed";
                        } else {
                            proceedState = proceedState + ", Proceed";
                        }
                    }

                    if (BinaryReader.isBitSet(byteFG8034, 2)) {
                        if (proceedState.isEmpty()) {
                            proceedState = "Sensor 1 Break Off";
                        } else {
                            proceedState = proceedState + ", Sensor 1 Break Off";
                        }
                    }

                    if (BinaryReader.isBitSet(byteFG8034, 3)) {
                        if (proceedState.isEmpty()) {
                            proceedState = "Sensor 1 Short Circuit";
                        } else {
                            proceedState = proceedState + ", Sensor 1 Short Circuit";
                        }
                    }

                    // Fan labels are appended to the compressor text with a bare comma. For
                    // example "Defrost" and "Fan State" give "Defrost,Fan State".
                    if (!fanState.isEmpty()) {
                        compressorState = compressorState.isEmpty() ? fanState : compressorState + "," + fanState;
                    }

                    addCommandDataModel(commandDataModelArrayList, "compressor_state", compressorState, status, commands);

                    // The fourth byte's labels are merged into system_error in the same way, so
                    // both bytes are reported as one entry.
                    if (!proceedState.isEmpty()) {
                        systemError = systemError.isEmpty() ? proceedState : systemError + "," + proceedState;

                    }

                    addCommandDataModel(commandDataModelArrayList, "system_error", systemError, status, commands);

                    break;
                }
            }
        }

        // Only mode 0x00 is decoded: a word distance followed by one byte for the removed bottle.
        if (commands == Commands.GET_DISTANCE) {
            int mode = mBR.read();
            if (mode == 0x00) {
                addCommandDataModel(commandDataModelArrayList, "Distance(mm)", Integer.toString(mBR.readWord()), status, commands);
                addCommandDataModel(commandDataModelArrayList, "Removed bottle", Integer.toString(mBR.read()), status, commands);
            }
        }

        // One leading byte is skipped, then four words give the start and end of the width and
        // height.
        if (commands == Commands.READ_WATER_METER_CONFIG) {
            mBR.read();
            addCommandDataModel(commandDataModelArrayList, "X Width Start", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "X Width End", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "Y Height Start", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "Y Height End", Integer.toString(mBR.readWord()), status, commands);
        }

        // All decoding after the packet id is inside the try. A short response, or a null device
        // in case 0x03, is logged and stops at the entries already added.
        if (commands == Commands.GET_SH_APN) {

            int pkt_id = mBR.read();
            try {
                switch (pkt_id) {
                    case 0x01:
                    case 0x02: {
                        // Ids 0x01 and 0x02 read no bytes. They report whatever text
                        // Utils.shApnResponseString holds and then clear it so the next response
                        // starts empty.
                        addCommandDataModel(commandDataModelArrayList, pkt_id == 0x02 ? "Smart Gateway URL" : "Smart Gateway APN", Utils.shApnResponseString, status, commands);
                        Utils.shApnResponseString = "";
                        break;
                    }
                    case 0x03: {
                        addCommandDataModel(commandDataModelArrayList, "GPRS Interval", Integer.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "GPS Interval", Integer.toString(mBR.readWord()), status, commands);
                        // The third word is read only when the device type differs from the one
                        // excluded here, so the byte count for this packet depends on the device.
                        if (mSmartDevice.getSmartDeviceType() != SmartDeviceType.SollatekFFX) {
                            addCommandDataModel(commandDataModelArrayList, "Health Interval", Integer.toString(mBR.readWord()), status, commands);
                        }
                        break;
                    }
                    case 0x04: {
                        addCommandDataModel(commandDataModelArrayList, "GPS without motion Interval", Integer.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "GPS with motion Interval", Integer.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "Motion Stop Interval", Integer.toString(mBR.readWord()), status, commands);
                        break;
                    }

                    case 0x05: {
                        addCommandDataModel(commandDataModelArrayList, "Only Hub Event", Integer.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "Total Hub Event", Integer.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "Upload Event", Integer.toString(mBR.readWord()), status, commands);
                        break;
                    }

                    case 0x06: {
                        addCommandDataModel(commandDataModelArrayList, "Store Image", Integer.toString(mBR.read()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "Upload Image", Integer.toString(mBR.read()), status, commands);
                        break;
                    }
                    case 0x07: {
                        // Only the value 1 means battery; any other byte is reported as mains.
                        addCommandDataModel(commandDataModelArrayList, "SH Power Status", mBR.read() == 1 ? "Battery" : "Mains", status, commands);
                        break;
                    }
                    case 0x08: {
                        addCommandDataModel(commandDataModelArrayList, "Total ping data packet", Long.toString(mBR.read()), status, commands);
                        break;
                    }
                    case 0x09: {
                        addCommandDataModel(commandDataModelArrayList, "Total SD version data packet", Long.toString(mBR.read()), status, commands);
                        break;
                    }
                    case 0x0C: {
                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_interval", Long.toString(mBR.readWord()), status, commands);
                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_on_time", Long.toString(mBR.readWord()), status, commands);
                        break;
                    }
                    case 0x0D: {
                        // Each start time is an hour byte followed by a minute byte. Java
                        // evaluates arguments left to right, so the first read is always the hour.
                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_start_time_1",
                                getTimeInFormat(mBR.read(), mBR.read()), status, commands);

                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_start_time_2",
                                getTimeInFormat(mBR.read(), mBR.read()), status, commands);

                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_start_time_3",
                                getTimeInFormat(mBR.read(), mBR.read()), status, commands);

                        addCommandDataModel(commandDataModelArrayList, "stock_gateway_scan_start_time_4",
                                getTimeInFormat(mBR.read(), mBR.read()), status, commands);
                        break;
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        // The packet id picks a confirmation title with empty data; ids outside 0x01, 0x02, 0x06
        // and 0x08 add nothing.
        if (commands == Commands.SET_SH_APN) {
            int pkt_id = mBR.read();
            switch (pkt_id) {
                case 0x01:
                case 0x02: {
                    addCommandDataModel(commandDataModelArrayList, pkt_id == 0x02 ? "SET SH URL" : "SET SH APN", "", status, commands);
                    break;
                }
                case 0x06:
                case 0x08: {
                    addCommandDataModel(commandDataModelArrayList, pkt_id == 0x06 ? "stock_gateway_scan_interval_success" : "stock_gateway_scan_start_time_success", "", status, commands);
                    break;
                }
            }
        }

        // The sub-command and parameter id bytes are always reported first; together they select
        // the layout of the rest.
        if (commands == Commands.READ_EDDYSTONE) {
            int sub_command_id = mBR.read();
            int parameter_id = mBR.read();
            addCommandDataModel(commandDataModelArrayList, "sub_command_id", Integer.toString(sub_command_id), status, commands);
            addCommandDataModel(commandDataModelArrayList, "parameter_id", Integer.toString(parameter_id), status, commands);

            if (sub_command_id == 1) {
                addCommandDataModel(commandDataModelArrayList, "enable_ibeacon", Integer.toString(mBR.read()), status, commands);
                addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_uid", Integer.toString(mBR.read()), status, commands);
                addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_url", Integer.toString(mBR.read()), status, commands);
                addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_tlm", Integer.toString(mBR.read()), status, commands);

                if (parameter_id == 1) {
                    addCommandDataModel(commandDataModelArrayList, "enable_ibeacon_power_saving_mode", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_uid_power_saving_mode", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_url_power_saving_mode", Integer.toString(mBR.read()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "enable_eddystone_beacon_tlm_power_saving_mode", Integer.toString(mBR.read()), status, commands);
                }
            } else if (sub_command_id == 2) {
                if (parameter_id == 1) {
                    // This case indexes mRecData directly instead of the reader, assuming byte 0
                    // is the status, byte 1 the sub-command and byte 2 the parameter id. That
                    // holds when status is 1, because no error byte was read. Bytes 3 to 18 give
                    // the 16-byte id.
                    String uuid = SmartDevice.calculateUuidString(Arrays.copyOfRange(mRecData, 3, 19));
                    addCommandDataModel(commandDataModelArrayList, "ibeacon_uuid", uuid, status, commands);
                } else if (parameter_id == 2) {
                    addCommandDataModel(commandDataModelArrayList, "major", Integer.toString(mBR.readWord()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "minor", Integer.toString(mBR.readWord()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "rssi", Integer.toString(mBR.readUnsignedByte()), status, commands);
                }
            } else if (sub_command_id == 3) {
                if (parameter_id == 1) {

                    // Bytes 3 to 12 and 13 to 18 are formatted by SmartDevice.calculateUuidString
                    // and then have their dashes removed.
                    String uid_name_space = SmartDevice.calculateUuidString(Arrays.copyOfRange(mRecData, 3, 13));
                    String uid_instance = SmartDevice.calculateUuidString(Arrays.copyOfRange(mRecData, 13, 19));

                    addCommandDataModel(commandDataModelArrayList, "uid_namespace", uid_name_space.replace("-", ""), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "uid_instance", uid_instance.replace("-", ""), status, commands);
                }
            } else if (sub_command_id == 4) {
                if (parameter_id == 1) {
                    // The scheme prefix byte is raw byte 3, and up to 16 encoded URL bytes follow
                    // from byte 4. copyOfRange pads with zeros when the response is shorter than
                    // 20 bytes.
                    byte eddyStone_url_scheme_prefix = mRecData[3];
                    byte[] modifyUrlCode = Arrays.copyOfRange(mRecData, 4, 20);
                    // index of the last non-zero byte of the encoded url
                    int len = modifyUrlCode.length;
                    for (int i = 0; i < modifyUrlCode.length; i++) {
                        if (modifyUrlCode[i] != 0x00)
                            len = i;
                    }

                    // Trailing zeros are cut but inner zeros stay. For example {'a','b',0,0}
                    // becomes "ab", while {'a',0,'b',0} keeps three bytes.
                    modifyUrlCode = Arrays.copyOfRange(modifyUrlCode, 0, len + 1);
                    // find the first domain code present in the url and its position
                    int domainCoderLen = Utils.urlDomainCode.length;
                    int found = -1;
                    int endIndex = -1;
                    for (int c = 0; c < domainCoderLen; c++) {
                        for (int s = 0; s < modifyUrlCode.length; s++) {
                            // The table index c itself is compared with each byte. The outer loop
                            // therefore picks the lowest index that appears anywhere in the URL,
                            // and found records that index's first position.
                            if (c == modifyUrlCode[s]) {
                                found = s;
                                break;
                            }
                        }
                        if (found != -1) {
                            endIndex = c;
                            break;
                        }
                    }
                    // afterDomain starts at the domain code byte itself, and beforeDomain is
                    // everything before it. With no code found, beforeDomain is the whole URL and
                    // afterDomain is empty.
                    byte[] afterDomain = Arrays.copyOfRange(modifyUrlCode, found == -1 ? modifyUrlCode.length : found, modifyUrlCode.length);
                    byte[] beforeDomain = Arrays.copyOfRange(modifyUrlCode, 0, found == -1 ? modifyUrlCode.length : found);

                    String beforeDomainStr = new String(beforeDomain);
                    // trim() removes leading and trailing characters up to 0x20. A domain code
                    // byte in that range is therefore dropped from the path text along with any
                    // padding.
                    String afterDomainStr = new String(afterDomain).trim();

                    String domainValue = endIndex == -1 ? "" : Utils.urlDomainCode[endIndex];
                    // When no domain code is present, a URL with no slash, no "eiot.co" and no
                    // trailing text gets ".com". A URL with any of these gets no suffix.
                    if (endIndex == -1 && beforeDomainStr.indexOf("/") == -1 && beforeDomainStr.indexOf("eiot.co") == -1
                            && (afterDomainStr.isEmpty() || afterDomainStr.equalsIgnoreCase(""))) {
                        domainValue = ".com";
                    }

                    if (beforeDomainStr.indexOf("eiot.co") > -1 && beforeDomainStr.indexOf('/') > -1) {
                        String decoderSerialCode = beforeDomainStr.substring(beforeDomainStr.indexOf('/') + 1);
                        if (!decoderSerialCode.equalsIgnoreCase("")) {
                            // The digits after the first slash are parsed with Long.parseLong and
                            // replaced by Utils.decodeSerial's text. Non-numeric text throws
                            // NumberFormatException, which is not caught inside
                            // getCommandResponds.
                            beforeDomainStr = beforeDomainStr.replace(decoderSerialCode, Utils.decodeSerial(Long.parseLong(beforeDomainStr.substring(beforeDomainStr.indexOf('/') + 1))));
                        }
                    }

                    // The prefix byte indexes Utils.urlSchemePrefix directly. A byte outside the
                    // table's range, including a negative one, throws
                    // ArrayIndexOutOfBoundsException, which is not caught here.
                    String domain = Utils.urlSchemePrefix[eddyStone_url_scheme_prefix] + beforeDomainStr + domainValue;

                    // Any remaining path text is appended. When the URL contains "eiot.co", that
                    // text must be all digits, because it is parsed and decoded as a serial first.
                    if (!afterDomainStr.isEmpty() || !afterDomainStr.equalsIgnoreCase("")) {
                        if (domain.indexOf("eiot.co") > -1)
                            afterDomainStr = Utils.decodeSerial(Long.parseLong(afterDomainStr));
                        domain = domain + afterDomainStr;
                    }
                    addCommandDataModel(commandDataModelArrayList, "eddystone_url", domain, status, commands);
                }
            }
            // Parameter id 3 has the same power and interval layout for sub-commands 2 to 5. It is
            // read from the reader, which still sits just after the parameter id.
            if (sub_command_id == 2 || sub_command_id == 3 || sub_command_id == 4 || sub_command_id == 5) {
                if (parameter_id == 3) {
                    addCommandDataModel(commandDataModelArrayList, "broadcast_tx_power", Integer.toString(mBR.readUnsignedByte()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "advertising_interval", Integer.toString(mBR.readWord()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "energy_saving_power_tx", Integer.toString(mBR.readUnsignedByte()), status, commands);
                    addCommandDataModel(commandDataModelArrayList, "energy_saving_advertising_interval", Integer.toString(mBR.readWord()), status, commands);
                }
            }
        }

        if (commands == Commands.READ_GLOBAL_TX_POWER) {
            // Two leading bytes are skipped before the unsigned power byte.
            mBR.read();
            mBR.read();
            addCommandDataModel(commandDataModelArrayList, "global_tx_power", Integer.toString(mBR.readUnsignedByte()), status, commands);
        }

        // Each 32-bit raw value is turned into a double by Utils.LongToIEEE754. Gaps between the
        // groups are skipped by reading and discarding text and single bytes.
        if (commands == Commands.READ_ENERGY_METER_ALL_PARAMETER) {
            DecimalFormat mDecimalFormat = Utils.decimalFormat;
            addCommandDataModel(commandDataModelArrayList, "voltage", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
            addCommandDataModel(commandDataModelArrayList, "current", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
            addCommandDataModel(commandDataModelArrayList, "pf", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
            addCommandDataModel(commandDataModelArrayList, "frequency", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);

            try {
                // Three bytes are skipped as text and then one more as a byte, leaving the reader
                // at the power values.
                mBR.readString(3);
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }

            mBR.read();

            addCommandDataModel(commandDataModelArrayList, "kw_active_power", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
            addCommandDataModel(commandDataModelArrayList, "kva_apparent_power", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);
            addCommandDataModel(commandDataModelArrayList, "kvar_reactive_power", Double.toString(Utils.LongToIEEE754(mBR.readUInt())), status, commands);

            double kwh = 0.0;
            double kvarh = 0.0;
            double kvah = 0.0;

            // If any read here fails, the totals read so far keep their values and the rest stay
            // 0.0. All three entries are still added.
            try {
                mBR.readString(7);
                mBR.read();
                kwh = mBR.readDouble();
                kvarh = mBR.readDouble();
                mBR.readString(3);
                mBR.read();
                kvah = mBR.readDouble();
                mBR.readString(11);

            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }

            // Each total is rounded through Utils.decimalFormat and parsed back to a double, so
            // the reported text follows Double.toString of the rounded value.
            addCommandDataModel(commandDataModelArrayList, "kwh", Double.toString(Double.valueOf(mDecimalFormat.format(kwh))), status, commands);
            addCommandDataModel(commandDataModelArrayList, "kvarh", Double.toString(Double.valueOf(mDecimalFormat.format(kvarh))), status, commands);
            addCommandDataModel(commandDataModelArrayList, "kvah", Double.toString(Double.valueOf(mDecimalFormat.format(kvah))), status, commands);
        }

        // A word reset count followed by a 32-bit count of minutes powered on.
        if (commands == Commands.READ_DIAGNOSTIC_PARAMETER) {
            addCommandDataModel(commandDataModelArrayList, "device_reset_count", Integer.toString(mBR.readWord()), status, commands);
            addCommandDataModel(commandDataModelArrayList, "power_on_time_minutes", Long.toString(mBR.readUInt()), status, commands);
        }

        // The serial is an 18-character string; a read failure is logged and no entry is added.
        if (commands == Commands.GET_SERIAL_NUMBER_OF_DEVICE) {
            try {
                addCommandDataModel(commandDataModelArrayList, "device_serial", mBR.readString(18), status, commands);
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        if (commands == Commands.GET_SMART_HUB_WIFI_SSID_AND_PASSWORD) {
            int mode = mBR.read();
            switch (mode) {
                case 0x0F: {
                    try {
                        // The SSID takes every byte left in the response as reported by
                        // available(), so its length is not fixed.
                        addCommandDataModel(commandDataModelArrayList, "Wifi ssid", mBR.readString(mBR.available()), status, commands);
                    } catch (IOException e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                    break;
                }
                case 0x10: {
                    try {
                        // The password is likewise all remaining bytes, reported as hex text and
                        // not decoded. Only its hex length is logged.
                        String rawPass = Utils.bytesToHex(mBR.readByteArray(mBR.available()));
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.e(TAG, "Smart Hub Wifi Raw Pass received, length: " + rawPass.length(), 4);
                        }
                        addCommandDataModel(commandDataModelArrayList, "Wifi Password", rawPass, status, commands);
                    } catch (IOException e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                    break;
                }
            }
        }

        // The reader is closed only when the method reaches this point. An exception not caught
        // above leaves this method before the close.
        try {
            mBR.close();
        } catch (IOException e) {
            MyBugfender.Log.e(TAG, e);
        }
        return commandDataModelArrayList;
    }

    /**
     * Builds "HH:mm" from an hour byte and a minute byte, treating 0xFF as unset. Both unset gives
     * "--:--", one unset becomes 00, for example (0xFF, 30) gives "00:30" and (8, 5) gives
     * "08:05".
     */
    private static String getTimeInFormat(int startHourValue, int startTimeInMinute) {
        if (startHourValue == 0xFF && startTimeInMinute == 0xFF)
            return "--:--";
        else
            return String.format("%02d", startHourValue == 0xFF ? 0 : startHourValue) + ":" +
                    String.format("%02d", startTimeInMinute == 0xFF ? 0 : startTimeInMinute);
    }

}
