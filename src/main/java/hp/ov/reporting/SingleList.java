/*
 * Shows one captioned multi-select list, filled and preselected from a query string, and reports
 * its selection as a single task parameter. Items arrive as "|"-separated entries of "label,value"
 * or a bare label, and with no selection entry every item starts selected. Each selection change
 * sends the single resolver an event saying whether anything is selected. panelActive accepts the
 * step only while at least one value is selected.
 */
package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import unnamed.CaptionPanel;
import unnamed.ListBox;
import unnamed.Parameter;
import unnamed.QueryString;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

/**
 * This task panel lets you select from one list.
 */
public class SingleList
  extends Panel
          implements TaskPanel, ItemListener
{
  public static final String LABEL_1 = "schd_label1";
  public static final String CHOICE_1 = "schd_choice1";
  public static final String SELECT_1 ="schd_select1";
  public static final String SUB_SEP = "|";
  
  public QueryString entries;
  public ListBox list1;
  public CaptionPanel panel1;
  public GridBagLayout layout = new GridBagLayout();
  public GridBagConstraints c;
  /**
   * Only one resolver is held; addTaskPanelListener replaces any earlier one.
   */
  public ValueResolver taskEar;
  public String helpURL;

  public SingleList()
  {
    setLayout(layout);

    list1 = new ListBox(5);
    panel1 = new CaptionPanel(list1, 1);
    c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weighty = 0.15;
    layout.setConstraints(panel1, c);
    add(panel1);
    
    list1.addItemListener(this);
  }
  /*
  ** ItemListener methods
  */
  public void itemStateChanged(ItemEvent evt)
  {
    if ((evt.getSource() == list1) && (taskEar != null))
    {
      // Id 0 when the list has no selected values and 1 otherwise; nothing is sent before a
      // resolver is set.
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
      taskEar.resolve(vEvt);
    } /* if */
  }
  
  public Insets getInsets()
  {
    return new Insets(10, 10, 10, 10);
  }

  /*
  ** TaskPanel methods
  */
  public void setParameters(String parms)
  {
    entries = new QueryString(parms);
    
    /* Extract Label */
    String label1;
    if ((label1 = entries.getParameter(LABEL_1)) != null)
    {
      panel1.setText(label1);
    }
    /* Extract All choices */
    String items1;
    if ((items1 = entries.getParameter(CHOICE_1)) != null)
    {
      StringTokenizer loadItems = new StringTokenizer(items1, SUB_SEP, false);
      StringTokenizer parseLoad;
      // Example: "Daily,d|Weekly" adds (Daily,d) and a label-only Weekly; fields after the second
      // comma-separated one are ignored.
      for (int lx = 0; loadItems.hasMoreTokens(); lx++)
      {
        String nameLoad = loadItems.nextToken();
        parseLoad = new StringTokenizer(nameLoad, ",", false);
        if (parseLoad.countTokens() > 1)
          list1.addItem(parseLoad.nextToken(), parseLoad.nextToken());
        else
          list1.addItem(parseLoad.nextToken());        
      }
    }
    /* Check for selection */
    String select1;
    // Entries are matched against item values through selectValue, not against labels.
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
  }
  
  public Parameter[] getParameters()
  {
    String[] itemLabels = list1.getItemNames();
    String[] itemValues = list1.getItemValues();
    String itemLabelStr = new String();
    String itemValueStr = new String();
    Parameter[] parms = new Parameter[1];
    // Labels are joined with spaces and values with "|": Daily and Weekly with values d and w give
    // "Daily Weekly" and "d|w". The loop relies on the label and value arrays having the same
    // length.
    for (int ix = 0; ix < itemLabels.length; ix++)
    {
      if (ix > 0)
      /* Insert delimiters between string elements */
      {
        itemLabelStr = itemLabelStr + " ";
        itemValueStr = itemValueStr + SUB_SEP;
      }
      itemLabelStr += itemLabels[ix];
      itemValueStr += itemValues[ix];
    }
    parms[0] = new Parameter(SELECT_1, panel1.getText(), itemLabelStr, itemValueStr);
    return parms;
  } /* getParameters */

  /**
   * Add as an event listener.
   * @param listener Resolver to handle events posted by TaskPanel
   */
  public void addTaskPanelListener(ValueResolver listener)
  {
    taskEar = listener;
  }

  /**
   * Focus moves only on activation, but the selection check runs in both directions.
   */
  public boolean panelActive(boolean goingUp)
  {
    /*
     * The panel is being activated
     */
    if (goingUp)
    {
      list1.requestFocus();
    }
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
