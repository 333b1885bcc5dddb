package com.zendeto.androidlelibrary.ifsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.model.WhiteListModel;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SDKUtils.StoreIntoWhiteList keeps one row a device: storing it again replaces the row, and a
 * failed store answers false. (Storing and reading back an entry through the whitelist dialog is
 * in WhitelistJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class WhitelistTest {

    private static final String MAC = "C8:72:43:00:12:34";
    private static final String SERIAL = "2211100123";

    private Context context;
    private SDKUtils sdkUtils;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sdkUtils = new SDKUtils(context);
    }

    @After
    public void tearDown() {
        sdkUtils.onDestroy();
    }

    private WhiteListModel entry(String password) {
        // As the sample app's whitelist dialog builds it: the asset id comes from the MAC text.
        WhiteListModel model = new WhiteListModel();
        model.setAssetId(MAC.hashCode());
        model.setSmartDeviceTypeId(58);
        model.setSerialNumber(SERIAL);
        model.setMacAddress(MAC);
        model.setPassword(password);
        return model;
    }

    @Test
    public void storingTheSameDeviceAgain_replacesItsRow() {
        assertTrue(sdkUtils.StoreIntoWhiteList(entry("first")));
        assertTrue(sdkUtils.StoreIntoWhiteList(entry("second")));

        assertEquals(1, new SqLiteWhiteListDeviceModel().count(context));
        assertEquals("second", Utils.getBLEPassword(context, MAC));
    }

    @Test
    public void storeFailure_isReportedAsFalse() {
        SQLiteHelper.getWritableDatabaseInstance(context).execSQL("DROP TABLE WhiteListDevice");

        assertFalse(sdkUtils.StoreIntoWhiteList(entry("first")));
    }
}
