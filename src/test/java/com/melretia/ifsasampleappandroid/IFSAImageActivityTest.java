/*
 * Checks that IFSAImageActivity pages through camera_N.jpg files in the SDK storage path. The test
 * writes two JPEGs of different widths and starts the activity. It then clicks Next and Previous,
 * reading the width of the shown bitmap to tell which file is on screen and checking which buttons
 * are enabled at each end.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendeto.androidlelibrary.config.SPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I1: the captured images camera_1.jpg, camera_2.jpg ... in the SDK storage path are stepped
 * through with Next and Previous, each enabled only while the neighbouring file exists.
 */
@RunWith(RobolectricTestRunner.class)
public class IFSAImageActivityTest {

    /**
     * Writes a solid red JPEG named camera_<index>.jpg. Only its width tells the files apart,
     * because the height is fixed at 10. The try-with-resources closes the stream, so the file is
     * complete before the activity reads it.
     */
    private static void writeImage(File folder, int index, int width) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "camera_" + index + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns the width of the bitmap in the main ImageView and fails first if nothing is shown. A
     * width of 11 therefore means camera_1 is on screen, and 22 means camera_2.
     */
    private static int shownWidth(IFSAImageActivity activity) {
        ImageView image = activity.findViewById(R.id.imgMainImage);
        assertNotNull(image.getDrawable());
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void i1_imagesSteppedThrough() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(SPreferences.getStoragePath(context));
        // The result of mkdirs is ignored because the folder may already exist; if the folder were
        // missing, writeImage would throw.
        folder.mkdirs();
        writeImage(folder, 1, 11);
        writeImage(folder, 2, 22);

        // Both files must be on disk before setup, because the activity shows the first image as
        // it starts.
        IFSAImageActivity activity = Robolectric.buildActivity(IFSAImageActivity.class).setup().get();
        assertEquals("View Image", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(11, shownWidth(activity));
        // With only camera_1 and camera_2 present, Previous is off at the first image and Next is
        // on. After Next the two swap, because there is no camera_3.
        assertFalse(activity.findViewById(R.id.btnPrevious).isEnabled());
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());

        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(22, shownWidth(activity));
        assertTrue(activity.findViewById(R.id.btnPrevious).isEnabled());
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());

        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals(11, shownWidth(activity));
        assertFalse(activity.findViewById(R.id.btnPrevious).isEnabled());
    }
}
