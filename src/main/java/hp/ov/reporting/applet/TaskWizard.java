/*
 * Hosts a series of task panels described by applet parameters. In wizard mode they appear as
 * pages with Back and Next/Finish buttons; in expert mode they appear as tabs with one Apply
 * button. `init` reads comma-separated "url,target" parameters and builds the title and button
 * panels. `buildTaskPanels` then fills the deck, adding a `DataSaved` summary page for a
 * multi-page wizard. Panels report back through `resolve` (value events) and `handleTaskChange`
 * (focus events), and `validatePanel` decides whether a page may be left. `submitWizard` joins
 * every `TaskPanel`'s parameters into a query, appends it to the apply URL and launches it. Deck
 * positions are used from 1 throughout.
 */
package hp.ov.reporting.applet;

import hp.ov.reporting.TaskPanel;
import hp.ov.reporting.awt.DataSaved;
import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import unnamed.AppletLauncher;
import unnamed.AppletResources;
import unnamed.ChangeListener;
import unnamed.ComponentContainer;
import unnamed.ComponentException;
import unnamed.ComponentFactory;
import unnamed.ConfirmDialog;
import unnamed.NamedColor;
import unnamed.PagePanel;
import unnamed.PanelFocusEvent;
import unnamed.TabPanel;
import unnamed.TaskParameter;
import unnamed.UrlEncoder;
import unnamed.ValueEvent;
import unnamed.ValueResolver;

public class TaskWizard extends Applet
  implements ActionListener, MouseListener, ValueResolver, ChangeListener, KeyListener
{
  /**
   * `pendingAction` holds the value of the latest value event. It is appended to `baseUrl` on
   * submit and in the Next button's status text, and is cleared by `refreshButtons`, `goNext` and
   * id-6 events.
   */
  public String
    helpUrl,
    finishHelpUrl,
    helpTarget,
    finishTarget,
    cancelUrl,
    cancelTarget,
    prevUrl,
    prevTarget,
    baseUrl,
    currentHelpUrl,
    title,
    pendingAction,
    applyTarget;
  public Button backButton, nextButton, cancelButton;
  public Button helpButton;
  /**
   * Parsed with the `Boolean` constructor, so only the text "true", in any case, turns expert mode
   * on.
   */
  public boolean expertMode = false;
  /**
   * A `PagePanel` in wizard mode and a `TabPanel` in expert mode; the rest of the class uses it
   * only through `ComponentContainer`.
   */
  public ComponentContainer taskDeck;
  public Label titleLabel;
  public ComponentFactory panelFactory = new ComponentFactory();
  public AppletLauncher navigator;
  public ConfirmDialog confirmDialog;
  public Session session;

  public String
    backLabel,
    nextLabel,
    cancelLabel,
    applyLabel,
    defaultFinishLabel,
    helpLabel,
    finishLabel;

  /**
   * The labels, `finishLabel` and `title` must be set before `createButtonPanel` and
   * `createTitlePanel` run. The buttons must exist before `buildTaskPanels`, because its final
   * `validatePanel` call can enable Next.
   */
  public void init()
  {
    super.init();

    String
      bgColor,
      baseUrlParams,
      prevUrlParams,
      helpUrlParams,
      finishHelpParams,
      cancelUrlParams,
      finishLabelParam,
      expertModeParam;

    StringTokenizer linkParser;

    helpUrlParams = getParameter("helpURL");
    finishHelpParams = getParameter("finishHelp");
    cancelUrlParams = getParameter("cancelURL");
    baseUrlParams = getParameter("applyURL");
    prevUrlParams = getParameter("prevURL");
    bgColor = getParameter("bgColor");
    expertModeParam = getParameter("expertMode");

    try
    {
      this.session = new Session(this);
    }
    catch (ComponentException e)
    {
      System.err.println("Unable to connect to Session Manager");
    }

    this.backLabel = AppletResources.getString("1", "< Back");
    this.nextLabel = AppletResources.getString("2", "Next >");
    this.cancelLabel = AppletResources.getString("3", "Cancel");
    this.applyLabel = AppletResources.getString("4", "Apply");
    this.defaultFinishLabel = AppletResources.getString("5", "Finish");
    this.helpLabel = AppletResources.getString("6", "Help");

    this.navigator = new AppletLauncher(this);

    // Example: "help.html,helpWin" gives URL help.html and target helpWin. A value without a comma
    // leaves the target null, tokens after the second are ignored, and empty tokens are skipped,
    // so ",x" yields URL x.
    if (helpUrlParams != null)
    {
      linkParser = new StringTokenizer(helpUrlParams, ",");
      this.helpUrl = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
      this.helpTarget = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
    }

    if (finishHelpParams != null)
    {
      linkParser = new StringTokenizer(finishHelpParams, ",");
      this.finishHelpUrl = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
      this.finishTarget = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
    }

    if (cancelUrlParams != null)
    {
      linkParser = new StringTokenizer(cancelUrlParams, ",");
      this.cancelUrl = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
      this.cancelTarget = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
    }

    if (baseUrlParams != null)
    {
      linkParser = new StringTokenizer(baseUrlParams, ",");
      this.baseUrl = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
      this.applyTarget = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
    }

    if (prevUrlParams != null)
    {
      linkParser = new StringTokenizer(prevUrlParams, ",");
      this.prevUrl = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
      this.prevTarget = linkParser.hasMoreTokens() ? linkParser.nextToken() : null;
    }

    finishLabelParam = getParameter("finishLabel");
    this.finishLabel =
      finishLabelParam != null ? finishLabelParam : this.defaultFinishLabel;

    setBackground(new NamedColor(bgColor).getColor());
    this.expertMode = new Boolean(expertModeParam).booleanValue();
    this.title = getParameter("Title");

    setLayout(new BorderLayout());

    // Both branches add the same title and button panels; only the deck type differs.
    if (this.expertMode)
    {
      this.taskDeck = new TabPanel();

      add(BorderLayout.NORTH, createTitlePanel());
      add(BorderLayout.SOUTH, createButtonPanel());
      add(BorderLayout.CENTER, (TabPanel) this.taskDeck);
    }
    else
    {
      this.taskDeck = new PagePanel();

      add(BorderLayout.NORTH, createTitlePanel());
      add(BorderLayout.SOUTH, createButtonPanel());
      add(BorderLayout.CENTER, (PagePanel) this.taskDeck);
    }

    buildTaskPanels();
    refreshButtons();
  }

  /**
   * In wizard mode, Back is enabled on every page except the first, where it depends on a previous
   * URL. Next shows the finish label only on the last page: with two configured panels plus Data
   * Saved, pages 1–2 show Next and page 3 shows Finish. Expert mode skips this because it has no
   * Back button.
   */
  private void refreshButtons()
  {
    int deckSize;
    Component visibleComponent;
    int visibleIndex;

    visibleComponent = this.taskDeck.getSelectedComponent();
    visibleIndex = this.taskDeck.indexOfComponent(visibleComponent);
    deckSize = this.taskDeck.getPanelCount();

    if (!this.expertMode)
    {
      if (visibleIndex != 1)
        this.backButton.setEnabled(true);
      else
        this.backButton.setEnabled(this.prevUrl != null);

      if (visibleIndex < deckSize)
        this.nextButton.setLabel(this.nextLabel);
      else
        this.nextButton.setLabel(this.finishLabel);
    }

    // Clearing the pending action here keeps a value from an earlier page from being submitted
    // later.
    this.pendingAction = null;

    this.helpButton.setEnabled(this.currentHelpUrl != null);
  }

  /**
   * Expert mode has no Back button and labels the main button Apply. The wizard's main button
   * starts with the finish label until `refreshButtons` relabels it. Back and Next both start
   * disabled.
   */
  private Panel createButtonPanel()
  {
    Panel buttonPanel = new Panel();

    if (this.expertMode)
    {
      this.backButton = null;
      this.nextButton = new Button(this.applyLabel);
    }
    else
    {
      this.backButton = new Button(this.backLabel);
      this.nextButton = new Button(this.finishLabel);
    }

    this.cancelButton = new Button(this.cancelLabel);
    this.helpButton = new Button(this.helpLabel);

    if (this.backButton != null)
      this.backButton.addActionListener(this);

    this.nextButton.addActionListener(this);
    this.cancelButton.addActionListener(this);
    this.helpButton.addActionListener(this);

    // key listeners so that Enter activates the focused button
    if (this.backButton != null)
      this.backButton.addKeyListener(this);

    this.nextButton.addKeyListener(this);
    this.cancelButton.addKeyListener(this);
    this.helpButton.addKeyListener(this);

    if (this.backButton != null)
      this.backButton.setEnabled(false);

    this.nextButton.setEnabled(false);

    if (this.backButton != null)
      buttonPanel.add(this.backButton);

    buttonPanel.add(this.nextButton);
    buttonPanel.add(this.cancelButton);
    buttonPanel.add(this.helpButton);

    // mouse listeners so that entering a button shows where it leads in the status line
    for (int i = 0; i < buttonPanel.getComponentCount(); i++)
      buttonPanel.getComponent(i).addMouseListener(this);

    return buttonPanel;
  }

  private Panel createTitlePanel()
  {
    Panel panel = new Panel();

    panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    // With no Title parameter the label is empty.
    this.titleLabel = new Label(this.title != null ? this.title : "");
    panel.add(this.titleLabel);

    return panel;
  }

  /**
   * The "order" parameter is required, since `StringTokenizer` throws `NullPointerException` on
   * null, and it is split on whitespace. For key "sched" it reads schedTablet, schedLabel,
   * schedParams and schedHelpURL. A missing Tablet gives a placeholder label, and a missing Label
   * uses the key as the page title.
   */
  private void buildTaskPanels()
  {
    StringTokenizer configuration;
    String
      configKey,
      tablet,
      title,
      paramList,
      helpLink;
    Component tabletComponent;

    configuration = new StringTokenizer(getParameter("order"));

    while (configuration.hasMoreTokens())
    {
      configKey = configuration.nextToken();

      tablet = getParameter(configKey + "Tablet");
      title = getParameter(configKey + "Label");
      paramList = getParameter(configKey + "Params");
      helpLink = getParameter(configKey + "HelpURL");

      if (tablet == null)
        tabletComponent = new Label("<insert something here>");
      else
        tabletComponent = createTaskComponent(configKey, tablet, paramList, helpLink);

      if (title == null)
        title = configKey;

      this.taskDeck.add(title, tabletComponent);
    }

    // The summary page is added only in wizard mode with more than one configured panel: order "a
    // b" yields pages a, b and Data Saved.
    if ((this.expertMode == false) && (this.taskDeck.getPanelCount() > 1))
    {
      tabletComponent = createTaskComponent(null,
        "hp.ov.reporting.awt.DataSaved", null, null);

      this.taskDeck.add(AppletResources.getString("7", "Data Saved"), tabletComponent);
    }

    // Page 1 is validated with refresh so Next starts enabled exactly when the first panel says it
    // is active.
    this.taskDeck.addListener(this);
    this.taskDeck.showFirst();
    validatePanel(1, true);
  }

  /**
   * Only panels given a parameter list are named, configured and listened to; a component that is
   * not a `TaskPanel` is returned unchanged. `submitWizard` builds its query keys from the name
   * set here.
   */
  private Component createTaskComponent(String panelName, String className,
                                        String paramList, String helpUrl)
  {
    Component tab;
    TaskPanel taskPanel;
    Label errorLabel;

    errorLabel = new Label("An error occurred loading: " + className);

    tab = this.panelFactory.createComponent(className, errorLabel);

    if (paramList != null)
    {
      try
      {
        taskPanel = (TaskPanel) tab;
      }
      catch (Exception e)
      {
        return tab;
      }

      taskPanel.setName(panelName);
      taskPanel.setParameters(paramList);
      taskPanel.setHelpURL(helpUrl);
      taskPanel.addTaskPanelListener(this);
    }
    return tab;
  }

  // handles value events from the task panels; only a link content request returns text
  public String resolve(ValueEvent v)
  {
    String dialogTitle;
    String contents = null;

    // Every event records its value, including the id-3 and id-4 events that only update the
    // status line.
    this.pendingAction = v.getValue();

    // Ids map as follows: 1 enables Next; 2 disables Next and advances; 0 disables Next; 3 and 4
    // set status text; 5 shows a dialog; 6 fetches text.
    if (v.getID() == 1)
      this.nextButton.setEnabled(true);
    else
      if (v.getID() == 2)
      {
        this.nextButton.setEnabled(false);
        goNext();
      }
      else
        if (v.getID() == 0)
          this.nextButton.setEnabled(false);
        else
          if (v.getID() == 3)
            getAppletContext().showStatus(v.getValue());
          else
            if (v.getID() == 4)
              this.navigator.showUrlStatus(this.baseUrl + v.getValue());
            else
              if (v.getID() == 5) // show the message in a dialog titled with the panel name
              {
                // The dialog title is the deck's name for the panel that sent the event; a source
                // that is not a `Component` gives an empty title.
                try
                {
                  Component selectedTab =
                    (Component) v.getSource();

                  int tabIndex =
                    this.taskDeck.indexOfComponent(selectedTab);

                  dialogTitle =
                    this.taskDeck.getComponentName(tabIndex);
                }
                catch (ClassCastException e)
                {
                  dialogTitle = "";
                }

                this.confirmDialog = new ConfirmDialog(this, dialogTitle, true);

                this.confirmDialog.setButtonLabel(AppletResources.getString("18", "OK"));
                this.confirmDialog.setMessage(v.getValue());
                this.confirmDialog.display();
              }
              else
                if (v.getID() == 6)
                {
                  // The only case that returns text: the first line of the given URL as plain
                  // text, or null if fetching throws. The pending action is cleared so the fetched
                  // URL is never submitted.
                  contents = null;
                  // fetch text from the given URL
                  try
                  {
                    contents =
                      this.navigator.fetchFirstLine(v.getValue(),
                      AppletLauncher.plainType);
                  }
                  catch (Exception e)   {}

                  this.pendingAction = null;
                }

    return contents;
  }

  /**
   * On id 1 the panel is validated without refresh. Failure consumes the event; success resets
   * help to the global URL. On id 0, entering the summary page selects the finish help, and a
   * `TaskPanel` uses its own help URL or the global one. Any other component leaves help
   * unchanged.
   */
  public void handleTaskChange(PanelFocusEvent e)
  {
    Component currentComponent;
    int newPosition;
    String displayHelpUrl;

    newPosition = e.getPanelId();
    currentComponent = this.taskDeck.getComponentAt(newPosition);

    if (e.getID() == 1) // panel is being left
    {
      if (validatePanel(newPosition, false))
        this.currentHelpUrl = this.helpUrl;
      else
        e.consume();
    }
    else
      if (e.getID() == 0) // panel is being entered
      {
        try
        {
          DataSaved dataSaved = (DataSaved) currentComponent;

          this.currentHelpUrl = this.finishHelpUrl;
        }
        catch (ClassCastException c)
        {
          try
          {
            TaskPanel tabletComponent = (TaskPanel) currentComponent;

            displayHelpUrl = tabletComponent.getHelpURL();

            if (displayHelpUrl != null)
              this.currentHelpUrl = displayHelpUrl;
            else
              this.currentHelpUrl = this.helpUrl;
          }
          catch (ClassCastException c1)
          {
          }
        }
      }
  }

  /**
   * A summary page always passes and, with `refreshBtn`, rebuilds its text. A `TaskPanel` answers
   * through `panelActive`, and with `refreshBtn` that answer also sets Next's enabled state. Any
   * other component passes.
   */
  private boolean validatePanel(int panelIndex, boolean refreshBtn)
  {
    Component tab;

    tab = this.taskDeck.getComponentAt(panelIndex);

    try
    {
      DataSaved dataSaved = (DataSaved) tab;

      if (refreshBtn)
        writeSavedData(dataSaved);

      return true;
    }
    catch (ClassCastException c)
    {
      try
      {
        TaskPanel tabletComponent = (TaskPanel) tab;
        boolean result = tabletComponent.panelActive(refreshBtn);

        if (refreshBtn)
          this.nextButton.setEnabled(result);

        return result;
      }
      catch (ClassCastException c1)
      {
        return true;
      }
    }
  }

  /**
   * Covers pages 1 to count−1, leaving out the last page, where the summary sits. Example: panel
   * "Schedule" with label "Time" and description "Every day" writes "Schedule\n   Time\tEvery
   * day\n\n". The first page that is not a `TaskPanel` stops the whole summary.
   */
  private void writeSavedData(DataSaved tab)
  {
    TaskPanel panel;
    String label;
    TaskParameter parameters[];

    tab.clear();
    for (int index = 1; index < this.taskDeck.getPanelCount(); index++)
    {
      label = this.taskDeck.getComponentName(index);

      try
      {
        panel = (TaskPanel) this.taskDeck.getComponentAt(index);
      }
      catch (Exception e)
      {
        System.err.println("Unable to fetch task panel #" + index + ":");
        System.err.println("performDataSaved: " + e);
        return;
      }

      parameters = panel.getParameters();
      if (parameters != null)
      {
        tab.addText(label);
        tab.addText("\n");
        for (int i = 0; i < parameters.length; i++)
        {
          tab.addText("   ");
          tab.addText(parameters[i].label);
          tab.addText("\t");
          tab.addText(parameters[i].description);
          tab.addText("\n");
        }
        tab.addText("\n");
      }
    }
  }

  /**
   * On page 1 with a previous URL, the wizard navigates away instead of moving back. Otherwise the
   * page being left is validated without refresh, its result ignored, and the new page is
   * validated with refresh.
   */
  private void goPrevious()
  {
    if (!this.expertMode)
    {
      Component visibleComponent;
      int visibleIndex;

      visibleComponent = this.taskDeck.getSelectedComponent();
      visibleIndex = this.taskDeck.indexOfComponent(visibleComponent);

      if ((visibleIndex == 1) && (this.prevUrl != null))
        this.navigator.launchUrlTarget(this.prevUrl, this.prevTarget);
      else
        if (visibleIndex > 1)
        {
          validatePanel(visibleIndex, false);
          this.taskDeck.showPrevious();
          visibleIndex--;
          validatePanel(visibleIndex, true);
        }
    }
    refreshButtons();
  }

  /**
   * Nothing is submitted if the visible page fails validation. After that, every control is
   * disabled under a wait cursor. A non-null `autoAction` replaces the whole query.
   */
  private void submitWizard(String autoAction)
  {
    String
      action = null,
      args = new String();
    Component visibleComponent;
    TaskPanel panel;
    Cursor wait = new Cursor(Cursor.WAIT_CURSOR);
    TaskParameter parameters[];

    visibleComponent = this.taskDeck.getSelectedComponent();
    if (!validatePanel(this.taskDeck.indexOfComponent(visibleComponent), false))
      return;

    // show the busy cursor while submitting
    setCursor(wait);

    // disable everything
    this.taskDeck.setEnabled(false);

    if (this.backButton != null)
      this.backButton.setEnabled(false);
    if (this.nextButton != null)
      this.nextButton.setEnabled(false);
    if (this.helpButton != null)
      this.helpButton.setEnabled(false);
    if (this.cancelButton != null)
      this.cancelButton.setEnabled(false);

    if (autoAction == null)
    {
      // Runs over every page; the summary page is skipped by its successful cast, and a page with
      // null parameters adds nothing.
      for (int index = 1; index <= this.taskDeck.getPanelCount(); index++)
      {
        try
        {
          DataSaved dataSaved = (DataSaved) this.taskDeck.getComponentAt(index);
        }
        catch (ClassCastException c)
        {
          try
          {
            panel = (TaskPanel) this.taskDeck.getComponentAt(index);
          }
          catch (ClassCastException d)
          {
            System.err.println("Unable to fetch task panel #" + index + ":");
            System.err.println("performFinish: " + d);
            continue;
          }

          parameters = panel.getParameters();
          if (parameters != null)
          {
            if (action == null)
              action = new String();
            else
              action += " ";

            action += panel.getName() + "Params";
            args += "&" + panel.getName() + "Params=";
            for (int i = 0; i < parameters.length; i++)
            {
              String prm = parameters[i].key + "=" + parameters[i].value;

              if (i > 0)
                args += UrlEncoder.encode("&" + prm);
              else
                args += UrlEncoder.encode(prm);
            }
          }
        }
      }

      // Example: panel a with x=1, y=2 and panel b with z=3 give encode("aParams bParams") +
      // "&aParams=" + encode("x=1") + encode("&y=2") + "&bParams=" + encode("z=3").
      action = UrlEncoder.encode(action) + args;
    }
    else
      action = autoAction;

    this.navigator.launchUrlTarget(this.baseUrl + action, this.applyTarget);
  }

  /**
   * Expert mode always submits. In the wizard, any page before the last is validated and, if it
   * passes, the deck advances and the new page is validated with refresh. The last page submits:
   * with three pages, index 3 equals the count. Either path then clears the pending action.
   */
  private void goNext()
  {
    if (this.expertMode)
    {
      // expert mode submits directly
      submitWizard(this.pendingAction);
    }
    else
    {
      // wizard action
      Component visibleComponent;
      int visibleIndex;

      visibleComponent = this.taskDeck.getSelectedComponent();
      visibleIndex = this.taskDeck.indexOfComponent(visibleComponent);

      if (visibleIndex < this.taskDeck.getPanelCount())
      {
        if (validatePanel(visibleIndex, false))
        {
          this.taskDeck.showNext();
          visibleIndex++;
          validatePanel(visibleIndex, true);
        }
        refreshButtons();
      }
      else
        submitWizard(this.pendingAction);
    }
    this.pendingAction = null;
  }

  /**
   * The target comes from the second token of cancelURL and may be null.
   */
  private void doCancel()
  {
    this.navigator.launchUrlTarget(this.cancelUrl, this.cancelTarget);
  }

  private void openHelp()
  {
    this.navigator.launchUrlTarget(this.currentHelpUrl, this.helpTarget);
  }

  /**
   * Buttons are matched by identity; in expert mode `backButton` is null, so only Apply, Cancel
   * and Help can match.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == this.backButton)
      goPrevious();
    else
      if (e.getSource() == this.nextButton)
        goNext();
      else
        if (e.getSource() == this.cancelButton)
          doCancel();
        else
          if (e.getSource() == this.helpButton)
            openHelp();
  }

  public void keyPressed(KeyEvent ignore) {}

  public void keyTyped(KeyEvent ignore) {}

  /**
   * Enter on any wizard button is turned into an `ActionEvent` and routed through
   * `actionPerformed`, just as a click is.
   */
  public void keyReleased(KeyEvent k)
  {
    if ((k.getSource() == this.nextButton ||
         k.getSource() == this.backButton ||
         k.getSource() == this.cancelButton ||
         k.getSource() == this.helpButton))
    {
      int code = k.getKeyCode();
      if (code == KeyEvent.VK_ENTER)
        actionPerformed(new ActionEvent(k.getSource(),
                                        0, "Enter Pressed"));
    }
  }

  /**
   * The Next status text shows `baseUrl` plus the pending action, which reads "null" when nothing
   * is pending.
   */
  public void mouseEntered(MouseEvent e)
  {
    if (e.getSource() == this.backButton)
      this.navigator.showUrlStatus(this.prevUrl);
    else
      if (e.getSource() == this.nextButton)
        this.navigator.showUrlStatus(this.baseUrl + this.pendingAction);
      else
        if (e.getSource() == this.cancelButton)
          this.navigator.showUrlStatus(this.cancelUrl);
        else
          if (e.getSource() == this.helpButton)
            this.navigator.showUrlStatus(this.currentHelpUrl);
  }

  public void mouseExited(MouseEvent ignore) {}

  public void mouseClicked(MouseEvent ignore) {}

  public void mousePressed(MouseEvent ignore) {}

  public void mouseReleased(MouseEvent ignore) {}
}
