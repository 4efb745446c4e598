/*
 * Gives subclasses the shared ImageLoader singleton through the protected imageLoader field.
 */
package com.dravonia;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

 public abstract class BaseActivity1 extends Activity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
}
