import java.awt.Graphics;
import java.util.Vector;

/**
 * View of a Tree, holding the links drawn for it.
 */
class TreeView{
  public TreeView(){
  }
  Tree tree;
  Vector links=new Vector(1);
  int id;

  public TreeView(int id){
    this();
    setId(id);
  }
  public void setId(int id){
    this.id=id;
  }
  public int getId(){
    return this.id;
  }

  public void setTree(Tree tree){
    this.tree=tree;
  }

  public Tree getTree(){
    return tree;
  }
  /**
   * getLinks() returns links of Tree
   */
  public Vector getLinks(){
    return links;
  }
  /**
   * setLinks() sets links of Tree
   */
  public void setLinks(Vector links){
    this.links=links;
  }
  /**
   * addLink() append new link to Tree
   */
  public void addLink(Link link){
    links.addElement(link);
  }
  /**
   * removeLink() removes the link from Tree
   */
  public void removeLink(Link link){
    links.removeElement(link);
  }
  /**
   * linkSize() returns number of links in Tree
   */
  public int linkSize(){
    return links.size();
  }

  public void removeNode(Node node){
    int i;
    Link link;
    tree.removeNode(node);
    for(i=0;i<links.size();i++){
      link=(Link)links.elementAt(i);
      if(link.containNode(node.getNodeView())){
	removeLink(link);
	i--;
      }
    }
  }

  public synchronized void paint(Graphics g){
    int i;
    for(i=0;i<links.size();i++){
      ((Link)links.elementAt(i)).paint(g);
    }
  }
}
