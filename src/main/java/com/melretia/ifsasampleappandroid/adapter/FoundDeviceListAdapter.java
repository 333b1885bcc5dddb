/*
 * Backs a ListView with one row per BLETagModel record and decides, from the record type and the
 * device type, which labelled rows appear and what text fills them. getView first hides every
 * optional row and returns early when the record has no device type. It then switches on the
 * record type, and each case reuses the same generic rows (temperature, humidity, ambient light,
 * battery, door and five power rows) under its own labels, reading values from model getters or
 * from the record's event key/value map. For alarm records without an error code, the door row
 * becomes a See Details link that opens a dialog listing the map's alarm and status entries under
 * section headers. The private lookup methods turn numeric diagnostic codes into text, and setList
 * and clearList edit the same record list the caller handed to the constructor.
 */
package com.melretia.ifsasampleappandroid.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.melretia.ifsasampleappandroid.EventAlarmChangeModel;
import com.melretia.ifsasampleappandroid.HeaderSection;
import com.melretia.ifsasampleappandroid.Item;
import com.melretia.ifsasampleappandroid.R;
import com.melretia.ifsasampleappandroid.databinding.DialogAlarmEventDetailsBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDataLayoutScreenBinding;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each row is built from the ifsa_data_layout_screen data-binding layout. Its binding object is
 * stored as the row view's tag, so a view handed back for reuse can be refilled without looking
 * its children up again.
 */
public class FoundDeviceListAdapter extends BaseAdapter {
    /**
     * Rows in display order, where position n shows element n. The empty list from the initializer
     * is replaced in the constructor, so after construction this field is whatever list the caller
     * passed in.
     */
    ArrayList<BLETagModel> list = new ArrayList<>();
    /**
     * Used to inflate row and dialog layouts and to read the celsius string resource. It is also
     * captured by the See Details click handler, which opens the dialog with it.
     */
    private Context context;

    /**
     * Keeps the caller's list by reference without copying it. Changes the caller makes to that
     * list appear here once notifyDataSetChanged runs, and setList and clearList change the
     * caller's list as well.
     */
    public FoundDeviceListAdapter(ArrayList<BLETagModel> mList, Context context) {
        this.list = mList;
        this.context = context;
    }

    /**
     * The row count is the record count, so every position from 0 to getCount() - 1 indexes
     * straight into list.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the BLETagModel at that position as a plain Object, so callers must cast it
        // back.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a record's id shifts whenever records are added or
        // removed ahead of it.
        return position;
    }


    /**
     * Fills one row in a fixed order: reset all optional rows, read the record, stop early if
     * there is no device type, let the record-type switch show and label the rows it needs, then
     * set the title, the time row and the door text's enabled state and color. Every path returns
     * the same view that was bound.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A binding is inflated on every call. When a view comes in for reuse, this new binding is
        // replaced by the one stored in that view's tag, and only the tag's binding is written to.
        IfsaDataLayoutScreenBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ifsa_data_layout_screen, viewGroup, false);
        if (view == null) {
            view = binding.getRoot();
            // Storing the binding as the tag is what lets a later call that receives this view
            // recover its binding in the else branch below.
            view.setTag(binding);
        } else {
            binding = (IfsaDataLayoutScreenBinding) view.getTag();
        }

        // A reused view still carries the row visibility left by the record it showed last. Hiding
        // every optional row here lets each case below turn on only the rows it fills.
        binding.llTemperatureRow.setVisibility(View.GONE);
        binding.llHumidityRow.setVisibility(View.GONE);
        binding.llAmbientLightRow.setVisibility(View.GONE);
        binding.llBatteryRow.setVisibility(View.GONE);

        binding.llActivePowerRow.setVisibility(View.GONE);
        binding.llReactiveEnergyRow.setVisibility(View.GONE);
        binding.llReactivePowerRow.setVisibility(View.GONE);
        binding.llApparentEnergyRow.setVisibility(View.GONE);
        binding.llApparentPowerRow.setVisibility(View.GONE);

        binding.llDoorStatusRow.setVisibility(View.GONE);
        binding.llTimeRow.setVisibility(View.GONE);

        Map<String, String> map;
        // map holds the record's decoded event fields by name. The cases below read keys such as
        // DoorStatus, ErrorCode or ModuleType from it, and each case reads only its own keys.
        final BLETagModel model = list.get(position);
        map = model.getEventKeyValue();
        binding.txtId.setText("Id: " + model.getId());
        String recordTypeText = "Diagnostic";
        // The stored record type is used as an index into RecordType's constants in declaration
        // order, so it must lie between 0 and the constant count minus one. For example, 3 selects
        // the fourth constant.
        RecordType recordType = RecordType.values()[model.getRecordType()];

        SmartDeviceType deviceType = model.getSmartDeviceType();
        // With no device type the row is returned after only the id is set and all optional rows
        // hidden. The record type text is cleared, and the time and door rows stay hidden.
        if (null == deviceType) {
            binding.txtRecordType.setText("");
            return view;
        } else {
            // Re-enables the door text for this pass. The block after the switch sets its final
            // enabled state from the record type.
            binding.txtDoor.setEnabled(true);
        }

        // The row names (temperature, humidity, ambient light, battery, door) are only slots. The
        // label texts each case sets decide what a slot shows, so the same slot can hold a
        // duration, an angle, a latitude or a voltage depending on the record type.
        switch (recordType) {
            // DEFAULT, DEFAULT1, PING, COMMAND_EXECUTED and UNDEFINED add no rows and leave the
            // title empty, so such a row shows only its id and its time.
            case DEFAULT:
                recordTypeText = "";
                break;
            case DOOR_EVENT:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                // The door status is read from the event map under DoorStatus. MOTION_TIME, with
                // the same labels, asks the model for getDoorStatusText instead.
                String doorStatus = map.get("DoorStatus");
                binding.txtLabelTemperature.setText("Start Time movement:");
                binding.txtLabelHumidity.setText("Duration:");
                binding.txtLabelDoor.setText("Door:");
                binding.txtDoor.setText(doorStatus);

                // For these eight tag types, the ambient and battery slots are relabelled to hold
                // the temperatures recorded at door open and at door close, both taken from the
                // event map.
                if (deviceType == SmartDeviceType.SmartTag3G
                        || deviceType == SmartDeviceType.SmartTag4G
                        || deviceType == SmartDeviceType.SmartTag4GV2
                        || deviceType == SmartDeviceType.SmartTagM4G
                        || deviceType == SmartDeviceType.SmartTag5GS
                        || deviceType == SmartDeviceType.SmartTag5G
                        || deviceType == SmartDeviceType.SmartTagLoRa
                        || deviceType == SmartDeviceType.SmartTagAON) {
                    binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                    binding.llBatteryRow.setVisibility(View.VISIBLE);
                    binding.txtLabelAmbientLight.setText("Door Open Temp:");
                    binding.txtLabelBatteryLevel.setText("Door Close Temp:");
                    binding.txtAmbientLight.setText(map.get("DoorOpenTemp"));
                    binding.txtBatteryLevel.setText(map.get("DoorCloseTemp"));
                } else if (SmartDeviceType.isSmartVision(deviceType)) {
                    String errorCodeData = model.getVisionErrorCodes();
                    if (errorCodeData.length() > 0) {
                        binding.llActivePowerRow.setVisibility(View.VISIBLE);
                        binding.txtLabelActivePower.setText("Vision Error Codes:");
                        binding.txtActivePower.setText(errorCodeData);
                    }
                }
                // The temperature slot holds the movement start time. The humidity slot holds the
                // duration in whole seconds: event time minus start time in milliseconds, divided
                // by 1000 and truncated. For example, a start at 1000 ms and an event at 91500 ms
                // give 90500 ms, which shows as 90.
                binding.txtTemperature.setText(Utils.getDateToString(model.getStartTime()));
                long dateDiffernce = model.getEventTime().getTime() - model.getStartTime().getTime();
                binding.txtHumidity.setText(Long.toString(dateDiffernce / 1000));
                recordTypeText = "Door Event";

                break;
            case DEFAULT1:
                recordTypeText = "";
                break;
            // Image events put the two angles and the image sequence number into three slots, all
            // read straight from model getters rather than from the map.
            case IMAGE_EVENT:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                binding.txtLabelTemperature.setText("Angle1:");
                binding.txtLabelHumidity.setText("Angle2:");
                binding.txtLabelDoor.setText("Sequence:");
                binding.txtTemperature.setText(Float.toString(model.getAngle()));
                binding.txtHumidity.setText(Float.toString(model.getAngle2()));
                binding.txtDoor.setText(Long.toString(model.getImageSequence()));
                recordTypeText = "Image Event";
                break;
            case MOTION_TIME:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                binding.txtLabelTemperature.setText("Start Time movement:");
                binding.txtLabelHumidity.setText("Duration:");
                binding.txtLabelDoor.setText("Door:");
                // Same layout and duration arithmetic as DOOR_EVENT, but the door text comes from
                // the model instead of the event map.
                binding.txtDoor.setText(model.getDoorStatusText());
                binding.txtTemperature.setText(Utils.getDateToString(model.getStartTime()));

                long motionTime = model.getEventTime().getTime() - model.getStartTime().getTime();
                binding.txtHumidity.setText(Long.toString(motionTime / 1000));
                recordTypeText = "Motion Time";
                break;
            // Linear motion shows the distance with a unit suffix, an angle and the X magnet
            // reading in three slots.
            case LINEAR_MOTION:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                binding.txtLabelTemperature.setText("Distance:");
                binding.txtLabelHumidity.setText("Angle:");
                binding.txtLabelAmbientLight.setText("Magnet_X:");
                // The unit is chosen from the distance MSB. 0 gives cm and 1 gives m, while larger
                // values are decided by their leading binary digits. A value that matches no check
                // keeps N/A.
                String unit = "N/A";
                if (model.getDistanceMsb() == 0) {
                    unit = "cm";
                }
                if (model.getDistanceMsb() == 1) {
                    unit = "m";
                }
                if (model.getDistanceMsb() > 1) {
                    // The two leading bits of the MSB encode the unit
                    String msbToBinary = Integer.toBinaryString(model.getDistanceMsb());
                    // toBinaryString drops leading zeros, so any value above 1 has at least two
                    // digits and the substring always has two characters. For example, 2 gives
                    // "10" and so ft, while 3 gives "11" and keeps N/A.
                    msbToBinary = msbToBinary.substring(0, 2);
                    if (msbToBinary.equals("00")) {
                        unit = "cm";
                    }
                    if (msbToBinary.equals("01")) {
                        unit = "m";
                    }
                    if (msbToBinary.equals("10")) {
                        unit = "ft";
                    }
                }
                // Only the LSB is shown as the number, followed by the chosen unit. For example,
                // LSB 25 with MSB 0 shows "25 cm".
                binding.txtTemperature.setText(model.getDistanceLsb() + " " + unit);
                binding.txtHumidity.setText(Float.toString(model.getAngle()));
                binding.txtAmbientLight.setText(Float.toString(model.getMagnetX()));
                recordTypeText = "Linear Motion";
                break;

            // Magnet motion shows the three magnet axes, X, Y and Z, in the temperature, humidity
            // and ambient slots.
            case MAGNET_MOTION:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                binding.txtLabelTemperature.setText("Magnet_X:");
                binding.txtLabelHumidity.setText("Magnet_Y:");
                binding.txtLabelAmbientLight.setText("Magnet_Z:");
                binding.txtTemperature.setText(Float.toString(model.getMagnetX()));
                binding.txtHumidity.setText(Float.toString(model.getMagnetY()));
                binding.txtAmbientLight.setText(Float.toString(model.getMagnetZ()));
                recordTypeText = "Magnet Motion";
                break;
            // Health events always show the door row, then choose slots by device group. The nine
            // listed types show three map temperatures, two single types show two probe
            // temperatures each, and every other type shows a temperature, possibly an ambient
            // light level and a battery health text.
            case HELTHY_EVENT:
                binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                binding.txtLabelDoor.setText("Door:");
                binding.txtDoor.setText(model.getDoorStatusText());
                if (deviceType == SmartDeviceType.ImberaCMD
                        || deviceType == SmartDeviceType.SollatekFFMB
                        || deviceType == SmartDeviceType.SollatekFFM2BB
                        || deviceType == SmartDeviceType.SollatekFFX
                        || deviceType == SmartDeviceType.SollatekFFXY
                        || deviceType == SmartDeviceType.SollatekFFXV2
                        || deviceType == SmartDeviceType.SollatekFFXYV2
                        || deviceType == SmartDeviceType.SollatekJEA
                        || deviceType == SmartDeviceType.SollatekGBR3) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);
                    binding.llAmbientLightRow.setVisibility(View.VISIBLE);

                    // The map values are not placed in the order they are read. The humidity slot
                    // gets the condenser value and the ambient slot gets the evaporator value,
                    // matching the labels set below.
                    String coolerTemperature = map.get("coolerTemperature");
                    String evaporatorTemperature = map.get("evaporatorTemperature");
                    String condenserTemperature = map.get("condenserTemperature");

                    binding.txtLabelTemperature.setText("Cooler Temperature:");
                    binding.txtTemperature.setText(coolerTemperature);
                    binding.txtLabelHumidity.setText("Condenser Temperature:");
                    binding.txtHumidity.setText(condenserTemperature);
                    binding.txtLabelAmbientLight.setText("Evaporator Temperature:");
                    binding.txtAmbientLight.setText(evaporatorTemperature);
                } else if (deviceType == SmartDeviceType.SollatekGBR4) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);

                    String prob1Temperature = map.get("probOneTemperature");
                    String prob2Temperature = map.get("probTwoTemperature");

                    binding.txtLabelTemperature.setText("Prob 1 Temperature:");
                    binding.txtTemperature.setText(prob1Temperature);
                    binding.txtLabelHumidity.setText("Prob 2 Temperature:");
                    binding.txtHumidity.setText(prob2Temperature);

                } else if (deviceType == SmartDeviceType.SollatekGBR1) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);

                    // This type's regulation and defrost probe readings are shown under the cooler
                    // and evaporator temperature labels.
                    String coolerTemperature = map.get("RegulationProbeTemp");
                    String evaporatorTemperature = map.get("DefrostProbeTemp");

                    binding.txtLabelTemperature.setText("Cooler Temperature:");
                    binding.txtTemperature.setText(coolerTemperature);
                    binding.txtLabelHumidity.setText("Evaporator Temperature:");
                    binding.txtHumidity.setText(evaporatorTemperature);
                } else {
                    // Fallback for every remaining type. The temperature and battery rows are
                    // shown here, while the ambient row appears only for the three device groups
                    // tested below; its label is set even when the row stays hidden.
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llBatteryRow.setVisibility(View.VISIBLE);

                    binding.txtLabelTemperature.setText("Temperature:");
                    binding.txtLabelAmbientLight.setText("Ambient Light:");
                    binding.txtLabelBatteryLevel.setText("Battery Level:");
                    binding.txtTemperature.setText(String.valueOf(model.getTemperatureValue()));

                    float ambientLightIntensity = model.getAmbientlightValue();
                    // Each device group grades the same raw light reading with its own thresholds.
                    // For this pair, above 23 is full, 6 to 23 is medium, and 4 up to 6 keeps Low
                    // Light through the empty branch. Anything else, including NaN, is No Light.
                    // So 30 shows Full light, 10 Medium Light, 5 Low Light and 2 No Light.
                    if (deviceType == SmartDeviceType.SmartVisionV6R2 || deviceType == SmartDeviceType.SmartVisionV7R1) {
                        binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                        String ambientLightText = "Low Light";
                        if (ambientLightIntensity > 23.0F) {
                            ambientLightText = "Full light";
                        } else if (ambientLightIntensity <= 23.0F && ambientLightIntensity >= 6.0F) {
                            ambientLightText = "Medium Light";
                        } else if (ambientLightIntensity < 6.0F && ambientLightIntensity >= 4.0F) {
                        } else {
                            ambientLightText = "No Light";
                        }
                        binding.txtAmbientLight.setText(ambientLightText);
                    } else if (deviceType == SmartDeviceType.SmartTagV2R1 || deviceType == SmartDeviceType.SmartTagV3R3||deviceType == SmartDeviceType.SmartTagV3R1) {
                        // Same scheme with thresholds 450, 30 and 20: 500 shows Full light, 100
                        // Medium Light, 25 Low Light and 10 No Light.
                        binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                        String ambientLightText = "Low Light";
                        if (ambientLightIntensity > 450.0F) {
                            ambientLightText = "Full light";
                        } else if (ambientLightIntensity <= 450.0F && ambientLightIntensity >= 30.0F) {
                            ambientLightText = "Medium Light";
                        } else if (ambientLightIntensity < 30.0F && ambientLightIntensity >= 20.0F) {

                        } else {
                            ambientLightText = "No Light";
                        }
                        binding.txtAmbientLight.setText(ambientLightText);
                    } else if (deviceType == SmartDeviceType.SmartTag2G ||
                            deviceType == SmartDeviceType.SmartTag3G ||
                            deviceType == SmartDeviceType.SmartTag4G ||
                            deviceType == SmartDeviceType.SmartTag4GV2||
                            deviceType == SmartDeviceType.SmartTagM4G ||
                            deviceType == SmartDeviceType.SmartTagSwire ||
                            deviceType == SmartDeviceType.SmartTag5GS ||
                            deviceType == SmartDeviceType.SmartTag5G ||
                            deviceType == SmartDeviceType.SmartTagLoRa ||
                            deviceType == SmartDeviceType.SmartTagAON) {
                        // Thresholds 161, 100 and 10 for this tag group: 200 shows Full light, 120
                        // Medium Light, 50 Low Light and 5 No Light.
                        binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                        String ambientLightText = "Low Light";
                        if (ambientLightIntensity > 161.0F) {
                            ambientLightText = "Full light";
                        } else if (ambientLightIntensity <= 161.0F && ambientLightIntensity >= 100.0F) {
                            ambientLightText = "Medium Light";
                        } else if (ambientLightIntensity < 100.0F && ambientLightIntensity >= 10.0F) {

                        } else {
                            ambientLightText = "No Light";
                        }
                        binding.txtAmbientLight.setText(ambientLightText);
                    }
                    // The battery level is graded into a health text with one of two band sets,
                    // chosen by whether the device type is in the list below.
                    int batteryValue = model.getBatteryLevel();
                    String healthStatusText = "";
                    // Devices not listed here report the battery as a raw level instead of a percentage
                    if (deviceType != SmartDeviceType.SmartTag2G
                            && deviceType != SmartDeviceType.SmartTag3G
                            && deviceType != SmartDeviceType.SmartTag4G
                            && deviceType != SmartDeviceType.SmartTag4GV2
                            && deviceType != SmartDeviceType.SmartTagM4G
                            && deviceType != SmartDeviceType.SmartTagSwire
                            && deviceType != SmartDeviceType.SmartTag5GS
                            && deviceType != SmartDeviceType.SmartTag5G
                            && deviceType != SmartDeviceType.SmartTag3G_V3
                            && deviceType != SmartDeviceType.SmartTag4G_V3
                            && deviceType != SmartDeviceType.SmartTag4GS_V3
                            && deviceType != SmartDeviceType.SmartTag5GS_V3
                            && deviceType != SmartDeviceType.SmartTag5G_V3
                            && deviceType != SmartDeviceType.SmartTagLoRa
                            && deviceType != SmartDeviceType.SmartBeaconV1R1
                            && deviceType != SmartDeviceType.SmartVisionV6R2
                            && deviceType != SmartDeviceType.SmartVisionV7R1
                            && deviceType != SmartDeviceType.PencilSmartVision
                            && deviceType != SmartDeviceType.IceCamVision
                            && deviceType != SmartDeviceType.IceCamAON
                            && deviceType != SmartDeviceType.SmartTagAON) {
                        // Bands for these types: above 204 is excellent, 196 to 203 good, 189 to
                        // 194 fair and 180 to 186 poor. For example, a level of 200 shows Good
                        // Health.
                        if (batteryValue > 204) {
                            healthStatusText = "Excellent Health ";
                        } else if ((batteryValue <= 203) && (batteryValue > 195)) {
                            healthStatusText = "Good Health";
                        } else if ((batteryValue <= 194) && (batteryValue > 188)) {
                            healthStatusText = "Fair Health";
                        } else if ((batteryValue <= 186) && (batteryValue > 179)) {
                            healthStatusText = "Poor Health";
                        }
                    } else if (batteryValue > 75) {
                        // Bands for the listed types: above 75 is excellent, 51 to 75 good, 26 to
                        // 50 fair and 0 to 25 poor. For example, 60 shows Good Health and 10 shows
                        // Poor Health.
                        healthStatusText = "Excellent Health ";
                    } else if ((batteryValue <= 75) && (batteryValue > 50)) {
                        healthStatusText = "Good Health";
                    } else if ((batteryValue <= 50) && (batteryValue > 25)) {
                        healthStatusText = "Fair Health";
                    } else if ((batteryValue <= 25) && (batteryValue >= 0)) {
                        healthStatusText = "Poor Health";
                    }
                    // A level outside every band leaves the text empty, and the battery row shown
                    // earlier is then hidden again rather than left blank. A negative percentage,
                    // for example, ends here.
                    if (TextUtils.isEmpty(healthStatusText)) {
                        binding.llBatteryRow.setVisibility(View.GONE);
                    } else {
                        binding.txtBatteryLevel.setText(healthStatusText);
                    }
                }
                // The Health Event title is set for every device group, including the three
                // special types that skip the battery row.
                recordTypeText = "Health Event";
                break;

            // GPS events show latitude and longitude from the model as float text in the
            // temperature and humidity slots.
            case GPS_EVENT:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.txtLabelTemperature.setText("Latitude:");
                binding.txtLabelHumidity.setText("Longitude:");
                binding.txtTemperature.setText(Float.toString(model.getLatitude()));
                binding.txtHumidity.setText(Float.toString(model.getLongitude()));
                recordTypeText = "GPS Event";
                break;
            case ENVIRONMENT:
                // Only these eight types fill rows for environment records. Every other type gets
                // an empty title and no extra rows.
                if (deviceType == SmartDeviceType.SollatekFFMB ||
                        deviceType == SmartDeviceType.SollatekFFM2BB ||
                        deviceType == SmartDeviceType.SollatekFFX ||
                        deviceType == SmartDeviceType.SollatekFFXY ||
                        deviceType == SmartDeviceType.SollatekFFXV2 ||
                        deviceType == SmartDeviceType.SollatekFFXYV2 ||
                        deviceType == SmartDeviceType.SollatekJEA ||
                        deviceType == SmartDeviceType.SollatekGBR3) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);

                    String environmentTemperature = map.get("environmentTemperature");
                    String coolerVoltage = map.get("coolerVoltage");

                    binding.txtLabelTemperature.setText("Cooler Voltage");
                    // The voltage text gets a V suffix, so a stored "230" shows as 230V.
                    binding.txtTemperature.setText(coolerVoltage + "V");

                    binding.txtLabelHumidity.setText("Environment Temperature");
                    // The celsius string resource is appended unless the value is N/A in any
                    // letter case, so an unavailable reading is shown without a unit.
                    if (!environmentTemperature.equalsIgnoreCase("N/A")) {
                        environmentTemperature = environmentTemperature + context.getResources().getString(R.string.celsius);
                    }
                    binding.txtHumidity.setText(environmentTemperature);

                    recordTypeText = "Environment";
                } else {
                    recordTypeText = "";
                }
                break;
            // Power events use only the temperature slot, which shows the PowerStatus text from
            // the map.
            case POWER_EVENT:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                String powerStatus = map.get("PowerStatus");
                binding.txtLabelTemperature.setText("Power Status");
                binding.txtTemperature.setText(powerStatus);
                binding.llHumidityRow.setVisibility(View.GONE);
                binding.llAmbientLightRow.setVisibility(View.GONE);
                recordTypeText = "Power Event";
                break;
            // Error and alarm records share this record type and are told apart by the ErrorCode
            // entry. A non-empty code gives the error layout, while an empty or missing one gives
            // the See Details link.
            case ALARM_ERROR_EVENT:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                binding.llBatteryRow.setVisibility(View.GONE);
                binding.llActivePowerRow.setVisibility(View.GONE);
                binding.llReactiveEnergyRow.setVisibility(View.GONE);
                binding.llReactivePowerRow.setVisibility(View.GONE);
                binding.llApparentEnergyRow.setVisibility(View.GONE);
                binding.llApparentPowerRow.setVisibility(View.GONE);
                binding.llDoorStatusRow.setVisibility(View.GONE);
                String errorCode = map.get("ErrorCode");
                if (!TextUtils.isEmpty(errorCode)) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);
                    binding.llAmbientLightRow.setVisibility(View.VISIBLE);

                    // These two entries are read only when an error code exists. They fill the
                    // humidity slot and the battery slot, which is relabelled as the error
                    // message.
                    String lastErrorOccurTime = map.get("LastErrorOccurTime");
                    String errorDetail = map.get("ErrorDetail");

                    binding.txtLabelTemperature.setText("Error Code");
                    binding.txtTemperature.setText(errorCode);
                    binding.txtLabelHumidity.setText("Last Error Occur Time");
                    binding.txtHumidity.setText(lastErrorOccurTime);
                    binding.llBatteryRow.setVisibility(View.VISIBLE);
                    binding.txtLabelBatteryLevel.setText("Error Message");
                    binding.txtBatteryLevel.setText(errorDetail);
                    // The ambient row is hidden again after being shown just above, so an error
                    // event ends with the temperature, humidity and battery rows visible.
                    binding.llAmbientLightRow.setVisibility(View.GONE);

                    recordTypeText = "Error Event";
                } else {
                    // In the alarm layout the door row is the only visible slot; its text acts as
                    // the link that opens the detail dialog.
                    binding.llTemperatureRow.setVisibility(View.GONE);
                    binding.llHumidityRow.setVisibility(View.GONE);
                    binding.llAmbientLightRow.setVisibility(View.GONE);
                    binding.llBatteryRow.setVisibility(View.GONE);
                    binding.llActivePowerRow.setVisibility(View.GONE);
                    binding.llReactiveEnergyRow.setVisibility(View.GONE);
                    binding.llReactivePowerRow.setVisibility(View.GONE);
                    binding.llApparentEnergyRow.setVisibility(View.GONE);
                    binding.llApparentPowerRow.setVisibility(View.GONE);
                    binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                    binding.txtLabelDoor.setText("Detail");
                    binding.txtDoor.setText("See Details");
                    // The handler captures this record's map and device type. The listener stays
                    // on the door text when the view is reused for another record, but the block
                    // after the switch disables that text for every other record type, so a
                    // leftover listener cannot open a dialog there.
                    binding.txtDoor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialogForAlarmEvent(context, map, deviceType);
                        }
                    });
                    recordTypeText = "Alarm Event";
                }
                break;
            case PING:
                recordTypeText = "";
                break;
            // Power monitor records show all ten rows. Five generic slots are relabelled here,
            // while the five dedicated power rows keep labels that this method does not set and
            // only receive their values.
            case POWER_MONITOR:
                binding.llTemperatureRow.setVisibility(View.VISIBLE);
                binding.llHumidityRow.setVisibility(View.VISIBLE);
                binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                binding.llBatteryRow.setVisibility(View.VISIBLE);
                binding.llActivePowerRow.setVisibility(View.VISIBLE);
                binding.llReactiveEnergyRow.setVisibility(View.VISIBLE);
                binding.llReactivePowerRow.setVisibility(View.VISIBLE);
                binding.llApparentEnergyRow.setVisibility(View.VISIBLE);
                binding.llApparentPowerRow.setVisibility(View.VISIBLE);
                binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                // The door row carries the voltage label and value.
                binding.txtLabelDoor.setText("Voltage:");
                binding.txtLabelTemperature.setText("Instant Current:");
                binding.txtLabelHumidity.setText("Frequency:");
                binding.txtLabelAmbientLight.setText("Power Factor:");
                binding.txtLabelBatteryLevel.setText("Active Energy:");

                binding.txtDoor.setText(Float.toString(model.getVoltage()));
                binding.txtTemperature.setText(Float.toString(model.getInstantCurrent()));
                binding.txtHumidity.setText(Float.toString(model.getFrequency()));
                binding.txtAmbientLight.setText(Float.toString(model.getPowerFactor()));
                binding.txtBatteryLevel.setText(Float.toString(model.getActiveEnergy()));

                binding.txtActivePower.setText(Float.toString(model.getActivePower()));
                binding.txtReactiveEnergy.setText(Float.toString(model.getReactivEnergy()));
                binding.txtReactivePower.setText(Float.toString(model.getReactivePower()));
                binding.txtApparentEnergy.setText(Float.toString(model.getApparentEnergy()));
                binding.txtApparentPower.setText(Float.toString(model.getApparentPower()));

                recordTypeText = "Power Monitor";
                break;
            case COMMAND_EXECUTED:
                recordTypeText = "";
                break;

            case UNDEFINED:
                recordTypeText = "";
                break;
            // The title starts as Diagnostic. Only the module-type branch and the last branch can
            // change it, and a device type matching no branch shows just the title and no extra
            // rows.
            case DIAGONSTIC_EVENT:
                String diagnosticRecordTypeName = "Diagnostic";
                // This type is tested before the broader tag check below, so it always gets the
                // module type and calibration layout.
                if (deviceType == SmartDeviceType.SmartTagM4G) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);
                    binding.txtLabelTemperature.setText("Module Type");
                    binding.txtLabelHumidity.setText("Mag Calibration Status");
                    binding.txtTemperature.setText(map.get("ModuleType"));
                    binding.txtHumidity.setText(map.get("SmartTagMData"));
                } else if (SmartDeviceType.isSmartHub(deviceType)) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                    binding.llAmbientLightRow.setVisibility(View.VISIBLE);
                    binding.txtLabelDoor.setText("Module Type");
                    binding.txtLabelTemperature.setText("Module Activity");
                    binding.txtLabelAmbientLight.setText("Activity Status");

                    int moduleType = Integer.parseInt(map.get("ModuleType"));
                    binding.txtDoor.setText(getModuleType(moduleType));

                    int moduleActivity = Integer.parseInt(map.get("ModuleActivity"));
                    binding.txtTemperature.setText(getModuleActivity(moduleActivity));

                    int activityStatus = Integer.parseInt(map.get("ActivityStatus"));
                    binding.txtAmbientLight.setText(getActivityStatus(activityStatus));

                    diagnosticRecordTypeName = "Diagnostic";
                } else if (SmartDeviceType.isSmartTag(deviceType) || SmartDeviceType.isSmartVision(deviceType)) {
                    binding.llTemperatureRow.setVisibility(View.VISIBLE);
                    binding.llHumidityRow.setVisibility(View.VISIBLE);
                    binding.txtLabelTemperature.setText("Module Activity");
                    binding.txtLabelHumidity.setText("Activity Status");

                    int moduleActivity = Integer.parseInt(map.get("ModuleActivity"));
                    binding.txtTemperature.setText(getModuleActivityTagAndVision(moduleActivity));

                    int activityStatus = Integer.parseInt(map.get("ActivityStatus"));
                    binding.txtHumidity.setText(String.valueOf(activityStatus));

                } else if (deviceType == SmartDeviceType.SollatekFFMB
                    || deviceType == SmartDeviceType.SollatekFFM2BB
                    || deviceType == SmartDeviceType.SollatekFFX
                    || deviceType == SmartDeviceType.SollatekFFXY
                        || deviceType == SmartDeviceType.SollatekFFXV2
                        || deviceType == SmartDeviceType.SollatekFFXYV2
                        || deviceType == SmartDeviceType.SollatekGBR3
                        || deviceType == SmartDeviceType.SollatekJEA) { //For Sollatek Devices

                    // The activity text found below becomes the row's label, not its value.
                    String moduleActivityValue = "";
                    // These five types take both the label and the value straight from the map
                    // without mapping any code.
                    if (deviceType == SmartDeviceType.SollatekFFM2BB
                            || deviceType == SmartDeviceType.SollatekFFX
                            || deviceType == SmartDeviceType.SollatekFFXY
                            || deviceType == SmartDeviceType.SollatekFFXV2
                            || deviceType == SmartDeviceType.SollatekFFXYV2) {
                        binding.llTemperatureRow.setVisibility(View.VISIBLE);
                        moduleActivityValue = map.get("DiagnosticModuleActivity");
                        binding.txtLabelTemperature.setText(moduleActivityValue);
                        binding.txtTemperature.setText(map.get("DiagnosticModuleData"));
                        diagnosticRecordTypeName = "Diagnostic";
                    } else if (deviceType == SmartDeviceType.SollatekFFMB
                            || deviceType == SmartDeviceType.SollatekGBR3
                            || deviceType == SmartDeviceType.SollatekJEA) {
                        // For these three types the title depends on ModuleType: 4, 10 and 8 each
                        // get their own title, and any other number keeps Diagnostic. Only 8 also
                        // turns the activity number into text.
                        moduleActivityValue = map.get("ModuleActivity");

                        int moduleType = Integer.parseInt(map.get("ModuleType"));

                        if (moduleType == 4) {
                            diagnosticRecordTypeName = "Sollatek Diagnostic";
                        } else if (moduleType == 10) {
                            diagnosticRecordTypeName = "Run Hours Diagnostic";
                        } else if (moduleType == 8) {
                            diagnosticRecordTypeName = "Battery Diagnostic";

                            // An empty or missing activity entry is read as 0, which maps to empty
                            // text, so parseInt always gets digits here. For example, "2" becomes
                            // Battery Percentage.
                            if (TextUtils.isEmpty(moduleActivityValue)) {
                                moduleActivityValue = "0";
                            }
                            int moduleActivity = Integer.parseInt(moduleActivityValue);
                            moduleActivityValue = getModuleActivityForFFMB(moduleActivity);
                        }
                        // This check runs after the title chain. For this type, module type 9
                        // resets the title and maps the activity with getModuleActivityForJEA: an
                        // activity of 6 shows Service Mode, and an empty entry reads as 0 and
                        // shows empty text.
                        if (deviceType == SmartDeviceType.SollatekJEA) {
                            if (moduleType == 9) {
                                diagnosticRecordTypeName = "Diagnostic";
                                if (TextUtils.isEmpty(moduleActivityValue)) {
                                    moduleActivityValue = "0";
                                }
                                moduleActivityValue = getModuleActivityForJEA(Integer.parseInt(moduleActivityValue));
                            }
                        }
                        // The activity text is placed in the label and DiagnosticModuleData in the
                        // value, so this row's label changes from record to record.
                        binding.llTemperatureRow.setVisibility(View.VISIBLE);
                        binding.txtLabelTemperature.setText(moduleActivityValue);
                        binding.txtTemperature.setText(map.get("DiagnosticModuleData"));
                    }

                } else if (deviceType == SmartDeviceType.SmartTagAON) {
                    // This type uses the door row. An empty or missing ModuleType keeps the name
                    // Diagnostic; otherwise the raw module type text becomes the title. The text
                    // GPRS, in any letter case, picks a fixed label, and any other name uses the
                    // raw ModuleActivity entry as the label.
                    binding.llDoorStatusRow.setVisibility(View.VISIBLE);
                    String moduleType = map.get("ModuleType");
                    String name = "Diagnostic";
                    if (!TextUtils.isEmpty(moduleType)) {
                        name = moduleType;
                    }
                    if (name.equalsIgnoreCase("GPRS")) {
                        binding.txtLabelDoor.setText("GPRS Status");
                    } else {
                        binding.txtLabelDoor.setText(map.get("ModuleActivity"));
                    }
                    binding.txtDoor.setText(map.get("DiagnosticModuleData"));
                    diagnosticRecordTypeName = name;
                }
                recordTypeText = diagnosticRecordTypeName;
                break;
            // Reached by any RecordType constant not named in a case above.
            default:
                recordTypeText = "Unknown record type";
                break;
        }

        // Reached for every record that has a device type, whatever its record type: the title,
        // the event time and the time row are always set here.
        binding.txtRecordType.setText(recordTypeText);
        binding.txtTime.setText(Utils.getDateToString(model.getEventTime()));
        binding.llTimeRow.setVisibility(View.VISIBLE);
        // Only alarm/error records leave the door text enabled, red and with its underline flag
        // cleared. Every other type gets a different fixed color and is disabled, so the text
        // cannot be clicked.
        if (recordType == RecordType.ALARM_ERROR_EVENT) {
            binding.txtDoor.setEnabled(true);
            binding.txtDoor.setPaintFlags(binding.txtDoor.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            binding.txtDoor.setTextColor(Color.parseColor("#FF0000"));
        } else {
            binding.txtDoor.setTextColor(Color.parseColor("#2C9DBE"));
            binding.txtDoor.setEnabled(false);
        }

        return view;
    }

    /**
     * Builds and shows a dialog without a title that lists the alarm record's map entries as
     * label/value rows under section headers. The rows depend on the device group, and a device
     * type outside the four branches gets a list with no rows.
     */
    private void showDialogForAlarmEvent(Context context, Map<String, String> map, SmartDeviceType deviceType) {
        final Dialog dialog = new Dialog(context);
        // Inflated with no parent because its root becomes the dialog's content view on the next
        // lines.
        final DialogAlarmEventDetailsBinding dialogAlarmEventDetailsBinding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alarm_event_details,null,false);
        // Android accepts window feature requests only before content is added, so this call has
        // to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogAlarmEventDetailsBinding.getRoot());

        // Section headers and label/value rows go into one list of Item values in display order.
        // The adapter created at the end receives it.
        ArrayList<Item> alarmEventChangeModelArrayList = new ArrayList<>();

        // Found on the dialog after setContentView, so these views come from the layout inflated
        // above.
        ListView listView = (ListView) dialog.findViewById(R.id.alarmEventDataList);

        // The back text only dismisses the dialog; nothing read from the map is kept.
        TextView txtBack = (TextView) dialog.findViewById(R.id.txtBack);
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Each branch reads its own set of map keys. Rows are added in the order shown, so
        // reordering these calls reorders the dialog.
        if (deviceType == SmartDeviceType.ImberaCMD) {

            alarmEventChangeModelArrayList.add(new HeaderSection("EVENT CHANGE"));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("State Of Operation", map.get("StateOfOperation")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Buzzer", map.get("Buzzer")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("De-icing", map.get("Deicing")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Fan", map.get("Fan")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Light", map.get("Light")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor", map.get("Compressor")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("State Lock", map.get("StateLock")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("State Battery", map.get("StateBattery")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("CD Fan", map.get("CDFan")));

            alarmEventChangeModelArrayList.add(new HeaderSection("ALARM CHANGE"));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Circulation Condenser", map.get("circulationCondenser")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("High Voltage", map.get("highVoltage")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Low Voltage", map.get("lowVoltage")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Temperature Outside Extreme", map.get("temperatureOutsideExtreme")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Fan Current", map.get("fanCurrent")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Door", map.get("alarmDoor")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor Current", map.get("compressorCurrent")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Status", map.get("doorStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Condenser", map.get("alarmCondenser")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Deficiency", map.get("alarmDeficiency")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Evaporator", map.get("alarmEvaporator")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Freezing", map.get("alarmFreezing")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Refrigerator", map.get("alarmRefrigerator")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Compressor", map.get("alarmCompressor")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Environment", map.get("alarmEnvironment")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Recharging", map.get("alarmRecharging")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Tc (Hot Temperature)", map.get("tc_hot_temperature")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Tb (Low Temperature)", map.get("tb_low_temperature")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("T (High Temperature)", map.get("t_high_temperature")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Temperature De-icing", map.get("alarmTemperature_decing")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Battery Activates", map.get("alarmBatteryActivate")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Alarm Temperature Compressor", map.get("alarmTemperatureCompressor")));


        } else if (deviceType == SmartDeviceType.SollatekGBR4) {
            // This type has two sections, alarm change bits and status change bits, each read from
            // camel-case map keys.
            alarmEventChangeModelArrayList.add(new HeaderSection("Alarm Change Bit"));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Probe1 Status", map.get("probe1Status")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Probe2 Status", map.get("probe2Status")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Status", map.get("doorStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Low Voltage", map.get("lowVoltage")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("High Voltage", map.get("highVoltage")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor running continuously for more than 24 hours", map.get("compressorRunning")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Temperature is below 0 Deg C", map.get("tempBelowZero")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Temperature is above 10 Deg C", map.get("tempAboveTen")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Eco mode", map.get("ecoMode")));

            alarmEventChangeModelArrayList.add(new HeaderSection("Status Change Bit"));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor Status", map.get("compressorStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Heater Status", map.get("heaterStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Fan Status", map.get("fanStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Light Status", map.get("lightStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Operation Mode", map.get("operationMode")));


        } else if (deviceType == SmartDeviceType.SollatekFFMB
                || deviceType == SmartDeviceType.SollatekGBR3
                || deviceType == SmartDeviceType.SollatekFFM2BB
                || deviceType == SmartDeviceType.SollatekFFX
                || deviceType == SmartDeviceType.SollatekJEA
                || deviceType == SmartDeviceType.SollatekFFXY
                || deviceType == SmartDeviceType.SollatekFFXV2
                || deviceType == SmartDeviceType.SollatekFFXYV2) {

            // The eight listed types share four sections: two alarm status groups, three operation
            // statuses and five relay states.
            alarmEventChangeModelArrayList.add(new HeaderSection("Alarm Status 1"));

            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Regulation Probe Faulty", map.get("isRegulationFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Defrost Probe Faulty", map.get("isDefrostFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Condenser Probe Faulty", map.get("isCondenserFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Ambient Probe Faulty", map.get("isAmbientFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Status", map.get("isDoorOpen")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Alarm", map.get("isDoorAlarm")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Malfunction", map.get("isDoorMalfunction")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Refrigeration Faulty", map.get("isRefrigerationFaulty")));

            alarmEventChangeModelArrayList.add(new HeaderSection("Alarm Status 2"));

            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("High Voltage", map.get("isVoltageHigh")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Low Voltage", map.get("isVoltageLow")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Defrost", map.get("isDefrost")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Condenser High Temperature", map.get("isCondenserTempHigh")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Condenser Low Temperature", map.get("isCondenserTempLow")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Power Cut", map.get("isPowerCut")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Moved/Tilted", map.get("isMovedOrTilted")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Cooler Disable", map.get("isCoolerDisabled")));

            alarmEventChangeModelArrayList.add(new HeaderSection("Operation Status"));

            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Status 1", map.get("operationStatusOne")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Status 2", map.get("operationStatusTwo")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Status 3", map.get("operationStatusThree")));

            alarmEventChangeModelArrayList.add(new HeaderSection("Relay Status"));

            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor Relay", map.get("isCompressorIsOn")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Evaporator Fan Relay", map.get("isEvaporatorIsOn")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Condenser Fan Relay", map.get("isCondenserIsOn")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Lights Relay", map.get("isLightsIsOn")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Heater Relay", map.get("isHeaterIsOn")));


        } else if (deviceType == SmartDeviceType.SollatekGBR1) {
            alarmEventChangeModelArrayList.add(new HeaderSection("Alarm Change Bit"));
            // The labels here repeat those of an earlier branch but read different map keys. For
            // example, Probe1 Status reads RegulationProbeFaulty.
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Probe1 Status", map.get("RegulationProbeFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Probe2 Status", map.get("DefrostProbeFaulty")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Door Status", map.get("GBR1AlarmDoorStatus")));

            alarmEventChangeModelArrayList.add(new HeaderSection("Status Change Bit"));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Compressor Status", map.get("compressorStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Heater Status", map.get("heaterStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Fan Status", map.get("fanStatus")));
            alarmEventChangeModelArrayList.add(new EventAlarmChangeModel("Operation Mode", map.get("operationMode")));


        }


        // The list is complete before the adapter gets it; nothing is added after this point.
        EvenAlarmChangeAdapter evenAlarmChangeAdapter = new EvenAlarmChangeAdapter(context, alarmEventChangeModelArrayList);
        listView.setAdapter(evenAlarmChangeAdapter);
        dialog.show();


    }

    /**
     * Appends to the shared list without sending a change notice, so the list view shows the new
     * rows only after notifyDataSetChanged is called.
     */
    public void setList(ArrayList<BLETagModel> tagModelArrayList) {
        this.list.addAll(tagModelArrayList);
    }

    /**
     * Empties the shared list and refreshes the list view. An already empty list is left alone and
     * no change notice is sent, and the null check covers a constructor given null.
     */
    public void clearList() {
        if (list != null && !list.isEmpty()) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Maps a hub activity status code from 0 to 8 to its text. Any other code gives empty text, so
     * the ambient slot shows nothing.
     */
    private String getActivityStatus(int status) {
        String value = "";
        switch (status) {
            case 0:
                value = "Successful GPRS Connection";
                break;
            case 1:
                value = "No Response from GPRS module";
                break;
            case 2:
                value = "SIM not detected or Not working";
                break;
            case 3:
                value = "Fail in Network registration";
                break;
            case 4:
                value = "Fail in GPRS communication";
                break;
            case 5:
                value = "Fail in getting Local IP";
                break;
            case 6:
                value = "Fail in URL connection";
                break;
            case 7:
                value = "Fail in Data GPRS data send";
                break;
            case 8:
                value = "Bad cloud response";
                break;
        }
        return value;
    }

    /**
     * Maps hub module activity codes to text. Only the nine codes 1, 2, 3, 6, 8, 10, 11, 16 and 19
     * have text; for example, 10 gives Cell ID EVENT and 4 gives empty text.
     */
    private String getModuleActivity(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = "HUB EVENT DATA";
                break;
            case 2:
                value = "HUB IMAGE DATA";
                break;
            case 3:
                value = "Smart Device Command List Response";
                break;
            case 6:
                value = "Smart Device PING LIST";
                break;
            case 8:
                value = "GET HUB MAC SERIAL(Registration)";
                break;
            case 10:
                value = "Cell ID EVENT";
                break;
            case 11:
                value = "Smart Device Command List";
                break;
            case 16:
                value = "GET DFU Info FROM CLOUD";
                break;
            case 19:
                value = "Smart Device Version Info";
                break;
        }
        return value;
    }

    /**
     * Battery diagnostic activity codes: 1 gives Battery Voltage, 2 gives Battery Percentage, and
     * any other code, including the 0 used for an empty entry, gives empty text.
     */
    private String getModuleActivityForFFMB(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = "Battery Voltage";
                break;
            case 2:
                value = "Battery Percentage";
                break;
        }
        return value;
    }

    /**
     * Only activity codes 5 and 6 have text. Any other code leaves the row label empty.
     */
    private String getModuleActivityForJEA(int type) {
        String value = "";
        switch (type) {
            case 5:
                value = "Battery Dead Condition";
                break;
            case 6:
                value = "Service Mode";
                break;
        }
        return value;
    }


    /**
     * Activity codes for tag and vision diagnostics: 1 and 2 have text, and every other code gives
     * empty text.
     */
    private String getModuleActivityTagAndVision(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = "Battery Voltage";
                break;
            case 2:
                value = "Reset counts";
                break;
        }
        return value;
    }

    /**
     * Only module type 1 has a name. Any other value shows empty text in the hub's module type
     * slot.
     */
    private String getModuleType(int type) {
        String value = "";
        switch (type) {
            case 1:
                value = "GPRS";
                break;
        }
        return value;
    }


}
