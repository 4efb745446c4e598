package com.util;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Process-wide caches of the chapter test images, keyed by image name.
 */
public class UsersInfo {

    public static HashMap<String, Bitmap> imagemap_question = new HashMap<>();
    public static HashMap<String, Bitmap> imagemap_justification = new HashMap<>();
}
