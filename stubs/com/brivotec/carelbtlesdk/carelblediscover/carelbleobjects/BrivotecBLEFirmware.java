// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): a firmware image to flash. The
// SDK's callers never select one (firmware flashing is not used), so it carries nothing.
package com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects;

public class BrivotecBLEFirmware {
}
