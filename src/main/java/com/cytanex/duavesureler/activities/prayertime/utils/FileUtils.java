/*
 * Reads a whole text asset into one string, decoding with the platform default charset and joining
 * lines with nothing between them, so line breaks are lost.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static String readAsset(AssetManager assetManager, String filePath) {
        String content = "";
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = assetManager.open(filePath);

            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            // For an empty asset this first readLine returns null, so the result is null rather
            // than an empty string; a missing asset or read error returns the initial empty value.
            content = bufferedReader.readLine();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                content += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close failures are ignored so they cannot replace the content already read.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                }
            }
        }

        return content;
    }

}
