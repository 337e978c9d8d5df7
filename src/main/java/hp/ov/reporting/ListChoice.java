/*
 * Shows a multi-select list above a single chooser, both filled and preselected from a query
 * string by setParameters. Items come as "|"-separated entries, each either "label,value" or a
 * bare label. Selection changes in the list are broadcast to every registered resolver as an empty
 * or non-empty event. getParameters returns the list selection joined into strings plus the
 * chooser's current item, and panelActive requires at least one selected list value.
 */
package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.CaptionPanel;
import unnamed.ItemChooser;
import unnamed.ListBox;
import unnamed.Parameter;
import unnamed.QueryString;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

/**
 * This task panel lets you select from a list and a choice displayed together.
 */
public class ListChoice
  extends Panel
          implements TaskPanel, ItemListener
{
  public static final String LABEL_1 = "data_label1";
  public static final String ALL_LABEL_1 = "data_allLabel1";
  public static final String LABEL_2 = "data_label2";
  public static final String CHOICE_1 = "data_choice1";
  public static final String CHOICE_2 = "data_choice2";
  public static final String SELECT_1 = "data_select1";
  public static final String SELECT_2 = "data_select2";
  public static final String SUB_SEP = "|";
  
  public QueryString entries;
  public ListBox list1;
  public ItemChooser choice2;
  public CaptionPanel panel1;
  public CaptionPanel panel2;
  public GridBagLayout layout = new GridBagLayout();
  public GridBagConstraints c;
  /**
   * Listeners are kept in registration order, and itemStateChanged notifies them in that order.
   */
  public Vector taskEar;
  public String helpURL;

  public ListChoice()
  {
    setLayout(layout);

    list1 = new ListBox(5);
    panel1 = new CaptionPanel(list1, 1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.SOUTHWEST;
    c.weighty = 0.3;
    layout.setConstraints(panel1, c);
    add(panel1);

    // A 1x1 blank panel filling its row acts as a spacer between the list and the chooser; it
    // takes the panel background at construction.
    Panel separator = new Panel();
    separator.setBackground(this.getBackground());
    separator.setSize(1, 1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weighty = 0.15;
    layout.setConstraints(separator, c);
    add(separator);

    choice2 = new ItemChooser();
    panel2 = new CaptionPanel(choice2, 1);
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.weighty = 0.3;
    layout.setConstraints(panel2, c);
    add(panel2);

    list1.addItemListener(this);
    taskEar = new Vector();
  }
  
  public Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }

  /*
  ** TaskPanel methods
  */
  public void setParameters(String parmString)
  {
    entries = new QueryString(parmString);
    
    /* Extract Left Window Label */
    String label1;
    // Each entry is optional; when it is absent the caption is left unchanged.
    if ((label1 = entries.getParameter(LABEL_1)) != null)
    {
      panel1.setText(label1);
    }
    /* Extract Right Window Label */
    String label2;
    if ((label2 = entries.getParameter(LABEL_2)) != null)
    {
      panel2.setText(label2);
    }
    /* Extract "ALL" label */
    String allLabel1;
    if ((allLabel1 = entries.getParameter(ALL_LABEL_1)) != null)
    {
      list1.setAllLabel(allLabel1);
    }
    /* Extract All choices from Left Window */
    String items1;
    // Example: "Cpu,c|Disk,d|Net" adds (Cpu,c), (Disk,d) and a label-only Net. Fields after the
    // second comma-separated one are ignored, and StringTokenizer skips empty entries between
    // adjacent "|".
    if ((items1 = entries.getParameter(CHOICE_1)) != null)
    {
      StringTokenizer loadItems = new StringTokenizer(items1, SUB_SEP, false);
      StringTokenizer parseLoad;
      while (loadItems.hasMoreTokens())
      {
        String nameLoad = loadItems.nextToken();
        parseLoad = new StringTokenizer(nameLoad, ",", false);
        if (parseLoad.countTokens() > 1)
          list1.addItem(parseLoad.nextToken(), parseLoad.nextToken());
        else
          list1.addItem(parseLoad.nextToken());
      }
    }
    /* Extract All choices from Right Window */
    String items2;
    if ((items2 = entries.getParameter(CHOICE_2)) != null)
    {
      StringTokenizer loadItems = new StringTokenizer(items2, SUB_SEP, false);
      StringTokenizer parseLoad;
      while (loadItems.hasMoreTokens())
      {
        String nameLoad = loadItems.nextToken();
        parseLoad = new StringTokenizer(nameLoad, ",", false);
        if (parseLoad.countTokens() > 1)
          choice2.addItem(parseLoad.nextToken(), parseLoad.nextToken());
        else
          choice2.addItem(parseLoad.nextToken());
      }
    }
    /* Check for selection in Left Window */
    String select1;
    // Each "|"-separated entry goes to selectValue, so matching is by value, not by label; with no
    // select entry, every list item is selected.
    if ((select1 = entries.getParameter(SELECT_1)) != null)
    {
      StringTokenizer selectItems = new StringTokenizer(select1, SUB_SEP, false);
      while (selectItems.hasMoreTokens())
      {
        String nameSelect = selectItems.nextToken();
        list1.selectValue(nameSelect);
      }
    }
    else
    { /* Turn all values on */
      for (int ix = 0; ix < list1.getItemCount(); ix++)
        list1.selectIndex(ix);
    }
    /* Check for selection in Right Window */
    String select2;
    // Each chooser value is compared with the whole select string, so one value is expected here;
    // every match gets selectIndex in index order.
    if ((select2 = entries.getParameter(SELECT_2)) != null)
    {
      for (int ix = 0; ix < choice2.getItemCount(); ix++)
      {
        if (choice2.getValueAt(ix).equals(select2))
          choice2.selectIndex(ix);
      }
    }
    else
    { /* Select each item in turn */
      // The last call is for the last item.
      for (int ix = 0; ix < choice2.getItemCount(); ix++)
        choice2.selectIndex(ix);
    }
  }

  public void itemStateChanged(ItemEvent evt)
  {
    // Nothing is built when no listener is registered.
    if ((evt.getSource() == list1) && !taskEar.isEmpty())
    {
      // Id 0 when no values are selected and 1 otherwise; the same event object goes to every
      // listener.
      ValueEvent vEvt;
      /*
       * No items selected
       */
      if (list1.getItemValues().length == 0)
      {
        vEvt = new ValueEvent(this, 0);
      }
      /*
       * At least one item selected
       */
      else
      {
        vEvt = new ValueEvent(this, 1);
      }
      for (int ix = 0; ix < taskEar.size(); ix++)
      {
        ValueResolver listener = (ValueResolver)taskEar.elementAt(ix);
        listener.resolve(vEvt);
      } /* for */
    } /* if */
  }
  
  public Parameter[] getParameters()
  {
    String[] itemLabels = list1.getItemNames();
    String[] itemValues = list1.getItemValues();
    String itemLabelStr = new String();
    String itemValueStr = new String();
    Parameter[] parms = new Parameter[2];
    // The loop runs over the labels and reads the value at the same index, so both arrays must be
    // equally long. Labels are joined with spaces and values with "|": labels Cpu and Disk with
    // values c and d give "Cpu Disk" and "c|d". With nothing selected, both strings are empty.
    for (int ix = 0; ix < itemLabels.length; ix++)
    {
      if (ix > 0)
      {
        /* Insert delimiters between string elements */
        itemLabelStr = itemLabelStr + " ";
        itemValueStr = itemValueStr + SUB_SEP;
      }
      itemLabelStr += itemLabels[ix];
      itemValueStr += itemValues[ix];
    }
    parms[0] = new Parameter(SELECT_1, panel1.getText(), itemLabelStr, itemValueStr);
    /* Add selected choice */
    parms[1] = new Parameter(SELECT_2, panel2.getText(),
      choice2.getSelectedItem(), choice2.getSelectedValue());
    return parms;
  } /* getParameters */

  /**
   * Add as an event listener.
   * @param listener Resolver to handle events posted by TaskPanel
   */
  public void addTaskPanelListener(ValueResolver listener)
  {
    // Null listeners are ignored; a listener added twice is notified twice.
    if (listener != null) taskEar.addElement(listener);
  }

  /**
   * Remove as an event listener.
   * @param listener item to remove
   */
  public void removeTaskPanelListener(ValueResolver listener)
  {
    if (listener != null)
    {
      // Removes only the most recently added occurrence, so a listener added twice needs two
      // removals.
      int pos = taskEar.lastIndexOf(listener);
      if (pos != -1)
      {
        taskEar.removeElementAt(pos);
      }
    }
  }  

  /**
   * goingUp is ignored; the result depends only on whether any list value is selected.
   */
  public boolean panelActive(boolean goingUp)
  {
    /*
     * Check to see if at least one item is selected
     */
    if (list1.getItemValues().length > 0)
    {
      return true;
    }
    /*
     * No items selected
     */
    else
    {
      return false;
    }
  } /* panelActive */

  public void setHelpURL(String helpURL) {this.helpURL = helpURL;}
  public String getHelpURL() {return helpURL;}
}
