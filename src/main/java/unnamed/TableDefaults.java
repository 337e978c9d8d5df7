/*
 * Registers the table's attribute names, each with a numeric id and a value type, and builds one
 * shared table of named constants used to turn string values of enumerated attributes into
 * integers. The constructor defines the table, row, column and cell entries, then calls
 * initConstants, which fills the static constants table only on its first run. coerceValue handles
 * types 8 to 15: it accepts an Integer as given, or replaces a known constant name with that
 * constant's key, and then retypes the attribute to 1. Anything still unset goes on to the
 * ComponentProperties coercion.
 */
package unnamed;

/**
 The defaults/attributes for the Table component.  Defines all of
 the thing that can be set on the table itself.

 Each entry is defined by name, property id and value type.
 */

public class TableDefaults extends ComponentProperties
{
    /**
     * Defines every name the table accepts, in four groups whose ids run 4 to 66, 104 to 112, 124
     * to 132 and 144 to 168, so each group has its own block and no id is repeated.
     */
    public TableDefaults()
    {
        /* Table attributes */

        defineProperty("allowColumnHide",        4,   3);
        defineProperty("allowColumnResize",      5,   3);
        defineProperty("allowRowHide",           6,   3);
        defineProperty("allowRowResize",         7,   3);
        defineProperty("autoSelect",             8,   3);
        defineProperty("blankBackground",        9,   5);
        defineProperty("bottomFixedCount",       10,  1);
        defineProperty("bottomFixedMargin",      11,  1);
        defineProperty("bottomShadowColor",      12,  5);
        defineProperty("columns",                13,  1);
        // The ids follow their own sequence rather than the alphabetical order of the calls, so
        // debugLevel gets 15 and doubleBuffer gets 14.
        defineProperty("debugLevel",             15,  1);
        defineProperty("doubleBuffer",           14,  3);
        defineProperty("footerColumns",          16,  1);
        defineProperty("footerRows",             17,  1);
        defineProperty("globalImageHeight",      18,  1);
        defineProperty("globalImageWidth",       19,  1);
        defineProperty("headingColumns",         20,  1);
        defineProperty("headingRows",            21,  1);
        defineProperty("hiddenColumns",          22,  1);
        defineProperty("hiddenRows",             23,  1);
        defineProperty("highlightColor",         24,  5);
        defineProperty("highlightRowMode",       25,  3);
        defineProperty("highlightThickness",     26,  1);
        // Type 15 ties this entry to the SIZE_FIXED and SIZE_TO_FIT constants, so coerceValue
        // turns a value given as either name into 0 or 1; rowSizePolicy and columnSizePolicy use
        // the same type.
        defineProperty("horizontalSizePolicy",   27,  15);
        // Type 12 takes DISPLAY_ALWAYS or DISPLAY_AS_NEEDED, as vsbDisplayPolicy does.
        defineProperty("hsbDisplayPolicy",       28,  12);
        defineProperty("immediateDraw",          29,  3);
        defineProperty("layoutFrozen",           30,  3);
        defineProperty("leftFixedCount",         31,  1);
        defineProperty("leftFixedMargin",        32,  1);
        defineProperty("optionBackground",       33,  5);
        defineProperty("optionBottomShadowColor",34,  5);
        defineProperty("optionForeground",       35,  5);
        defineProperty("optionSize",             36,  1);
        defineProperty("optionTopShadowColor",   37,  5);
        defineProperty("rightFixedCount",        38,  1);
        defineProperty("rightFixedMargin",       39,  1);
        defineProperty("rows",                   40,  1);
        defineProperty("scrollbarMargin",        41,  1);
        defineProperty("scrollbarSize",          42,  1);
        defineProperty("scrollColumn",           43,  1);
        defineProperty("scrollRow",              44,  1);
        // Type 13 pairs this entry with the six SELECT_ constants, numbered 0 to 5.
        defineProperty("selectionPolicy",        45,  13);
        defineProperty("selectBackground",       46,  5);
        defineProperty("selectForeground",       47,  5);
        defineProperty("shadowRegions",          48,  1);
        defineProperty("shadowThickness",        49,  1);
        // Type 14 takes SHADOW_IN or SHADOW_OUT.
        defineProperty("shadowType",             50,  14);
        defineProperty("simpleHeadings",         51,  2);
        defineProperty("simpleWidths",           52,  2);
        defineProperty("toggleBackground",       53,  5);
        defineProperty("toggleBottomShadowColor",54,  5);
        defineProperty("toggleForeground",       55,  5);
        defineProperty("toggleSize",             56,  1);
        defineProperty("toggleTopShadowColor",   57,  5);
        defineProperty("topFixedCount",          58,  1);
        defineProperty("topFixedMargin",         59,  1);
        defineProperty("topShadowColor",         60,  5);
        defineProperty("useAverageFontWidth",    61,  3);
        defineProperty("userObject",             62,  7);
        defineProperty("verticalSizePolicy",     63,  15);
        defineProperty("visibleColumns",         64,  1);
        defineProperty("visibleRows",            65,  1);
        defineProperty("vsbDisplayPolicy",       66,  12);

        /* Row attributes */

        defineProperty("row",                    104, 1);
        defineProperty("rowDefaults",            105, 3);
        defineProperty("rowHeight",              106, 1);
        defineProperty("rowRangeEnd",            107, 1);
        defineProperty("rowRangeStart",          108, 1);
        defineProperty("rowSizePolicy",          109, 15);
        defineProperty("rowStep",                110, 1);
        // rowType and columnType use type 11, the group of HEADING, CONTENT, FOOTER and ALL_TYPES.
        defineProperty("rowType",                111, 11);
        defineProperty("rowUserObject",          112, 7);

        /* Column attributes */

        defineProperty("column",                 124, 1);
        defineProperty("columnDefaults",         125, 3);
        defineProperty("columnRangeEnd",         126, 1);
        defineProperty("columnRangeStart",       127, 1);
        defineProperty("columnSizePolicy",       128, 15);
        defineProperty("columnStep",             129, 1);
        defineProperty("columnType",             130, 11);
        defineProperty("columnUserObject",       131, 7);
        defineProperty("columnWidth",            132, 1);

        /* Cell attributes */

        defineProperty("cellAlignment",          144, 8);
        defineProperty("cellBackground",         145, 5);
        defineProperty("cellBottomBorderColor",  146, 5);
        // Each of the four cell border type entries uses type 9, which takes BORDER_NONE or
        // BORDER_LINE.
        defineProperty("cellBottomBorderType",   147, 9);
        defineProperty("cellBottomMargin",       148, 1);
        defineProperty("cellColumnSpan",         149, 1);
        defineProperty("cellDefaults",           150, 3);
        defineProperty("cellEditable",           151, 3);
        defineProperty("cellFont",               152, 4);
        defineProperty("cellForeground",         153, 5);
        defineProperty("cellImage",              154, 6);
        defineProperty("cellLeftBorderColor",    155, 5);
        defineProperty("cellLeftBorderType",     156, 9);
        defineProperty("cellLeftMargin",         157, 1);
        defineProperty("cellRightBorderColor",   158, 5);
        defineProperty("cellRightBorderType",    159, 9);
        defineProperty("cellRightMargin",        160, 1);
        defineProperty("cellRowSpan",            161, 1);
        defineProperty("cellString",             162, 2);
        defineProperty("cellToggleSet",          163, 3);
        defineProperty("cellTopBorderColor",     164, 5);
        defineProperty("cellTopBorderType",      165, 9);
        defineProperty("cellTopMargin",          166, 1);
        // Type 10 takes one of the five cell constants; for example, a value of "OPTION_CELL" is
        // stored as 4.
        defineProperty("cellType",               167, 10);
        defineProperty("cellUserObject",         168, 7);

        // This runs on every construction, but initConstants returns at once after its first run,
        // so all instances share one constants table.
        initConstants();
    }

    /* Build the legal values used for string attributes and coerceValue() */

    public static ComponentProperties constants;

    /**
     * Synchronized on the class, so two tables built at the same time cannot both find the table
     * null and build it twice.
     */
    private static synchronized void initConstants()
    {
        if (constants != null)
            return;

        constants = new ComponentProperties();

        // Each group of constants uses the type number of the attributes it serves, here 8 for
        // cellAlignment. The same numbers repeat across groups, so 0 is the value of
        // ALIGNMENT_LEFT, BORDER_NONE and STRING_CELL alike.
        constants.defineProperty("ALIGNMENT_LEFT",          0,  8);
        constants.defineProperty("ALIGNMENT_CENTER",        1,  8);
        constants.defineProperty("ALIGNMENT_RIGHT",         2,  8);
        constants.defineProperty("ALIGNMENT_TOP_LEFT",      3,  8);
        constants.defineProperty("ALIGNMENT_TOP",           4,  8);
        constants.defineProperty("ALIGNMENT_TOP_RIGHT",     5,  8);
        constants.defineProperty("ALIGNMENT_BOTTOM_LEFT",   6,  8);
        constants.defineProperty("ALIGNMENT_BOTTOM",        7,  8);
        constants.defineProperty("ALIGNMENT_BOTTOM_RIGHT",  8,  8);

        constants.defineProperty("BORDER_NONE",             0,  9);
        constants.defineProperty("BORDER_LINE",             1,  9);

        constants.defineProperty("ICON_CELL",               2,  10);
        constants.defineProperty("STRING_CELL",             0,  10);
        constants.defineProperty("IMAGE_CELL",              1,  10);
        constants.defineProperty("TOGGLE_CELL",             3,  10);
        constants.defineProperty("OPTION_CELL",             4,  10);

        constants.defineProperty("HEADING",                 0,  11);
        constants.defineProperty("CONTENT",                 1,  11);
        constants.defineProperty("FOOTER",                  2,  11);
        constants.defineProperty("ALL_TYPES",               3,  11);

        // DISPLAY_ALWAYS is 0 and DISPLAY_AS_NEEDED is 1, the reverse of the order they are listed
        // in.
        constants.defineProperty("DISPLAY_AS_NEEDED",       1,  12);
        constants.defineProperty("DISPLAY_ALWAYS",          0,  12);

        constants.defineProperty("SELECT_NONE",             0,  13);
        constants.defineProperty("SELECT_SINGLE_ROW",       1,  13);
        constants.defineProperty("SELECT_BROWSE_ROW",       2,  13);
        constants.defineProperty("SELECT_MULTIPLE_ROW",     3,  13);
        constants.defineProperty("SELECT_CELL",             4,  13);
        constants.defineProperty("SELECT_CELLROW",          5,  13);

        constants.defineProperty("SHADOW_IN",               0,  14);
        constants.defineProperty("SHADOW_OUT",              1,  14);

        constants.defineProperty("SIZE_FIXED",              0,  15);
        constants.defineProperty("SIZE_TO_FIT",             1,  15);
    }

    /**
     Coerce string values of the enumerated attribute types (8 to 15) to
     their integer values using the constants table.
     @see Attribute
     */

   public void coerceValue(Attribute attrib)
    {
        // Only the enumerated types 8 to 15 are handled here; every other type skips straight to
        // the check after the switch.
        switch (attrib.type)
        {
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
            // An Integer is accepted unchanged and is not checked against the constants of its
            // group.
            if (attrib.value instanceof Integer)
            {
            attrib.set = true;
            }
            else if (attrib.value instanceof String)
            {
            // The string is looked up by name in the shared table, so "SIZE_TO_FIT" finds the
            // entry defined with 1. A name that is not in the table leaves the attribute
            // unresolved.
            Attribute ta = constants.getProperty((String)attrib.value);
            if (ta != null)
            {
                // The key of the matched constant replaces the string as the value.
                attrib.value = new Integer(ta.key);
                attrib.set = true;
            }
            }
            // A resolved attribute is retyped to 1, the type already used by entries such as rows
            // and columns.
            if (attrib.set)
                attrib.type = 1;
            break;
        }
        // Enumerated values that stayed unresolved, and attributes of other types not already
        // marked set, are passed to the ComponentProperties coercion.
        if (!attrib.set)
            super.coerceValue(attrib);
    }
}
