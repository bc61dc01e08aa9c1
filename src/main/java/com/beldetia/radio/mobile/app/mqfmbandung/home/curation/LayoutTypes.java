/*
 * String keys for how a curation section is laid out; BaseCurationItemAdapter turns the grid keys
 * into vertical grids of 1 to 4 columns and every other key, grid-0 included, into a horizontal
 * list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation;

public class LayoutTypes {

    public static final String LAYOUT_GRID = "grid";
    public static final String LAYOUT_GRID_0 = "grid-0";
    public static final String LAYOUT_GRID_1 = "grid-1";
    public static final String LAYOUT_GRID_2 = "grid-2";
    public static final String LAYOUT_GRID_3 = "grid-3";
    public static final String LAYOUT_GRID_4 = "grid-4";

    public static final String LAYOUT_LIST = "list";

    public static final String LAYOUT_SCROLL = "scroll";
}
