/*
 * Maps a color name, compared without regard to case, to an AWT Color constant. An unknown name
 * leaves color null, and a null name throws NullPointerException at the first comparison.
 */
package unnamed;

import java.awt.Color;

public class NamedColor {

    public Color color;

    public NamedColor(String name) {
    // Every test runs, but the names are distinct, so at most one assignment happens; "DarkGray"
    // sets Color.darkGray.
    if (name.equalsIgnoreCase("white")) color = Color.white;
    if (name.equalsIgnoreCase("red")) color = Color.red;
    if (name.equalsIgnoreCase("orange")) color = Color.orange;
    if (name.equalsIgnoreCase("blue")) color = Color.blue;
    if (name.equalsIgnoreCase("green")) color = Color.green;
    if (name.equalsIgnoreCase("yellow")) color = Color.yellow;
    if (name.equalsIgnoreCase("cyan")) color = Color.cyan;
    if (name.equalsIgnoreCase("magenta")) color = Color.magenta;
    if (name.equalsIgnoreCase("darkGray")) color = Color.darkGray;
    if (name.equalsIgnoreCase("gray")) color = Color.gray;
    if (name.equalsIgnoreCase("lightGray")) color = Color.lightGray;
    if (name.equalsIgnoreCase("pink")) color = Color.pink;
    if (name.equalsIgnoreCase("black")) color = Color.black;
    }

    public Color getColor() {
        return color;
    }
}
