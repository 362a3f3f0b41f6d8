package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import android.app.Activity;

/**
 * Screen that the launch button starts when neither the store page nor the link applies.
 */
public class acanda extends Activity {
}
