package com.ellevio.kindergarten.manager.util;

import android.content.Context;
import android.os.Environment;

import com.ellevio.kindergarten.manager.App;

import java.io.File;

/**
 * Form checks, Chinese numerals, the screen width and the download folder.
 */
public class FileUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneValid(String phone) {
        // matches() must cover the whole string, so 12 digits, spaces or a leading + all fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 6 to 16 characters, each a digit, an English letter or an English (ASCII) symbol.
     */
    public static boolean isPasswordValid(String password) {
        // In Java regex \p{Punct} is ASCII punctuation only, so spaces and non-ASCII characters
        // fail.
        return password != null && password.matches("[0-9A-Za-z\\p{Punct}]{6,16}");
    }

    /**
     * Writes a number from 0 to 99 in Chinese numerals, e.g. "1" gives 一, "10" gives 十, "21"
     * gives 二十一. Any other text is returned as it is.
     */
    public static String toChineseNumber(String number) {
        int value;
        try {
            value = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            // Text that is not a whole number, including an empty string, is returned unchanged.
            return number;
        }
        if (value < 0 || value > 99) {
            return number;
        }
        if (value < 10) {
            return DIGITS[value];
        }
        int tens = value / 10;
        int units = value % 10;
        // A tens digit of 1 drops the leading 一 and a zero unit is left off: 10 gives 十, 15 gives
        // 十五, 20 gives 二十.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's own download folder on external storage (internal files when there is none),
     * created if missing.
     */
    public static File getDownloadDir() {
        // The application context lets this run without an activity.
        Context context = App.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable; the folder
            // then sits in internal storage.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            // Creates any missing parent folders too.
            dir.mkdirs();
        }
        return dir;
    }
}
