/**
 * Thread that moves a node on to its next tree.
 */
public class TreeSelector extends Thread{
  Node node;

  TreeSelector(){}

  public void setNode(Node node){
    this.node=node;
  }

  public void run(){
    node.nextTree();
    try{
      sleep(100);
    }catch(Exception e){}
  }
}
