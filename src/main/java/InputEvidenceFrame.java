/*
 * A frame for editing a node's state names as the column labels of a TablePanel. The Node
 * constructor loads the current names, then pads or trims the columns to the node's dimension and
 * adds row labels that depend on the node type. OK hides the frame and writes the labels back
 * through setStatesName. Layout is absolute: a 20 px strip holding the OK button sits above a
 * scroll pane with the table, and a resize listener stretches both to fit the frame. Closing the
 * window only hides it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;

public class InputEvidenceFrame extends Frame {
  public InputEvidenceFrame(){
    super();
    setLayout(null);
    setVisible(false);
    // Before the peer exists the insets are zero, so this sets 500x300. addNotify later adds the
    // real insets and shifts every child.
    setSize(getInsets().left+getInsets().right+500,getInsets().top+getInsets().bottom+300);
    pallet1 = new Pallet();
    pallet1.setLayout(null);
    pallet1.setBounds(getInsets().left,getInsets().top,500,20);
    pallet1.setBackground(Color.lightGray);
    add(pallet1);
    OKButton = new Button();
    OKButton.setLabel("OK");
    OKButton.setBounds(37,1,72,18);
    OKButton.setBackground(Color.lightGray);
    pallet1.add(OKButton);
    scrollPane1 = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    scrollPane1.setBounds(getInsets().left,getInsets().top+20,497,277);
    add(scrollPane1);
    setTitle("Untitled");
    tablePanel1 = new TablePanel();
    scrollPane1.add(tablePanel1);
    SymWindow aSymWindow = new SymWindow(this);
    addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    SymComponent aSymComponent = new SymComponent(this);
    addComponentListener(aSymComponent);
    OKButton.addActionListener(lSymAction);
  }
  public InputEvidenceFrame(String title) {
    this();
    setTitle(title);
  }
  public InputEvidenceFrame(Node node) {
    this();
    this.node=node;
    node.getParents();
    tablePanel1.setColumnLabels(node.getStatesName());
    // Dimension minus the number of names. Dimension 3 with 5 names gives -2, so two columns are
    // deleted; dimension 5 with 3 names gives 2, so two are added.
    int tmp=node.getDimension()-node.getStatesName().size();
    if(tmp<0){
      for(int i=tmp;i<0;i++)
        tablePanel1.deleteColumn();
    }else{
      for(int i=0;i<tmp;i++)
        tablePanel1.addColumn();
    }
    // Type 2 nodes get two rows, Ave and Dev; every other type gets a single Value row.
    if ( node.getType() == 2 ) {
      String[] rowLabel={"Ave","Dev"};
      tablePanel1.addRowLabel("",rowLabel,1);
    }
    else {
      String[] rowLabel={"Value"};
      tablePanel1.addRowLabel("",rowLabel,1);
    }
  }
  public synchronized void show() {
    setLocation(50,50);
    super.show();
  }
  public void addNotify(){
    Dimension size=getSize();
    super.addNotify();
    // The flag limits this to one run per frame, so a second addNotify does not grow the frame
    // again or shift its children twice.
    if(fComponentsAdjusted) return;
    setSize(getInsets().left+getInsets().right+size.width,getInsets().top+getInsets().bottom+size.height);
    Component components[]=getComponents();
    for(int i=0;i<components.length;i++)
    {
      // Children were placed relative to the frame's outer corner; translating them by the insets
      // moves them clear of the title bar and borders.
      Point location=components[i].getLocation();
      location.translate(getInsets().left,getInsets().top);
      components[i].setLocation(location);
    }
    fComponentsAdjusted=true;
  }
  boolean fComponentsAdjusted=false;
  Pallet pallet1;
  TextField textField1;
  Label label1;
  Button OKButton;
  ScrollPane scrollPane1;
  TablePanel tablePanel1;
  Node node;

  static class SymWindow extends java.awt.event.WindowAdapter {
    private InputEvidenceFrame frame;
    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      if (object == frame) {
        frame.Frame1_WindowClosing(event);
      }
    }
    SymWindow(InputEvidenceFrame aFrame) {
	  frame=aFrame;
    }
  }

  //Get notify of component event
  static class SymComponent extends java.awt.event.ComponentAdapter {
	private InputEvidenceFrame frame;
	SymComponent(InputEvidenceFrame aFrame){
	  frame=aFrame;
	}
    public void componentResized(java.awt.event.ComponentEvent e) {
      Object object = e.getSource();
      if (object == frame) frame.InputEvidenceFrame_ComponentResized(e);
    }
  }

  void Frame1_WindowClosing(java.awt.event.WindowEvent event) {
    hide();
  }

  /**
   * Keeps the scroll pane a little smaller than the frame, and resizes the table before the pane
   * lays itself out again.
   */
  void InputEvidenceFrame_ComponentResized(java.awt.event.ComponentEvent event) {
    pallet1.setWidth(getSize().width);
    scrollPane1.setSize(getSize().width-8,getSize().height-46);
    tablePanel1.resize();
    scrollPane1.doLayout();
  }

  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == OKButton)
        OKButton_Action(event);
      scrollPane1.doLayout();
    }
  }

  /**
   * Needs the Node constructor, since the other constructors leave node null. Only the column
   * labels are written back to the node.
   */
  void OKButton_Action(java.awt.event.ActionEvent event) {
    setVisible(false);
    node.setStatesName(tablePanel1.getColumnLabels());
  }
}/* End of InputEvidenceFrame Class*/
