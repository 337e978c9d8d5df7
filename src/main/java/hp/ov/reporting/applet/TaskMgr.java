/*
 * Shows a one-level navigation tree for report configuration: a folder root with three children,
 * each linking to the CGI URL with an `Action` query value taken from applet parameters. `init`
 * builds the session, the navigator and the nodes. It preselects the child whose name matches the
 * `Action` parameter, then registers the applet as listener on the root. `onTreeListEvent` puts
 * the node's link in the status line and, for event ids 4 and 0, opens it. A link that belongs to
 * the preselected child gets `contentSuffix` appended and is sent to `contentTarget`.
 */
package hp.ov.reporting.applet;

import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.GridLayout;
import java.awt.Image;
import java.net.URL;

import unnamed.AppletLauncher;
import unnamed.AppletResources;
import unnamed.ComponentException;
import unnamed.NamedColor;
import unnamed.TableCell;
import unnamed.TableModelImpl;
import unnamed.TreeContainerEvent;
import unnamed.TreeNode;

public class TaskMgr extends Applet
  implements TableCell
{
  public static final String
    bgColorParam = null,
    cgiUrlParam = null,
    imgDirUrlParam = null,
    folderImgParam = null,
    templImgParam = null,
    createActionParam = null,
    modifyActionParam = null,
    schedulerActionParam = null,
    actionParam = null;

  /**
   * Stays null when the `Session` constructor in `init` throws `ComponentException`.
   */
  public Session session;

  /**
   * Created in `init` before any `loadImage` call, because `loadImage` dereferences it to resolve
   * the image directory.
   */
  public AppletLauncher navigator;

  /**
   * Built in `init`; `onTreeListEvent` compares the event source against the three children by
   * identity.
   */
  public TreeNode
    rootItem,
    createItem,
    modifyItem,
    schedulerItem;

  /**
   * `action` holds the raw `Action` parameter and decides both the preselected child and which
   * child's link is redirected to the content frame.
   */
  public String
    createAction,
    modifyAction,
    schedulerAction,
    action,
    contentSuffix,
    contentTarget;

  public TableModelImpl treeContainer;

  /**
   * The defaults set here are what `onTreeListEvent` relies on when it redirects a link to the
   * content frame.
   */
  public TaskMgr()
  {
    super();

    this.contentSuffix = "&Content";
    this.contentTarget = "OvWwwNnmRptConfig_Content";
  }

  /**
   * Returns null when the navigator cannot resolve the directory URL. Otherwise the image name is
   * resolved relative to that URL by `Applet.getImage`.
   */
  public Image loadImage(String imgDirUrl, String imgName)
  {
    Image image = null;

    URL url = this.navigator.resolveUrl(imgDirUrl);

    if (url != null)
      image = super.getImage(url, imgName);

    return image;
  }

  public void init()
  {
    super.init();

    String
      bgColor,
      cgiUrl,
      imgDirUrl,
      folderImg,
      templImg;

    // A session failure is only logged; `init` goes on building the tree.
    try
    {
      this.session = new Session(this);
    }
    catch (ComponentException e)
    {
      System.err.println("Unable to connect to Session Manager");
    }

    bgColor = getParameter("bgColor");
    cgiUrl = getParameter("CgiUrl");
    imgDirUrl = getParameter("ImgDirUrl");
    folderImg = getParameter("FolderImg");
    templImg = getParameter("TemplImg");

    this.navigator = new AppletLauncher(this);

    setLayout(new GridLayout(1, 1));
    setBackground(new NamedColor(bgColor).getColor());

    this.createAction = getParameter("CreateAction");
    this.modifyAction = getParameter("ModifyAction");
    this.schedulerAction = getParameter("SchedulerAction");
    this.action = getParameter("Action");

    this.treeContainer = new TableModelImpl(false, true);
    this.rootItem = new TreeNode(
      this.treeContainer,
      AppletResources.getString("8", "NNM Report Configuration"),
      null,
      null,
      loadImage(imgDirUrl, folderImg),
      null);

    // Example: CgiUrl "/cgi/rpt" and CreateAction "new" give the link "/cgi/rpt?Action=new". A
    // missing parameter is concatenated as the text "null".
    this.createItem = new TreeNode(
      this.treeContainer,
      AppletResources.getString("9", "Create Report"),
      cgiUrl + "?Action=" + this.createAction,
      null,
      loadImage(imgDirUrl, templImg),
      null);

    this.modifyItem = new TreeNode(
      this.treeContainer,
      AppletResources.getString("10", "Modify Report"),
      cgiUrl + "?Action=" + this.modifyAction,
      null,
      loadImage(imgDirUrl, templImg),
      null);

    this.schedulerItem = new TreeNode(
      this.treeContainer,
      AppletResources.getString("11", "View Scheduled Reports"),
      cgiUrl + "?Action=" + this.schedulerAction,
      null,
      loadImage(imgDirUrl, templImg),
      null);

    this.rootItem.addChild(this.createItem);
    this.rootItem.addChild(this.modifyItem);
    this.rootItem.addChild(this.schedulerItem);

    // Only exact, case-sensitive values "Create", "Modify" and "Scheduler" select a child; any
    // other value selects nothing.
    if (this.action != null)
      if (this.action.equals("Create"))
        this.createItem.select();
      else
        if (this.action.equals("Modify"))
          this.modifyItem.select();
        else if (this.action.equals("Scheduler"))
          this.schedulerItem.select();

    add(this.treeContainer);
    this.rootItem.fireStructureChanged();

    // The listener is added last, so the preselection above is made before this applet listens on
    // the root.
    this.rootItem.addListener(this);
  }

  public void onTreeListEvent(TreeContainerEvent e)
  {
    TreeNode source;
    String
      linkDetail,
      targetDetail;

    // Assumes every event source is a `TreeNode`.
    source = (TreeNode) e.getSource();

    linkDetail = source.getDescription();
    targetDetail = source.getTooltip();

    // The status line is cleared first, so a node with no description leaves it empty and opens
    // nothing.
    getAppletContext().showStatus("");

    if (linkDetail != null)
    {
      this.navigator.showUrlStatus(linkDetail);

      // Only ids 4 and 0 open the link; every other id just updates the status line.
      if ((e.getID() == 4) ||
          (e.getID() == 0))
      {
        // Example: with `Action` "Modify", choosing the modify node turns "/cgi/rpt?Action=edit"
        // into "/cgi/rpt?Action=edit&Content", opened in "OvWwwNnmRptConfig_Content". Choosing any
        // other node keeps its own link and tooltip target.
        if ((this.action != null) && (this.contentSuffix != null) &&
            (this.contentTarget != null) &&
            (((source == this.createItem) && (this.action.equals("Create"))) ||
             ((source == this.modifyItem) && (this.action.equals("Modify"))) ||
             ((source == this.schedulerItem) && (this.action.equals("Scheduler")))))
        {
          linkDetail += this.contentSuffix;
          targetDetail = this.contentTarget;
        }

        // A node without a tooltip is opened with no target name.
        if (targetDetail == null)
          this.navigator.launchUrl(linkDetail);
        else
          this.navigator.launchUrlTarget(linkDetail, targetDetail);
      }
    }
  }
}
