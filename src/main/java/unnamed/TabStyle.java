/*
 * Registers the tab component's property names, each with a numeric key and a type code, and
 * converts enumerated values for them. A single shared table, built once on the first
 * construction, maps symbols such as CORNER_ARC or TABS_ON_LEFT to numbers. coerceValue uses that
 * table to turn those symbols into Integer values of type 1. Any value it cannot handle goes on to
 * the base class conversion.
 */
package unnamed;

public class TabStyle extends ComponentProperties
{

   public static ComponentProperties sharedTable;
   /**
    * Synchronized and null-checked, so the shared table is built only once however many TabStyle
    * objects are created.
    */
   private static synchronized void initShared()
   {
      if (sharedTable != null) { return; }
      // Symbolic values accepted for the enumerated properties
      sharedTable = new ComponentProperties();
      // The second argument is the value a symbol stands for. The third matches the type code of
      // cornerStyle (8) or tabPlacement (9).
      sharedTable.defineProperty("CORNER_NONE", 0, 8);
      sharedTable.defineProperty("CORNER_LINE", 1, 8);
      sharedTable.defineProperty("CORNER_ARC", 2, 8);
      sharedTable.defineProperty("TABS_ON_TOP", 0, 9);
      sharedTable.defineProperty("TABS_ON_LEFT", 2, 9);
      sharedTable.defineProperty("TABS_ON_RIGHT", 3, 9);
      sharedTable.defineProperty("TABS_ON_BOTTOM", 1, 9);
   }

   public TabStyle()
   {
      super();
      defineProperty("activeTabNum", 0x0004, 1);
      defineProperty("autoSelect", 0x0005, 3);
      defineProperty("blankBackground", 0x0006, 5);
      defineProperty("bottomShadowColor", 0x0007, 5);
      defineProperty("cornerDimension", 0x0008, 1);
      defineProperty("cornerStyle", 0x0009, 8);
      defineProperty("debugLevel", 0x000A, 1);
      defineProperty("highlightColor", 0x000B, 5);
      defineProperty("highlightThickness", 0x000C, 1);
      defineProperty("imageMargin", 0x000D, 1);
      defineProperty("inactiveBackground", 0x000E, 5);
      defineProperty("inactiveForeground", 0x000F, 5);
      defineProperty("marginHeight", 0x0010, 1);
      defineProperty("marginWidth", 0x0011, 1);
      defineProperty("shadowThickness", 0x0013, 1);
      defineProperty("spacing", 0x0014, 1);
      defineProperty("tabBarHeight", 0x0015, 1);
      defineProperty("tabCount", 0x0016, 1);
      defineProperty("tabPlacement", 0x0017, 9);
      defineProperty("tabsPerRow", 0x0018, 1);
      defineProperty("topShadowColor", 0x0019, 5);

      defineProperty("tab", 0x0068, 2);
      defineProperty("tabFont", 0x0069, 4);
      defineProperty("tabInactiveImage", 0x006A, 6);
      defineProperty("tabImage", 0x006B, 6);
      defineProperty("tabLabel", 0x006C, 2);

      initShared();
   }

   public void coerceValue(Attribute attr)
   {
      switch (attr.type)
      {
         case 0x0008: // corner style
         case 0x0009: // tab placement
            // An Integer is accepted as it is. A String is looked up in the shared table, so
            // "TABS_ON_LEFT" becomes Integer 2, while an unknown name leaves set false.
            if (attr.value instanceof Integer)
            {
               attr.set = true;
            }
            else if (attr.value instanceof String)
            {
               Attribute enumVal = sharedTable.getProperty((String)(attr.value));
               if (enumVal != null)
               {
                  attr.value = new Integer(enumVal.key);
                  attr.set = true;
               }
            }
            // Once a value is converted its type becomes 1, so later code treats it as an integer
            // property.
            if (attr.set)
            {
               attr.type = 1;
            }
            break;
         default:
            break;
      }
      // Values not handled here, including unknown symbol names and all other types, go to the
      // base class conversion.
      if (!attr.set)
      {
         super.coerceValue(attr);
      }
   }

}
