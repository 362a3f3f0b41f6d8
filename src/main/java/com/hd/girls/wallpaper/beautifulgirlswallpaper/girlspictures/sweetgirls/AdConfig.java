/*
 * Plain data holder of public string and long fields. It has no methods, so every field stays null
 * or zero until something assigns it.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

public class AdConfig {
    public String debashis11, debashis12, debashis21, debashis22, debashis31, debashis32, debashis41, debashis42;
    public long goats, lamb;
    public String dansk, defined, interest;
    public String applicable;
    public long haashim, penn, yudhajit;
}
