package com.zendeto.androidlelibrary.reader;

import com.bugfender.sdk.MyBugfender;

import java.io.IOException;

/**
 * The settings one camera took a picture with, as the image file header lists them (see
 * ImageHeader). Each block is a 4-character tag "CAM" + camera number, followed by the same 12
 * bytes the device answers READ_CAMERA_SETTING with: brightness, contrast, saturation, shutter
 * speed (16-bit, high byte first), quality, effect, light mode, camera clock, cdly (16-bit, high
 * byte first) and drive. The fields are public like ImageHeader's, which is written to JSON.
 */
public final class CameraSettings {

    private static final String TAG = CameraSettings.class.getName();

    private static final String TAG_PREFIX = "CAM";
    private static final int TAG_LENGTH = 4;
    private static final int BLOCK_LENGTH = TAG_LENGTH + 12;

    public String cameraName;
    public int brightness;
    public int contrast;
    public int saturation;
    public int shutterSpeed;
    public int cameraQuality;
    public int effect;
    public int lightMode;
    public int cameraClock;
    public int cdly;
    public int drive;

    /**
     * Reads the next block. When the next bytes are not a camera settings block (another tag, or
     * fewer bytes than a block), the reader is put back where it was and false is returned, so the
     * header's next section is read from its start.
     */
    public boolean read(BinaryReader in) {
        if (in.available() < BLOCK_LENGTH) {
            return false;
        }
        in.mark(BLOCK_LENGTH);
        try {
            String tag = in.readString(TAG_LENGTH);
            if (tag == null || !tag.startsWith(TAG_PREFIX)) {
                in.reset();
                return false;
            }
            cameraName = tag;
            brightness = in.read();
            contrast = in.read();
            saturation = in.read();
            shutterSpeed = in.readWordReverse();
            cameraQuality = in.read();
            effect = in.read();
            lightMode = in.read();
            cameraClock = in.read();
            cdly = in.readWordReverse();
            drive = in.read();
            return true;
        } catch (IOException e) {
            MyBugfender.Log.e(TAG, e);
            in.reset();
            return false;
        }
    }
}
