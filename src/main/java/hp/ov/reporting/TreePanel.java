/*
 * Builds a tree of nodes from a bracketed text description in setParameters, adds its display
 * component to the panel and registers itself for the tree's events. Each tree event becomes two
 * resolver events, one for the parent level and one for the node. Which pair is sent depends on
 * whether the selected node has children and on the event id. panelActive accepts the step only
 * when a childless node is selected. setParameters must have built a tree before panelActive or
 * addTreeListListener is called.
 */
package hp.ov.reporting;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

import unnamed.Log;
import unnamed.Parameter;
import unnamed.QueryString;
import unnamed.TableCell;
import unnamed.TableModelImpl;
import unnamed.TreeContainerEvent;
import unnamed.TreeNode;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

/**
 * This panel lets you select from items in a tree control.
 */
public class TreePanel
  extends Panel
          implements TaskPanel, TableCell
{
  public TreeNode tree;
  /**
   * The only component added to the panel; GridLayout(1,1) makes it fill the panel.
   */
  public TableModelImpl control = new TableModelImpl(false, true);
  public QueryString entries;
  public GridLayout layout = new GridLayout(1,1);
  public ValueResolver taskEar;
  public String helpURL;

  public TreePanel()
  {
    setLayout(layout);
  }

  public Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }

  /**
   * Splits one node description into label, value, detail and data, in that order; missing fields
   * are null and no icon is set. With the default "," separator, "Disk,d,Disk usage" gives label
   * Disk, value d, detail "Disk usage" and null data.
   */
  private TreeNode addInfo(String parms, String subSep)
  {
    StringTokenizer parseParms = new StringTokenizer(parms, subSep, false);
    String   label   = (parseParms.hasMoreTokens())? parseParms.nextToken(): null;
    String   value   = (parseParms.hasMoreTokens())? parseParms.nextToken(): null;
    String   detail  = (parseParms.hasMoreTokens())? parseParms.nextToken(): null;
    Image    icon    = null;
    String   data    = (parseParms.hasMoreTokens())? parseParms.nextToken(): null;
    return new TreeNode(control, label, value, detail, icon, data);
  }

  /*
  ** Method for adding to TreeContainerListeners
  */
  public void onTreeListEvent(TreeContainerEvent evt)
  {
    if (taskEar != null)
    {
      // Events with no selected node are dropped. Every branch below sends the parent-level event
      // first and the node event last.
      TreeNode node = tree.getSelected();
      if (node != null)
      {
        /*
         * Parent is in focus
         */
        ValueEvent parentEvt;
        /*
         * Leaf is in focus
         */
        ValueEvent leafEvt;
        /*
         * Directory node selected
         */
        if (node.hasChildren())
        {
          parentEvt = new ValueEvent(this, 3);
          taskEar.resolve(parentEvt);
          leafEvt = new ValueEvent(this, 0);
        }
        /*
         * A selection was made
         */
        else
        if (evt.getID() == 4)
        {
          parentEvt = new ValueEvent(this, 4, node.getDescription());
          taskEar.resolve(parentEvt);
          leafEvt = new ValueEvent(this, 2, node.getDescription());
        }
        /*
         * A leaf is in focus
         */
        else
        {
          parentEvt = new ValueEvent(this, 4, node.getDescription());
          taskEar.resolve(parentEvt);
          leafEvt = new ValueEvent(this, 1, node.getDescription());
        }
        taskEar.resolve(leafEvt);
      }
    }
  }

  /*
  ** TaskPanel methods
  */
  public void setParameters(String parms)
  {
    entries = new QueryString(parms);
    /* Extract tree description and delimiters */
    String treeStr    = entries.getParameter("Tree");
    String leftDelim  = entries.getParameter("Left");
    String rghtDelim  = entries.getParameter("Rght");
    String childDelim = entries.getParameter("Next");
    String subSep     = entries.getParameter("Div");
    // Defaults are "[", "]", "|" and ","; each delimiter must be a single character, because they
    // are joined into one StringTokenizer delimiter set and returned tokens are compared whole
    // with equals.
    if (leftDelim == null)  leftDelim = "[";
    if (rghtDelim == null)  rghtDelim = "]";
    if (childDelim == null) childDelim = "|";
    if (subSep == null)     subSep = ",";
    // With returnDelims true, the delimiters come back as tokens. Example "Root[A|B[C]]": Root
    // becomes the root; "[" adds A under Root and pushes it; "|" pops A, adds B under Root and
    // pushes B; "[" adds C under B; each "]" pops one level.
    StringTokenizer treeTokens =
      new StringTokenizer(treeStr, leftDelim+rghtDelim+childDelim,true);
    if (!treeTokens.hasMoreTokens())
    {
      // An empty description leaves tree null and adds no component.
      return;
    }
    tree = new TreeNode(control, treeTokens.nextToken(), null, null, null, null);
    Stack stack = new Stack();
    stack.push(tree);
    add(control);
    while (treeTokens.hasMoreTokens())
    {
      String token = treeTokens.nextToken();
      if (token.equals(leftDelim))
      {
        // The token after an opening or child delimiter is always taken as node text, so two
        // delimiters in a row make the second one node text.
        TreeNode item = addInfo(treeTokens.nextToken(), subSep);
        try {
        ((TreeNode)stack.peek()).addChild(item);
        } catch (EmptyStackException ex)
        {
          System.err.println("Unexpected empty stack, possible causes:");
          System.err.println("   Error in the tree description");
          System.err.println("   Parsing problem due to locale support");
          // When no parent is on the stack, the new node becomes the root in place of the old one.
          tree = item;
        }
        stack.push(item);
      }
      else if (token.equals(rghtDelim))
        stack.pop();
      else if (token.equals(childDelim))
      {
        TreeNode item = addInfo(treeTokens.nextToken(), subSep);
        // The child delimiter closes the previous sibling before adding the next one to the same
        // parent.
        stack.pop(); // sibling
        try {
          ((TreeNode)stack.peek()).addChild(item);
        } catch (EmptyStackException ex)
        {
          System.err.println("Unexpected empty stack, possible causes:");
          System.err.println("   Error in the tree description");
          System.err.println("   Parsing problem due to locale support");
          tree = item;
        }
        stack.push(item);
      }
      else
      {
        System.err.println("Unexpected tree token delimiter: '" + token + "'");
      }
    }
    // Notification and listener registration happen once, after the whole structure is built.
    tree.fireStructureChanged();
    Log.log(10, tree.toString());
    tree.addListener(this);
  }

  public void addTreeListListener(TableCell listener)
  {
    tree.addListener(listener);
  }

  public Parameter[] getParameters()
  {
    return null;
  } /* getParameters */

  /**
   * Add as an event listener.
   * @param listener Resolver to handle events posted by TaskPanel
   */
  public void addTaskPanelListener(ValueResolver listener)
  {
    taskEar = listener;
  }

  public boolean panelActive(boolean goingUp)
  {
    TreeNode node = tree.getSelected();
    /*
     * The panel is being activated
     */
    if (goingUp)
    {
      tree.requestFocus();
    }
    /*
     * Check to see if a leaf item is selected
     * in the tree hierarchy
     */
    if ((node != null) && (!node.hasChildren()))
    {
      return true;
    }
    /*
     * No leaf selected in the hierarchy
     */
    else
    {
      return false;
    }
  }

  public void setHelpURL(String helpURL) {this.helpURL = helpURL;}
  public String getHelpURL() {return helpURL;}
}
