package com.melretia.ifsasampleappandroid.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void readsAtMostFiftyCharacters() throws Exception {
        File file = File.createTempFile("data", ".txt");
        file.deleteOnExit();
        String sixty = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWX";
        Files.write(file.toPath(), sixty.getBytes(StandardCharsets.UTF_8));
        assertEquals(sixty.substring(0, 50), FileUtils.readFirst50CharFromFile(file));

        Files.write(file.toPath(), "short".getBytes(StandardCharsets.UTF_8));
        assertEquals("short", FileUtils.readFirst50CharFromFile(file));
    }

    @Test
    public void unreadableFile_givesEmptyText() {
        assertEquals("", FileUtils.readFirst50CharFromFile(new File("/nonexistent/data.txt")));
    }
}
