// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the command/answer step the
// stand-in tasks share (protocol in BrivotecBLEConstants).
package com.brivotec.carelbtlesdk.tasks;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;

final class TaskSteps {

    private TaskSteps() {
    }

    /**
     * Sends the command and returns the first frame with the expected answer code, skipping others;
     * null when the write fails or no such answer comes within RESPONSE_TIMEOUT_MS of the last frame.
     */
    static byte[] sendAndAwait(BrivotecBLEDevice device, int command, byte[] payload, int expectedAnswer) throws InterruptedException {
        device.clearReceivedFrames();
        if (!device.sendCommand(command, payload)) {
            return null;
        }
        return awaitAnswer(device, expectedAnswer);
    }

    static byte[] awaitAnswer(BrivotecBLEDevice device, int expectedAnswer) throws InterruptedException {
        byte[] frame;
        while ((frame = device.awaitFrame(BrivotecBLEConstants.RESPONSE_TIMEOUT_MS)) != null) {
            if (BrivotecBLEUtils.getCommand(frame) == expectedAnswer) {
                return frame;
            }
        }
        return null;
    }

    static boolean isStatusOk(byte[] answer) {
        byte[] payload = BrivotecBLEUtils.getPayload(answer);
        return payload.length > 0 && (payload[0] & 0xFF) == BrivotecBLEConstants.STATUS_OK;
    }
}
