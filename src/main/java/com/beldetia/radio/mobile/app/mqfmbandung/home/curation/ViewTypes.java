/*
 * String keys naming the item view style of a curation section, kept apart from the layout keys in
 * LayoutTypes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation;

public class ViewTypes {

    public static final String VIEW_SINGLE = "single";

    /**
     * Keys are matched as whole strings, so card-2-ni and card-2 are separate styles even though
     * one is a prefix of the other.
     */
    public static final String VIEW_CARD_2_NO_ICON = "card-2-ni";

    public static final String VIEW_B_1_NI = "card-b-1-ni";
    public static final String VIEW_CARD_BG_COL = "card-bg-col";
    public static final String VIEW_CARD_2 = "card-2";

    /**
     * Each numbered family from here down to single-flat-square has variants 0, 1 and 2 whose keys
     * differ only in the trailing digit.
     */
    public static final String VIEW_RECTANGLE_0 = "rectangle-0";
    public static final String VIEW_RECTANGLE_1 = "rectangle-1";
    public static final String VIEW_RECTANGLE_2 = "rectangle-2";

    public static final String VIEW_SQUARE_0 = "square-0";
    public static final String VIEW_SQUARE_1 = "square-1";
    public static final String VIEW_SQUARE_2 = "square-2";

    public static final String VIEW_RECTANGLE_VERT_0 = "rectangle-vert-0";
    public static final String VIEW_RECTANGLE_VERT_1 = "rectangle-vert-1";
    public static final String VIEW_RECTANGLE_VERT_2 = "rectangle-vert-2";

    public static final String VIEW_FLAT_CIRCLE_0 = "flat-circle-0";
    public static final String VIEW_FLAT_CIRCLE_1 = "flat-circle-1";
    public static final String VIEW_FLAT_CIRCLE_2 = "flat-circle-2";

    public static final String VIEW_FLAT_SQUARE_0 = "flat-square-0";
    public static final String VIEW_FLAT_SQUARE_1 = "flat-square-1";
    public static final String VIEW_FLAT_SQUARE_2 = "flat-square-2";

    public static final String VIEW_LONG_RECTANGLE_0 = "long-rectangle-0";
    public static final String VIEW_LONG_RECTANGLE_1 = "long-rectangle-1";
    public static final String VIEW_LONG_RECTANGLE_2 = "long-rectangle-2";

    public static final String VIEW_SINGLE_RECTANGLE_0 = "single-rectangle-0";
    public static final String VIEW_SINGLE_RECTANGLE_1 = "single-rectangle-1";
    public static final String VIEW_SINGLE_RECTANGLE_2 = "single-rectangle-2";

    public static final String VIEW_SINGLE_FLAT_SQUARE_0 = "single-flat-square-0";
    public static final String VIEW_SINGLE_FLAT_SQUARE_1 = "single-flat-square-1";
    public static final String VIEW_SINGLE_FLAT_SQUARE_2 = "single-flat-square-2";

    /**
     * single-flat-rectangle has no numbered variants.
     */
    public static final String VIEW_SINGLE_FLAT_RECTANGLE = "single-flat-rectangle";

    /**
     * carousel likewise stands alone with no numbered variants.
     */
    public static final String VIEW_CAROUSEL = "carousel";

    public static final String VIEW_LIST_3 = "list-3";
    public static final String VIEW_LIST_2_CONCAT = "list-2-cc";

    /**
     * These two keys hold the same strings as LayoutTypes.LAYOUT_GRID_1 and LAYOUT_GRID_2, so a
     * raw value alone does not tell whether it is a view key or a layout key.
     */
    public static final String VIEW_GRID_1 = "grid-1";
    public static final String VIEW_GRID_2 = "grid-2";
}
