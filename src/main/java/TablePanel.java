/*
 * Lays out an editable grid of CellLabel components by absolute position. Each outer Table vector
 * is one table row, drawn as a screen column with its cells stacked downward. State labels run
 * down the left, and each row-header level adds one line of labels across the top. Every change of
 * size or labels goes through initTable, which creates missing components, reuses existing ones
 * and hides surplus ones rather than removing them. Clicking a label swaps it for a shared text
 * field, and pressing Enter writes the text back. The row count is normally the product of the
 * per-level sizes in rowVec.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * This class is used for displaying or editing a table of labelled cells.
 */
public class TablePanel extends Panel{
  int column;
  /**
   * row is the number of table rows; labelrow is the number of row-header levels, each taking one
   * line of height above the cells.
   */
  int row, labelrow;
  /**
   * Number of label columns at the left; with 0 the column labels are skipped entirely.
   */
  int labelcolumn;
  /**
   * Cell width in multiples of fontSize, which is also one line's height in pixels; with the
   * defaults 4 and 30 a cell is 120 by 30.
   */
  int cellSize;
  int fontSize;
  /**
   * Vector of rows, each a Vector of CellLabel indexed by column; it only grows, and surplus
   * entries are hidden.
   */
  Vector Table; //displayed table
  Vector ColumnLabels; //which label is displayed on the TablePanel
  Vector RowLabels; //which label is displayed on the TablePanel
  /**
   * One Vector per header level: element 0 is the level's name and the rest are its label texts,
   * reused for every group.
   */
  Vector RowLabelNames; //what label names are shown?
  Vector ColumnLabelNames; //what label names are shown?
  TextField editField;
  CellLabel selectedCell;
  Panel mainTable;
  /**
   * Number of labels at each header level; the row count is the product of these.
   */
  Vector rowVec;
  SymMouse aSymMouse;
  SymAction lSymAction;

  public TablePanel(){
    super();
    setLayout(null);
    column=1;
    labelrow=0;
    labelcolumn=1;
    cellSize=4;
    fontSize=30;
    Table= new Vector(1);
    ColumnLabels= new Vector(1);
    RowLabels= new Vector(1);
    RowLabelNames= new Vector(1);
    ColumnLabelNames= new Vector(1);
    ColumnLabelNames.addElement("");
    rowVec=new Vector(1);
    for(int i=0;i<labelrow;i++){
      RowLabels.addElement(new Vector(1));
      RowLabelNames.addElement(new Vector(1));
      rowVec.addElement(new Integer(1));
    }
    // With no header levels the product is empty, so row starts at 1.
    row=calcSeries(rowVec,labelrow); //to ensure row = MUL(rowVec[i])
    editField=new TextField();
    editField.setBounds(0,0,fontSize*cellSize,fontSize);
    editField.setVisible(false);
    selectedCell=null;
    add(editField);
    aSymMouse=new SymMouse(this);
    lSymAction=new SymAction();
    editField.addActionListener(lSymAction);
    initTable();
  }

  /**
   * Builds the default one-by-one table, then resizes it to the given counts.
   */
  public TablePanel(int column,int row){
    this();
    initTable(column,row);
  }

  public void initTable(int column, int row){
    this.column=column;
    this.row=row;
    initTable();
  }

  public void initTable(){
    int i,j;
    int size, csize;
    initColumnLabels(labelcolumn);
    // For every table row i and header level j, lays out that level's labels; level j's labels
    // span calcSeries(rowVec, j) cells, the product of the levels before it.
    for(i=0;i<row;i++){
      for(j=0;j<labelrow;j++){
	initRowLabels((Vector)RowLabels.elementAt(j),((Integer)rowVec.elementAt(j)).intValue(),calcSeries(rowVec,j),labelrow-j,i);
      }
    }
    size=Table.size();
    // Runs over the larger of the wanted row count and the rows already built, so surplus rows are
    // hidden instead of dropped.
    for(i=0;i<row || i<size;i++){
      if(size<=i){
	Table.addElement(new Vector(1));
      }
      csize=((Vector)Table.elementAt(i)).size();
      for(j=0;j<column || j<csize;j++){
	// Creates a cell only for a wanted column beyond the existing ones; the mouse listener lets a
	// click start editing.
	if(j<column && csize<=j){
	  ((Vector)Table.elementAt(i)).addElement(new CellLabel());
	  ((Label)((Vector)Table.elementAt(i)).elementAt(j)).addMouseListener(aSymMouse);
	   this.add((Component)((Vector)Table.elementAt(i)).elementAt(j));
	}
	// Row i goes across and column j goes down, each shifted past the label column and the header
	// lines.
	if(i<row && j<column){
	  ((Label)((Vector)Table.elementAt(i)).elementAt(j)).setBounds((i+labelcolumn)*cellSize*fontSize,(j+labelrow)*fontSize,fontSize*cellSize+1, fontSize+1);
	  ((Label)((Vector)Table.elementAt(i)).elementAt(j)).setVisible(true);
	}else{
	  ((Label)((Vector)Table.elementAt(i)).elementAt(j)).setVisible(false);
	}
      }
    }
    resize();
  }

  public void resize(){
    // One extra cell width covers the label column; for example, row 3, column 2 and labelrow 1
    // with the defaults give 480 by 90.
    setSize((row+1)*cellSize*fontSize,(column+labelrow)*fontSize);
  }

  /**
   * Returns the product of the first max entries of vec, or 1 when max is 0; for vec [2,3] and max
   * 2 it gives 6.
   */
  int calcSeries(Vector vec, int max){
    int j,k;
    k=1;
    for(j=0;j<max;j++){
      k*=((Integer)vec.elementAt(j)).intValue();
    }
    return k;
  }

  /**
   * Builds one label per column down the left edge, reusing earlier ones and hiding those past
   * column; it expects ColumnLabelNames to hold at least column names.
   */
  public void initColumnLabels(int labelcolumn){
    int i,csize;
    Label cellLabel;
    csize=ColumnLabels.size();
    if(labelcolumn>0){
      for(i=0;i<column || i<csize;i++){
	if(csize<=i){
	  cellLabel=new CellLabel();
	  cellLabel.addMouseListener(aSymMouse);
	  cellLabel.setText("State "+i);
	  cellLabel.setBackground(Color.lightGray);
	  add(cellLabel);
	  ColumnLabels.addElement(cellLabel);
	}else{
	  cellLabel=(CellLabel)ColumnLabels.elementAt(i);
	}
	if(i<column){
	  cellLabel.setBounds(0,(i+labelrow)*fontSize,fontSize*cellSize+1, fontSize+1);
	  cellLabel.setText((String)ColumnLabelNames.elementAt(i));
	  cellLabel.setVisible(true);
	}else{
	  cellLabel.setVisible(false);
	}
      }
    }
  }

  /**
   * Lays out one header level's labels for group offsetx: labelsize labels per group, each rowSize
   * cells wide, on line labelrow-1, where labelrow counts levels from the bottom. With rowVec
   * [2,3], level 0 has groups of 2 one-cell labels repeated 6/2/1 = 3 times, and level 1 has one
   * group of 3 two-cell labels on the top line.
   */
  public void initRowLabels(Vector labels, int labelsize, int rowSize, int labelrow, int offsetx){
    int i;
    int lsize, width,fontwidth;
    Label RowLabel;
    Vector rowVec;
    lsize=labels.size();
    width=rowSize;
    fontwidth=fontSize*cellSize;
    // Skips groups past the repetition count, which is row divided by this level's size and by its
    // label width.
    if(labelrow>0 && offsetx<row/labelsize/rowSize){ //labelrow = row header level
      rowVec=(Vector)RowLabelNames.elementAt(this.labelrow-labelrow); //from label level
      // The first group also adds a label showing the level's name, element 0 of its names.
      if(offsetx==0){
	RowLabel=new CellLabel();
	RowLabel.setBounds(0,(this.labelrow-labelrow)*fontSize,fontSize*cellSize+1, fontSize+1);
	RowLabel.setText((String)rowVec.elementAt(0));
	add(RowLabel);
      }
      // The loop runs one index past the group, leaving one hidden spare label; indices
      // i-labelcolumn follow on from the previous group, so the next call reuses that spare.
      for(i=offsetx*labelsize+labelcolumn;i<(offsetx+1)*labelsize+labelcolumn+1 || i<lsize;i++){
	if(lsize<=i-labelcolumn){
	  RowLabel=new CellLabel();
	  RowLabel.setBackground(Color.lightGray);
	  add(RowLabel);
	  labels.addElement(RowLabel);
	}else{
	  RowLabel=(CellLabel)labels.elementAt(i-labelcolumn);
	}
	if(i<(offsetx+1)*labelsize+labelcolumn){
	  // The x value adds one cell for the label column, so with width 1 and the defaults, i=1
	  // starts at 120 pixels; i-offsetx*labelsize picks element 1 onward, skipping the level name,
	  // so every group repeats the same texts.
	  RowLabel.setBounds((width*(i-1)+1)*fontwidth,(labelrow-1)*fontSize,width*fontwidth+1, fontSize+1);
	  RowLabel.setText((String)rowVec.elementAt(i-offsetx*labelsize));
	  RowLabel.setVisible(true);
	}else{
	  RowLabel.setVisible(false);
	}
      }
    }
  }

  public void setColumn(int size){
    column=size;
    initTable();
  }

  public void setColumnLabels(Vector labels){
    // a copy, so that the caller's names change only when it takes getColumnLabels
    ColumnLabelNames=(Vector)labels.clone();
    column=labels.size();
    initTable();
  }

  public Vector getColumnLabels(){
    int i;
    Vector names= new Vector(1);
    for(i=0;i<column;i++){
      names.addElement(((Label)ColumnLabels.elementAt(i)).getText());
    }
    return names;
  }

  /**
   * set row size in this level
   */
  public void setRow(int size, int level){
    // Stores one level's size and recomputes row as the product of all levels.
    rowVec.setElementAt(new Integer(size),level);
    row=calcSeries(rowVec,labelrow);
    initTable();
  }

  public void setRow(int row){
    // Sets the row count directly, without checking it against the level sizes.
    this.row=row;
    initTable();
  }

  public void addRow(){
    setRow(row+1);
  }

  public void deleteRow(){
    // Keeps at least one row.
    if(row>1)
      setRow(row-1);
  }

  public void addRowLabel(int size){
    // Adds a level of the given size; no names are added to RowLabelNames here.
    rowVec.addElement(new Integer(size));
    RowLabels.addElement(new Vector(1));
    labelrow++;
    row=calcSeries(rowVec,labelrow);
    initTable();
  }

  /**
   * Builds the level's names as label_name followed by labels. A level index at or beyond the
   * stored levels appends a new level, whatever the index; otherwise that level's names and size
   * are replaced. For example, labels a, b, c give names [label_name, a, b, c] and size 3.
   */
  public void addRowLabel(String label_name,Vector labels,int labelrow){
    int i;
    Vector newlabel= new Vector(1);
    newlabel.addElement(label_name);
    System.out.println("add:"+labelrow+" "+labels+" "+RowLabelNames.size());
    for(i=0;i<labels.size();i++){
      newlabel.addElement(labels.elementAt(i));
    }
    if(RowLabelNames.size()<=labelrow){
      RowLabels.addElement(new Vector());
      RowLabelNames.addElement(newlabel);
      this.labelrow++;
      rowVec.addElement(new Integer(labels.size()));
    }else{ //replace old labelrow
      RowLabelNames.setElementAt(newlabel,labelrow);
      rowVec.setElementAt(new Integer(labels.size()),labelrow);
    }
    row=calcSeries(rowVec,this.labelrow);
    initTable();
  }

  public void addRowLabel(Vector labels,int labelrow){
    addRowLabel("",labels,labelrow);
  }

  /**
   * Same as the Vector form, taking the labels from an array.
   */
  public void addRowLabel(String label_name,String[] labels,int labelrow){
    int i;
    Vector newlabel= new Vector(1);
    newlabel.addElement(label_name);
    for(i=0;i<labels.length;i++){
      newlabel.addElement(labels[i]);
    }
    if(RowLabelNames.size()<=labelrow){
      RowLabels.addElement(new Vector());
      RowLabelNames.addElement(newlabel);
      this.labelrow++;
      rowVec.addElement(new Integer(labels.length));
    }else{ //replace old labelrow
      RowLabelNames.setElementAt(newlabel,labelrow);
      rowVec.setElementAt(new Integer(labels.length),labelrow);
    }
    row=calcSeries(rowVec,this.labelrow);
    initTable();
  }

  public void setRowLabels(Vector labels,int rowlevel){
    int j;
    String str;
    // Sets the texts of labels already built for that level, one per element, so labels must be at
    // least as long.
    Vector rows=(Vector)RowLabels.elementAt(rowlevel);
    for(j=0;j<rows.size();j++){
      str=(String)labels.elementAt(j);
      ((CellLabel)rows.elementAt(j)).setText(str);
    }
    initTable();
  }

  public void deleteRowLabel(){
    int i=rowVec.size();
    // Removes the last level only while more than one remains; RowLabelNames is left as it is.
    if(i>1){
      rowVec.removeElementAt(i-1);
      RowLabels.removeElementAt(i-1);
      labelrow--;
      row=calcSeries(rowVec,labelrow);
      initTable();
    }
  }

  public void deleteRowLabel(int level){
    if(rowVec.size()>level){
      rowVec.removeElementAt(level);
      RowLabels.removeElementAt(level);
      labelrow--;
      row=calcSeries(rowVec,labelrow);
      initTable();
    }
  }

  public void addColumn(){
    // The name is added before column grows, so initColumnLabels finds a name for every column.
    ColumnLabelNames.addElement("State "+column);
    setColumn(column+1);
  }

  public void deleteColumn(){
    // Keeps at least one column and drops the last name along with it.
    if(column>1){
      ColumnLabelNames.removeElementAt(column-1);
      setColumn(column-1);
    }
  }

  /**
   * x selects the table row and y the column, matching Table's nesting.
   */
  public Object getDate(int x, int y){
    Vector rows;
    rows=(Vector)Table.elementAt(x);
    return rows.elementAt(y);
  }

  public void setDate(Object obj, int x, int y){
    Vector rows;
    rows=(Vector)Table.elementAt(x);
    // Replaces the stored entry; initTable and updateAll later cast entries to Label and
    // CellLabel.
    rows.setElementAt(obj,y);
  }

  void updateAll(){
    Vector rows;
    CellLabel cellLabel;
    int i,j;
    // Repaints only the visible cells, rows 0 to row-1.
    for(i=1;i<row+1;i++){
      rows=(Vector)Table.elementAt(i-1);
      for(j=0;j<column;j++){
	cellLabel=(CellLabel)rows.elementAt(j);
	cellLabel.repaint();
      }
    }
    editField.update(editField.getGraphics());
  }
  /**
   * edit a specified cell
   */
  void editCell(CellLabel source, boolean status){
    // On push, restores any previous selection, hides the clicked label and shows the edit field
    // in its place with its text. On restore, shows the label again, hides the field and clears
    // selectedCell.
    if(status){ //push
      if(selectedCell != null){
	selectedCell.setSelected(false);
	selectedCell.setVisible(true);
      }
      selectedCell=source;
      selectedCell.setSelected(true);
      selectedCell.setVisible(false);
      editField.setText(selectedCell.getText());
      editField.setLocation(selectedCell.getLocation());
      editField.setVisible(true);
    }else{ //restore
      source.setSelected(false);
      source.setVisible(true);
      selectedCell=null;
      editField.setVisible(false);
    }
  }
  void editField_EnterHit(ActionEvent action){
    selectedCell.setText(editField.getText());
    // a column label's new name is kept, so the next initTable shows it again
    int i=ColumnLabels.indexOf(selectedCell);
    if(i>=0) ColumnLabelNames.setElementAt(editField.getText(),i);
    editCell(selectedCell,false);
  }

  static class SymMouse extends MouseAdapter{
    private TablePanel owner;
    public void mouseClicked(MouseEvent event){
      Object obj = event.getSource();
      try{
	// A source that is not a CellLabel fails the cast and the exception is dropped; the repaint
	// below still runs.
	owner.editCell((CellLabel)obj,true);
      }catch(Exception e){}
      owner.updateAll();
    }
    SymMouse(TablePanel panel){
      owner=panel;
    }
  }
  class SymAction implements ActionListener{
    public void actionPerformed(ActionEvent action){
      Object obj=action.getSource();
      if (obj==editField)
	editField_EnterHit(action);
    }
  }
}
