import java.util.Vector;

/**
 * This class represents a set of nodes, similar to Link in relation between two nodes.
 */
class Tree{
  public Tree(){
    id=nextID;
    nextID++;
  }
  Vector parents=new Vector();
  Node child;
  Vector Links=new Vector(1);
  int id;
  CondProb condProb;
  NeuralNetwork NeuralNet;

  public int getId(){
    return this.id;
  }
  public static int ID;
  public static int nextID=0;

  public void setCondProb(CondProb condProb){
    this.condProb=condProb;
  }

  public CondProb getCondProb(){
    return condProb;
  }

  /**
   * Set a child node of this tree
   *@param node a Node of Tree
   */
  public void setChild(Node node){
    this.child=node;
  }
  /**
   * Returns child node of this tree
   *@return a Node of Tree
   */
  public Node getChild(){
    return child;
  }
  /**
   * Set parent nodes of this tree
   *@param node Vector of Nodes of Tree
   */
  public void setParents(Vector node){
    this.parents=node;
  }
  /**
   * Returns parent nodes of this tree
   *@return Vector of Nodes of Tree
   */
  public Vector getParents(){
    return parents;
  }
  /**
   * Add a new parent node to this tree
   *@param node a Node of Tree
   */
  public void addParent(Node node){
    parents.addElement(node);
  }
  /**
   * getLinks() returns links of Tree
   */
  public Vector getLinks(){
    return Links;
  }
  /**
   * setLinks() sets links of Tree
   */
  public void setLinks(Vector links){
    Links=links;
  }
  /**
   * addLink() append new link to Tree
   */
  public void addLink(Link link){
    Links.addElement(link);
  }
  /**
   * removeLink() removes the link from Tree
   */
  public void removeLink(Link link){
    Links.removeElement(link);
  }
  /**
   * linkSize() returns number of links in Tree
   */
  public int linkSize(){
    return Links.size();
  }

  public void removeNode(Node node){
    if(child==node) child=null;
    parents.removeElement(node);
  }

  public boolean containNode(Node node){
    if(parents.contains(node)||child==node)
      return true;
    else
      return false;
  }

  public int getInputNodeSize(){
    int i,sum;
    sum=0;
    for(i=0;i<parents.size();i++){
      sum+=Math.abs(((Node)parents.elementAt(i)).getDimension());
    }
    return sum;
  }

  public int getOutputNodeSize(){
    return Math.abs(child.getDimension());
  }

  /**
   * Make a instance of CondProb
   */
  public void creatCondProb(int kind){
    if(kind==0){
      condProb=new NeuralNetwork(child,getInputNodeSize(),getOutputNodeSize());
    }
  }

  public String getCondProbType(){
    return condProb.getClass().getName();
  }

  public void createNeuralNetwork(){
    NeuralNet=new NeuralNetwork(child,child.getTree().getInputNodeSize(),child.getTree().getOutputNodeSize());
  }
  public void createNeuralNetwork(int hidden,double epsi, double alfa, int cycle, double seikai){
    NeuralNet=new NeuralNetwork(child,child.getTree().getInputNodeSize(),child.getTree().getOutputNodeSize(),hidden);
    NeuralNet.setEfficiency(epsi);
    NeuralNet.setMomentum(alfa);
    NeuralNet.setIteration(cycle);
    NeuralNet.setThreshold(seikai);
  }

  public NeuralNetwork getNeuralNetwork(){
    return NeuralNet;
  }

  public void startLearningNeuralNetwork(){
    NeuralNet.Learn();
  }
  public void suspendLearningNeuralNetwork(){
    NeuralNet.suspendLearn();
  }
  public void restartLeaningNeuralNetwork(){
    NeuralNet.restartLearn();
  }

  public void noticeGraphFrameToNeuralNet(GraphCanvas parent){
    this.NeuralNet.setGraph(parent);
  }

  public void setTeachPattern(){
    DataSet obj=new DataSet();
    NeuralNet.getTeachPattern(obj);
  }

}
