// Stand-in for the com.iot.codescanner camera barcode/QR scanner library: its autofocus modes.
package com.iot.codescanner;

public enum AutoFocusMode {
    SAFE
}
